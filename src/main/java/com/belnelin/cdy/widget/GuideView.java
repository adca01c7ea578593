/*
 * Dimmed overlay for a guide step that cuts a rounded-rect hole around a target view and places a
 * custom view below it. Callers set the target, the custom view, the hole size and the offsets,
 * and register the view as a global layout listener. In the first layout where the target has a
 * nonzero size, the listener computes the target's center in window coordinates, adds the custom
 * view and marks the target ready. Only then does onDraw paint. Every touch is consumed, and
 * lifting the finger calls the click listener.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class GuideView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private int radius;
    private Bitmap overlayBitmap;
    private Canvas overlayCanvas;
    private PorterDuffXfermode xfermode;
    private Paint guidePaint;
    private View targetView;
    private View customView;
    private int[] targetLocation;
    private int[] targetCenter;
    private final String logTag = getClass().getSimpleName();
    private Context context;
    private boolean shown = true;
    /**
     * Width and height of the hole; the default -1 halves to 0 under integer division, so no hole
     * is cut.
     */
    private int[] outSize = new int[]{-1, -1};
    private boolean targetReady;
    private int offsetX;
    private int offsetY;
    boolean backgroundPending = true;
    private GuideClickListener clickListener;

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public GuideView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {

    }

    /**
     * Clears the computed center, ready flag, offsets and drawing objects, so the next layout pass
     * measures the target again and adds the custom view again.
     */
    public void reset() {
        offsetY = offsetX = 0;
        guidePaint = null;
        targetReady = false;
        targetCenter = null;
        xfermode = null;
        overlayBitmap = null;
        backgroundPending = true;
        overlayCanvas = null;
    }

    public void setCustomGuideView(View customView) {
        this.customView = customView;
        if (!shown) {
            reset();
        }
    }

    public View getCustomView() {
        return customView;
    }

    /**
     * 设置目标视图
     */
    public void setTargetView(View target) {
        targetView = target;
    }

    /**
     * 添加刚配置的不规则的布局到屏幕里
     */
    private void addCustomView() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // With a target center y of 800, a hole height of 120 and offsetY 20, the top margin is
        // 800 + 60 + 20 = 880, so the custom view starts 20 pixels below the hole.
        params.setMargins(offsetX, targetCenter[1] + outSize[1] / 2 + offsetY, offsetX, offsetY);
        addView(customView, params);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.v(logTag, "onDraw");
        // targetCenter is null until onGlobalLayout has found the target laid out, so nothing is
        // drawn before that.
        if (!targetReady) return;
        if (targetView == null) return;
        drawBackground(canvas);
    }

    private void drawBackground(Canvas canvas) {
        Log.v(logTag, "drawBackground");
        backgroundPending = false;

        // A full-canvas bitmap is built on every draw and, on a software canvas, recycled right
        // after it is copied to the screen.
        overlayBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        overlayCanvas = new Canvas(overlayBitmap);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#000000"));
        paint.setAlpha(230);

        /** 填充 */
        overlayCanvas.drawRect(0, 0, overlayCanvas.getWidth(), overlayCanvas.getHeight(), paint);

        if (guidePaint == null)
            guidePaint = new Paint();
        // SRC_OUT replaces the dark fill inside the rounded rect with the paint scaled by one
        // minus the fill's alpha, about 25 of 255 here, so that area becomes almost clear.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);
        guidePaint.setXfermode(xfermode);
        guidePaint.setAntiAlias(true);

        RectF ovalF = new RectF();

        // For center (540, 800) and size {300, 120} the hole spans x 390 to 690 and y 740 to 860.
        ovalF.left = targetCenter[0] - outSize[0] / 2;
        ovalF.top = targetCenter[1] - outSize[1] / 2;
        ovalF.right = targetCenter[0] + outSize[0] / 2;
        ovalF.bottom = targetCenter[1] + outSize[1] / 2;
        // A radius of 0 or less falls back to 10-pixel corners.
        overlayCanvas.drawRoundRect(ovalF, radius > 0 ? radius : 10, radius > 0 ? radius : 10, guidePaint);

        canvas.drawBitmap(overlayBitmap, 0, 0, paint);
        // A hardware canvas may still refer to the bitmap after this call, so it is freed only on
        // a software canvas.
        if (!canvas.isHardwareAccelerated()) overlayBitmap.recycle();

    }

    /**
     * 设置要展示的内容的范围
     */
    public void setOutSize(int[] outSize) {
        this.outSize = outSize;
    }

    @Override
    public void onGlobalLayout() {
        if (targetReady) return;
        // A target that is not laid out yet has zero size; returning keeps targetReady false, so a
        // later pass tries again.
        if (targetView.getHeight() <= 0 || targetView.getWidth() <= 0) return;
        targetReady = true;
        if (targetCenter == null) {
            targetLocation = new int[2];
            targetView.getLocationInWindow(targetLocation);
            targetCenter = new int[2];
            targetCenter[0] = targetLocation[0] + targetView.getWidth() / 2;
            targetCenter[1] = targetLocation[1] + targetView.getHeight() / 2;
        }
        addCustomView();

    }

    public void setR(int radius) {
        this.radius = radius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // setOnClickBtn must be called before the first lift, because the listener is called
        // without a null check; returning true keeps every touch from the views beneath.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float touchX = event.getX();
            float touchY = event.getY();
            clickListener.onClick();

        }
        return true;
    }

    public interface GuideClickListener {
        void onClick();
    }


    /**
     * 设置点击事件
     */
    public void setOnClickBtn(GuideClickListener listener) {
        this.clickListener = listener;
    }
}
