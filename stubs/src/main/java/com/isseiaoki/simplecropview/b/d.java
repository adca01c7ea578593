package com.isseiaoki.simplecropview.b;

import android.net.Uri;

/**
 * Stand-in for SimpleCropView's save callback (shrunk name): a(uri) once the crop is written there,
 * a() when it can't be written.
 */
public interface d {
    void a(Uri uri);

    void a();
}
