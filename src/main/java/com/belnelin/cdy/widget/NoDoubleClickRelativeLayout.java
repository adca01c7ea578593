/*
 * Relative layout that throttles taps: the two-argument constructor takes the interval from XML,
 * and onTouchEvent consumes any ACTION_UP closer than that to the previously accepted one.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.belnelin.cdy.R;

public class NoDoubleClickRelativeLayout extends RelativeLayout {
    // 两次点击之间的最小间隔，默认1000毫秒
    private int clickInterval = 1000;
    private long lastClickTime;

    public NoDoubleClickRelativeLayout(Context context) {
        super(context);
    }


    public NoDoubleClickRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewClickTime);
        // Reads the first ViewClickTime entry with 1000 as fallback; recycle hands the TypedArray
        // back, so it must not be used afterwards.
        clickInterval = ta.getInt(0, 1000);
        ta.recycle();
    }

    public NoDoubleClickRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                long currentTime = System.currentTimeMillis();
                long timeDiff = currentTime - lastClickTime;
                // Returning true reports the event as handled without passing it on, so no click
                // is performed, and the stored time is left unchanged.
                if (timeDiff < clickInterval) {
                    return true;
                }
                lastClickTime = currentTime;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
