/*
 * Builds a link-styled span in onCreate: a SpannableString whose whole text carries a
 * ClickableSpan subclass that recolors and underlines the text when drawn, with an empty click
 * handler.
 */
package com.belnelin.cdy;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.belnelin.cdy.activity.BaseActivity;

public class TestActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        SpannableString spanString = new SpannableString("Learn more about fees");
        MyClickableSpan clickableSpan = new MyClickableSpan();
        // The span runs from 0 to the full length, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge outside it.
        spanString.setSpan(clickableSpan, 0, spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    }

    private class MyClickableSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base call applies the default link color and underline first, so the lines below
            // override the color.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#009ed3"));//设置字体颜色
            // The underline flag is added to the existing paint flags, so the others
            // stay set.
            ds.setFlags(ds.getFlags() | Paint.UNDERLINE_TEXT_FLAG);//设置下划线

        }

        @Override
        public void onClick(View widget) {
        }
    }
}
