// Stand-in for the Pangle ad SDK's TTNativeExpressAd (ad SDK, not served): a template ad whose view is a plain
// "Ad" banner text.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public final class TTNativeExpressAd {
    private final View expressView;

    TTNativeExpressAd(Context context) {
        expressView = TTAdNative.adView(context);
    }

    public void render() {
    }

    public View getExpressAdView() {
        return expressView;
    }
}
