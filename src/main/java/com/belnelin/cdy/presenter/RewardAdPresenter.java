/*
 * Chooses between two rewarded-video managers by comparing a server-supplied probability with a
 * local random roll, then claims the reward and shows a dialog when a manager reports a result.
 * The constructor starts the cycle by fetching the rewardVideoRandom config, and each result
 * callback from either manager triggers a new fetch, so every result re-rolls and loads the next
 * ad. probability and randomRoll are shared by the loading path and showPendingAd, which must
 * agree on which manager holds the loaded ad.
 */
package com.belnelin.cdy.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.activity.dialog.AdVideoDialog;
import com.belnelin.cdy.entity.AdVideoEntity;
import com.belnelin.cdy.event.EventSender;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetAdVideoRewardRequest;
import com.belnelin.cdy.http.result.AdVideoResult;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.reward.RewardVideoManager;
import com.belnelin.cdy.rewardad.RewardVideoAdManager;
import com.belnelin.cdy.util.HttpHelper;

import java.util.List;

/**
 * RewardAdPresenter
 * <p>
 * 根据后台下发的概率在两种激励视频之间选择，播放完成后领取奖励并弹出奖励对话框。
 */
public class RewardAdPresenter {
    private final Activity activity;
    private String placement;
    /**
     * Kept until the dialog is dismissed; while set, showRewardDialog reuses it and ignores any
     * new status and data.
     */
    public AdVideoDialog rewardDialog;

    // 后台概率和本地随机数
    private float probability = 0.0f;
    /**
     * probability > randomRoll selects RewardVideoAdManager, otherwise RewardVideoManager; both
     * start at 0, which selects RewardVideoManager.
     */
    private float randomRoll = 0.0f;

    public RewardAdPresenter(Activity activity, String placement) {
        this.activity = activity;
        this.placement = placement;
        requestProbability();
    }

    private void requestProbability() {
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"rewardVideoRandom"}, new StringListLoadCallback() {
            // Treated as a failed fetch: falls back to RewardVideoManager without changing the
            // stored roll.
            @Override
            public void onFinished() {
                Logger.error("打印概率请求失败-----", "");
                startAdFlow();
            }

            @Override
            public void onStringsLoaded(List<String> strings) {
                String result = strings.get(0);
                // Only the first configured value is used; e.g. 0.3 against a roll of 0.25 picks
                // RewardVideoAdManager, against 0.5 RewardVideoManager. A value of 0 never picks
                // the former, and 1 or more always does.
                if (StringUtil.isNotEmpty(result)) {
                    randomRoll = (float) Math.random();
                    probability = Float.parseFloat(result);
                    Logger.error("打印概率-----", randomRoll + "");
                    Logger.error("后台打印概率-----", probability + "");
                    if (probability>randomRoll){
                        showRewardAd();
                    }else {
                        startAdFlow();
                    }
                } else {
                    Logger.error("打印概率没有获取到-----", "");
                    // Zeroing both keeps showPendingAd consistent with the RewardVideoManager
                    // chosen here.
                    randomRoll = 0f;
                    probability = 0f;

                    startAdFlow();
                }

            }
        });
    }

    /**
     * 开始广告流程，加载失败时改用另一种激励视频
     */
    public void startAdFlow() {
        Logger.error("打印穿山甲出初始化了", "打印穿山甲出初始化了");
        RewardVideoManager.getInstance().init();
        RewardVideoManager.getInstance().loadHomeAd();
        RewardVideoManager.getInstance().setHomeCallback(new RewardVideoManager.HomeCallback() {
            @Override
            public void onHomeError(int code, String msg) {
                // 加载失败，改用另一种激励视频
                probability = 1f;
                // Forcing 1 over 0 makes showPendingAd pick RewardVideoAdManager, matching the ad
                // loaded next.
                randomRoll = 0f;
                showRewardAd();
            }

            // A result from this manager re-rolls for the next ad and claims this one's reward.
            @Override
            public void onHomeResult(String placementId, boolean realReward, Object extraInfo) {
                requestProbability();
                fetchRewardVideo();
            }
        });
    }

    /**
     * 加载另一种激励视频
     */
    public void showRewardAd() {
        RewardVideoAdManager.getInstance().loadHomeAd();
        RewardVideoAdManager.getInstance().setHomeCallback((placementId, realReward, extraInfo) -> {
            onAdReady(placementId, realReward, extraInfo);
        });
    }

    /**
     * 视频回调完成
     */
    private void onAdReady(String placementId, boolean realReward, Object extraInfo) {
        requestProbability();
        fetchRewardVideo();
    }

    /**
     * 展示视频
     */
    public void showPendingAd() {
        // Does nothing once the activity is finishing; otherwise shows from the manager the latest
        // roll loaded.
        if (activity.isFinishing()) return;

        // 按概率选择要展示的视频
        if (probability > randomRoll) {
            RewardVideoAdManager.getInstance().showHomeAd(activity);
        } else {
            RewardVideoManager.getInstance().showHomeAd(activity);
        }
    }

    /**
     * 领取视频奖励
     */
    private void fetchRewardVideo() {
        // Success with data posts a refresh event and opens the dialog in status 1; a failed
        // result shows the server message; a null result is ignored.
        HttpHelper.sendRequest(new RGetAdVideoRewardRequest(), new JsonResponseHandler(activity, AdVideoResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                AdVideoResult result = (AdVideoResult) baseResult;
                if (result == null) return;

                if (result.isSuccess()) {
                    if (result.data != null) {
                        EventSender.getInstance().postRefresh();
                        showRewardDialog(1, result.data);
                    }
                } else {
                    ToastUtil.showToast(activity, result.msg);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailed() {
                super.onFailed();
            }
        });
    }
    /**
     * Shows the dialog only while the activity is not finishing and it is not already showing; the
     * dismiss listener clears the field so the next reward builds a fresh dialog.
     */
    public void showRewardDialog(int dialogStatus, AdVideoEntity data) {
        if (rewardDialog == null) {
            rewardDialog = new AdVideoDialog(activity, Gravity.CENTER, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    // Replays the ad from the manager chosen by the last roll.
                    showPendingAd();
                }
                @Override
                public void onReloadEnd() {}
            }, dialogStatus, data);
        }
        if (!activity.isFinishing()) {
            if (!rewardDialog.isShowing()) rewardDialog.show();
        }
        rewardDialog.setOnDismissListener((dialogInterface) -> {
            rewardDialog = null;
        });
    }
}
