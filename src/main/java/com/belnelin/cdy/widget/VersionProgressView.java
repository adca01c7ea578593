/*
 * A text view drawn as a pill-shaped button that doubles as a progress bar. With progress 0 it
 * fills the soft colour and shows the label set by setBtn. With progress above 0 it draws a grey
 * track, a green fill proportional to progress, and a percentage. onDraw never calls super, so the
 * TextView's own text is not drawn and label is the only text shown. Paints are created lazily and
 * dropped on detach.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.belnelin.cdy.R;

/**
 * 按钮并带进度功能
 */
public class VersionProgressView extends AppCompatTextView {

    private Rect bounds;
    private Paint emptyPaint;
    private Paint fillPaint;
    private Paint trackPaint;
    private Paint textPaint;
    /**
     * Kept within 0..100 by setProgress; 0 selects the button look.
     */
    private int progress = 0;
    /**
     * Holds the button text, and is replaced with the percentage while progress is above 0.
     */
    private String label = "";

    public VersionProgressView(Context context) {
        super(context);
    }

    public VersionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Corner radius of half the height turns the ends into semicircles.
        int arc = height / 2;
        int maxProgress = 100;
        canvas.drawColor(Color.TRANSPARENT);
        // bg loading progress
        if (progress > 0) {
            if (trackPaint == null) {
                trackPaint = new Paint();
            }
            trackPaint.setColor(Color.parseColor("#d7d8e2"));
            trackPaint.setStyle(Paint.Style.FILL);
            // The float round-rect overload needs API 21, so older devices get plain rectangles.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(0f, 0f, width, height, arc, arc, trackPaint);
            } else {
                canvas.drawRect(0f, 0f, width, height, trackPaint);
            }

            // loading
            if (fillPaint == null) {
                fillPaint = new Paint();
            }
            fillPaint.setColor(Color.parseColor("#52ddc5"));
            fillPaint.setStyle(Paint.Style.FILL);

            // For example, a width of 300 at 40% gives a fill 120 px wide.
            int fillWidth = width * progress / maxProgress;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(0f, 0f, fillWidth, height, arc, arc, fillPaint);
            } else {
                canvas.drawRect(0f, 0f, fillWidth, height, fillPaint);
            }

            // The label stays a percentage until setBtn restores text and sets progress back to 0.
            label = progress + "%";
        } else {
            // bg
            if (emptyPaint == null) {
                emptyPaint = new Paint();
            }
            emptyPaint.setColor(getResources().getColor(R.color.soft));
            emptyPaint.setStyle(Paint.Style.FILL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(0f, 0f, width, height, arc, arc, emptyPaint);
            } else {
                canvas.drawRect(0f, 0f, width, height, emptyPaint);
            }
        }

        if (textPaint == null) {
            textPaint = new Paint();
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(45);
        textPaint.setColor(Color.parseColor("#FFFFFF"));

        float startX = (getWidth() - textPaint.measureText(label)) / 2;

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Centres the text vertically. With ascent -40 and descent 10, distance is 15 and the
        // baseline is half the height plus 15.
        float distance = (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
        float baseline = getHeight() / 2 + distance;

        canvas.drawText(label, startX, baseline, textPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Dropping the paints is harmless, because onDraw recreates any that are null.
     */
    @Override
    protected void onDetachedFromWindow() {
        emptyPaint = null;
        trackPaint = null;
        fillPaint = null;
        textPaint = null;
        bounds = null;
        super.onDetachedFromWindow();
    }

    public void setBtn(String tip) {
        progress = 0;
        label = tip;
        invalidate();
    }

    public void setProgress(int percent) {
        // Out-of-range values are clamped, so 150 draws as 100 and -5 as 0.
        if (percent > 100) {
            percent=100;
        } else if (percent < 0) {
            percent=0;
        }
        progress = percent;
        invalidate();
    }
}
