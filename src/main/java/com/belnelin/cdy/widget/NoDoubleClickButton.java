/*
 * Button that drops a release arriving within clickInterval ms of the last accepted one, so rapid
 * repeat taps yield one click. The interval comes from the ViewClickTime styleable, 1000 ms by
 * default.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belnelin.cdy.R;

/**
 *
 * 项目: cdy
 * 包名: com.belnelin.cdy.widget
 * 描述: 防双击Button
 */

public class NoDoubleClickButton extends AppCompatButton{
    private long lastClickTime;
    private int clickInterval = 1000;

    public NoDoubleClickButton(Context context) {
        super(context);
    }

    public NoDoubleClickButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ViewClickTime);
        clickInterval = ta.getInt(0, 1000);
        ta.recycle();
    }

    /**
     * Reads no attributes, so the interval stays 1000.
     */
    public NoDoubleClickButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            long currentTime = System.currentTimeMillis();
            // Only accepted releases move lastClickTime: with 1000 ms, releases at 5000, 5600 and
            // 6100 ms give clicks at 5000 and 6100.
            if (currentTime - lastClickTime < clickInterval) {
                // Returning true without super keeps this release from firing the click listener.
                handled = true;
            } else {
                lastClickTime = currentTime;
            }

        }
        return handled ? true : super.onTouchEvent(event);
    }
}
