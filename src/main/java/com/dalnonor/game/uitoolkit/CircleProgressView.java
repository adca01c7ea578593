/*
 * Draws a ring-shaped progress indicator: a full background circle in one color, with an arc in
 * another color whose sweep is progress out of max. Defaults come from the instance initializer,
 * and XML attributes can override them in initAttributes, where the paint and fixed dp geometry
 * are also set up. The setters change progress, max or the centre and then request a redraw.
 */
package com.dalnonor.game.uitoolkit;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalnonor.game.R;
import com.dalnonor.game.utils.DensityUtils;

public class CircleProgressView extends View   {
    private int backgroundColor ;
    private int max ;
    private int progress ;
    private int progressColor ;
    private float radius = (float) 0.0;
    private float centerX;
    private float centerY;
    private Paint paint;
    private float strokeWidth;
    private float startAngle;
    private float width;
    private float height;
    private int textVisibility;
    private int textSize;
    private int textColor;

    {
        // Defaults used when no attribute overrides them: progress 0 of 60, a 2.1dp stroke, and a
        // start angle of -90 degrees, which is the top of the circle in Canvas angles.
        backgroundColor = Color.parseColor("#F2F2F2");
        progressColor = Color.parseColor("#EA0009");
        progress = 00;
        max = 60;
        strokeWidth = dpToPx((float) 2.1);
        startAngle = -90.0f;
        textVisibility = VISIBLE;
        textSize = (int) (14 * getScreenDensity());
        textColor = Color.parseColor("#222222");
    }

    /**
     * Uses the system-wide display density, so it needs no context and can run from the
     * initializer.
     */
    private static float dpToPx(float dp) {
        return dp * getScreenDensity();
    }

    private static float getScreenDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public CircleProgressView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CircleProgressView(Context context,
                              AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);

    }

    public CircleProgressView(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);

    }


    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.CircleProgressView);

        // get the values of variables, return the default value if it can't find the value
        progress = attributes.getInt(R.styleable.CircleProgressView_progress, progress);
        max = attributes.getInt(R.styleable.CircleProgressView_max, max);
        textVisibility = attributes.getInt(R.styleable.CircleProgressView_progressTextVisibility, textVisibility);
        textSize = attributes.getDimensionPixelSize(R.styleable.CircleProgressView_progressTextSize, textSize);
        textColor = attributes.getColor(R.styleable.CircleProgressView_progressTextColor, textColor);
        progressColor = attributes.getColor(R.styleable.CircleProgressView_progressColor, progressColor);
        backgroundColor = attributes.getColor(R.styleable.CircleProgressView_progressBackgroundColor, backgroundColor);
        startAngle = attributes.getFloat(R.styleable.CircleProgressView_progressStartAngle, startAngle);
        strokeWidth = attributes.getDimension(R.styleable.CircleProgressView_progressStrokeWidth, strokeWidth);
        radius = attributes.getDimension(R.styleable.CircleProgressView_progressRadius, radius);
        // Recycling hands the TypedArray back to the system, so it must not be read after this
        // line.
        attributes.recycle();


        // A stroke-style paint makes both the circle and the arc draw as outlines of strokeWidth.
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);



        // Geometry is fixed in dp: a 65dp box with its centre at 32.5dp and a 30dp radius, which
        // leaves room for half of the 2.1dp default stroke (30 + 1.05 < 32.5).
        width = DensityUtils.dpToPx(65);
        height = DensityUtils.dpToPx(65);
        radius = DensityUtils.dpToPx(30);
        centerX = width / 2;
        centerY = height / 2;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Draw the background circle
        paint.setColor(backgroundColor);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // Draw the arc according to progress / max
        paint.setColor(progressColor);
        // The sweep uses integer math: progress 15 with max 60 gives 15 * 360 / 60 = 90 degrees
        // clockwise from the start angle. max must not be zero, as the integer division would
        // throw.
        canvas.drawArc(new RectF(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius),
                startAngle, progress * 360 / max, false, paint);


    }





    //set the height of the circle
    //@param height    the height of the circle
    public void setHeight(float height) {
        // Only the vertical centre moves; the radius keeps the value set in initAttributes.
        this.height = height;
        centerY = height / 2;
        invalidate();
    }



    /**
     * Set the max progress of the circle
     *
     * */
    public void setMax(int max) {
        this.max = max;
        // invalidate must be called on the UI thread, unlike setProgress.
        invalidate();
    }



    //set the progress
    //@param progress the progress, out of max

    public void setProgress(int progress) {
        this.progress = progress;

        // postInvalidate queues the redraw on the UI thread, so progress can be set from a
        // background thread.
        postInvalidate();
    }


    //set the width of the circle
    //@param width the width of the circle

    public void setWidth(float width) {
        this.width = width;
        centerX = width / 2;
        invalidate();
    }

}
