// Replaces AnimatedPieView (com.razerdp.widget.animatedpieview, not served): draws its config's slices as a
// pie on a Canvas, sweeping them in when started.
package com.razerdp.widget.animatedpieview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.razerdp.widget.animatedpieview.data.b_2;

/**
 * There is no touch handling here, so slices can't be tapped or selected as the library allows.
 */
public class AnimatedPieView extends View {
    private AnimatedPieViewConfig config = new AnimatedPieViewConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    /** How much of the pie is drawn, 0..1. */
    private float progress = 1f;

    public AnimatedPieView(Context context) {
        this(context, null);
    }

    public AnimatedPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().density);
    }

    public void a(AnimatedPieViewConfig config) {
        this.config = config;
        invalidate();
    }

    /** Sweeps the slices in over the config's duration. */
    public void a() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(config.duration);
        animator.setInterpolator(config.interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double total = 0;
        for (b_2 slice : config.slices) {
            total += slice.value;
        }
        if (total <= 0) {
            return;
        }
        float stroke = config.strokeMode ? config.strokeWidth : 0;
        float radius = config.radius > 0 ? config.radius : Math.min(getWidth(), getHeight()) / 2f - stroke / 2;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(config.strokeMode ? Paint.Style.STROKE : Paint.Style.FILL);
        paint.setStrokeWidth(stroke);
        float gapAngle = config.slices.size() > 1 ? (float) Math.toDegrees(config.gap / radius) : 0f;
        float angle = config.startAngle;
        float left = 360f * progress;
        for (b_2 slice : config.slices) {
            float sweep = (float) (360 * slice.value / total);
            float drawn = Math.min(sweep, left) - gapAngle;
            if (drawn > 0) {
                paint.setColor(slice.color);
                canvas.drawArc(oval, angle, drawn, !config.strokeMode, paint);
                if (config.drawText && sweep <= left) {
                    double middle = Math.toRadians(angle + sweep / 2);
                    float at = config.strokeMode ? radius : radius * 0.65f;
                    canvas.drawText(Math.round(100 * slice.value / total) + "%", cx + (float) (at * Math.cos(middle)),
                            cy + (float) (at * Math.sin(middle)) - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
                }
            }
            left -= sweep;
            angle += sweep;
            if (left <= 0) {
                break;
            }
        }
    }
}
