/*
 * NestedScrollView that reports to one ScrollListener when a scroll is clamped at the far end. On
 * every scroll change it also reports whether the top offset exceeds a fixed threshold.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class BottomNestScrollView extends NestedScrollView {

    public BottomNestScrollView(Context context) {
        super(context);
    }

    public BottomNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 接口定义
     */
    public interface ScrollListener {
        void onBottomReached();

        void onScrollPastThreshold(boolean passingThreshold);
    }

    private ScrollListener listener;

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // A vertical clamp at scrollY 0 is the top edge, so only a clamp away from the top counts
        // as reaching the bottom.
        if (null != listener && scrollY != 0 && clampedY) {
            listener.onBottomReached();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (null != listener) {
            // Fired on every change, not only when the threshold is crossed: t 1501 passes true
            // and 1500 passes false.
            listener.onScrollPastThreshold(t > 1500);
        }
    }

    public void setOnSrcollListener(ScrollListener listener) {
        this.listener = listener;
    }

}
