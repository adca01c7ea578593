/*
 * Shows an app-update prompt for the VersionEntity passed in the intent, downloads the new APK on
 * request and starts its install. Tapping the button first asks for storage write permission. It
 * then downloads through HttpHelper, copies the result into the APK directory under the URL's last
 * path segment, and records that path so later taps install instead of downloading again. Closing
 * the dialog, or refusing permission, finishes it and sends a broadcast. A forced update (hard ==
 * 1) sends the app-close broadcast; otherwise an update-dismissed action is sent. Back presses and
 * outside touches are ignored, so only the buttons can close it.
 */
package com.belnelin.cdy.activity.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StorageUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseDialogActivity;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.VersionEntity;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.util.RichTextHelper;
import com.belnelin.cdy.widget.MyProgressView;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DialogNewVersionActivity extends BaseDialogActivity {
    private MyProgressView progressView;
    /**
     * Kept so that onDestroy can cancel a download that has not finished.
     */
    private RequestHandle downloadRequest;

    private String downloadDir;
    /**
     * Empty until a download has been copied into place, and reset to "" on failure. A non-empty
     * value switches the button from downloading to installing.
     */
    private String localApkPath;
    private VersionEntity versionEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        versionEntity = (VersionEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        setContentView(R.layout.dialog_new_version);
        getWindow().setGravity(Gravity.CENTER);
        setFinishOnTouchOutside(false);
        initView();
        // initView runs before this check, so the listeners are set even when the entity is
        // missing. A null entity finishes at once, before the tips text would read from it.
        if (versionEntity == null) {
            finish();
            return;
        }
        RichTextHelper.loadRichText(context, findViewById(R.id.tv_tips), versionEntity.tips);
    }

    @Override
    protected void initView() {
        progressView = (MyProgressView) findViewById(R.id.tv_go);
        progressView.setOnClickListener(this);
        progressView.setBtn("立即升级");
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        if (downloadRequest != null) {
            // Cancels an unfinished download when the dialog goes away.
            downloadRequest.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                closeUpdateDialog();
                break;
            case R.id.tv_go:
                // Disabled to block repeat taps while work runs. It is re-enabled at once when
                // installing an existing file, or later by the download callbacks.
                progressView.setEnabled(false);
                if (TextUtils.isEmpty(localApkPath)) {
                    checkPermissionAndDownload();
                } else {
                    progressView.setEnabled(true);
                    AppHelper.getInstance().installApk(this, localApkPath);
                }
                break;
        }
    }


    private void closeUpdateDialog() {
        finish();
        // Only the value 1 counts as a forced update; any other value is treated as optional.
        if (versionEntity.hard == 1) {//强制更新
            YdApplication.getInstance().sendCloseAppBroadcast();
        } else {
            context.sendBroadcast(new Intent("com.belnelin.cdy.action_to_update_apk_close"));
        }
    }

    private void checkPermissionAndDownload() {
        List<PermissionEntity> permissionList = new ArrayList<>();
        // A single permission is requested. Granting it starts the download; denying it closes the
        // dialog exactly as the close button would.
        permissionList.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.requestPermissions(permissionList, new PermissionManager.PermissionCallback2() {
            @Override
            public void onGranted() {
                downloadApk();
            }

            @Override
            public void onDenied() {
                closeUpdateDialog();
            }
        });
    }


    private void downloadApk() {
        final String url = versionEntity.url;
        // The file name is appended to this directory with no separator added, so the directory
        // string must end in one for the file to land inside it.
        downloadDir = StorageUtil.getApkDir(this);
        downloadRequest = HttpHelper.getFollowingRedirects(url, new FileAsyncHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                Logger.error("onSuccess", file.getPath());
                // For ".../files/app-v2.apk" the name is "app-v2.apk". A URL with no "/" gives
                // lastIndexOf -1, and then the whole URL is used.
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                String localPath = downloadDir + fileName;
                Logger.error("localPath", localPath);
                try {
                    FileUtil.copyFile(new File(file.getPath()), new File(localPath));
                    // The temporary file is removed only after a successful copy. A failed copy is
                    // routed to onFailure, so the user sees the same message as for a failed
                    // download.
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                    onFailure(statusCode, headers, e, file);
                    return;
                }

                // The path is recorded before installing, so if the user leaves the installer,
                // another tap reinstalls without downloading again.
                localApkPath = localPath;
                progressView.setBtn("立即安装");
                progressView.setEnabled(true);
                AppHelper.getInstance().installApk(DialogNewVersionActivity.this, localApkPath);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Logger.error("onFailure", "" + statusCode);
                ToastUtil.showToast(context, "下载失败，请稍后再试");
                localApkPath = "";
                progressView.setProgress(0);
                progressView.setBtn("立即升级");
                progressView.setEnabled(true);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // A size of zero or less means the length is unknown; skipping avoids dividing by
                // zero.
                if (totalSize <= 0)
                    return;
                // Multiplying before dividing in long arithmetic keeps the percentage exact. For
                // example, 512000 of 2048000 bytes gives 25.
                int progress = (int) (bytesWritten * 100 / totalSize);
                progressView.setProgress(progress);
            }
        });
    }

    /**
     * The empty body swallows the back key, so only the close or upgrade buttons can dismiss the
     * dialog.
     */
    @Override
    public void onBackPressed() {
    }
}
