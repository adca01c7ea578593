/*
 * Custom view that works either as a button showing a text label or as a horizontal progress bar
 * with a gradient fill and a centred percentage. A progress value of -1 selects button mode.
 * setProgress switches to bar mode with the value clamped to 0–100, and setBtn switches back.
 * onLayout records the size that onDraw uses. onDraw paints into an offscreen layer so the
 * foreground can be composited with SRC_ATOP onto the background shape, then restores the layer
 * and draws the text on top. Styled attributes are read only in the two-argument constructor; the
 * other constructors leave the colour fields at 0.
 */
package com.belnelin.cdy.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;

public class LinerProgressView extends View {

    private LinearGradient gradient;// 渐变
    private Paint paint;// 画笔1
    private Paint bgPaint;
    private Paint extraPaint;
    private Paint textPaint;// 画笔
    private int maxCount = 100;// 最大值
    private RectF rect = new RectF();
    private boolean hasProgress;//判断是否有progress
    private boolean paused;
    private int viewWidth;
    private int viewHeight;
    private int progress = -1;//不设置 默认为btn

    private int barColor;
    private int backgroundColor;
    private int textColor;
    private int cornerRadius;
    /**
     * The default text size is 10 dp converted to pixels through the application's display
     * metrics. The two-argument constructor can override it from the styled attribute.
     */
    private int textSize = DisplayUtil.dpToPx(YdApplication.getInstance(), 10f);
    private boolean roundedEnds;
    private String text;

    /**
     * 构造函数
     *
     * @param context
     */
    public LinerProgressView(Context context) {
        super(context);
        initPaint(context);
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public LinerProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        // Attributes are read by index from the DownProgressView styleable, so these indices
        // follow its declared order: 0 bar colour, 1 text colour, 2 text size, 3 background, 4
        // rounded ends, 5 corner radius, 6 text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DownProgressView);
        barColor = a.getInt(0, getResources().getColor(R.color.soft));
        backgroundColor = a.getInt(3, getResources().getColor(R.color.white));
        textColor = a.getInt(1, getResources().getColor(R.color.white));
        cornerRadius = a.getDimensionPixelSize(5, 0);
        textSize = a.getDimensionPixelSize(2, textSize);
        roundedEnds = a.getBoolean(4, false);
        text = a.getString(6);
        a.recycle();
        initPaint(context);

    }

    Xfermode xfermode;

