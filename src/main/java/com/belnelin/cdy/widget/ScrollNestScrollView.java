/*
 * Nested scroll view that leaves horizontal drags to its children and reports when scrolling
 * starts and stops. onInterceptTouchEvent marks a gesture as horizontal and dispatchTouchEvent
 * clears that mark when the gesture ends; separately, onScrollChanged and a Handler form a
 * debounce that calls the listener once when movement begins and once after 200 ms without
 * movement.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScrollNestScrollView extends NestedScrollView {
    private float lastX, lastY;
    private boolean horizontalDrag;

    public ScrollNestScrollView(Context context) {
        super(context);
    }

    public ScrollNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollNestScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a drag is judged horizontal, nothing more is intercepted until ACTION_UP or
        // ACTION_CANCEL clears the flag, so the child keeps the gesture.
        if (horizontalDrag) {
            return false;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = ev.getX();
                float curY = ev.getY();
                // Deltas are taken between consecutive events, not from ACTION_DOWN, because
                // lastX/lastY move on every step: going from (100,200) to (110,204) gives 10 > 4,
                // so the gesture turns horizontal; ties count as vertical.
                if (Math.abs(curX - lastX) > Math.abs(curY - lastY)) {
                    lastX = curX;
                    lastY = curY;
                    horizontalDrag = true;
                    return false;
                }
                lastX = curX;
                lastY = curY;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The flag is cleared before the superclass dispatches, so the ending event itself reaches
        // onInterceptTouchEvent with the flag already off.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            horizontalDrag = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Created without a Looper, so it posts to the looper of the thread that builds the view;
     * message 1 means 200 ms passed with no scroll change.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (scrollListener != null) {
                    scrollListener.onScrollStop();
                    scrolling=false;
                }
            }
        }
    };

    private ScrollStateListener scrollListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            if(!scrolling){
                scrolling=true;
                scrollListener.onScrollStart();
            }
            // Each change cancels the pending stop message and reposts it, so onScrollStop fires
            // only once the offset has stayed still for 200 ms.
            scrollHandler.removeMessages(1);
            scrollHandler.sendEmptyMessageDelayed(1, 200);
        }
    }
    public boolean scrolling;

    public void setOnScrollStatusListener(ScrollStateListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a pending stop message, so onScrollStop is not called after detach.
        scrollHandler.removeCallbacksAndMessages(null);
    }

    public interface ScrollStateListener {
        void onScrollStop();

        void onScrollStart();
    }
}
