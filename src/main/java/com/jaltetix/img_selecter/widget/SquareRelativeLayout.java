/*
 * A RelativeLayout whose height is measured from its width, so it stays square.
 */
package com.jaltetix.img_selecter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 正方形relativeLayout，高度跟随宽度
 */
public class SquareRelativeLayout extends RelativeLayout {

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions and the height spec is ignored; for
        // example, exactly 300 px wide measures as 300 px high.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
