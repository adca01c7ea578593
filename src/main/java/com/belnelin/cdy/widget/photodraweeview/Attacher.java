/*
 * Turns touch events into a zoom-and-pan Matrix. A scale detector applies pinch zoom, clamped
 * between 1x and MAX_SCALE, around the pinch focus. A gesture detector pans only while zoomed,
 * toggles zoom on double tap and reports single taps. Every change goes through update, which
 * clamps the translation and invalidates the view; the owning view must apply getDrawMatrix when
 * drawing.
 */
package com.belnelin.cdy.widget.photodraweeview;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * PhotoDraweeView 的手势处理：双指缩放（1~3 倍）、放大后拖动、双击还原或放大、单击回调
 */
public class Attacher implements View.OnTouchListener {

    private static final float MAX_SCALE = 3f;

    private final View view;
    /**
     * Shared by both detectors and read by the owning view on each draw.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public Attacher(View view) {
        this.view = view;
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamp the cumulative scale, then derive the step that reaches it: at scale 2.5
                // with a pinch factor of 1.5 the target is 3, so the applied factor is 1.2.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
                factor = target / getScale();
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                update();
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Returning false at 1x leaves the scroll unconsumed.
                if (getScale() <= 1f) return false;
                matrix.postTranslate(-distanceX, -distanceY);
                update();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Coordinates are view-relative, so x 540 in a 1080 px wide view gives 0.5; taps
                // before the view has a size are dropped.
                if (photoTapListener != null && Attacher.this.view.getWidth() > 0 && Attacher.this.view.getHeight() > 0) {
                    photoTapListener.onPhotoTap(Attacher.this.view, e.getX() / Attacher.this.view.getWidth(), e.getY() / Attacher.this.view.getHeight());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x resets to identity; at 1x it zooms 2x around the tap point.
                if (getScale() > 1f) {
                    matrix.reset();
                } else {
                    matrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                update();
                return true;
            }
        });
    }

    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Only X is read, because the matrix only ever receives uniform scales.
        return values[Matrix.MSCALE_X];
    }

    public Matrix getDrawMatrix() {
        return matrix;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    public void reset() {
        matrix.reset();
        update();
    }

    /**
     * 把图片限制在视图范围内（放大后边缘不留空），并重绘
     */
    private void update() {
        float[] values = new float[9];
        matrix.getValues(values);
        float scale = values[Matrix.MSCALE_X];
        // Translation must stay in [size*(1-scale), 0]: for a 1000 px wide view at 2x that is
        // [-1000, 0], so no gap shows at either edge; at 1x both bounds are 0.
        float minX = view.getWidth() * (1 - scale);
        float minY = view.getHeight() * (1 - scale);
        values[Matrix.MTRANS_X] = Math.max(minX, Math.min(0, values[Matrix.MTRANS_X]));
        values[Matrix.MTRANS_Y] = Math.max(minY, Math.min(0, values[Matrix.MTRANS_Y]));
        matrix.setValues(values);
        view.invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // 放大时自己处理拖动，不让 ViewPager 翻页
        if (v.getParent() != null) {
            // Disallowing also while two fingers are down keeps a pinch started at 1x from being
            // taken by the parent.
            v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        return true;
    }
}
