// Stand-in for the Pangle ad SDK's TTSplashAd (ad SDK, not served): a plain "Ad" view; once its listener is set
// it reports, on the main thread, shown and then its time over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public final class TTSplashAd {
    private final View splashView;

    TTSplashAd(Context context) {
        splashView = TTAdNative.adView(context);
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        TTAdNative.MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(splashView, 0);
                listener.onAdTimeOver();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
