/*
 * Requests a splash ad and, when one arrives, places its view in a caller-supplied container,
 * turning the SDK's load and interaction events into SplashAdCallback calls. Like the reward
 * manager it is a lazily created singleton, and initAdSdk must run before showSplashAd because the
 * load uses adNative. Every callback use is null-checked, so a null callback still shows the ad,
 * just without any notifications.
 */
package com.belnelin.cdy.reward;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.common.BetConstants;

public class SplashAdManager implements BetConstants {
    private static SplashAdManager instance;

    private SplashAdManager() {
    }

    public static SplashAdManager getInstance() {
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    private TTAdNative adNative;
    private TTAdManager adManager;

    public void initAdSdk() {
        if (adManager == null) {
            //创建TTAdManager对象
            adManager = TTAdSdk.getAdManager();
        }
        // Created once and reused by every later showSplashAd call.
        if (adNative == null) //创建TTAdNative对象,用于调用广告请求接口
            adNative = adManager.createAdNative(YdApplication.getInstance().getApplicationContext());
    }

    /**
     * 展示开屏广告
     */
    public void showSplashAd(int timeout, final FrameLayout container, final SplashAdCallback callback) {


        // The slot asks for a 1080x1920 image; the timeout argument is not part of the slot and is
        // passed to loadSplashAd instead.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        //开屏广告加载回调
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        if (callback != null)
                            callback.onAdFailed();
                    }

                    // A timeout is reported apart from a load error, so callers can tell the two
                    // failures apart.
                    @Override
                    public void onTimeout() {
                        if (callback != null)
                            callback.onAdTimeout();
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        // A null ad is reported as onAdFailed; onAdLoaded fires only when an ad
                        // is present to be shown.
                        if (ad == null) {
                            if (callback != null)
                                callback.onAdFailed();
                            return;
                        }
                        // onAdLoaded fires before the splash view is attached, while the container
                        // still holds its earlier children.
                        if (callback != null)
                            callback.onAdLoaded();
                        //获取SplashView
                        View view = ad.getSplashView();
                        // Clears the container first so that the splash view becomes its only
                        // child.
                        container.removeAllViews();
                        //把SplashView 添加到容器中
                        container.addView(view);
                        //设置SplashView的交互监听器
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                if (callback != null)
                                    callback.onAdClicked();
                            }

                            // Display is not forwarded, because SplashAdCallback has no method for
                            // it.
                            @Override
                            public void onAdShow(View view, int type) {
                            }

                            @Override
                            public void onAdSkip() {
                                if (callback != null)
                                    callback.onAdSkipped();
                            }

                            // The display time running out is reported exactly like a user skip,
                            // so a caller receiving onAdSkipped cannot tell which one ended the
                            // splash.
                            @Override
                            public void onAdTimeOver() {
                                if (callback != null)
                                    callback.onAdSkipped();
                            }
                        });


                    }
                },
                timeout);
    }
}
