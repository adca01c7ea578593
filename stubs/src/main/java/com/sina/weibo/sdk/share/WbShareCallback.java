// Stand-in for the Weibo 4.x SDK's WbShareCallback (share SDK, not served).
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
