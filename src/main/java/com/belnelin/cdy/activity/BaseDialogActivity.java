/*
 * Base for activities shown as dialogs. onCreate centres the window at full width and content
 * height, and caches the context and the application. The resume and pause hooks report to
 * MobclickAgent. One loading dialog is built lazily by showLoading and dropped by dismissLoading.
 * Permission checks go through one lazily created PermissionManager, which gets results back
 * through onRequestPermissionsResult and onActivityResult.
 */
package com.belnelin.cdy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.dialog.LoadingDialog;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.manager.PermissionManager;
import com.zzhoujay.richtext.RichText;

import java.util.List;

public class BaseDialogActivity extends FragmentActivity implements View.OnClickListener, ContentSource {

    public LoadingDialog loadingDialog;

    protected PermissionManager permissionManager;

    protected YdApplication app;
    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        context = this;
        app = YdApplication.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    @Override
    public void onClick(View v) {

    }

    protected void initView() {

    }

    /**
     * 显示加载中对话框
     */
    public void showLoading(Context context) {
        showLoading(context, "正在加载...");
    }

    /**
     * 显示加载中对话框
     */
    public void showLoading(Context context, String message) {
        // The message is used only when the dialog is built, so a later call with another message
        // still shows the old text until dismissLoading has cleared the field.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog.Builder(context).setMessage(message)
                    .setProgressColor(R.color.soft).setCancelable(false).build();

        // The context is cast to Activity, so callers must pass an Activity; the dialog is never
        // shown on a finishing activity or shown twice.
        if (!((Activity) context).isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }


    }

    /**
     * 取消加载中对话框
     */
    protected void dismissLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                // Nulling the field makes the next showLoading build a fresh dialog that carries
                // the message passed to that call.
                loadingDialog = null;
            }
        } catch (Exception e) {
        }
    }

    protected void requestPermissions(List<PermissionEntity> permissions, PermissionManager.PermissionCallback2 callback) {
        // The callback is bound only when the manager is first created; later calls reuse that
        // manager together with the first callback.
        if (permissionManager == null) {
            permissionManager = new PermissionManager(this, callback);
        }
        permissionManager.checkPermissions(permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results with request code 16425 reach the manager, and it must already exist from
        // an earlier requestPermissions call.
        if (requestCode == 16425) {
            permissionManager.onRequestPermissionsResult(permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back with request code 16432 makes the manager check the same permissions again.
        if (requestCode == 16432) {
            permissionManager.recheckPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        // RichText state tied to this context is cleared before the superclass tears the activity
        // down.
        RichText.clear(context);

        super.onDestroy();
    }
}