    /**
     * 构造函数
     *
     * @param context
     */
    public LinerProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The xfermode is recreated on each layout, so views built with the one- or three-argument
        // constructors also have one before they draw.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);
        viewHeight = bottom - top;
        viewWidth = right - left;
        rect.set(0, 0, viewWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //设置背景
        super.onDraw(canvas);
        if (gradient == null) {
            // The gradient is built once, on the first draw, from the size known at that moment.
            // It is not rebuilt if the view is later resized.
            gradient = new LinearGradient(0, 0, viewWidth, viewHeight, new int[]{getResources().getColor(R.color.commen_FF8474), getResources().getColor(R.color.commen_F55C50)}, null, Shader.TileMode.CLAMP);
        }
        // This is the width of the filled part, rounded to the nearest pixel. For example,
        // progress 37 on a 300 px view gives 111.0 + 0.5, which truncates to 111.
        final int progWidth = (int) (viewWidth * ((float) progress / 100f) + 0.5f);
        // The separate layer makes SRC_ATOP keep foreground pixels only where this layer's
        // background shape was drawn. That clips the bar to the rounded outline.
        int saveCount = canvas.saveLayer(null, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        // Partial progress draws the background shape first and then the bar. Both 100 and -1
        // (button mode) instead fill the whole rounded rectangle with the gradient.
        if (progress != 100 && progress != -1) {
            paint.setShader(null);
            paint.setColor(backgroundColor);
            RectF rectF = new RectF(0, 0, viewWidth, viewHeight);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
            paint.setXfermode(xfermode);

            //设置前景
            paint.setShader(gradient);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (roundedEnds && cornerRadius > 0) {
                    // The bar is a full-width rectangle shifted left so its right edge sits at
                    // progWidth. Only its right-hand corners show as rounded; its left part falls
                    // outside the view or is clipped to the background outline.
                    RectF rectF2 = new RectF(progWidth - viewWidth, 0, progWidth, viewHeight);
                    canvas.drawRoundRect(rectF2, cornerRadius, cornerRadius, paint);
                } else {
                    canvas.drawRoundRect(new RectF(progWidth - viewWidth, 0, progWidth, viewHeight), 0, 0, paint);
                }
            } else {
                // Below Lollipop, a plain rectangle from 0 to progWidth is drawn instead.
                canvas.drawRect(0, 0, progWidth, viewHeight, paint);
            }
        } else {
            paint.setShader(gradient);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
        // In bar mode the label is overwritten with the percentage, for example "37%". When
        // paused, the text passed to setIsPause is kept.
        if (!paused && progress != -1) {
            text = this.progress + "%";
        }
        //考虑是否要用文字
        paint.setXfermode(null);
        // The xfermode is cleared before the layer is merged, so the next draw starts with a
        // normal paint.
        canvas.restoreToCount(saveCount);
        Logger.error("text-----", "" + text);
        if (!TextUtils.isEmpty(text)) {
            if (textPaint == null) {
                textPaint = new Paint();
                textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                textPaint.setTextAlign(Paint.Align.LEFT);
                textPaint.setTextSize(textSize);
                textPaint.setColor(textColor);
            }

            float fontTotalHeight;
            float offY;
            float offX;

            float textWidth = textPaint.measureText(text);
            // offX centres the text horizontally. Because ascent is negative, -(ascent+descent) is
            // the net height above the baseline, and adding half of it to the vertical middle
            // centres the glyphs. For example, ascent -30 and descent 8 give 22, so at height 60
            // offY is 30 + 11 = 41.
            offX = (getWidth() - textWidth) / 2;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            fontTotalHeight = -(fontMetrics.ascent + fontMetrics.descent);
            offY = getHeight() / 2 + fontTotalHeight / 2;

            canvas.drawText(text, offX, offY, textPaint);
        }
    }

    public void setMaxCount(int max) {
        this.maxCount = max;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The paints are dropped on detach. textPaint is rebuilt lazily on the next draw, using
        // the current size and colour.
        bgPaint = null;
        extraPaint = null;
        textPaint = null;
        super.onDetachedFromWindow();
    }


    /**
     * Switches to button mode: a progress of -1 makes onDraw fill the whole shape and show this
     * text unchanged.
     */
    public void setBtn(String text) {
        this.progress = -1;
        this.text = text;
        invalidate();
    }

    public void setProgress(int progress) {
        hasProgress = true;
        // Negative values are ignored, and so is a repeat of the current non-zero value; a
        // repeated 0 still redraws. hasProgress becomes true even when the call is ignored. Values
        // above 100 are clamped, so 150 draws a full bar.
        if ((progress != 0 && progress == this.progress) || progress < 0) {
            return;
        }
        this.paused = false;
        Logger.error("progress", "" + progress);
        if (progress > 100) {
            progress = 100;
        } else if (progress <= 0) {
            progress = 0;
        }
        this.progress = progress;
        invalidate();
    }

    /**
     * Changes only the label and the paused flag. While paused is true, onDraw keeps this text
     * instead of writing the percentage.
     */
    public void setIsPause(boolean isPause, String text) {
        this.text = text;
        this.paused = isPause;
        invalidate();
    }

    /**
     * Assigns progress directly, without setProgress's range check and clamping, so passing -1
     * here returns the view to button mode.
     */
    public void setIsPause(boolean isPause, String text, int pro) {
        this.progress = pro;
        this.text = text;
        this.paused = isPause;
        invalidate();
    }

    public String getPreStr() {
        return text;
    }

    public boolean getIsHasProgress() {
        return hasProgress;
    }

    /**
     * Sets hasProgress to false; the next setProgress call sets it to true again.
     */
    public void setIsHasProgress() {
        hasProgress = false;
    }
}
