/*
 * Holds the state shared by ad tasks: the context, task type, task entity and the single
 * CoralAdDialog that shows a loaded ad. Subclasses call startTask first to show the loading
 * dialog, then route SDK callbacks into onAdLoaded2, showLoadError, hideLoading and
 * updateTaskStatus, which dismiss the loading dialog or change the ad dialog's message.
 */
package com.belnelin.cdy.shanhu.ad_v3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.core.ad.ADEvent;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.shanhu.a.CoralAdDialog;
import com.belnelin.cdy.shanhu.util.LoadingDialogUtil;

public abstract class BaseAdTask {
    protected CoralAdDialog dialog;
    protected int taskType;
    protected Context context;
    private TaskEntity taskEntity;
    protected Handler handler;

    public BaseAdTask(Context context, int taskType, TaskEntity taskEntity) {
        this.context = context;
        this.taskType = taskType;
        this.taskEntity = taskEntity;
        handler = new Handler(Looper.getMainLooper());
    }

    public void startTask() {
        LoadingDialogUtil.showLoadingDialog(context);
    }

    protected void showAd(CoralAD view) {
        Logger.error("show+++++", view.toString());
        if (context == null || taskEntity == null) {
            return;
        }
        // The dialog is built once and reused until it is dismissed; the dismiss listener clears
        // the field, so the next showAd builds a fresh dialog for the new ad.
        if (dialog == null) {
            dialog = new CoralAdDialog(context, taskEntity, view, new ReloadCallback() {
                @Override
                public void onReloadStart() {

                }

                @Override
                public void onReloadEnd() {

                }
            });
        }

        // The context must be an Activity for this cast; the dialog is not shown while that
        // Activity is finishing or when it is already visible.
        if (!((Activity) context).isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialog = null;
            }
        });
    }

    protected void onAdClicked2() {
    }


    protected void onAdLoaded2(CoralAD view) {
        LoadingDialogUtil.dismissLoadingDialog();
        showAd(view);
    }

    protected void showLoadError(String error) {//展示加载失败
        LoadingDialogUtil.dismissLoadingDialog();
        if (context != null){
            ToastUtil.showToast(context, "获取试玩信息失败，请稍后再试");
        }
    }

    protected void hideLoading() {
        LoadingDialogUtil.dismissLoadingDialog();
    }

    protected void updateTaskStatus(ADEvent adEvent, String text) {
        Logger.error("打印珊瑚任务状态", text);
        // Without a dialog this only logs the text.
        if (dialog != null){
            dialog.setMessage(text);
        }

    }

}
