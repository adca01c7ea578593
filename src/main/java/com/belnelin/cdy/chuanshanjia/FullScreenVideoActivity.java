/*
 * Loads a full-screen video ad from the TTAd SDK when the activity is created and plays it as soon
 * as it arrives. onCreate sets the layout and calls onSetupData, which gets the ad manager, builds
 * a TTAdNative from the application context and requests the ad. adNative must exist before
 * loadFullScreenAd runs, since the request goes through it. The load listener toasts errors and
 * cache events. On success it attaches an interaction listener that toasts each playback event,
 * then shows the ad.
 */
package com.belnelin.cdy.chuanshanjia;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;

public class FullScreenVideoActivity extends BaseActivity {

    /**
     * Obtained from TTAdSdk in onSetupData and used only to create adNative.
     */
    private TTAdManager adManager;
    private TTAdNative adNative;
    //全屏广告
    private TTFullScreenVideoAd fullScreenAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aitivity_ad_chuanshanjia);
        onSetupData();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        adManager = TTAdSdk.getAdManager();
        adNative = adManager.createAdNative(getApplicationContext());
        loadFullScreenAd("YOUR_CODE_ID", 1);
    }

    /* *
     * 加载全屏视频广告，加载成功后立即播放
     * @param codeId    广告位id
     * @param orientation    视频的横竖屏
     * */
    private void loadFullScreenAd(String codeId, int orientation) {
        // Only codeId and orientation come from the caller; deep-link support and the 1080 by 1920
        // image size are fixed for every request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failure only shows the SDK's message. Nothing retries, so the activity stays
                // on its layout with no ad.
                ToastUtil.showToast(FullScreenVideoActivity.this, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ToastUtil.showToast(FullScreenVideoActivity.this, "FullVideoAd loaded");
                fullScreenAd = ad;
                // The listener is attached before the show call, so every playback callback below
                // reaches it; each one only shows a toast.
                fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        ToastUtil.showToast(FullScreenVideoActivity.this, "FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        ToastUtil.showToast(FullScreenVideoActivity.this, "FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        ToastUtil.showToast(FullScreenVideoActivity.this, "FullVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        ToastUtil.showToast(FullScreenVideoActivity.this, "FullVideoAd complete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        ToastUtil.showToast(FullScreenVideoActivity.this, "FullVideoAd skipped");
                    }
                });
                fullScreenAd.showFullScreenVideoAd(FullScreenVideoActivity.this);
                // Cleared right after the show call, so the field is non-null only inside this
                // callback and the activity keeps no reference to an ad it has already shown.
                fullScreenAd = null;
            }

            @Override
            public void onFullScreenVideoCached() {
                // Playback was already started in the load callback, so this event only reports
                // itself.
                ToastUtil.showToast(FullScreenVideoActivity.this, "FullVideoAd video cached");
            }
        });
    }
}
