/*
 * GameHandler the host uses to report a banner load outcome; each report goes straight to the
 * LoadBannerAdCallback given at construction.
 */
package com.dalnonor.game.opensdk.handlers;

import android.app.Activity;

/**
 * 宿主加载横幅广告后，用它报告结果。
 */
public class BannerAdHandler extends GameHandler {
    private final LoadBannerAdCallback callback;

    public BannerAdHandler(Activity activity, LoadBannerAdCallback callback) {
        super(activity);
        this.callback = callback;
    }

    public void onSuccess() {
        // Null because the success value is Void.
        callback.onSuccess(null);
    }

    public void onFail(String reason) {
        callback.onFail(getActivity(), reason);
    }
}
