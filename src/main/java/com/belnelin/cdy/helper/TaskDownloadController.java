/*
 * Drives one app-install task behind a progress button: it works out an action state (1 to 4) from
 * whether the package is installed, whether its channel matches and whether a finished APK is on
 * disk, then shows the matching label and runs the matching action on click. Downloads resume into
 * a file named from fileKey plus the last URL segment, and the percentage is kept in a greenDAO
 * TaskDownApk row keyed by adId so a later session can show where it stopped. setTask or startTask
 * must set task and fileKey before refreshState builds downloadPath, and refreshState must run
 * before a download starts because the download writes to that path. A second path (the
 * LinerProgressView constructor, performLinerAction, beginMarketDownload, refreshMarketState)
 * repeats the flow with the market URL and package, sharing the same fields and the same
 * downloading guard.
 */
package com.belnelin.cdy.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import com.jaltetix.comm_dealer.util.FileUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StorageUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.HelpActivity;
import com.belnelin.cdy.activity.answer.DetailAnswerActivity;
import com.belnelin.cdy.activity.answer.DetailAnswerUrlActivity;
import com.belnelin.cdy.activity.callback.DialogCallback;
import com.belnelin.cdy.activity.dialog.InstallGuideDialog;
import com.belnelin.cdy.activity.task.DetailCpaActivity;
import com.belnelin.cdy.activity.task.DetailCpaUrlActivity;
import com.belnelin.cdy.activity.task.DetailTaskTypeMoreActivity;
import com.belnelin.cdy.activity.task.DetailUploadManystepsActivity;
import com.belnelin.cdy.activity.task.DetailUploadOnestepActivity;
import com.belnelin.cdy.activity.task.TodayTaskActivity;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.db.TaskDownApk;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.greendao.gen.TaskDownApkDao;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetTaskCplAccountRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.TaskCplAccountResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.util.LinerProgressView;
import com.belnelin.cdy.util.RichTextHelper;
import com.belnelin.cdy.widget.MyProgressView;

import cz.msebera.android.httpclient.Header;

import java.io.File;

public class TaskDownloadController implements ContentSource {
    private Activity activity;
    private MyProgressView progressView;
    // 为0时刷新状态文字
    private int pendingRefresh;
    private TextView statusText;
    private TextView accountHintView;
    private LinerProgressView linerProgressView;
    private TaskEntity task;
    // 正在下载
    private boolean downloading;
    // 1 已安装但不符合条件，2 已安装，3 未下载，4 待安装
    private int actionState;
    private RequestHandle requestHandle;
    // 下载文件夹
    private String downloadDir;
    /**
     * Built as packageId with dots turned into underscores, then "_" and adId; packageId "com.a.b"
     * with adId 42 gives "com_a_b_42".
     */
    private String fileKey;
    // 文件路径
    private String downloadPath;
    /**
     * Non-empty only when the file on disk is at least the recorded content length, or after a
     * download succeeds; empty means there is nothing to install.
     */
    private String apkPath;
    // 为true时不交给页面先行处理
    private boolean directInstall;
    /**
     * Reset at each download start so the first progress callback with a known total creates the
     * database row exactly once.
     */
    private boolean progressSaved;
    /**
     * Set on success so a later saveProgress cannot write a partial percentage over the cleared
     * row.
     */
    private boolean downloadCompleted;
    /**
     * Percentage 0 to 100, shared by the progress callbacks, saveProgress and the resume display.
     */
    private int progressValue;
    /**
     * Stays 0 until a progress callback reports a total, and saveProgress does nothing while it is
     * 0 or less.
     */
    private long totalSize;
    /**
     * Re-read by loadRecord before each use, so it mirrors the row for the current adId.
     */
    private TaskDownApk downloadRecord;
    private TaskDownApkDao taskDao;
    private InstallGuideDialog installTipDialog;
    /**
     * Once an account message has been shown, later empty or failed replies no longer replace it
     * with the "not registered" hint.
     */
    private boolean accountBound;

