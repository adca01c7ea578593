/*
 * Loads and shows rewarded video ads through a lazily created, process-wide singleton. initAdSdk
 * must run before loadRewardVideo, because the load dereferences adNative. A loaded ad is kept in
 * rewardVideoAd until showRewardVideo plays it and clears the field, and closing an ad starts
 * another load so the next one is prepared in advance. Load errors and verified rewards go to the
 * single AdCallback set through setListener.
 */
package com.belnelin.cdy.reward;

import android.app.Activity;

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

public class RewardVideoAdManager implements BetConstants {
    private static RewardVideoAdManager instance;

    private RewardVideoAdManager() {
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both passed the outer check from each creating one.
     */
    public static RewardVideoAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoAdManager.class) {
                if (instance == null) {
                    instance = new RewardVideoAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only one listener is kept, and a later setListener replaces the earlier one; a null listener
     * silences every callback, since each use is null-checked.
     */
    private AdCallback listener;

    private TTAdNative adNative;

    private TTAdManager adManager;

    private TTRewardVideoAd rewardVideoAd;

    /**
     * Each SDK object is created only on the first call; later calls reuse the existing objects.
     */
    public void initAdSdk() {
        if (adManager == null) {
            //创建TTAdManager对象
            adManager = TTAdSdk.getAdManager();
        }
        if (adNative == null) //创建TTAdNative对象,用于调用广告请求接口
            adNative = adManager.createAdNative(YdApplication.getInstance().getApplicationContext());

    }


    public void setListener(AdCallback listener) {
        this.listener = listener;
    }

    public void loadRewardVideo() {
        // Every load builds a fresh slot that asks for a vertical 1080x1920 video with a reward
        // amount of 1.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_VIDEO_CODE_ID") //激励视频广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱") //奖励的名称
                .setRewardAmount(1)   //奖励的数量
                .setUserID("YOUR_USER_ID")//用户id
                .setMediaExtra("")//附加参数
                .setOrientation(TTAdConstant.VERTICAL)//期望视频的播放方向
                .build();
        //请求广告
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (listener != null)
                    listener.onError(code, message, "今日任务");
                // Code and message are joined with "==", so code 20001 with message "no ad" is
                // reported as "20001==no ad".
                EventReporter.reportPangleLoadFailure(YdApplication.getInstance().getApplicationContext(), code + "==" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Replaces any earlier ad that was never played, so at most one ad is held at a
                // time.
                rewardVideoAd = ad;
                rewardVideoAd.setShowDownLoadBar(true);
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // 关闭后预加载下一个广告
                        loadRewardVideo();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only a verified reward shows the toast and notifies the listener; a
                        // failed verification is dropped, and its errorCode and errorMsg go
                        // unused.
                        if (rewardVerify) {
                            ToastUtil.showLongToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                            if (listener != null) {
                                // The second and third arguments are always false and null here,
                                // whatever the SDK reported as the amount and name.
                                listener.onReward("今日任务", false, null);
                            }
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * Does nothing for a finishing activity. When no unplayed ad is loaded, it falls back to
     * rewardad.RewardVideoAdManager.showSignAd instead.
     */
    public void showRewardVideo(Activity activity) {
        if (!activity.isFinishing()) {
            if (rewardVideoAd != null) {
                ToastUtil.showLongToast(activity, "观看30秒完整视频，即可领取奖励～");
                rewardVideoAd.showRewardVideoAd(activity);
                // Cleared right after showing so the same ad object is never shown twice; the next
                // ad comes from the reload in onAdClose.
                rewardVideoAd = null;
            }else {
                com.belnelin.cdy.rewardad.RewardVideoAdManager.getInstance().showSignAd(activity);
            }
        }
    }
}
