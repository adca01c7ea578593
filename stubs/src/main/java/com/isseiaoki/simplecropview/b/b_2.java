package com.isseiaoki.simplecropview.b;

import android.graphics.Bitmap;

/**
 * Stand-in for SimpleCropView's crop callback (shrunk name): a(bitmap) with the cropped image, a()
 * when there is nothing to crop.
 */
public interface b_2 {
    void a(Bitmap bitmap);

    void a();
}
