// Stand-in for the Pangle ad SDK's TTNativeExpressAd (ad SDK, not served): a template ad whose view is a plain
// "Ad" banner text.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class TTNativeExpressAd {
    private final View expressView;

    TTNativeExpressAd(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad (stand-in)");
        view.setGravity(Gravity.CENTER);
        expressView = view;
    }

    public void render() {
    }

    public View getExpressAdView() {
        return expressView;
    }
}
