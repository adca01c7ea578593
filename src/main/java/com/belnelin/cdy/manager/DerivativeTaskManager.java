/*
 * Binds one partner-app task to a clickable view: the constructor wires the click to startTask and
 * sets the view's selected state through resume(). Each click and each resume() asks AppHelper
 * afresh whether the package is installed, so a click follows the current state even between
 * resumes. release() detaches the click listener.
 */
package com.belnelin.cdy.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.entity.DerivativeEntity;

/**
 * 导量任务：点任务区下载或打开合作应用；taskLayout 选中表示已安装（显示“打开”），未选中表示待下载。
 */
public class DerivativeTaskManager {
    private final Activity activity;
    private final DerivativeEntity entity;
    private final View taskLayout;

    public DerivativeTaskManager(Activity activity, DerivativeEntity entity, View taskLayout) {
        this.activity = activity;
        this.entity = entity;
        this.taskLayout = taskLayout;
        taskLayout.setOnClickListener(v -> startTask());
        resume();
    }

    /**
     * 已安装时打开应用，否则用浏览器打开下载地址。
     */
    public void startTask() {
        if (AppHelper.getInstance().isAppInstalled(activity, entity.packageName)) {
            AppHelper.getInstance().launchApp(activity, entity.packageName);
        } else if (StringUtil.isNotEmpty(entity.downLoadUrl)) {
            // With no installed app and an empty download URL, a click does nothing.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.downLoadUrl)));
        }
    }

    // 回到页面时刷新安装状态
    public void resume() {
        taskLayout.setSelected(AppHelper.getInstance().isAppInstalled(activity, entity.packageName));
    }

    public void release() {
        taskLayout.setOnClickListener(null);
    }
}
