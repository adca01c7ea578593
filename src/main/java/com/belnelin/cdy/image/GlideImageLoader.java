/*
 * Loads an image URL into an ImageView with Glide, using one drawable resource id both as the
 * placeholder and as the error image.
 */
package com.belnelin.cdy.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cmcm.cmgame.i;

public class GlideImageLoader implements i {
    @Override
    public void a(Context context, String imgUrl, ImageView imgView, int placeId) {
        RequestOptions options = new RequestOptions();
        // The same id shows while loading and stays shown if the load fails.
        options.placeholder(placeId);
        options.error(placeId);
        Glide.with(context).load(imgUrl).apply(options).into(imgView);
    }
}
