// Stand-in for the Pangle ad SDK's TTAdManager (ad SDK, not served). The stand-in downloads nothing, so its download
// controller has no download to change or remove.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public TTGlobalAppDownloadController getGlobalAppDownloadController(Context context) {
        return new TTGlobalAppDownloadController() {
            @Override
            public void changeDownloadStatus(int statusKey, long downloadId) {
            }

            @Override
            public void removeDownloadTask(long downloadId) {
            }
        };
    }
}
