/*
 * Receiver of a banner load outcome; BannerAdHandler calls onSuccess with null, or onFail with its
 * activity as the context.
 */
package com.dalnonor.game.opensdk.handlers;

import android.content.Context;

/**
 * 横幅广告加载的结果。
 */
public interface LoadBannerAdCallback {
    void onSuccess(Void aVoid);

    void onFail(Context context, String reason);
}
