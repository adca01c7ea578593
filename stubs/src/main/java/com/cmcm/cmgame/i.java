// Stand-in for the cmgame mini-game SDK's image loader interface (outside SDK, not served; shrunk name kept as
// the app writes it): the app hands one in at init to load game icons.
package com.cmcm.cmgame;

import android.content.Context;
import android.widget.ImageView;

public interface i {
    void a(Context context, String url, ImageView imageView, int placeholderResId);
}
