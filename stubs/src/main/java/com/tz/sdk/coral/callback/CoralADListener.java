// Stand-in for the TZ ad SDK's CoralADListener (outside SDK, not served): what a Coral ad and its coin task report.
// Each callback has a default; the boolean ones say whether the step earns the task's reward.
package com.tz.sdk.coral.callback;

import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.h5.DownloadProcess;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.coral.task.TaskResult;
import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.loader.IADLoaderListener;
import com.tz.sdk.core.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import coral.h5.download.CoralH5Listener;

public abstract class CoralADListener implements IADLoaderListener {
    private CoralH5Listener coralH5Listener;
    /** 可领取的任务，由任务请求填入 */
    public RewardTask rewardTask;

    public void onAdLoaded(List<CoralAD> ads) {
    }

    @Override
    public void onAdFailed(ADError error) {
        LogUtil.error("TZSDK_CoralADListener_onAdFailed", String.valueOf(error), false);
    }

    public boolean onAdShow(CoralAD ad) {
        return false;
    }

    public boolean onAdClicked(CoralAD ad) {
        return false;
    }

    /** 返回 true 由 SDK 打开网页 */
    public boolean openH5(CoralAD ad, String url) {
        return true;
    }

    /** 返回 true 由 SDK 下载 */
    public boolean download(DownloadProcess process) {
        return true;
    }

    public boolean onAppDownloading(CoralAD ad, String url) {
        return false;
    }

    public boolean onAppDownloaded(CoralAD ad, String url, String apkPath) {
        return false;
    }

    public boolean onAppInstalled(CoralAD ad, String url, String apkPath) {
        return false;
    }

    /** 试玩打开应用即完成任务 */
    public boolean onAppActivated(CoralAD ad, String url, String apkPath) {
        return true;
    }

    public boolean onTaskAvailable(RewardTask task) {
        return true;
    }

    public boolean onTaskNotAvailable(int code, ADError error) {
        return false;
    }

    public void onTaskSubmitSuccess(List<TaskResult> results) {
    }

    public void onTaskSubmitFailed(RewardTask task, ADError error) {
        LogUtil.error("TZSDK_CoralADListener_onTaskSubmitFailed", String.valueOf(error), false);
    }

    public void setCoralH5Listener(CoralH5Listener listener) {
        this.coralH5Listener = listener;
    }

    /** 点击的广告和它的任务交给 H5 监听器，下载、打开网页时由它上报 */
    public void bindToH5Listener(CoralAD ad) {
        if (coralH5Listener != null) {
            coralH5Listener.ad = ad;
            coralH5Listener.rewardTask = rewardTask;
            coralH5Listener.listenerRef = new WeakReference<CoralADListener>(this);
        }
    }
}
