/*
 * A ViewPager that lets a host pause and resume work around the user's touch by forwarding gesture
 * start and end to a StartStopCallback set through setListen. Without a listener it behaves as a
 * plain ViewPager.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belnelin.cdy.activity.callback.StartStopCallback;

public class ViewPagerStop extends ViewPager {
    /**
     * Null until setListen is called, and each use checks for null.
     */
    private StartStopCallback scrollListener;

    public ViewPagerStop(Context context) {
        super(context);
    }

    public ViewPagerStop(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean scrollEnabled = true;

    public void setNoScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setListen(StartStopCallback listen) {
        scrollListener = listen;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * Calls onStop when a finger goes down and onStart when it lifts or the gesture is cancelled.
     * The event is always passed on, so paging still works.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Compares the raw action, so a second finger's down or up carries pointer bits and
        // matches neither case. Only the first finger down and the final lift or cancel fire
        // callbacks.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (scrollListener != null) {
                    scrollListener.onStop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollListener != null) {
                    scrollListener.onStart();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

}
