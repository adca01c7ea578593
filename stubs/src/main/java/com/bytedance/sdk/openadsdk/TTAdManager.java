// Stand-in for the Pangle ad SDK's TTAdManager (ad SDK, not served). The stand-in downloads nothing, so it has no
// download controller.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public TTGlobalAppDownloadController getGlobalAppDownloadController(Context context) {
        return null;
    }
}
