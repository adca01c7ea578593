// Stand-in for the cmgame mini-game SDK's ImageLoader (outside SDK, not served): loads an image into a view.
package com.cmcm.cmgame;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImage(Context context, String url, ImageView imageView, int defaultResId);
}
