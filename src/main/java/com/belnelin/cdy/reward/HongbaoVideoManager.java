/*
 * Keeps up to four preloaded rewarded videos from the TTAdSdk in a single, lazily created
 * instance, one video per red-packet entry point. Call initAds first so that adNative exists.
 * After that, each load method requests its slot asynchronously and stores the ad in its own
 * field. The matching show method plays the ad and clears the field, or hands off to
 * RewardVideoAdManager when nothing is cached. Closing a video reloads the same slot, so a fresh
 * ad is ready for the next call. Load failures and verified rewards both go to one shared
 * AdCallback, tagged with a per-slot string.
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
import com.belnelin.cdy.rewardad.RewardVideoAdManager;

public class HongbaoVideoManager implements BetConstants {
    /**
     * Created once in initAds and shared by all four load methods. It is null until initAds runs,
     * so calling a load method earlier throws NullPointerException.
     */
    private TTAdNative adNative;
    /**
     * Obtained from TTAdSdk in initAds and used only to create adNative.
     */
    private TTAdManager adManager;

    /**
     * Each field stays null until a load succeeds, and is cleared again once its ad is shown.
     * A later successful load replaces it.
     */
    private TTRewardVideoAd topRedPacketAd; //上面的大红包
    private TTRewardVideoAd dailyTapAd; //每日点击小红包得奖励
    private TTRewardVideoAd dailyOpenAd; //每日红包开启视频红包
    private TTRewardVideoAd dailyConfigAd; //每日红包配置看视频

    /**
     * Created on the first getInstance call. The null check is repeated inside the class lock so
     * that two concurrent first calls still build only one instance.
     */
    private static HongbaoVideoManager instance;

    /**
     * One listener serves all four slots. It is read when the SDK fires an event, not when a load
     * starts, so whatever was set last receives the failures and rewards, including those for ads
     * loaded before it was set.
     */
    private AdCallback callback;

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private HongbaoVideoManager() {
    }

    public static HongbaoVideoManager getInstance() {
        if (instance == null) {
            synchronized (HongbaoVideoManager.class) {
                if (instance == null) {
                    instance = new HongbaoVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each field is created only while it is null, so repeated calls keep the first manager and
     * loader. The loader is built on the application context, so it holds no Activity. This must
     * run before any load method.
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
     * Requests the rewarded video for the top red packet. The result arrives later through the
     * listener. On failure the slot tag goes to onTip. On success the ad is cached in
     * topRedPacketAd with a handler that reports verified rewards under the same tag and reloads
     * the slot when the ad is closed.
     */
    public void loadTopRedPacketAd() {
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_HONGBAO_TOP_CODE_ID")//广告位id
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
                // There is no Activity in scope here, so the toast uses the application context.
                // Code and message are joined with ==; for example, code 40 and msg "timeout" give
                // "40==timeout" in both the toast and the report.
                ToastUtil.showToast(YdApplication.getInstance().getApplicationContext(), "穿山甲加载视频失败" + code + "==" + msg);
                EventReporter.reportPangleLoadFailure(YdApplication.getInstance().getApplicationContext(), code + "==" + msg);

                // The callback is optional: with none set, the failure is only toasted and
                // reported. The tag string is identical to the one passed to onReward for this
                // slot, so a listener can match a failure or a reward to its slot.
                if (null != callback) {
                    callback.onTip("上面的大红包领取");
                }
            }

            @Override
            public void onRewardVideoCached() {
            }

            // Replaces any ad cached earlier. The field is the only reference that
            // showTopRedPacketAd reads.
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                topRedPacketAd = ad;
                // Turns on the SDK download bar while the video plays.
                topRedPacketAd.setShowDownLoadBar(true);
                // Attached at load time, before the show method can reach this ad, so close and
                // reward events for this ad go through these handlers.
                topRedPacketAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // The show method has already cleared the field, so reloading here refills
                        // it for the next tap.
                        loadTopRedPacketAd();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only a verified reward pays out; an unverified one produces no toast and
                        // no callback. For this slot, autoCheckin is passed as false and retObj as
                        // null.
                        if (rewardVerify) {
                            ToastUtil.showToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                            if (null != callback) {
                                callback.onReward("上面的大红包领取", false, null);
                            }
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
     * Plays the cached top ad, or falls back to RewardVideoAdManager.showExpressAd. A finishing
     * activity returns before either branch and gets nothing.
     */
    public void showTopRedPacketAd(Activity activity) {
        if (activity.isFinishing())
            return;
        if (topRedPacketAd != null) {
            ToastUtil.showToast(activity, "观看30秒完整视频，即可领取奖励～");
            topRedPacketAd.showRewardVideoAd(activity);
            // Cleared straight after showing so that a second tap cannot replay the same ad
            // object; onAdClose loads the replacement.
            topRedPacketAd = null;
        } else {
            // Reached while the load is still pending, after it failed, or after the cached ad was
            // already shown.
            RewardVideoAdManager.getInstance().showExpressAd(activity);
        }
    }

    /**
     * Same flow as loadTopRedPacketAd, for the daily small-packet tap. The ad is cached into
     * dailyTapAd, failures and rewards carry this slot's own tag, and the slot reloads on close.
     */
    public void loadDailyTapAd() {
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_HONGBAO_VIDEO_CODE_ID")//广告位id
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
                ToastUtil.showToast(YdApplication.getInstance().getApplicationContext(), "穿山甲加载视频失败" + code + "==" + msg);
                EventReporter.reportPangleLoadFailure(YdApplication.getInstance().getApplicationContext(), code + "==" + msg);

                if (null != callback) {
                    callback.onTip("每日红包点击小红包看视频");
                }
            }

            @Override
            public void onRewardVideoCached() {
            }

            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                dailyTapAd = ad;
                dailyTapAd.setShowDownLoadBar(true);
                dailyTapAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Refills dailyTapAd, which showDailyTapAd cleared when it played the ad.
                        loadDailyTapAd();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only a verified reward triggers the toast and onReward with this slot's
                        // tag.
                        if (rewardVerify) {
                            ToastUtil.showToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                            if (null != callback) {
                                callback.onReward("每日红包点击小红包看视频", false, null);
                            }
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
     * Falls back to RewardVideoAdManager.showRedPacketAd when nothing is cached. A finishing
     * activity returns without either branch.
     */
    public void showDailyTapAd(Activity activity) {
        if (activity.isFinishing())
            return;
        if (dailyTapAd != null) {
            ToastUtil.showToast(activity, "观看30秒完整视频，即可领取奖励～");
            dailyTapAd.showRewardVideoAd(activity);
            // Cleared so the same ad object is not shown twice.
            dailyTapAd = null;
        } else {
            RewardVideoAdManager.getInstance().showRedPacketAd(activity);
        }
    }

    /**
     * Same flow, for the daily open video. Its code id string equals the one in loadDailyTapAd and
     * loadDailyConfigAd, but each method stores its own separately requested ad in its own field.
     */
    public void loadDailyOpenAd() {
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_HONGBAO_VIDEO_CODE_ID")//广告位id（和loadDailyTapAd一样）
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
                ToastUtil.showToast(YdApplication.getInstance().getApplicationContext(), "穿山甲加载视频失败" + code + "==" + msg);
                EventReporter.reportPangleLoadFailure(YdApplication.getInstance().getApplicationContext(), code + "==" + msg);

                if (null != callback) {
                    callback.onTip("每日红包开启视频红包");
                }
            }

            @Override
            public void onRewardVideoCached() {
            }

            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                dailyOpenAd = ad;
                dailyOpenAd.setShowDownLoadBar(true);
                dailyOpenAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Refills dailyOpenAd after the video is closed.
                        loadDailyOpenAd();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Unverified rewards are ignored; a verified one is reported with this
                        // slot's tag.
                        if (rewardVerify) {
                            ToastUtil.showToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                            if (null != callback) {
                                callback.onReward("每日红包开启视频红包", false, null);
                            }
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
     * Falls back to RewardVideoAdManager.showOpenAd when no ad has loaded yet.
     */
    public void showDailyOpenAd(Activity activity) {
        // A finishing activity gets neither the cached ad nor the fallback.
        if (activity.isFinishing())
            return;
        if (dailyOpenAd != null) {
            // Reported through onEventOncePerDay before the video plays, and only on the cached
            // path; the fallback branch records no event.
            EventReporter.onEventOncePerDay(activity, "um_everyday_hongbao_jiesuo_viedeo_noopen_click");
            ToastUtil.showToast(activity, "观看30秒完整视频，即可领取奖励～");
            dailyOpenAd.showRewardVideoAd(activity);
            // Cleared so the next call waits for the reload that onAdClose triggers.
            dailyOpenAd = null;
        } else {
            RewardVideoAdManager.getInstance().showOpenAd(activity);
        }
    }

    /**
     * Same flow, for the daily config video. The ad is cached into dailyConfigAd and failures and
     * rewards carry this slot's tag.
     */
    public void loadDailyConfigAd() {
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_HONGBAO_VIDEO_CODE_ID")//广告位id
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
                ToastUtil.showToast(YdApplication.getInstance().getApplicationContext(), "穿山甲加载视频失败" + code + "==" + msg);
                EventReporter.reportPangleLoadFailure(YdApplication.getInstance().getApplicationContext(), code + "==" + msg);

                if (null != callback) {
                    callback.onTip("每日红包配置看视频");
                }
            }

            @Override
            public void onRewardVideoCached() {
            }

            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                dailyConfigAd = ad;
                dailyConfigAd.setShowDownLoadBar(true);
                dailyConfigAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Refills dailyConfigAd for the next showDailyConfigAd call.
                        loadDailyConfigAd();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only a verified reward reaches the callback.
                        if (rewardVerify) {
                            ToastUtil.showToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                            if (null != callback) {
                                callback.onReward("每日红包配置看视频", false, null);
                            }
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
     * Falls back to RewardVideoAdManager.showConfigAd when nothing is cached. A finishing activity
     * returns first.
     */
    public void showDailyConfigAd(Activity activity) {
        if (activity.isFinishing())
            return;
        if (dailyConfigAd != null) {
            ToastUtil.showToast(activity, "观看30秒完整视频，即可领取奖励～");
            dailyConfigAd.showRewardVideoAd(activity);
            // Cleared after showing; the reload on close stores the next ad.
            dailyConfigAd = null;
        } else {
            RewardVideoAdManager.getInstance().showConfigAd(activity);
        }
    }

    /**
     * Replaces the listener for all four slots at once. Passing null stops callbacks, because
     * every handler checks for null before calling it.
     */
    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }
}
