/*
 * Thin Glide wrappers that load a URL into an ImageView plainly, with rounded corners, or with a
 * placeholder; the extra load overloads differ only by argument order and forward to the named
 * methods.
 */
package com.dalnonor.game.sdk;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dalnonor.game.utils.DensityUtils;

/**
 * 用 Glide 加载网络图片；radius 是圆角（dp），placeholder 是加载中和失败时的图。
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(ImageView view, String url) {
        Glide.with(view.getContext()).load(url).into(view);
    }

    public static void load(ImageView view, String url, int radius) {
        loadRounded(view, url, radius);
    }

    public static void load(ImageView view, int placeholder, String url) {
        loadWithPlaceholder(view, placeholder, url);
    }

    public static void loadRounded(ImageView view, String url, int radius) {
        // The dp radius is converted to pixels and raised to at least 1, since Glide's
        // RoundedCorners rejects a radius of zero; e.g. radius 0 becomes 1 px.
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(Math.max(1, DensityUtils.dp2px(radius)))))
                .into(view);
    }

    public static void loadWithPlaceholder(ImageView view, int placeholder, String url) {
        // The same placeholder serves as both the loading image and the error image.
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(view);
    }
}
