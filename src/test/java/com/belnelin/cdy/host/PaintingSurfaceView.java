package com.belnelin.cdy.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's surface for a SurfaceView (the host's part): Robolectric's holder answers lockCanvas
 * with null, this one with a canvas on a bitmap of the view's measured size; the frame posted last is kept.
 * Use with @Config(shadows = PaintingSurfaceView.class).
 */
@Implements(SurfaceView.class)
public class PaintingSurfaceView extends ShadowSurfaceView {
    private volatile Canvas lastFrame;
    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        @Override
        public Canvas lockCanvas() {
            return new Canvas(Bitmap.createBitmap(Math.max(1, realView.getMeasuredWidth()),
                    Math.max(1, realView.getMeasuredHeight()), Bitmap.Config.ARGB_8888));
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            lastFrame = canvas;
        }
    };

    /** The frame the view posted last, e.g. where a spin stopped. */
    public Canvas lastFrame() {
        return lastFrame;
    }

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }
}
