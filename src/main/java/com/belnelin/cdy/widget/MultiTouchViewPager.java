/*
 * LazyViewPager that remembers whether a child asked it not to intercept touches, and lifts that
 * request during each multi-pointer dispatch so the pager can still intercept those events.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belnelin.cdy.widget.LazyViewPager.LazyViewPager;

public class MultiTouchViewPager extends LazyViewPager {


    public MultiTouchViewPager(Context context) {
        super(context);
    }

    private boolean multiTouch = false;

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Also set by the two calls in dispatchTouchEvent, which leave it true again.
        this.multiTouch = disallowIntercept;
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() > 1 && multiTouch) {
            // Allows interception for this dispatch only; the request is restored right after.
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public MultiTouchViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

}
