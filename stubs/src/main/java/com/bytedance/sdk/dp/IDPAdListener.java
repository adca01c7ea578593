// Stand-in for the Pangle short-video SDK's IDPAdListener (ad/content SDK, not served): feed ad events; the
// stand-in feed shows no ads.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPAdListener {
    public void onDPAdRequest(Map<String, Object> map) {
    }

    public void onDPAdRequestSuccess(Map<String, Object> map) {
    }

    public void onDPAdRequestFail(int code, String msg, Map<String, Object> map) {
    }

    public void onDPAdFillFail(Map<String, Object> map) {
    }

    public void onDPAdShow(Map<String, Object> map) {
    }

    public void onDPAdPlayStart(Map<String, Object> extraMap) {
    }

    public void onDPAdPlayPause(Map<String, Object> extraMap) {
    }

    public void onDPAdPlayContinue(Map<String, Object> extraMap) {
    }

    public void onDPAdPlayComplete(Map<String, Object> extraMap) {
    }

    public void onDPAdClicked(Map<String, Object> extraMap) {
    }
}
