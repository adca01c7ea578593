/*
 * Loads a single express banner ad through TTAdSdk into a container the caller supplies,
 * converting pixel sizes to density-independent units. The container is shown when an ad arrives
 * and hidden on an error, an empty result or a finishing activity. One shared instance is created
 * lazily.
 */
package com.belnelin.cdy.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲模板横幅广告：加载成功后渲染进 container，加载失败时隐藏 container。
 */
public class AdManager {
    private static AdManager instance;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * width、height 为广告期望尺寸（像素，height 为 0 时按广告模板高度）。
     */
    public void loadBanner(final Activity activity, final ViewGroup container, String codeId, int width, int height) {
        // Sizes are divided by screen density: a width of 1080 px at density 3.0 becomes 360, and
        // a height of 0 stays 0.
        float density = activity.getResources().getDisplayMetrics().density;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width / density, height / density)
                .build();
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An activity that is finishing gets no ad view, so no work is done for a screen
                // that is closing.
                if (ads == null || ads.isEmpty() || activity.isFinishing()) {
                    container.setVisibility(View.GONE);
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                ad.render();
                // Clears earlier children so a repeated load replaces the old banner instead of
                // stacking a second one.
                container.removeAllViews();
                container.addView(ad.getExpressAdView());
                container.setVisibility(View.VISIBLE);
            }
        });
    }
}
