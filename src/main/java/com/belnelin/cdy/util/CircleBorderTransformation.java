/*
 * A Glide transformation that crops a bitmap to a centred square and paints it as a circle through
 * a BitmapShader. When built with a width and a colour, it also strokes a border ring over the
 * edge. The one-argument constructor leaves borderPaint null and strokeWidth at zero, which gives
 * a plain circle with no ring.
 */
package com.belnelin.cdy.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleBorderTransformation extends BitmapTransformation {

    private float strokeWidth;
    private Paint borderPaint;

    public CircleBorderTransformation(Context mContext) {

    }

    /**
     * 带边框的圆形头像
     *
     * @param mContext 上下文
     * @param width    边的径宽度
     * @param color    边的颜色
     */
    public CircleBorderTransformation(Context mContext, int width, int color) {
        // The width is in dp, and multiplying by the system density converts it to pixels. For
        // example, 2 dp at density 3 gives a 6 px stroke.
        float density = Resources.getSystem().getDisplayMetrics().density;
        this.strokeWidth = width * density;

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return makeCircle(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    private Bitmap makeCircle(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // The square's side is the shorter edge minus half the stroke, truncated. For example, a
        // 200x300 source with a 6 px stroke gives 197, and x and y then centre the square at 1 and
        // 51.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - strokeWidth / 2);
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // A pooled bitmap of this size and config is reused when Glide has one; otherwise a new
        // bitmap is allocated.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();

        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        if (borderPaint != null) {
            // A stroke is centred on its path. Pulling the radius in by half the stroke width
            // keeps the whole ring inside the bitmap.
            float borderRadius = r - strokeWidth / 2;
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }
        return result;
    }

}
