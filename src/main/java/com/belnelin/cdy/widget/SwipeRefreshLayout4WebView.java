/*
 * Swipe-to-refresh layout that lets a callback decide whether its content can still scroll up,
 * which SwipeRefreshLayout uses to decide whether a downward pull starts a refresh.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SwipeRefreshLayout4WebView extends SwipeRefreshLayout {

    private CanScrollUpCallback canScrollUpCallback;

    public SwipeRefreshLayout4WebView(Context context) {
        super(context);
    }

    public SwipeRefreshLayout4WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanScrollUpCallback getmCanChildScrollUpCallback() {
        return canScrollUpCallback;
    }

    public void setmCanChildScrollUpCallback(CanScrollUpCallback callback) {
        this.canScrollUpCallback = callback;
    }

    @Override
    public boolean canChildScrollUp() {
        // A true result means the content is not at its top, so the pull scrolls the content
        // instead of refreshing; with no callback, or after setting null, the default check
        // applies.
        if (canScrollUpCallback != null) {
            return canScrollUpCallback.canScroll();
        } else {
            return super.canChildScrollUp();
        }
    }

    public interface CanScrollUpCallback {

        /**
         * 是否可以滚动，供下拉刷新的布局调用。
         */
        boolean canScroll();

    }

}
