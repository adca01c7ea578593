/*
 * Requests one rewarded app-download ad from the Coral source through ADLoader and drives the
 * dialog held by BaseAdTask through that ad's lifecycle. startTask first shows the loading dialog
 * through the superclass, then builds the request parameters and registers a listener. Loading
 * ends either in onAdLoaded2, which shows the first ad, or in showLoadError. The download, install
 * and activation callbacks each push a new status text into the ad dialog, and a successful task
 * submission closes that dialog and sends an app broadcast.
 */
package com.belnelin.cdy.shanhu.ad_v3;

import android.content.Context;
import android.content.Intent;

import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.callback.h5.DownloadProcess;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.coral.task.TaskResult;
import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADEvent;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.ad.ADType;
import com.tz.sdk.core.loader.ADLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.shanhu.util.LoadingDialogUtil;

import java.util.HashMap;
import java.util.List;

public final class AppDownloadAdTask extends BaseAdTask {

    public AppDownloadAdTask(Context context, int taskType, TaskEntity taskEntity) {
        super(context, taskType, taskEntity);
    }

    @Override
    public void startTask() {
        super.startTask();
        // The anonymous HashMap subclass fills the request parameters in its instance initializer:
        // the task type, plus the current user's id and sign as account id and login key, or fixed
        // literal values when the application has no user entity.
        new ADLoader(context).get(ADType.APP_DOWNLOAD).from(ADSource.CORAL).count(1).reward(true).with(new HashMap<String, Object>() {
            {
                put("task_type", taskType);
                if (YdApplication.getInstance().getUserEntity() != null) {
                    put("account_id", "" + YdApplication.getInstance().getUserEntity().userId);
                } else {
                    put("account_id", "10000");
                }
                if (YdApplication.getInstance().getUserEntity() != null) {
                    put("login_key", YdApplication.getInstance().getUserEntity().sign);
                } else {
                    put("login_key", "YOUR_LOGIN_KEY");
                }
            }
        }).load(new CoralADListener() {
            @Override
            public boolean onTaskAvailable(RewardTask rewardTask) {
                return super.onTaskAvailable(rewardTask);
            }

            @Override
            public boolean onTaskNotAvailable(int i, ADError adError) {
                // This path dismisses the loading dialog directly and shows no toast, while
                // onAdFailed goes through showLoadError, which also shows a toast.
                LoadingDialogUtil.dismissLoadingDialog();
                return super.onTaskNotAvailable(i, adError);
            }

            @Override
            public boolean openH5(CoralAD coralAD, String s) {
                return super.openH5(coralAD, s);
            }

            @Override
            public boolean download(DownloadProcess downloadProcess) {
                return super.download(downloadProcess);
            }

            @Override
            public void onAdFailed(ADError err) {
                super.onAdFailed(err);
                // showLoadError dismisses the loading dialog and shows a fixed toast; the string
                // passed here does not change that message.
                showLoadError(err.toString());
            }

            @Override
            public void onAdLoaded(List<CoralAD> list) {
                // Only the first ad is used, matching the count(1) request; a null or empty list
                // is reported as a load error.
                if (list != null && list.size() > 0) {
                    onAdLoaded2(list.get(0));
                } else {
                    showLoadError("下载类(" + taskType + ")广告返回数量0");
                }
            }

            @Override
            public boolean onAdShow(CoralAD ad) {
                // The loading dialog shown in startTask stays up until the ad actually shows or
                // loading fails.
                hideLoading();
                return false;
            }

            @Override
            public boolean onAdClicked(CoralAD ad) {
                onAdClicked2();
                return false;
            }

            @Override
            public boolean onAppDownloading(CoralAD coralAD, String s) {
                // Status updates change the dialog text only while BaseAdTask's dialog exists,
                // that is after showAd has run and before the dialog is dismissed.
                updateTaskStatus(ADEvent.Download_Start, "下载中...");
                ToastUtil.showToast(context, "正在下载，下载完成后将自动安装，请等待...");
                return false;
            }


            @Override
            public boolean onAppDownloaded(CoralAD coralAD, String s, String s1) {
                updateTaskStatus(ADEvent.Download_Success, "立即安装");
                return false;
            }

            @Override
            public boolean onAppInstalled(CoralAD coralAD, String s, String s1) {
                updateTaskStatus(ADEvent.Install_Success, "打开并试玩");
                ToastUtil.showToast(context, "请按要求进行试玩");
                return false;
            }

            @Override
            public boolean onAppActivated(CoralAD coralAD, String s, String s1) {
                updateTaskStatus(ADEvent.Activated, "打开app");
                ToastUtil.showToast(context, "请按要求进行试玩");
                return super.onAppActivated(coralAD, s, s1);
            }


            @Override
            public void onTaskSubmitSuccess(List<TaskResult> sumbit) {
                super.onTaskSubmitSuccess(sumbit);
                // Results are scanned in order, and the first one with code 0 dismisses the ad
                // dialog, sends the finish broadcast and stops the loop, so one submission sends
                // at most one broadcast; a null or empty list is only logged.
                if (sumbit != null && sumbit.size() > 0) {
                    for (int i = 0; i < sumbit.size(); i++) {
                        Logger.error("任务完成数据", "----" + sumbit.get(i).toString());
                        if (sumbit.get(i).getCode() == 0) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            context.sendBroadcast(new Intent("com.belnelin.cdy.action_shanhu_sdk_task_finish"));
                            break;
                        }
                    }

                } else {
                    Logger.error("任务完成数据0000000", "任务完成数据0000000");
                }
            }

            @Override
            public void onTaskSubmitFailed(RewardTask rewardTask, ADError adError) {
                super.onTaskSubmitFailed(rewardTask, adError);
                Logger.error("任务完成数据失败", "任务完成数据失败---" + adError.toString());
            }
        });
    }
}
