/*
 * Draws its text range at 11sp inside a rounded outline of a fixed colour, for use as an inline
 * tag in styled text. getSize measures the range and stores the padded width in textWidth, and
 * draw reuses that width for the outline, so getSize must run before draw. Both methods cast the
 * context to Activity, so it has to be one.
 */
package com.belnelin.cdy.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.jaltetix.comm_dealer.util.DisplayUtil;

public class TagSpan extends ReplacementSpan {

    /**
     * Added to the text's x position in draw; nothing in this class assigns it, so it stays 0.
     */
    private int offset;
    private int textWidth;

    private Context context;

    public TagSpan(Context context) {
        this.context = context;
    }

    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Width is the text width at the drawn 11sp size plus 4 px on each side. It is stored
        // because draw uses it for the border.
        Paint textPaint = new Paint(paint);
        textPaint.setTextSize(DisplayUtil.spToPx((Activity) context, 11));
        textWidth = (int) (textPaint.measureText(charSequence, start, end) + 4 * 2);
        return textWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // 计算text左右空格 空出一点位置
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#7f543e"));
        paint.setAntiAlias(true);// 抗锯齿
        paint.setStrokeWidth(2);// 边框粗细

        // The outline's top is the baseline plus the passed paint's negative ascent, and its
        // bottom is the baseline plus its descent.
        float descent = (paint.ascent() + y);
        float ascent = (y + paint.descent());

        canvas.drawRoundRect(new RectF(x + 1, descent, textWidth + x - 1, ascent),
                4, 4, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DisplayUtil.spToPx((Activity) context, 11));
        // The text starts 4 px in, matching the padding added in getSize, and sits one pixel above
        // the baseline.
        canvas.drawText(charSequence, start, end, offset + x + 4, y - 1, paint);
    }
}
