package com.jaltetix.comm_dealer.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.jaltetix.comm_dealer.util.StringUtil;

public class CountNumberView extends AppCompatTextView {
    private int animDuration =1500;
    private float number;
    // 整数格式：formatThousands 只处理数字
    private String format = "%.0f";
    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getNumber() {
        return number;
    }

    /**
     * The number is formatted with format, passed through StringUtil.formatThousands, then
     * prefixed with "¥". getNumber returns the raw value.
     */
    public void setNumber(float number) {
        this.number = number;
        setText(String.format("¥%s", StringUtil.formatThousands(String.format(format,number))));
    }
}
