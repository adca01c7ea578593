/*
 * A Fresco image view that zooms and pans. An Attacher built in init receives every touch and owns
 * the transform, and onDraw applies that matrix around the normal drawee drawing. setPhotoUri
 * loads an image, optionally downsampled, resets the zoom when the final image is set and notifies
 * the load listener.
 */
package com.belnelin.cdy.widget.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 可缩放的 Fresco 图片视图（手势见 Attacher）
 */
public class PhotoDraweeView extends SimpleDraweeView {

    private Attacher attacher;
    private OnPhotoLoadListener loadListener;

    public interface OnPhotoLoadListener {
        void onLoadComplete();
    }

    public PhotoDraweeView(Context context) {
        super(context);
        init();
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        attacher = new Attacher(this);
        // FIT_CENTER shows the whole image in the view in the unzoomed 1x state.
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    }

    public Attacher getAttacher() {
        return attacher;
    }

    public void setOnLoadListener(OnPhotoLoadListener listener) {
        loadListener = listener;
    }

    /**
     * resize 大于 0 时按该边长缩小解码（本地大图），0 为原图
     */
    public void setPhotoUri(Uri uri, int resize) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
        // A square ResizeOptions, for example 1080, lets Fresco decode near that size on each side
        // instead of at full resolution.
        if (resize > 0) {
            request.setResizeOptions(new ResizeOptions(resize, resize));
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request.build())
                .setOldController(getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // Each newly set image starts unzoomed.
                        attacher.reset();
                        if (loadListener != null) loadListener.onLoadComplete();
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // The listener fires on failure too, so it marks the end of loading, not
                        // success.
                        if (loadListener != null) loadListener.onLoadComplete();
                    }
                })
                .build());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Attacher always returns true and the base onTouchEvent is never called, so all touch
        // handling happens there.
        return attacher.onTouch(this, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving and restoring keeps the zoom matrix from affecting later drawing on the same
        // canvas.
        int count = canvas.save();
        canvas.concat(attacher.getDrawMatrix());
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
