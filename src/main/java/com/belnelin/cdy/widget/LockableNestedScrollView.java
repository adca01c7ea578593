/*
 * NestedScrollView whose touch scrolling can be switched off at run time with setScrollingEnabled.
 * Both touch callbacks short-circuit on the flag, so while locked super is never called.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockableNestedScrollView extends NestedScrollView {

    // true if we can scroll (not locked)
    // false if we cannot scroll (locked)
    private boolean mScrollable = true;

    public LockableNestedScrollView(Context context) {
        super(context);
    }

    public LockableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While locked this returns false, so the gesture is not consumed here and goes back to
        // the parent.
        return mScrollable && super.onTouchEvent(ev);
    }

    // Call this method to control scrolling
    public void setScrollingEnabled(boolean enabled) {
        mScrollable = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While locked, gestures are never taken from the children; scrollTo is not overridden
        // here and still moves the content.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }
}
