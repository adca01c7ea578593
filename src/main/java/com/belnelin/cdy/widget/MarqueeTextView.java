/*
 * Text view that always reports itself focused, so a marquee ellipsize keeps scrolling without
 * real focus.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 *
 * 项目: cdy
 * 包名: com.belnelin.cdy.widget
 * 描述: 跑马灯
 */

public class MarqueeTextView extends android.support.v7.widget.AppCompatTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * TextView runs its marquee only for a focused or selected view.
     */
    @Override
  public boolean isFocused() {
      return true;
  }
}
