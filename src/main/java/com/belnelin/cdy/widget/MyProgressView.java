/*
 * Text view that draws itself as a button or a progress bar, painting its own background, fill and
 * centred label in onDraw without drawing TextView's own text. A progress of -1 means button mode
 * with the set label; setProgress switches to bar mode, where the label becomes the percentage
 * unless paused. Colours, radius, text size, rounding and the first label come from the
 * MyProgressView styleable in the two-argument constructor.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.R;

public class MyProgressView extends AppCompatTextView {

    private Paint bgPaint;
    private int baseColor;
    private int progressColor;
    private int textColor;
    Xfermode xfermode;
    private Paint progressPaint;
    private Paint textPaint;
    /**
     * -1 is button mode; 0..100 draws the bar.
     */
    private int progress = -1;
    /**
     * When true, onDraw keeps the caller's text instead of writing the percentage.
     */
    private boolean paused;
    private boolean roundProgress;
    private int cornerRadius = 0;
    private int textSize = 10;
    private boolean hasProgress;
    private String text;
    int viewWidth;
    int viewHeight;


    public MyProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyProgressView);
        // Indices are positions in the styleable array: 0 base colour, 1 text colour, 2 text size,
        // 3 progress colour, 4 rounded fill, 5 corner radius, 6 label.
        baseColor = typedArray.getInt(0, getResources().getColor(R.color.soft));

        progressColor = typedArray.getInt(3, getResources().getColor(R.color.white));
        textColor = typedArray.getInt(1, getResources().getColor(R.color.white));
        cornerRadius = typedArray.getDimensionPixelSize(5, 0);

        textSize = typedArray.getDimensionPixelSize(2, 12);
        roundProgress = typedArray.getBoolean(4, false);
        text = typedArray.getString(6);

        typedArray.recycle();
    }

    public MyProgressView(Context context) {
        // Reads no attributes: colours stay 0, xfermode stays null and textSize stays 10.
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int radius = cornerRadius;
        canvas.drawColor(Color.TRANSPARENT);
        if (bgPaint == null) {
            bgPaint = new Paint();
        }
        // Any progress above 0 paints the background in progressColor; button mode and 0 use
        // baseColor.
        bgPaint.setColor(progress > 0 ? progressColor : baseColor);
        bgPaint.setStyle(Paint.Style.FILL);
        // drawRoundRect with plain coordinates needs API 21, so older versions get square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && radius > 0) {
            canvas.drawRoundRect(0, 0, viewWidth, viewHeight, radius, radius, bgPaint);
        } else {
            canvas.drawRect(0, 0, viewWidth, viewHeight, bgPaint);
        }
        bgPaint.setXfermode(xfermode);
        if (progress > -1) {
            if (progressPaint == null) {
                progressPaint = new Paint();
                progressPaint.setAntiAlias(true);
            }
            // Fill width rounded to the nearest pixel: a 300 px view at 40 gives 120.
            int w = (int) (viewWidth * (progress * 1.0f / 100) + 0.5f);
            // The offscreen layer lets SRC_ATOP paint only where the rounded shape was just drawn,
            // so the fill keeps the view's corners.
            int sc = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
            progressPaint.setColor(progressColor);
            //剪裁进度块
            RectF rf = new RectF(0, 0, viewWidth, viewHeight);
            canvas.drawRoundRect(rf, radius, radius, progressPaint);

            progressPaint.setXfermode(xfermode);
            progressPaint.setColor(baseColor);
            progressPaint.setStyle(Paint.Style.FILL);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (roundProgress && radius > 0) {
                    // The rect ends at w and starts a full width further left, so only its right
                    // end shows: 0..w turns baseColor and w..viewWidth stays progressColor.
                    rf = new RectF(w - viewWidth, 0, w, viewHeight);
                    canvas.drawRoundRect(rf, radius, radius, progressPaint);
                } else {
                    rf = new RectF(w - viewWidth, 0, w, viewHeight);
                    canvas.drawRoundRect(rf, 0, 0, progressPaint);
                }
            } else {
                canvas.drawRect(0, 0, w, viewHeight, progressPaint);
            }
            // A pause leaves the caller's text in place.
            if (!paused) this.text = progress + "%";
            progressPaint.setXfermode(null);
            canvas.restoreToCount(sc);
        }
        if (!TextUtils.isEmpty(text)) {
            if (textPaint == null) {
                // Built once, so textSize and textColor are read only on the first draw after
                // creation or reattach.
                textPaint = new Paint();
                textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(textSize);
                textPaint.setColor(textColor);
            }
            float textWidth = textPaint.measureText(text);
            float x = (getWidth() - textWidth) / 2;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Centres the glyph box vertically: height 100, ascent -30, descent 8 give y = 50 + 11
            // = 61.
            float y = getHeight() / 2 + (Math.abs(fontMetrics.ascent) - fontMetrics.descent) / 2;
            canvas.drawText(text, x, y, textPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the paints makes onDraw rebuild them after reattach.
        bgPaint = null;
        progressPaint = null;
        textPaint = null;
        super.onDetachedFromWindow();
    }

    public void setBtn(String text) {
        progress = -1;
        this.text = text;
        invalidate();
    }

    public void setBgColor(int color) {
        baseColor = color;
        invalidate();
    }

    /**
     * Goes to setBtn and leaves TextView's own text unchanged.
     */
    public void setText(String text) {
        setBtn(text);
    }

    public void setProgress(int progress) {
        // Set even when the call is then ignored.
        hasProgress = true;
        // A repeat of the current value is skipped unless it is 0; negatives are dropped.
        if (progress != 0 && progress == this.progress) return;
        if (progress < 0) {
            return;
        }
        paused = false;
        Logger.error("progress", progress + "");
        // Clamps into 0..100, so 150 becomes 100.
        if (progress > 100) {
            progress = 100;
        } else if (progress <= 0) {
            progress = 0;
        }

        this.progress = progress;
        invalidate();
    }

    public void setIsPause(boolean isPause, String txt) {
        text = txt;
        paused = isPause;
        invalidate();
    }


    public void setIsPause(boolean isPause, String txt, int i) {
        // Sets progress directly, with no clamp.
        progress = i;
        text = txt;
        paused = isPause;
        invalidate();
    }

    public String getPreStr() {
        return text;
    }

    public boolean getIsHasProgress() {
        return hasProgress;
    }

    public void setIsHasProgress() {
        hasProgress = false;
    }

}
