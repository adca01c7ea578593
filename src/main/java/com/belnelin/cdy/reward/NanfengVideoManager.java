/*
 * Preloads one rewarded video from the TTAdSdk in a lazily created singleton. A verified reward is
 * reported by sending an app-wide broadcast rather than through a callback. initAds must run
 * before loadVideoAd. A shown ad is cleared, and closing it reloads the slot. Load failures are
 * only reported through EventReporter; the user sees no toast.
 */
package com.belnelin.cdy.reward;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.common.BetConstants;
import com.belnelin.cdy.manager.EventReporter;

public class NanfengVideoManager implements BetConstants {
    private TTAdNative adNative;
    private TTAdManager adManager;
    /**
     * Holds the next ad to play. It is null until a load succeeds and again after the ad is shown.
     */
    private TTRewardVideoAd videoAd;

    private static NanfengVideoManager instance;

    private NanfengVideoManager() {
    }

    /**
     * The null check is repeated inside the class lock so that concurrent first calls create one
     * instance.
     */
    public static NanfengVideoManager getInstance() {
        if (instance == null) {
            synchronized (NanfengVideoManager.class) {
                if (instance == null) {
                    instance = new NanfengVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the manager and loader only while they are null, so repeated calls are harmless. It
     * must precede loadVideoAd, which otherwise dereferences a null adNative.
     */
    public void initAds() {
        if (adManager == null) {
            adManager = TTAdSdk.getAdManager();
        }
        if (adNative == null) {
            adNative = adManager.createAdNative(YdApplication.getInstance().getApplicationContext());
        }
    }

    /**
     * Asynchronous: on success the ad lands in videoAd. On failure nothing is stored and nothing
     * retries until showVideoAd or a close event calls this again.
     */
    public void loadVideoAd() {
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_NANFENG_GAME_CODE_ID")//广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)//这个参数设置即可，不影响代码
                .setRewardName("金钱") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("YOUR_USER_ID")//用户id,必传参数
                .setMediaExtra("")//附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                EventReporter.reportPangleLoadFailure(YdApplication.getInstance().getApplicationContext(), code + "==" + msg);
            }

            @Override
            public void onRewardVideoCached() {
            }

            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                videoAd = ad;
                videoAd.setShowDownLoadBar(true);
                videoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Loads the next ad, since showVideoAd cleared the field when it played
                        // this one.
                        loadVideoAd();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only a verified reward sends the broadcast; an unverified one does
                        // nothing.
                        if (rewardVerify) {
                            ToastUtil.showToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                            // Anything waiting for the reward has to register a receiver for this
                            // action. The intent carries no extras.
                            YdApplication.getInstance().getApplicationContext().sendBroadcast(new Intent("com.belnelin.cdy.action_ad_video_nanfeng_game_success"));
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }
        });
    }

    /**
     * If no ad is cached or the activity is finishing, nothing plays and a new load starts
     * instead, so the caller must call again after it completes. A load started while an ad is
     * still cached replaces that ad if it succeeds.
     */
    public void showVideoAd(Activity activity) {
        if (videoAd != null && !activity.isFinishing()) {
            ToastUtil.showToast(activity, "观看30秒完整视频，即可领取奖励～");
            videoAd.showRewardVideoAd(activity);
            // Cleared so the same ad object is never shown twice; onAdClose refills it.
            videoAd = null;
        } else {
            loadVideoAd();
        }
    }
}
