/*
 * Prompts for an app update described by a VersionEntity and downloads the package on request. The
 * first click on the progress button starts downloadApk. Its handler updates the progress, copies
 * the finished file into the APK directory, records localApkPath and starts installation, and
 * later clicks install that stored file directly. Closing broadcasts an app-close request when
 * versionInfo.hard is 1, and otherwise broadcasts the update-close action. Back or an outside
 * touch cannot cancel the dialog, and onStop cancels any running download.
 */
package com.belnelin.cdy.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StorageUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.NewVersionDialogBinding;
import com.belnelin.cdy.entity.VersionEntity;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.util.RichTextHelper;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class UpdateDialog extends BaseDialog<NewVersionDialogBinding> {

    public UpdateDialog(Activity context, VersionEntity version, ReloadCallback callback) {
        super(context, false,false,callback);
        this.versionInfo = version;
    }

    @Override
    public void configWindow(WindowManager.LayoutParams paramss) {
        // binding2 is already set here because BaseDialog calls initView before configWindow. The
        // height follows a 310:334 ratio in integer math, so a width of 930px gives 930 * 334 /
        // 310 = 1002px.
        int width =  DisplayUtil.dpToPx(context,310);
        paramss.width = width;
        DisplayUtil.setViewRatio((Activity) context, binding2.backgroundLayout, width, width * 334 / 310);
    }

    @Override
    public void initView() {
        binding2 = NewVersionDialogBinding.inflate(getLayoutInflater());
        setContentView(binding2.getRoot());
    }

    private VersionEntity versionInfo;
    private String localApkPath;
    private String localDir;
    private RequestHandle downloadRequest;
    @Override
    public void initData() {
        RichTextHelper.loadRichText(context, binding2.tipsText, versionInfo.tips);
    }

    @Override
    public void initListener() {
        binding2.progressButton.setOnClickListener(this::onUpdateClick);
        binding2.progressButton.setBtn("立即升级");
        binding2.closeImage.setOnClickListener(this::onCloseClick);
    }

    @Override
    public void onClick(View v) {
    }

    private void onUpdateClick(View v) {
        // Disabling blocks repeat clicks during a download; only the download callbacks enable the
        // button again.
        binding2.progressButton.setEnabled(false);
        if (TextUtils.isEmpty(localApkPath))
            downloadApk();
        else {
            binding2.progressButton.setEnabled(true);
            AppHelper.getInstance().installApk((Activity) context, localApkPath);
        }
    }

    private void onCloseClick(View v) {
        onCloseUpdate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 取消下载
        if (downloadRequest != null)
            downloadRequest.cancel(true);
    }

    /**
     * 退出软件
     */
    private void onCloseUpdate() {
        this.dismiss();
        // dismiss runs first, so the broadcast is sent after the dialog has started closing.
        if (versionInfo.hard == 1) {
            YdApplication.getInstance().sendCloseAppBroadcast();
        }
        else {
            Intent intent = new Intent("com.belnelin.cdy.action_to_update_apk_close");
            context.sendBroadcast(intent);
        }

    }


    private void downloadApk() {
        String url = versionInfo.url;
        this.localDir = StorageUtil.getApkDir(context);
        this.downloadRequest = HttpHelper.getFollowingRedirects(url, new FileAsyncHttpResponseHandler(context) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                Logger.error("onSuccess", file.getPath());
                // The local file name is the URL text after its last slash, and localDir is joined
                // to it directly with no separator added.
                String localName = url.substring(url.lastIndexOf("/") + 1);
                String localPath = localDir + localName;
                Logger.error("localPath", localPath);
                try {
                    // If the copy fails, the button returns to its upgrade state and localApkPath
                    // stays unset, so the next click downloads again.
                    FileUtil.copyFile(new File(file.getPath()), new File(localPath));
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(context, "下载失败，请稍后再试");
                    binding2.progressButton.setProgress(0);
                    binding2.progressButton.setBtn("立即升级");
                    binding2.progressButton.setEnabled(true);
                    return;
                }
                localApkPath = localPath;
                binding2.progressButton.setBtn("立即安装");
                binding2.progressButton.setEnabled(true);
                AppHelper.getInstance().installApk((Activity) context, localApkPath);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Logger.error("onFailure", statusCode + "");
                ToastUtil.showToast(context, "下载失败，请稍后再试");
                // Clearing the path makes the next click start a new download.
                localApkPath = "";
                binding2.progressButton.setProgress(0);
                binding2.progressButton.setBtn("立即升级");
                binding2.progressButton.setEnabled(true);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // A non-positive total, such as an unknown length, skips the update and avoids
                // dividing by zero.
                if (totalSize <= 0)
                    return;
                // The multiplication is done in long before dividing, so 512 of 2048 bytes gives
                // 25.
                int progress = (int) (bytesWritten * 100 / totalSize);
                binding2.progressButton.setProgress(progress);
            }
        });
    }
}
