// Stand-in for the TZ ad SDK's DownloadProcess (outside SDK, not served): one ad app's download, install and
// first launch; each step is reported to the ad servers' proxy and to the listener, and may earn the reward.
package com.tz.sdk.coral.callback.h5;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;
import com.tencent.qqpim.discovery.AdDisplayModel;
import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.core.ad.ADEvent;
import com.tz.sdk.core.report.ReporterEngine;

import coral.h5.download.DownloadReportProxy;

public class DownloadProcess {
    public Context context;
    public CoralAD coralAd;
    public AdMetaInfo adMetaInfo;
    public AdDisplayModel adDisplayModel;
    public RewardTask rewardTask;
    public CoralADListener listener;
    public long id;
    public String apkPath;
    public BroadcastReceiver receiver;
    private boolean rewarded;

    public DownloadProcess(Context context, CoralAD coralAd, AdMetaInfo adMetaInfo, AdDisplayModel adDisplayModel,
                           RewardTask rewardTask, CoralADListener listener) {
        this.context = context;
        this.coralAd = coralAd;
        this.adMetaInfo = adMetaInfo;
        this.adDisplayModel = adDisplayModel;
        this.rewardTask = rewardTask;
        this.listener = listener;
    }

    public CoralAD getCoralAd() {
        return coralAd;
    }

    public String getDownloadUrl() {
        return coralAd.getDownloadUrl();
    }

    public String getPackageName() {
        return coralAd.getPackageName();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void reportDownloadStart(boolean reward) {
        if (adDisplayModel != null) {
            DownloadReportProxy.reportStartDownload(adDisplayModel);
        }
        ReporterEngine.get().onAdEvent(ADEvent.Download_Start, coralAd);
        finishStep(reward || (listener != null && listener.onAppDownloading(coralAd, getDownloadUrl())));
    }

    public void reportDownloadSuccess(String apk, boolean reward) {
        if (adDisplayModel != null && adMetaInfo != null) {
            DownloadReportProxy.reportDownloaded(adMetaInfo, adDisplayModel, apk);
        }
        ReporterEngine.get().onAdEvent(ADEvent.Download_Success, coralAd);
        finishStep(reward || (listener != null && listener.onAppDownloaded(coralAd, getDownloadUrl(), apk)));
    }

    public void reportInstallSuccess(boolean reward) {
        if (adDisplayModel != null && adMetaInfo != null) {
            DownloadReportProxy.reportInstalled(adMetaInfo, adDisplayModel);
        }
        ReporterEngine.get().onAdEvent(ADEvent.Install_Success, coralAd);
        finishStep(reward || (listener != null && listener.onAppInstalled(coralAd, getDownloadUrl(), apkPath)));
    }

    public void reportAppActivated() {
        if (adDisplayModel != null) {
            DownloadReportProxy.reportActivated(adMetaInfo, adDisplayModel);
        }
        ReporterEngine.get().onAdEvent(ADEvent.Activated, coralAd);
        finishStep(listener != null && listener.onAppActivated(coralAd, getDownloadUrl(), apkPath));
    }

    /** 任务只提交一次 */
    private void finishStep(boolean reward) {
        if (reward && !rewarded && rewardTask != null) {
            rewarded = true;
            rewardTask.submit(context, coralAd, listener);
        }
    }

    @Override
    public String toString() {
        return "DownloadProcess{id=" + id + ", apkPath='" + apkPath + "', ad=" + coralAd + "}";
    }
}