    /**
     * Clicks before a task is bound only show a wait toast, since every action reads task fields.
     */
    public TaskDownloadController(Activity activity, int pendingRefresh, MyProgressView progressView,
                                  TextView statusText, TextView accountHintView) {
        this.activity = activity;
        this.progressView = progressView;
        this.statusText = statusText;
        this.accountHintView = accountHintView;
        this.progressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (task == null) {
                    ToastUtil.showToast(TaskDownloadController.this.activity, TaskDownloadController.this.activity.getString(R.string.wait));
                } else {
                    performAction();
                }
            }
        });
        this.pendingRefresh = pendingRefresh;
        this.downloadDir = StorageUtil.getApkDir(this.activity);
        initDao();
    }

    /**
     * accountHintView stays null here, so queryAccountStatus returns at once and no account
     * request is sent for this form.
     */
    public TaskDownloadController(Activity activity, int pendingRefresh, MyProgressView progressView,
                                  TextView statusText) {
        this.activity = activity;
        this.progressView = progressView;
        this.progressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (task == null) {
                    ToastUtil.showToast(TaskDownloadController.this.activity, TaskDownloadController.this.activity.getString(R.string.wait));
                } else {
                    performAction();
                }
            }
        });
        this.statusText = statusText;
        this.pendingRefresh = pendingRefresh;
        this.downloadDir = StorageUtil.getApkDir(this.activity);
        initDao();
    }

    /**
     * No progress view is bound here; startTask supplies one before refreshState or performAction
     * touch it.
     */
    public TaskDownloadController(Activity activity) {
        this.activity = activity;
        this.downloadDir = StorageUtil.getApkDir(this.activity);
        initDao();
    }

    /**
     * While a download runs, clicking the same adId goes to performAction, which pauses it in
     * state 3; any other task is turned away with a toast.
     */
    public void startTask(TaskEntity task, MyProgressView progressView) {
        pendingRefresh = -1;
        if (downloading == true) {
            if (this.task != null && this.task.adId == task.adId) {
                // 当前下载的是此任务，按状态处理
                performAction();
            } else {
                ToastUtil.showToast(activity, "有任务下载中，请等待");
            }
        } else {
            this.progressView = progressView;
            this.task = task;
            // fileKey must be set before refreshState, which builds downloadPath from it.
            this.fileKey = this.task.packageId.replace(".", "_") + "_" + this.task.adId;
            refreshState();
            // 根据状态处理
            performAction();
        }
    }

    /**
     * Does not refresh state; the caller runs refreshState afterwards so actionState and apkPath
     * match the new task.
     */
    public void setTask(TaskEntity task) {
        this.task = task;
        this.fileKey = this.task.packageId.replace(".", "_") + "_" + this.task.adId;
    }

    public TaskEntity getTask() {
        return task;
    }

    /**
     * With true, performAction skips handing off to the hosting page and acts on the task straight
     * away.
     */
    public void setDirectInstall(boolean directInstall) {
        this.directInstall = directInstall;
    }

    /**
     * 处理
     */
    public void performAction() {
        if (!directInstall) {
            if (activity instanceof DetailCpaActivity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((DetailCpaActivity) activity).checkAndStartFloat();
                    return;
                }
            } else if (activity instanceof DetailAnswerActivity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((DetailAnswerActivity) activity).checkAndStartFloat();
                    return;
                }
            } else if (activity instanceof TodayTaskActivity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((TodayTaskActivity) activity).checkAndStartFloat();
                    return;
                }
            } else if (activity instanceof DetailTaskTypeMoreActivity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((DetailTaskTypeMoreActivity) activity).checkAndStartFloat();
                    return;
                }
            } else if (activity instanceof DetailCpaUrlActivity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((DetailCpaUrlActivity) activity).checkAndStartFloat();
                    return;
                }
            } else if (activity instanceof DetailAnswerUrlActivity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((DetailAnswerUrlActivity) activity).checkAndStartFloat();
                    return;
                }
            } else if (activity instanceof DetailUploadManystepsActivity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((DetailUploadManystepsActivity) activity).checkAndStartFloat();
                    return;
                }
            } else if (activity instanceof DetailUploadOnestepActivity) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((DetailUploadOnestepActivity) activity).checkAndStartFloat();
                    return;
                }
            }
        }
        // aimType 2 ignores actionState: it launches the app when installed and the package id is
        // not "1", otherwise it opens HelpActivity with downUrl as the page to show.
        if (task != null) {
            if (task.aimType == 2) {
                if (StringUtil.isNotEmpty(task.packageId) && !task.packageId.equals("1") &&
                        AppHelper.getInstance().isAppInstalled(activity, task.packageId)) {
                    AppHelper.getInstance().launchApp(activity, task.packageId);
                    activity.sendBroadcast(new Intent("com.belnelin.cdy.action_xuanfu_view"));
                } else {
                    Intent intent = new Intent(activity, HelpActivity.class);
                    intent.putExtra("com.belnelin.cdy.key_url", task.downUrl);
                    intent.putExtra("com.belnelin.cdy.key_title", task.title);
                    activity.startActivity(intent);
                }
            } else {
                // actionState comes from the last refreshState; after the action the page's task
                // check is scheduled.
                switch (actionState) {
                    case 1:
                        // State 1 (installed from another channel): for the listed aim types or
                        // dataType 2 the task cannot be done, and for the rest the installed copy
                        // is uninstalled so the task's own build can go on.
                        if (task.aimType == 5 || task.aimType == 6 || task.dataType == 2 ||
                                task.aimType == 9 || task.aimType == 12 || task.aimType == 11 ||
                                task.aimType == 13 || task.aimType == 7) {
                            ToastUtil.showToast(activity, "您暂时无法体验这个任务");
                        } else {
                            if (AppHelper.getInstance().isAppInstalled(activity, task.packageId)) {// 应用存在
                                AppHelper.getInstance().uninstallApp(activity, task.packageId);
                            }
                        }
                        break;
                    case 2:
                        // 已安装
                        if (task.aimType == 10 || task.aimType == 13 || task.aimType == 7 ||
                                task.aimType == 12) {
                            if (StringUtil.isNotEmpty(task.packageId) && !task.packageId.equals("1") &&
                                    AppHelper.getInstance().isAppInstalled(activity, task.packageId)) {
                                AppHelper.getInstance().launchApp(activity, task.packageId);
                            } else {
                                Intent intent = new Intent(activity, HelpActivity.class);
                                intent.putExtra("com.belnelin.cdy.key_url", task.downUrl);
                                intent.putExtra("com.belnelin.cdy.key_title", task.title);
                                intent.putExtra("com.belnelin.cdy.key_id", task.adId);
                                intent.putExtra("com.belnelin.cdy.key_package_id", task.packageId);
                                activity.startActivity(intent);
                            }
                        } else {
                            AppHelper.getInstance().launchApp(activity, task.packageId);
                        }
                        // Sent after every state-2 action, launch or help page.
                        activity.sendBroadcast(new Intent("com.belnelin.cdy.action_xuanfu_view"));
                        break;
                    case 3:
                        // aimType 10 never downloads here; its state 3 opens the help page
                        // instead.
                        if (task.aimType == 10) {
                            Intent intent = new Intent(activity, HelpActivity.class);
                            intent.putExtra("com.belnelin.cdy.key_url", task.downUrl);
                            intent.putExtra("com.belnelin.cdy.key_title", task.title);
                            intent.putExtra("com.belnelin.cdy.key_id", task.adId);
                            intent.putExtra("com.belnelin.cdy.key_package_id", task.packageId);
                            activity.startActivity(intent);
                        } else {
                            // The same button toggles: a running download is paused and labelled
                            // "continue", a stopped one starts or resumes.
                            if (downloading) {
                                pauseDownload();
                                progressView.setIsPause(true, "继续下载");
                                // Cleared here so the next click resumes rather than pauses again.
                                downloading = false;
                            } else {
                                beginDownload();
                            }
                        }
                        break;
                    case 4:
                        // The saved flag key_phone_dialog decides between the guide dialog and a
                        // direct install of the finished APK.
                        if (!YdApplication.getInstance().getBoolean("key_phone_dialog", false)) {
                            // 展示弹窗
                            showInstallDialog();
                        } else {
                            if (!TextUtils.isEmpty(apkPath)) {
                                AppHelper.getInstance().installApk(activity, apkPath);
                            }
                        }
                        break;
                }
                // Only six page types get scheduleTaskCheck; the two upload pages in the hand-off
                // chain above are not among them.
                if (activity instanceof DetailCpaActivity) {
                    ((DetailCpaActivity) activity).scheduleTaskCheck();
                } else if (activity instanceof DetailAnswerActivity) {
                    ((DetailAnswerActivity) activity).scheduleTaskCheck();
                } else if (activity instanceof TodayTaskActivity) {
                    ((TodayTaskActivity) activity).scheduleTaskCheck();
                } else if (activity instanceof DetailTaskTypeMoreActivity) {
                    ((DetailTaskTypeMoreActivity) activity).scheduleTaskCheck();
                } else if (activity instanceof DetailCpaUrlActivity) {
                    ((DetailCpaUrlActivity) activity).scheduleTaskCheck();
                } else if (activity instanceof DetailAnswerUrlActivity) {
                    ((DetailAnswerUrlActivity) activity).scheduleTaskCheck();
                }
            }
        }
    }

    /**
     * Cancels with interruption allowed, then stores the last progressValue so a later refresh
     * shows the paused percentage.
     */
    public void pauseDownload() {
        if (requestHandle != null) {
            requestHandle.cancel(true);
        }
        saveProgress();
    }

    /**
     * 开始下载
     */
    private void beginDownload() {
        // Guards against a second request writing into the same file.
        if (downloading) {
            return;
        }
        downloading = true;
        progressSaved = false;
        downloadCompleted = false;
        // Shows the stored percentage at once, before any bytes arrive, so a resumed download does
        // not jump back to 0.
        progressValue = getSavedProgress();
        if (progressValue > 0) {
            progressView.setIsPause(false, "", progressValue);
        } else {
            progressView.setProgress(0);
        }
        // The range handler writes into downloadPath, so a partial file from an earlier run is
        // continued instead of restarted.
        requestHandle = HttpHelper.getFollowingRedirectsAlt(task.downUrl, new RangeFileAsyncHttpResponseHandler(new File(downloadPath)) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File response) {
                Logger.error("onSuccess", response.getPath());
                // downloading is cleared before refreshState because refreshState returns early
                // while it is true.
                downloading = false;
                downloadCompleted = true;
                // The row is kept with progress 0 so its content length still marks the file as
                // complete on later refreshes.
                clearRecordProgress();
                refreshState();
                // Set after refreshState, which may have left apkPath empty, so the install below
                // always gets the file just written.
                apkPath = response.getPath();
                // 下载完成自动安装
                if (!YdApplication.getInstance().getBoolean("key_phone_dialog", false)) {
                    // 展示弹窗
                    showInstallDialog();
                } else {
                    if (!TextUtils.isEmpty(apkPath)) {
                        AppHelper.getInstance().installApk(activity, apkPath);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Logger.error("onFailure", "" + statusCode);
                // Keeps the percentage reached so the next attempt shows it and resumes.
                saveProgress();
                ToastUtil.showToast(activity, "下载失败，请稍后再试");
                downloading = false;
                progressView.setIsHasProgress();
                progressView.setEnabled(true);
                refreshState();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                // 3,000,000 of 12,000,000 bytes gives 3,000,000 * 100 / 12,000,000 = 25.
                progressValue = (int) (bytesWritten * 100 / totalSize);
                Logger.error("进度条", progressValue + "");
                TaskDownloadController.this.totalSize = totalSize;
                // No bar update after a pause, so a late callback cannot move a paused bar.
                if (downloading) {
                    progressView.setProgress(progressValue);
                }
                // Only the first callback with a known total saves; after that the percentage is
                // stored only by pauseDownload and onFailure.
                if (!progressSaved) {
                    if (TaskDownloadController.this.totalSize > 0) {
                        progressSaved = true;
                        saveProgress();
                    }
                }
            }

            @Override
            public void onFinish() {
                progressView.setEnabled(true);
            }
        });
        // The download is reported once per start, including resumed starts.
        ApiRequests.reportTaskDown(task.adId);
    }

    /**
     * Recomputes downloadPath, apkPath and actionState, then sets the button label; skipped
     * mid-download so a partial file is not judged.
     */
    public void refreshState() {
        if (task == null) {
            return;
        }
        if (downloading) {
            // 如果正在下载，不需要判断
            return;
        }
        // The file name is fileKey plus everything after the last "/" of downUrl, including any
        // query string.
        downloadPath = downloadDir + fileKey + task.downUrl.substring(task.downUrl.lastIndexOf("/") + 1);
        if (FileUtil.fileExists(downloadPath)) {
            initDao();
            loadRecord();
            if (downloadRecord != null) {
                long downlaodSize = FileUtil.getFile(downloadPath).length();
                // A file is complete when its length has reached the content length stored at
                // first progress; a shorter file or no row leaves apkPath empty.
                if (downlaodSize >= downloadRecord.getContentLength()) {
                    apkPath = downloadPath;
                } else {
                    apkPath = "";
                }
            } else {
                apkPath = "";
            }
        } else {
            apkPath = "";
        }
        // aimType 2 and 3 set their button directly and leave actionState as it was; aimType 1
        // checks channel only for dataType other than 1; other aim types outside the list also
        // keep the previous actionState.
        if (task.aimType == 2) {// 打开
            progressView.setBtn("打开");
        } else if (task.aimType == 3) {// 无
            progressView.setVisibility(View.GONE);
        } else if (task.aimType == 1) {
            if (task.dataType == 1) {
                determineState();
            } else {
                determineStateByChannel();
            }
        } else {
            if (task.aimType == 5 || task.aimType == 6 || task.aimType == 7 ||
                    task.aimType == 9 || task.aimType == 10 || task.aimType == 12 || task.aimType == 11
                    || task.aimType == 13) {// 判断渠道号
                determineStateByChannel();
            }
        }
        // Labels follow the state just worked out; the aimType 2 label is replaced here only if a
        // state from an earlier task is still set.
        switch (actionState) {
            case 1:
                if (task.aimType == 5 || task.aimType == 6 || task.aimType == 7 ||
                        task.aimType == 9 || task.aimType == 10 || task.aimType == 12 || task.aimType == 11
                        || task.aimType == 13) {
                    // For the listed aim types state 1 reads as "already installed, not eligible";
                    // for others dataType 1 asks for uninstall and reinstall.
                    progressView.setBtn("已安装过，不符合试玩条件");
                } else {
                    if (task.dataType == 1) {
                        progressView.setBtn("非本期安装包,卸载重新安装");
                    } else {
                        progressView.setBtn("已安装过，不符合试玩条件");
                    }
                }
                break;
            case 2:
                // For aimType 5 a showStatus of 2 or 3 shows "reward paid" in place of "open".
                if (task.aimType == 5) {
                    int status = task.showStatus;
                    if (status == 2 || status == 3) {
                        progressView.setBtn("奖励已发放");
                    } else {
                        progressView.setBtn("打开");
                    }
                } else {
                    progressView.setBtn("打开");
                }
                break;
            case 3:
                // A stored percentage above 0 shows a paused bar at that point with "continue"; 0
                // or no row shows "download now".
                progressValue = getSavedProgress();
                if (progressValue > 0) {
                    if (downloading) {// 正在下载
                        progressView.setProgress(progressValue);
                    } else {
                        progressView.setIsPause(true, "继续下载", progressValue);
                    }
                } else {
                    progressView.setBtn("立即下载");
                }
                break;
            case 4:
                progressView.setBtn("立即安装");
                break;
        }
        // Runs only when the controller was built with 0 and not restarted through startTask.
        if (pendingRefresh == 0) {
            updateStatusText();
        }
    }

    /**
     * 获取appstate
     */
    private void determineState() {
        if (AppHelper.getInstance().isAppInstalled(activity, task.packageId)) {
            if (AppHelper.getInstance().isMyChannel(activity, task.packageId,
                    task.channelClassName, task.channelKey, task.channel)) {
                // 包名的渠道与当前渠道相同
                actionState = 2;// 已安装
            } else {// 包名的渠道与当前渠道不相同
                actionState = 1;// 非本期安装包,卸载重新安装
            }
        } else {
            if (task.aimType == 10 || task.aimType == 13 || task.aimType == 7 ||
                    task.aimType == 12) {
                if (AppHelper.getInstance().isMyChannel(activity, task.packageId,
                        task.channelClassName, task.channelKey, task.channel)) {
                    // 包名的渠道与当前渠道相同
                    actionState = 2;// 已安装
                } else {// 包名的渠道与当前渠道不相同
                    actionState = 1;// 已安装过，不符合试玩条件
                }
            } else {
                if (TextUtils.isEmpty(apkPath)) {
                    actionState = 3;
                } else {
                    actionState = 4;
                }
            }
        }
    }

    /**
     * 获取appstate
     */
    private void determineStateByChannel() {
        // A task marked as another channel is state 1 without any install or file check.
        if (task.isOtherchannel) {// 其他渠道
            actionState = 1; // 已安装过，不符合试玩条件
        } else {
            determineState();
        }
    }

    /**
     * Only aimType 2 and 1 change the text; for aimType 1, state 2 with a dataType other than 1, 2
     * or 3 leaves the text as it was.
     */
    private void updateStatusText() {
        if (statusText == null)
            return;
        if (task.aimType == 2) {
            // 请按要求体验
            statusText.setText("请按要求体验");
        } else if (task.aimType == 1) {
            switch (actionState) {
                case 1:
                    statusText.setText("您安装的包不是通过幸运蛙下载，无法给您带来奖励");
                    break;
                case 2:
                    if (task.dataType == 2) {
                        statusText.setText("请按要求体验");
                    } else if (task.dataType == 1 || task.dataType == 3) {
                        queryAccountStatus();
                    }
                    break;
                default:
                    queryAccountStatus();
                    break;
            }
        }
    }

    /**
     * Needs both views; looks up the account bound to this device, the task's phone value and
     * adId, and fills statusText with the reply.
     */
    private void queryAccountStatus() {
        if (accountHintView == null || statusText == null) {
            return;
        }
        String deviceId = YdApplication.getInstance().getPhoneDeviceId();
        HttpHelper.sendRequest(new RGetTaskCplAccountRequest(deviceId, task.phone, task.adId), new JsonResponseHandler(activity, TaskCplAccountResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                TaskCplAccountResult result = (TaskCplAccountResult) baseResult;
                // A non-empty accountMsg counts as registered: the hint is hidden, accountBound is
                // set and the other screens are told by broadcast.
                if (result != null && result.isSuccess() && result.data != null
                        && StringUtil.isNotEmpty(result.data.accountMsg)) {
                    accountHintView.setVisibility(View.GONE);
                    accountBound = true;
                    statusText.setText(result.data.accountMsg);
                    TaskDownloadController.this.activity.sendBroadcast(new Intent("com.belnelin.cdy.action_task_cpl"));
                } else if (!accountBound) {
                    accountHintView.setVisibility(View.VISIBLE);
                    // The link's href is a JSON payload rather than a URL, handled by
                    // RichTextHelper's click handling.
                    String content = "<strong><span style=\"color:#7F543E!important;\">还未注册 </span></strong>" +
                            "下载安装并注册新账号，" +
                            "<strong><span style=\"color:#FC3C35!important\">若刷新仍未显示游戏信息，请不要继续试玩   !!!  </span></strong>" +
                            "  <a href='{\"aimType\":\"inner\",\"aim\":\"kefu\",statusBarColor:\"#cccccc\",title:\"客服\",\"dataType\":\"0\",\"downUrl\":\"downUrl\",\"param\":\"0\",\"sourceType\":\"0\", \"stepNum\":\"0\",\"jumpData\":{\"aimType\":\"inner\",\"aim\":\"kefu\",statusBarColor:\"#cccccc\",title:\"客服\",\"dataType\":\"0\",\"downUrl\":\"downUrl\",\"param\":\"0\",\"sourceType\":\"0\", \"stepNum\":\"0\"}}' " +
                            "style=\"text-decoration:underline;\">联系客服</a>";
                    RichTextHelper.loadRichTextClickable(TaskDownloadController.this.activity, statusText, content);
                }
            }

            @Override
            public void onFailed() {
                // A failed request shows the same "not registered" text as an empty reply, unless
                // an account was shown before.
                if (!accountBound) {
                    accountHintView.setVisibility(View.VISIBLE);
                    String content = "<strong><span style=\"color:#7F543E!important;\">还未注册 </span></strong>" +
                            "下载安装并注册新账号，" +
                            "<strong><span style=\"color:#FC3C35!important\">若刷新仍未显示游戏信息，请不要继续试玩   !!!  </span></strong>" +
                            "  <a href='{\"aimType\":\"inner\",\"aim\":\"kefu\",statusBarColor:\"#cccccc\",title:\"客服\",\"dataType\":\"0\",\"downUrl\":\"downUrl\",\"param\":\"0\",\"sourceType\":\"0\", \"stepNum\":\"0\",\"jumpData\":{\"aimType\":\"inner\",\"aim\":\"kefu\",statusBarColor:\"#cccccc\",title:\"客服\",\"dataType\":\"0\",\"downUrl\":\"downUrl\",\"param\":\"0\",\"sourceType\":\"0\", \"stepNum\":\"0\"}}' " +
                            "style=\"text-decoration:underline;\">联系客服</a>";
                    RichTextHelper.loadRichTextClickable(TaskDownloadController.this.activity, statusText, content);
                }
            }
        });
    }

    /**
     * Lets pages branch on the state from the last refresh.
     */
    public int getActionState() {
        return actionState;
    }

    public void setProgressVisibility(int visibility) {
        progressView.setVisibility(visibility);
    }

    /**
     * The dialog is made once and reused; when it reports onDialogShow it is dismissed and
     * dropped, and the APK is installed.
     */
    private void showInstallDialog() {
        try {
            if (activity != null && !activity.isFinishing()) {
                if (installTipDialog == null) {
                    installTipDialog = new InstallGuideDialog(activity, new DialogCallback() {
                        @Override
                        public void onDialogDismiss() {

                        }

                        @Override
                        public void onDialogShow() {
                            if (installTipDialog != null) {
                                installTipDialog.dismiss();
                                installTipDialog = null;
                            }
                            if (!TextUtils.isEmpty(apkPath)) {
                                AppHelper.getInstance().installApk(activity, apkPath);
                                activity.sendBroadcast(new Intent("com.belnelin.cdy.action_xuanfu_view"));
                            }
                        }
                    });
                }
                installTipDialog.show();
            } else {
                // With no usable activity the dialog is skipped and the install runs directly.
                if (installTipDialog != null) {
                    installTipDialog.dismiss();
                }
                if (!TextUtils.isEmpty(apkPath)) {
                    AppHelper.getInstance().installApk(activity, apkPath);
                    activity.sendBroadcast(new Intent("com.belnelin.cdy.action_xuanfu_view"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(apkPath)) {
                AppHelper.getInstance().installApk(activity, apkPath);
                activity.sendBroadcast(new Intent("com.belnelin.cdy.action_xuanfu_view"));
            }
        }
    }

    /**
     * Lazy so each entry point can call it; the DAO comes from the application's shared session.
     */
    public void initDao() {
        if (taskDao == null) {
            taskDao = YdApplication.getDaoSession().getTaskDownApkDao();
        }
    }

    /**
     * Matches on adId only; greenDAO's unique() throws when more than one row matches, and the
     * callers that write catch it.
     */
    public void loadRecord() {
        downloadRecord = taskDao.queryBuilder().where(TaskDownApkDao.Properties.AdId.eq(task.adId)).unique();
    }

    /**
     * Returns 0 when no row exists, which the callers read as "nothing downloaded yet".
     */
    public int getSavedProgress() {
        initDao();
        loadRecord();
        int currentProgress = 0;
        if (downloadRecord == null) {
            return currentProgress;
        }
        currentProgress = (int) downloadRecord.progress;
        return currentProgress;
    }

    /**
     * 保存下载记录
     */
    public void saveProgress() {
        if (totalSize <= 0) return;
        initDao();
        try {
            loadRecord();
            if (downloadRecord == null) {
                // Inserted with progress 0 even if progressValue is higher; the next save writes
                // the real percentage.
                downloadRecord = new TaskDownApk(null, task.adId, totalSize, true, 0L, task.title, System.currentTimeMillis());
                taskDao.insertInTx(new TaskDownApk[]{downloadRecord});
            } else {
                if (downloadCompleted) return;
                // Locks on the row object while the same instance is changed and written.
                synchronized (downloadRecord) {
                    downloadRecord.setProgress(progressValue);
                    taskDao.update(downloadRecord);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zeroes progress and sets status but keeps the row, whose content length refreshState still
     * needs to mark the file complete.
     */
    public void clearRecordProgress() {
        try {
            initDao();
            loadRecord();
            if (downloadRecord != null) {
                downloadRecord.setProgress(0L);
                downloadRecord.status = true;
                taskDao.update(downloadRecord);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For the market path: clicks go to performLinerAction, and the state comes from
     * refreshMarketState.
     */
    public TaskDownloadController(Activity activity, LinerProgressView linerProgressView) {
        this.activity = activity;
        this.linerProgressView = linerProgressView;
        this.linerProgressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (task == null) {
                    ToastUtil.showToast(TaskDownloadController.this.activity, TaskDownloadController.this.activity.getString(R.string.wait));
                } else {
                    performLinerAction();
                }
            }
        });
        this.downloadDir = StorageUtil.getApkDir(this.activity);
        initDao();
    }

    /**
     * 处理
     */
    public void performLinerAction() {
        switch (actionState) {
            case 2:
                AppHelper.getInstance().launchApp(activity, task.marketPackageId);
                break;
            case 3:
                // Same pause and resume toggle as state 3 in performAction, shown on the linear
                // bar.
                if (downloading) {
                    pauseDownload();
                    linerProgressView.setIsPause(true, "继续下载");
                    downloading = false;
                } else {
                    beginMarketDownload();
                }
                break;
            case 4:
                if (!TextUtils.isEmpty(apkPath)) {
                    AppHelper.getInstance().installApk(activity, apkPath);
                }
                break;
        }
    }

    /**
     * 开始下载
     */
    public void beginMarketDownload() {
        if (downloading) {
            return;
        }
        downloading = true;
        progressSaved = false;
        downloadCompleted = false;
        progressValue = getSavedProgress();
        if (progressValue > 0) {
            linerProgressView.setIsPause(false, "", progressValue);
        } else {
            linerProgressView.setProgress(0);
        }
        requestHandle = HttpHelper.getFollowingRedirectsAlt(task.marketDownUrl, new RangeFileAsyncHttpResponseHandler(new File(downloadPath)) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, File response) {
                Logger.error("onSuccess", response.getPath());
                downloading = false;
                downloadCompleted = true;
                clearRecordProgress();
                refreshMarketState();
                // Finished market downloads install at once, without the guide dialog.
                apkPath = response.getPath();
                // 下载完成自动安装
                if (!TextUtils.isEmpty(apkPath)) {
                    AppHelper.getInstance().installApk(activity, apkPath);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                Logger.error("onFailure", statusCode + "");
                saveProgress();
                ToastUtil.showToast(activity, "下载失败，请稍后再试");
                downloading = false;
                // Unlike beginDownload's failure path, the view is not re-enabled here, and
                // onFinish below is empty.
                linerProgressView.setIsHasProgress();
                refreshMarketState();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                super.onProgress(bytesWritten, totalSize);
                progressValue = (int) (bytesWritten * 100 / totalSize);
                Logger.error("进度条", progressValue + "");
                TaskDownloadController.this.totalSize = totalSize;
                if (downloading) {
                    linerProgressView.setProgress(progressValue);
                }
                if (!progressSaved) {
                    if (TaskDownloadController.this.totalSize > 0) {
                        progressSaved = true;
                        saveProgress();
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
        ApiRequests.reportTaskDown(task.adId);
    }

    /**
     * Builds downloadPath from marketDownUrl and sets only state 3 or 4 from the file check, with
     * no install or channel check; the status text is never refreshed here.
     */
    public void refreshMarketState() {
        if (task == null) {
            return;
        }
        if (downloading) {
            // 如果正在下载，不需要判断
            return;
        }
        downloadPath = downloadDir + fileKey + task.marketDownUrl.substring(task.marketDownUrl.lastIndexOf("/") + 1);
        if (FileUtil.fileExists(downloadPath)) {
            initDao();
            loadRecord();
            if (downloadRecord != null) {
                long downlaodSize = FileUtil.getFile(downloadPath).length();
                if (downlaodSize >= downloadRecord.getContentLength()) {
                    apkPath = downloadPath;
                } else {
                    apkPath = "";
                }
            } else {
                apkPath = "";
            }
        } else {
            apkPath = "";
        }
        // A complete file gives 4 ("install now"); anything else gives 3, with the stored
        // percentage shown as a paused bar if above 0.
        if (TextUtils.isEmpty(apkPath)) {
            actionState = 3;
        } else {
            actionState = 4;
        }
        switch (actionState) {
            case 2:
                linerProgressView.setBtn("打开");
                break;
            case 3:
                progressValue = getSavedProgress();
                if (progressValue > 0) {
                    if (downloading) {// 正在下载
                        linerProgressView.setProgress(progressValue);
                    } else {
                        linerProgressView.setIsPause(true, "继续下载", progressValue);
                    }
                } else {
                    linerProgressView.setBtn("立即下载");
                }
                break;
            case 4:
                linerProgressView.setBtn("立即安装");
                break;
        }
    }
}
