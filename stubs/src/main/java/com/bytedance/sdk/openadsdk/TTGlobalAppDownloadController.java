// Stand-in for the Pangle ad SDK's download controller (ad SDK, not served).
package com.bytedance.sdk.openadsdk;

public interface TTGlobalAppDownloadController {
    void changeDownloadStatus(int statusKey, long downloadId);

    void removeDownloadTask(long downloadId);
}
