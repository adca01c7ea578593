/*
 * Keeps one shared instance with one listener and plays a reward video on demand. playVideo builds
 * an ad slot and loads it asynchronously. Once the ad is loaded it attaches the interaction
 * callbacks, shows the watch-count toast and displays the ad. Results go to whichever listener is
 * set when a callback fires, so a screen should set it before playing and clear it when leaving;
 * clearing it silences any later callbacks.
 */
package com.belnelin.cdy.payredenvelope;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.YdApplication;

/**
 * Plays the red-envelope reward video (Pangle). A verified reward reports "pay视频播放完成"; a load
 * error reports "pay穿山甲加载失败" so the screen can fall back to RedEnvelopeNotifier.
 */
public class RedEnvelopeManager {

    public interface Listener {
        void onResult(String event, boolean success, Object data);

        void onFail(String event);
    }

    private static RedEnvelopeManager instance;
    private Listener listener;

    public static RedEnvelopeManager getInstance() {
        if (instance == null) {
            instance = new RedEnvelopeManager();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    public void playVideo(Activity activity, int watchedCount, CommenCSJToastEntity toastEntity) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(YdApplication.getInstance().getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("红包")
                .setRewardAmount(1)
                .setUserID("YOUR_USER_ID")
                .setMediaExtra("")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error is reported through onFail, not onResult, so the caller can switch
                // to the other video.
                if (listener != null)
                    listener.onFail("pay穿山甲加载失败");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error sends the same fail event as a load error, so the
                        // caller's fallback also runs when the video fails mid-play.
                        if (listener != null)
                            listener.onFail("pay穿山甲加载失败");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only a verified reward counts; a false verify, a skip or a close reports
                        // nothing.
                        if (rewardVerify && listener != null)
                            listener.onResult("pay视频播放完成", true, null);
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // If the activity is finishing when the ad arrives, the ad is neither shown nor
                // reported, so the listener hears nothing for this call.
                if (!activity.isFinishing()) {
                    showTip(activity, watchedCount, toastEntity);
                    ad.showRewardVideoAd(activity);
                }
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    // 提示：前半部分 + 第几次观看 + 后半部分
    static void showTip(Activity activity, int watchedCount, CommenCSJToastEntity toastEntity) {
        // With no toast entity nothing is shown; otherwise the count goes between the two texts,
        // e.g. "A", 3 and "B" give "A3B". RedEnvelopeNotifier calls this too.
        if (toastEntity != null)
            ToastUtil.showLongToast(activity, toastEntity.firstTip + watchedCount + toastEntity.lastTips);
    }
}
