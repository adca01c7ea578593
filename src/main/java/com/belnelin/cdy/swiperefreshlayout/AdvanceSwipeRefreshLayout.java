/*
 * Extends SwipeRefreshLayout so an optional delegate can veto touch interception. Before the stock
 * intercept logic runs, the delegate sees each intercept event and, by returning true, leaves the
 * gesture to the child view.
 */
package com.belnelin.cdy.swiperefreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class AdvanceSwipeRefreshLayout extends SwipeRefreshLayout {

    private InterceptDelegate interceptDelegate;

    private ViewConfiguration viewConfiguration;

    public AdvanceSwipeRefreshLayout(Context context) {
        super(context);

    }

    public AdvanceSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewConfiguration = ViewConfiguration.get(context);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With no delegate set this behaves like the stock layout. Returning false here means the
        // layout does not take the event, so the child keeps receiving it.
        if (interceptDelegate != null ? interceptDelegate.shouldDisallowInterceptTouchEvent(ev) : false) return false;
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnPreInterceptTouchEventDelegate(InterceptDelegate delegate) {
        this.interceptDelegate = delegate;
    }

    public interface InterceptDelegate {
        boolean shouldDisallowInterceptTouchEvent(MotionEvent ev);
    }
}
