/*
 * Text view that switches to the bundled din_alternate_bold.ttf asset font when its first
 * TypefaceTextView attribute is "din"; every constructor ends in init.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;

public class DinTextView extends AppCompatTextView {
    public DinTextView(Context context) {
        this(context, null);
    }

    public DinTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
        // Index 0 is the first attribute declared in the TypefaceTextView styleable; any value
        // other than "din" keeps the default typeface.
        String fontName = ta.getString(0);
        if (StringUtil.isNotEmpty(fontName)) {
            if ("din".equals(fontName)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "din_alternate_bold.ttf");
                    setTypeface(typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The TypedArray must be recycled, and only after its last read.
        ta.recycle();
    }
}
