/*
 * Downloads an APK from a URL passed in the intent, inside a bottom dialog that cannot be closed
 * by back or by a tap outside. It then installs the file, either directly or after an
 * install-guide dialog. The download starts in onCreate. The main button starts it again through a
 * storage-permission request while no APK path exists, and installs once one does. The downloading
 * flag keeps a second download from starting while one is running. apkPath is set only after the
 * file has been copied into the APK directory. onDestroy cancels any download still running.
 */
package com.belnelin.cdy.activity.task;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StorageUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseDialogActivity;
import com.belnelin.cdy.activity.callback.DialogCallback;
import com.belnelin.cdy.activity.dialog.InstallGuideDialog;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.MyProgressView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DialogH5DownloadActivity extends BaseDialogActivity {
    private MyProgressView progressView;
    private String dataUrl;
    private String apkPath;
    /**
     * True from the start of a download until its success or failure callback runs. startDownload
     * does nothing while it is set.
     */
    private boolean downloading;
    private String apkDir;
    private InstallGuideDialog installDialog;
    private String packageId;
    private int taskId;
    /**
     * Kept so that onDestroy can cancel a download still in flight.
     */
    private RequestHandle downloadHandle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataUrl = getIntent().getStringExtra("com.belnelin.cdy.key_data");
        taskId = getIntent().getIntExtra("com.belnelin.cdy.key_id", 0);
        packageId = getIntent().getStringExtra("com.belnelin.cdy.key_package_id");
        // Without a URL there is nothing to download, so the activity closes before any layout is
        // set.
        if (!StringUtil.isNotEmpty(dataUrl)) {
            finish();
            return;
        }
        setContentView(R.layout.dialog_h5_download);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Together with the empty onBackPressed, the dialog can only be left through the close
        // button or a failed download.
        setFinishOnTouchOutside(false);
        initView();
        startDownload();
    }

    @Override
    protected void initView() {
        progressView = findViewById(R.id.tv_go);
        progressView.setOnClickListener(this);
        progressView.setProgress(0);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        if (downloadHandle != null) {
            downloadHandle.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_go:
                // No local file yet means either that the download failed or that the copy failed.
                // The button then asks for storage permission and downloads again.
                if (TextUtils.isEmpty(apkPath)) {
                    requestPermission();
                } else {
                    // When the stored flag is false, or absent, the guide dialog is shown first.
                    // When it is true, installation starts directly.
                    if (!YdApplication.getInstance().getBoolean("key_phone_dialog", false)) {
                        showInstallDialog();
                    } else {
                        if (!TextUtils.isEmpty(apkPath)) {
                            AppHelper.getInstance().installApk(this, apkPath);
                        }
                    }
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {

    }

    private void requestPermission() {
        List<PermissionEntity> permissionEntities = new ArrayList<>();
        permissionEntities.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // A denial does nothing, so the user can tap the button again.
        super.requestPermissions(permissionEntities, new PermissionManager.PermissionCallback2() {
            @Override
            public void onDenied() {

            }

            @Override
            public void onGranted() {
                startDownload();
            }
        });
    }

    private void startDownload() {
        // Repeated taps during a download fall through here, which avoids a second parallel
        // request.
        if (!downloading) {
            downloading = true;
            final String url = dataUrl;
            apkDir = StorageUtil.getApkDir(this);
            downloadHandle = HttpHelper.getFollowingRedirects(url, new FileAsyncHttpResponseHandler(this) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, File file) {
                    downloading = false;
                    Logger.error("onSuccess", file.getPath());
                    String taskUrl = url;
                    // The name is the text after the last "/". For "…/game.apk?x=1" this gives
                    // "game.apk?x=1", which does not end in .apk, so a millisecond timestamp plus
                    // ".apk" is used instead.
                    String filename = taskUrl.substring(taskUrl.lastIndexOf("/") + 1);
                    if (!filename.endsWith(".apk")) {
                        filename = System.currentTimeMillis() + ".apk";
                    }
                    // Target file is named by package, task id and file name
                    String tempPath = apkDir + new File(packageId + taskId + filename).getName();
                    Logger.error("localPath", tempPath);
                    try {
                        // The downloaded temporary file is copied into the APK directory and then
                        // deleted.
                        FileUtil.copyFile(new File(file.getPath()), new File(tempPath));
                        file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        file.delete();
                        FileUtil.deleteFile(tempPath);
                        // On a failed copy, both files are removed and apkPath stays unset. The
                        // dialog remains open, and the button will trigger a new download.
                        tempPath = null;
                        ToastUtil.showToast(context, "手机储存空间不足，清理后再下载");
                        return;
                    }
                    // apkPath is set only after a successful copy, which is what switches the
                    // button from downloading to installing.
                    apkPath = tempPath;
                    progressView.setBtn("立即安装");
                    if (!YdApplication.getInstance().getBoolean("key_phone_dialog", false)) {
                        showInstallDialog();
                    } else {
                        if (!TextUtils.isEmpty(tempPath)) {
                            AppHelper.getInstance().installApk(DialogH5DownloadActivity.this, tempPath);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File errorResponse) {
                    downloading = false;
                    Logger.error("onFailure", statusCode + "");
                    ToastUtil.showToast(context, "下载失败，请稍后再试");
                    // A failed download closes the dialog after the error toast.
                    DialogH5DownloadActivity.this.finish();
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                    // An unknown or zero length gives no percentage, and returning here also
                    // avoids dividing by zero.
                    if (totalSize <= 0) {
                        return;
                    }
                    // The product is computed in long before the cast. 512000 of 2048000 bytes
                    // gives 25.
                    int percent = (int) (100 * bytesWritten / totalSize);
                    progressView.setProgress(percent);
                }
            });
            // The report is sent as soon as the request starts, not when the download succeeds.
            ApiRequests.reportTaskDown(taskId);
        }
    }

    private void showInstallDialog() {
        try {
            // The dialog is created once and reused. The callback clears the field, so a later
            // call builds a new dialog.
            if (installDialog == null) {
                installDialog = new InstallGuideDialog(context, new DialogCallback() {
                    @Override
                    public void onDialogShow() {
                        // When the dialog calls onDialogShow, it is dismissed and the saved APK is
                        // installed.
                        if (installDialog != null) {
                            installDialog.dismiss();
                            installDialog = null;
                        }
                        if (!TextUtils.isEmpty(apkPath)) {
                            AppHelper.getInstance().installApk((Activity) context, apkPath);
                        }
                    }

                    @Override
                    public void onDialogDismiss() {
                    }
                });
            }
            installDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(apkPath)) {
                AppHelper.getInstance().installApk((Activity) context, apkPath);
            }
        }
    }
}
