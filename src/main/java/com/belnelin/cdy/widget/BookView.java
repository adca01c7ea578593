/*
 * Overlay that fakes a page curl while a finger drags across it. Each move event clamps the touch
 * point, snapshots pageView and nextPageView, marks the curl active and redraws. onDraw then
 * paints a gray fill and the page snapshot, and from the touch point to the bottom-right corner
 * draws a vertically flipped copy of that slice plus a triangle with a DST_IN paint. Lifting or
 * cancelling tears this state down. setViewPage must be called before the first move, since the
 * snapshots read both views.
 */
package com.belnelin.cdy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

public class BookView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private View pageView;
    private View nextPageView;
    private Bitmap pageBitmap;
    private Bitmap nextPageBitmap;
    /**
     * True only between a move and the next up or cancel; onDraw reads pageBitmap only while it is
     * set, because the bitmap is null otherwise.
     */
    private boolean active;
    private float touchX;
    private float touchY;
    private final String tag = getClass().getSimpleName();
    private Context context;

    public BookView(Context context) {
        super(context);
        this.context = context;
    }

    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSnapshot(canvas);
        if (active)
            drawCurl(canvas);
    }

    /**
     * 设置当前和下一页视图
     */
    public void setViewPage(View pageView, View nextPageView) {
        this.pageView = pageView;
        this.nextPageView = nextPageView;
    }

    private void drawSnapshot(Canvas canvas) {
        canvas.drawColor(Color.parseColor("#cccccc"));
        if (active) {
            Rect srcRect = new Rect(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(pageBitmap, null, srcRect, null);
        }
    }

    /**
     * 绘制卷角
     */
    private void drawCurl(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // The slice runs from the touch point to the bottom-right corner; on a 1080x1920 view a
        // touch at (700, 1500) gives a 380x420 slice.
        Rect dstRect = new Rect((int) touchX, (int) touchY, getWidth(), getHeight());
        Bitmap curBitmap = Bitmap.createBitmap(pageBitmap, (int) touchX, (int) touchY,
                getWidth() - (int) touchX, getHeight() - (int) touchY);
        Matrix matrix = new Matrix();
        // Scale (1, -1) mirrors the slice top to bottom.
        matrix.setScale(1, -1);
        Bitmap flippedBitmap = Bitmap.createBitmap(curBitmap, 0, 0, curBitmap.getWidth(), curBitmap.getHeight(), matrix, false);
        canvas.drawBitmap(flippedBitmap, null, dstRect, null);
        curBitmap.recycle();

        Path path = new Path();
        path.moveTo(touchX, touchY);
        path.lineTo(getWidth(), touchY);
        path.lineTo(touchX, getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * 快照
     */
    private Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // Measuring with EXACTLY at the current size and laying out at the current position
        // refreshes the view without changing its bounds before the cache is read.
        int measureSpec = MeasureSpec.makeMeasureSpec(view.getWidth(),
                MeasureSpec.EXACTLY);
        view.measure(
                measureSpec,
                MeasureSpec.makeMeasureSpec(view.getHeight(),
                        MeasureSpec.EXACTLY));
        view.layout((int) view.getX(), (int) view.getY(),
                (int) view.getX() + view.getMeasuredWidth(),
                (int) view.getY() + view.getMeasuredHeight());
        // The bitmap is taken while the cache still exists; it is disabled and destroyed just
        // below.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache(), 0, 0,
                view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Clamping to width - 1 and height - 1 keeps the drawCurl slice at least one pixel
            // wide and tall: x 1200 on a 1080-wide view gives touchX 1079 and a 1-pixel slice, and
            // a negative x gives 0.
            touchX = Math.max(0, Math.min(event.getX(), getWidth() - 1));
            touchY = Math.max(0, Math.min(event.getY(), getHeight() - 1));

            active = true;

            // Both pages are captured again on every move event, not once per drag.
            pageBitmap = captureView(pageView);
            nextPageBitmap = captureView(nextPageView);

            invalidate();
            setVisibility(VISIBLE);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Lifting or cancelling ends the curl, frees both snapshots and hides the overlay.
            active = false;
            if (pageBitmap != null) {
                pageBitmap.recycle();
                pageBitmap = null;
            }
            if (nextPageBitmap != null) {
                nextPageBitmap.recycle();
                nextPageBitmap = null;
            }
            setVisibility(GONE);
        }
        // Returning true claims the whole gesture, so the later move, up and cancel events arrive
        // here.
        return true;
    }

    @Override
    public void onGlobalLayout() {

    }
}
