/*
 * Draws an ImageSpan's drawable centred on the text's ascent–descent band instead of sitting on
 * the baseline.
 */
package com.jaltetix.comm_dealer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * @describe 带有垂直居中的图片文字
 */
public class ImageCenterSpan extends ImageSpan {

    /**
     * @param context    上下文
     * @param resourceId 图片资源id
     */
    public ImageCenterSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = this.getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Band midpoint minus half the drawable height, using integer division: y=100, ascent=-40,
        // descent=10 and bounds bottom 30 give (60+110)/2-15=70, so the image spans 70 to 100.
        int transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - b.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
