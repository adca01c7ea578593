/*
 * Stub of SimpleCropView's crop view. The load method decodes an image from a content URI, halving
 * it by powers of two until its longer side is at most 2048 px, and shows it fit-centred. The
 * frame starts over the whole image. Touches move it or drag a corner, always inside the image.
 * The crop method maps the frame back to bitmap pixels, hands the result to the crop callback and
 * writes it as a JPEG at quality 90.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.b.b_2;
import com.isseiaoki.simplecropview.b.c_2;
import com.isseiaoki.simplecropview.b.d;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview, not served): shows an
 * image fitted to the view with a crop frame the user moves (drag inside) and resizes (drag a
 * corner handle); a(uri, loadCallback) loads the image, a(uri, cropCallback, saveCallback) crops
 * it to the frame and writes a JPEG to uri.
 */
public class CropImageView extends ImageView {

    /**
     * Only FREE exists here, while the library's CropMode also has fixed-ratio and circle modes.
     * setCropMode below ignores its argument and just refits the frame to the whole image.
     */
    public enum CropMode { FREE }

    private static final int MAX_SIDE = 2048;
    private static final int NONE = -1, MOVE = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private float handleSize;
    private int touchMode = NONE;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        setHandleSizeInDp(14);
    }

    public void setHandleSizeInDp(int dp) {
        handleSize = dp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        resetFrame();
    }

    /**
     * Loads source, scaled down so its longer side is at most 2048 px.
     */
    public void a(Uri source, c_2 callback) {
        // Here and in the crop method below, the work runs on the caller's thread and the
        // callbacks fire before the method returns. The library does its loading and cropping on a
        // background thread.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(source, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            bitmap = decode(source, options);
        } catch (IOException e) {
            bitmap = null;
        }
        if (bitmap == null) {
            callback.a();
            return;
        }
        setImageBitmap(bitmap);
        resetFrame();
        callback.b();
    }

    public void a(Uri saveUri, b_2 cropCallback, d saveCallback) {
        if (bitmap == null) {
            cropCallback.a();
            return;
        }
        Bitmap cropped = crop();
        cropCallback.a(cropped);
        try {
            OutputStream out = getContext().getContentResolver().openOutputStream(saveUri);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            saveCallback.a(saveUri);
        } catch (IOException | RuntimeException e) {
            saveCallback.a();
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * The part of the bitmap under the frame; the whole bitmap before the view is laid out.
     */
    private Bitmap crop() {
        if (imageRect.isEmpty()) {
            return bitmap;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        int x = clamp(Math.round((frame.left - imageRect.left) * scale), 0, bitmap.getWidth() - 1);
        int y = clamp(Math.round((frame.top - imageRect.top) * scale), 0, bitmap.getHeight() - 1);
        int w = clamp(Math.round(frame.width() * scale), 1, bitmap.getWidth() - x);
        int h = clamp(Math.round(frame.height() * scale), 1, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetFrame();
    }

    /**
     * The frame starts over the whole fitted image.
     */
    private void resetFrame() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || w <= 0 || h <= 0) {
            imageRect.setEmpty();
            frame.setEmpty();
            return;
        }
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        float iw = bitmap.getWidth() * scale, ih = bitmap.getHeight() * scale;
        float left = getPaddingLeft() + (w - iw) / 2, top = getPaddingTop() + (h - ih) / 2;
        imageRect.set(left, top, left + iw, top + ih);
        frame.set(imageRect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, paint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, paint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, paint);
        paint.setColor(Color.WHITE);
        for (int corner = 0; corner < 4; corner++) {
            canvas.drawCircle(cornerX(corner), cornerY(corner), handleSize / 2, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawRect(frame, paint);
    }

    // corners: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left
    private float cornerX(int corner) {
        return corner == 0 || corner == 3 ? frame.left : frame.right;
    }

    private float cornerY(int corner) {
        return corner < 2 ? frame.top : frame.bottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (frame.isEmpty()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = frame.contains(x, y) ? MOVE : NONE;
                for (int corner = 0; corner < 4; corner++) {
                    if (Math.hypot(x - cornerX(corner), y - cornerY(corner)) <= handleSize * 1.5) {
                        touchMode = corner;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MOVE) {
                    float dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, x - lastX));
                    float dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (touchMode != NONE) {
                    float min = handleSize * 2;
                    if (touchMode == 0 || touchMode == 3) {
                        frame.left = Math.max(imageRect.left, Math.min(x, frame.right - min));
                    } else {
                        frame.right = Math.min(imageRect.right, Math.max(x, frame.left + min));
                    }
                    if (touchMode < 2) {
                        frame.top = Math.max(imageRect.top, Math.min(y, frame.bottom - min));
                    } else {
                        frame.bottom = Math.min(imageRect.bottom, Math.max(y, frame.top + min));
                    }
                }
                invalidate();
                break;
            default:
                touchMode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
