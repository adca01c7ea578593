/*
 * Wraps Fresco for the app: initFresco starts the pipeline with FrescoConfig's settings, and the
 * loadImage overloads build an ImageRequest and a controller for a SimpleDraweeView. The shorter
 * overloads fill in defaults and chain down to the six-argument version, which does all the work.
 * initFresco must run before any loadImage call, because the controller builder comes from the
 * initialized Fresco instance.
 */
package com.jaltetix.comm_dealer.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.jaltetix.comm_dealer.config.FrescoConfig;

public class ImageLoader {

    public static void applyDefaultStyle(final Context context, final ImageView imageView, boolean isLargeSize) {
    }

    /**
     * 初始化Fresco
     * @param context App上下文
     */
    public static void initFresco(Context context) {
        // Building the config also creates both disk cache directories as a side effect before
        // Fresco receives it.
        Fresco.initialize(context, FrescoConfig.buildPipelineConfig(context));
    }

    /**
     * Fresco加载缩略图
     *
     * @param view         SimpleDraweeView
     * @param imageUrl     图像路径
     * @param thumbnailUrl 缩率图路径
     * @param width        设置可显示宽度(单位像素)，不大于0时不设置
     * @param height       设置可显示高度(单位像素)
     */
    public static void loadImage(SimpleDraweeView view, Uri imageUrl, Uri thumbnailUrl, int width, int height, ControllerListener controllerListener) {

        ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(imageUrl);
        //显示大小
        if (width > 0) {
            // Resizing applies only when width is positive and height is not checked here, so
            // loadImage(view, uri), which passes 0 and 0, requests the image at full size.
            requestBuilder.setResizeOptions(new ResizeOptions(width, height));
        }

        //解码配置
        ImageDecodeOptions imageDecodeOptions = ImageDecodeOptions.newBuilder()
                .build();

        // Progressive rendering shows partial progressive JPEGs as data arrives; FULL_FETCH as the
        // lowest permitted level lets the request go past the caches to the original source.
        requestBuilder.setProgressiveRenderingEnabled(true)
                .setImageDecodeOptions(imageDecodeOptions)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH);

        ImageRequest request = requestBuilder.build();


        // Passing the view's current controller lets Fresco reuse it rather than allocate a new
        // one when the same view is bound again.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setCallerContext(view.getContext())
                .setOldController(view.getController()).setImageRequest(request);

        // A thumbnail is fetched as a separate request and shown until the full image is ready.
        if (thumbnailUrl != null) {
            //缩率图先显示
            controllerBuilder.setLowResImageRequest(ImageRequest.fromUri(thumbnailUrl));
        }
        if (controllerListener != null) {
            //显示过程监听
            controllerBuilder.setControllerListener(controllerListener);
        }

        // Setting the controller on the view starts the load, and any listener given receives its
        // progress and result callbacks.
        view.setController(controllerBuilder.build());
    }

    public static void loadImage(SimpleDraweeView view, Uri imageUrl, int width, int height, ControllerListener controllerListener) {
        loadImage(view, imageUrl, null, width, height, controllerListener);
    }

    public static void loadImage(SimpleDraweeView view, Uri imageUrl) {
        // Width 0 means no resize, and the listener is null.
        loadImage(view, imageUrl, 0, 0, null);
    }

    public static void loadImage(SimpleDraweeView view, Uri imageUrl, int width, int height) {
        loadImage(view, imageUrl, width, height, null);
    }

}
