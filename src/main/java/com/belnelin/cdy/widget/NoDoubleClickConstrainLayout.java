/*
 * ConstraintLayout that swallows a release coming within clickInterval ms of the last accepted
 * one, so quick repeat taps fire one click. The interval is read from the ViewClickTime styleable,
 * 1000 ms by default.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belnelin.cdy.R;

public class NoDoubleClickConstrainLayout extends ConstraintLayout{

    private long lastClickTime;
    private int clickInterval = 1000;

    public NoDoubleClickConstrainLayout(Context context) {
        super(context);
    }

    public NoDoubleClickConstrainLayout(Context context, AttributeSet attrs) {
        super(context,attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewClickTime);
        clickInterval = ta.getInt(0, 1000);
        ta.recycle();
    }

    /**
     * Reads no attributes, so the interval stays 1000.
     */
    public NoDoubleClickConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long currentTime = System.currentTimeMillis();
            // Only accepted releases update lastClickTime: with 1000 ms, releases at 5000, 5600
            // and 6100 ms give clicks at 5000 and 6100.
            if (currentTime - lastClickTime < clickInterval) {
                // Skipping super stops this release from reaching the click listener.
                handled = true;
            } else {
                lastClickTime = currentTime;
            }

        }
        return handled ? true : super.onTouchEvent(event);
    }
}
