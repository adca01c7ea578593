package uk.co.senab.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView 1.x's attacher (uk.co.senab.photoview, not served), under the shrunk name
 * ImagePreviewFragment uses: pinch zooms the image view between 1x and 3x, a double tap toggles 1x
 * and 2x, a drag pans it while zoomed, and a single tap goes to the listener set with a(f).
 */
public class d implements View.OnTouchListener {

    /** The tap listener: a(view, x, y) with the tap's position in the view. */
    public interface f {
        void a(View view, float x, float y);
    }

    private static final float MAX_SCALE = 3f;

    private final ImageView view;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private f tapListener;

    public d(ImageView imageView) {
        view = imageView;
        gestures = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.a(view, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(view.getScaleX() > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                float scale = view.getScaleX();
                float maxX = view.getWidth() * (scale - 1) / 2, maxY = view.getHeight() * (scale - 1) / 2;
                view.setTranslationX(Math.max(-maxX, Math.min(maxX, view.getTranslationX() - dx)));
                view.setTranslationY(Math.max(-maxY, Math.min(maxY, view.getTranslationY() - dy)));
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(Math.max(1f, Math.min(MAX_SCALE, view.getScaleX() * detector.getScaleFactor())));
                return true;
            }
        });
        imageView.setOnTouchListener(this);
    }

    public void a(f listener) {
        tapListener = listener;
    }

    private void setScale(float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
        if (scale == 1f) {
            view.setTranslationX(0);
            view.setTranslationY(0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleGestures.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }
}
