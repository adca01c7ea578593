/*
 * Shows the detail screen for one day-by-day install-and-try task, whose id comes from the
 * launching intent. It drives a TaskDownloadController through start, download, play and finished
 * states. Loading runs onCreate → requestPermissionsAndLoad → onRefresh → checkTaskUser →
 * loadTaskDetail, which fills the views and calls updateButtonState and syncFloatController. The
 * start button calls receiveTask, which sets showStatus to 1 and starts the controller. While the
 * task's package is in front, onTopPackageChanged reports play time; when the server answers 1, it
 * marks today's step done and sets needRefreshOnResume, so the next onResume opens a reward
 * dialog. taskEntity.showStatus and the controller's action state together choose the button text
 * and which of four step labels is highlighted.
 */
package com.belnelin.cdy.activity.task;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.hubert.guide.core.b_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.CardListCallback;
import com.belnelin.cdy.activity.callback.CpaFinishCallback;
import com.belnelin.cdy.activity.callback.DialogCallback;
import com.belnelin.cdy.activity.callback.GuideCallback;
import com.belnelin.cdy.activity.callback.LoadingCallback;
import com.belnelin.cdy.activity.callback.ProgressCallback;
import com.belnelin.cdy.activity.callback.TaskListCallback;
import com.belnelin.cdy.activity.callback.TopTodayCallback;
import com.belnelin.cdy.activity.dialog.TaskForGetDialog;
import com.belnelin.cdy.activity.dialog.TaskMoreCapDialog;
import com.belnelin.cdy.activity.dialog.TaskCpaDialog;
import com.belnelin.cdy.activity.popup.AnswerPopup;
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.cardticket.CardTomorrowEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.entity.task.TaskCpaFinishEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskTopTodayEntity;
import com.belnelin.cdy.entity.task.TaskUploadItemEntity;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.entity.xuanfu.SuspensionEntity;
import com.belnelin.cdy.entity.xuanfu.XuanfuDataInfoEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.helper.TaskDownloadController;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetTaskCpaDetailRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskCpaDetailTimeRequest;
import com.belnelin.cdy.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.ReceiveTaskResult;
import com.belnelin.cdy.http.result.task.TaskCpaDetailResult;
import com.belnelin.cdy.http.result.task.TaskCpaDetailTimeResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.util.RichTextHelper;
import com.belnelin.cdy.widget.TaskUploadItemsView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh and a granted permission request both reload through onRefresh, since the
 * activity is its own refresh listener.
 */
public class DetailCpaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private String TAG = "DetailCpaActivity";
    /**
     * Set once the time report says today's play is finished. onResume then clears it and starts
     * the reward-dialog chain, so the chain runs once per completion.
     */
    public boolean needRefreshOnResume;
    private TextView tipsView, stepDescView, stepDataView;
    private NestedScrollView scrollView;
    private AnswerPopup popupWindow;// 右上角更多选项
    private LinearLayout topLayout, bottomLayout;
    private ImageView bgImage;
    /**
     * isTaskExpired is set when the detail reply has orderIndex -1, and it stops showGuideIfNeeded
     * from opening the step guide. giveUpClicking stops the give-up dialog from being built twice
     * within one click.
     */
    private boolean isStatusBarDark, awaitingStepRecord, isTaskExpired, giveUpClicking;
    /**
     * orderIndex is the 1-based day of the current step and indexes adSteps as orderIndex - 1; -1
     * closes the screen, and 0 skips all per-step views. entryType comes from the key_data2 extra
     * and picks the broadcast sent on back.
     */
    private int scrollThreshold, taskId, orderIndex, entryType;
    private TaskEntity taskEntity;
    private TaskUploadItemsView uploadItemsView;
    /**
     * Closes the "more" popup and clears the field before acting, so showPopupMenu builds a new
     * popup on its next call.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow.setWindowAlpha(activity, 1f);
            popupWindow.dismiss();
            popupWindow = null;
            titleView.animateRightArrow(false);
            switch (v.getId()) {
                case R.id.tv_gonglue:
                    ActivityLauncher.openAnswerWeb(activity, YdApplication.getInstance().getTeachVideo(taskEntity.aimType));
                    break;
                case R.id.tv_fangqi:
                    // The flag is cleared in the same call once the dialog is shown, so it only
                    // guards against re-entry while the dialog is being built.
                    if (!giveUpClicking) {
                        giveUpClicking = true;
                        TaskForGetDialog dialog = new TaskForGetDialog(activity, new DialogCallback() {
                            @Override
                            public void onDialogShow() {
                            }

                            // Closing the give-up dialog, however it is closed, calls
                            // fetchTaskAnswerStep for this task.
                            @Override
                            public void onDialogDismiss() {
                                ApiRequests.fetchTaskAnswerStep(activity, taskId);
                            }
                        });
                        // Showing a dialog on a finishing activity fails, so the dialog and its
                        // texts are applied only while the activity is alive and the dialog is not
                        // already up.
                        if (!activity.isFinishing() && !dialog.isShowing()) {
                            dialog.show();
                            dialog.showTitle("要狠心放弃吗？");
                            dialog.showContent("任务份数有限，放弃后可能无法再次参与，请勿随意放弃！");
                        }
                        giveUpClicking = false;
                    }
                    break;
                case R.id.tv_kefu:
                    ActivityLauncher.openKefuHelp(activity);
                    break;
            }
        }
    };
    /**
     * Handed to uploadItemsView. onDone opens the loading dialog, and onFailed and onCancelled
     * close it, so each upload flow both opens and closes the loading dialog.
     */
    private StatusCallback uploadFlowListener = new StatusCallback() {
        @Override
        public void onFailed(String errorStr) {
            ToastUtil.showToast(context, errorStr);
            dismissLoadingDialog();
        }

        @Override
        public void onResult(String imgId, String text) {

        }

        @Override
        public void onDone() {
            showLoadingDialog(context);
        }

        @Override
        public void onCancelled() {
            dismissLoadingDialog();
        }
    };
    /**
     * The second listener given to uploadItemsView. It only shows the error text and leaves the
     * loading dialog alone.
     */
    private StatusCallback uploadFlowErrorListener = new StatusCallback() {
        @Override
        public void onFailed(String errorStr) {
            ToastUtil.showToast(context, errorStr);
        }

        @Override
        public void onResult(String imgId, String text) {

        }

        @Override
        public void onDone() {

        }

        @Override
        public void onCancelled() {

        }
    };

    /**
     * Called with the package now in the foreground. With no task window, it warns when the user
     * enters or leaves the task app. While the controller is not in state 1, each time the task
     * package (or "android") is in front it reports timeoutSeconds of play for this task to the
     * server.
     */
    public void onTopPackageChanged(String packageName) {
        if (taskEntity != null) {
            // hasTaskWindow follows the status of the step whose stepTime is "今天": status 1 sets
            // it true. If several steps match, the last one wins, and with no match the previous
            // value is kept.
            if (taskEntity.adSteps != null && taskEntity.adSteps.size() > 0) {
                for(int i=0;i<taskEntity.adSteps.size();i++){
                    if (taskEntity.adSteps.get(i).stepTime.equals("今天")){
                        if (taskEntity.adSteps.get(i).status == 1){
                            hasTaskWindow = true;
                        }else {
                            hasTaskWindow = false;
                        }
                    }
                }
            }
            // isBackground makes each toast fire once per transition: once on entering the task
            // app (or "android"), and once on leaving to another app while still marked as inside.
            if (!hasTaskWindow) {
                if (packageName.equals(taskEntity.packageId) || packageName.equals("android")) {
                    if (!isBackground) {
                        isBackground = true;
                        ToastUtil.showToast(activity, "请按要求试玩~");
                    }
                } else if (!packageName.equals("com.belnelin.cdy") && isBackground) {
                    isBackground = false;
                    ToastUtil.showToast(activity, "时间还没到，再试玩一会儿吧~");
                }
            }
        }
        // Action state 1 is the "已安装过" case in updateButtonState. In that state, and when
        // floatController is null, no time is reported and the pending MSG_ARRIVE_TOP,
        // MSG_CONTINUES_CHECK and MSG_COUNTDOWN messages are dropped.
        if (floatController != null && floatController.getActionState() != 1) {
            Logger.error("打印顶端包名",packageName);
            // Play time is reported only when both package ids are non-empty and no task window is
            // open for today. After a success marks today's step status 1, the next call finds
            // hasTaskWindow true and stops reporting.
            if (taskEntity != null && StringUtil.isNotEmpty(packageName) && StringUtil.isNotEmpty(taskEntity.packageId) && (packageName.equals(taskEntity.packageId) || packageName.equals("android")) && !hasTaskWindow) {
                HttpHelper.sendRequest(new RGetTaskCpaDetailTimeRequest(taskId, timeoutSeconds, null), new JsonResponseHandler(context, TaskCpaDetailTimeResult.class) {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void handleResult(BaseResult baseResult) {
                        TaskCpaDetailTimeResult result = (TaskCpaDetailTimeResult) baseResult;
                        if (result != null && result.isSuccess()) {
                            // data == 1 means today's step is done. showStatus 2 makes
                            // updateButtonState show "奖励已发放" and select the fourth label.
                            if (result.data == 1) {
                                needRefreshOnResume = true;
                                ToastUtil.showDelayedToast(activity, "今日任务已完成,奖励已发放");
                                taskEntity.showStatus = 2;
                                updateButtonState();
                                // Marking today's step status 1 here is what turns hasTaskWindow
                                // on in later calls.
                                if (taskEntity.adSteps.size() > 0){
                                    for(int i=0;i<taskEntity.adSteps.size();i++){
                                        if (taskEntity.adSteps.get(i).stepTime.equals("今天")){
                                            taskEntity.adSteps.get(i).status = 1;
                                        }
                                    }
                                }

                            }
                        } else {

                            Logger.error("任务后台返回","任务后台返回");
                            // A failed reply that still has a body resets showStatus to -2, so the
                            // button offers "开始任务" again. It also cancels the queued MSG_ARRIVE_TOP,
                            // MSG_CONTINUES_CHECK and MSG_COUNTDOWN messages.
                            if (result != null) {
                                ToastUtil.showToast(activity, result.msg);
                                taskEntity.showStatus = -2;
                                updateButtonState();
                                messageHandler.removeMessages(MSG_ARRIVE_TOP);
                                messageHandler.removeMessages(MSG_CONTINUES_CHECK);
                                messageHandler.removeMessages(MSG_COUNTDOWN);
                            }
                        }
                    }

                    // Transport failures only show a toast. showStatus and the queued messages are
                    // left as they were.
                    @Override
                    public void onFailed() {
                        ToastUtil.showToast(context, "操作失败.");
                    }

                });
            }
        }else{
            Logger.error("关闭了handler","关闭了handler");
            messageHandler.removeMessages(MSG_ARRIVE_TOP);
            messageHandler.removeMessages(MSG_CONTINUES_CHECK);
            messageHandler.removeMessages(MSG_COUNTDOWN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so any base-class setup that runs there
        // already sees taskId and entryType.
        taskId = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
        entryType = getIntent().getIntExtra("com.belnelin.cdy.key_data2", 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_cpa);
        // An optional config value overrides timeoutSeconds. Integer.parseInt throws
        // NumberFormatException if the value is non-empty but not numeric.
        if(StringUtil.isNotEmpty(AppHelper.getInstance().getConfigValue("cpaInteSecond"))){
            timeoutSeconds = Integer.parseInt(AppHelper.getInstance().getConfigValue("cpaInteSecond"));
        }
        // The views must be bound before the permission request, because a grant leads straight
        // into onRefresh and loadTaskDetail, which write to them.
        onSetupData();
        requestPermissionsAndLoad();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        // These fields are not declared here. The four step labels and the start button (tvMore)
        // are bound to this layout.
        contentLayout = findViewById(R.id.layout_card);
        tvTitle = findViewById(R.id.tv_card);
        tvHint = findViewById(R.id.tv_tag_top);
        stepDescView = findViewById(R.id.tv_step_des);
        stepDataView = findViewById(R.id.tv_step_data);
        //four step views
        tvNext = findViewById(R.id.tv_task_one);
        tvBottom = findViewById(R.id.tv_task_two);
        tvStatus = findViewById(R.id.tv_task_three);
        tvExtra = findViewById(R.id.tv_task_four);
        tvNext.setText("开始任务");
        tvBottom.setText("下载安装");
        tvStatus.setText("按要求试玩");
        tvCenter = findViewById(R.id.tv_price);
        tvSubtitle = findViewById(R.id.tv_tag);
        tvRight = findViewById(R.id.tv_des);
        countdownText = findViewById(R.id.tv_task_time);
        tvMore = findViewById(R.id.tv_task_upload);
        // The start button routes through onClick (tv_task_upload), which is also what
        // performClick calls in refreshOverlayPermission and onActivityResult.
        tvMore.setOnClickListener(this);
        progressView = findViewById(R.id.progressView);
        bottomLayout = findViewById(R.id.ll_bottom);
        titleView = findViewById(R.id.v_title);
        titleView.setRightVisibility(true);
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleView.animateRightArrow(true);
                showPopupMenu(titleView.getRightView());
            }
        });
        titleView.setDrak2(0, true);
        titleView.setTransStyle();
        swipeRefresh = findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        tipsView = findViewById(R.id.tv_tips);
        topLayout = findViewById(R.id.ll_top);
        bgImage = findViewById(R.id.img_bg);
        int screenWidth = DisplayUtil.getScreenWidth(activity);
        // The header image keeps a 375:135 ratio to the screen width; a 1080 px wide screen gives
        // 1080 * 135 / 375 = 388 px of height (integer division).
        DisplayUtil.setImageSize(activity, bgImage, screenWidth, screenWidth * 135 / 375);
        // Created before any task exists. showGuideIfNeeded later gives it the task through
        // setTask.
        floatController = new TaskDownloadController(this, 0, progressView, null);
        floatController.setProgressVisibility(View.GONE);// 进度条不可见
        // Progress, countdown and start button stay hidden until updateButtonState picks one of
        // them from the loaded task.
        countdownText.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        // The title bar fades over a scroll distance equal to the status bar height.
        scrollThreshold = statusBarHeight;
        // Pushes the header content below the translucent status bar plus a 45 dp title bar.
        int topPadding = statusBarHeight + DisplayUtil.dp2px(activity, 45);
        topLayout.setPadding(0, topPadding, 0, 0);
        scrollView = findViewById(R.id.v_scroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY < scrollThreshold) {// 未超过阈值时标题栏按滚动距离渐变
                    // Opacity grows linearly with scroll; with a 60 px threshold and scrollY 30,
                    // alpha is 255 * 30 / 60 = 127. Below the threshold ImmersionBar is reapplied
                    // on every scroll event, while the dark branch runs only once until scrollY
                    // drops back.
                    int alpha = 255 * scrollY / scrollThreshold;
                    isStatusBarDark = false;
                    titleView.setDrak2(alpha, true);
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();// 状态栏白色文字
                } else if (!isStatusBarDark) {// 超过阈值后切换为深色状态栏文字
                    isStatusBarDark = true;
                    titleView.setDrak2(255, false);
                    ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.50f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();// 改为黑色
                }
            }
        });
        uploadItemsView = findViewById(R.id.v_task_items);
        uploadItemsView.setFlowListener(uploadFlowListener, uploadFlowErrorListener);
        initViews();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Shortcuts to the two settings screens; refreshOverlayPermission re-checks both when
            // the user comes back.
            case R.id.tv_one:
                openUsageAccessSettings(activity);
                break;
            case R.id.tv_two:
                requestOverlayPermission(activity);
                break;
            case R.id.tv_task_upload:
                // The start button acts only while the task has not been received (showStatus -1
                // or -2); in other states a click is ignored.
                if (taskEntity != null && (taskEntity.showStatus == -1 || taskEntity.showStatus == -2)) {
                    // A SIM, an IMEI, or the stored account_SIM_OUT flag is enough to go on.
                    // Controller state 1 (already installed) blocks the task before any request is
                    // sent.
                    if (app.hasSim() || app.hasImei(activity) || app.getBoolean("account_SIM_OUT", false)) {
                        if (floatController.getActionState() == 1) {
                            ToastUtil.showToast(activity, "已安装过，不符合试玩条件");
                            return;
                        }
                        receiveTask();
                    } else {
                        ToastUtil.showToast(context, "请插入SIM卡后再开始任务");
                    }
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reset before each reload. endRefreshLoad is called again from loadTaskDetail's
        // completion path.
        pendingRequests = 1;
        // The detail is loaded only when checkTaskUser confirms; if it does not, nothing further
        // runs.
        AppHelper.getInstance().checkTaskUser(activity, taskId, true, new ActionCallback() {
            @Override
            public void onConfirm() {
                loadTaskDetail();
            }

            @Override
            public void onConfirmWithText(String operation) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending countdown and top-package check messages, so none is handled after the
        // activity is destroyed.
        messageHandler.removeMessages(MSG_ARRIVE_TOP);
        messageHandler.removeMessages(MSG_CONTINUES_CHECK);
        messageHandler.removeMessages(MSG_COUNTDOWN);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Needs both a loaded task and its step list. The loading dialog opened here is closed
        // only at the end of the showRewardDialog chain, inside fetchTodayCards' callback.
        if (needRefreshOnResume && taskEntity != null && uploadSteps != null) {
            showLoadingDialog(activity);
            needRefreshOnResume = false;
            AppHelper.getInstance().fetchCpaFinish(activity, new CpaFinishCallback() {

                @Override
                public void onCpaStart() {
                }

                @Override
                public void onCpaFinishLoaded(boolean isSuccess, List<TaskCpaFinishEntity> finishList) {
                    // Each step that the finish list marks as done today is flagged, and the today
                    // prize is added to its reward once per pass.
                    if (isSuccess) {
                        for (int i = 0; i < uploadSteps.size(); i++) {
                            if (getTodayTaskDone(uploadSteps.get(i).stepId, finishList) == 1) {
                                uploadSteps.get(i).todayTaskDone = 1;
                                uploadSteps.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                            }
                        }
                    } else {
                        // If the finish list could not be loaded, every step is flagged done and
                        // credited with the today prize.
                        for (int i = 0; i < uploadSteps.size(); i++) {
                            uploadSteps.get(i).todayTaskDone = 1;
                            uploadSteps.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                        }
                    }
                    showRewardDialog();
                }
            }, taskEntity.adId, taskEntity.aimType);
        }
        // 需要时重新判断是否有权限
        if (usageAccessPending) {
            usageAccessPending = false;
            refreshOverlayPermission();
        }
        if (isFetchingTaskTime) {
            // The elapsed-time query is retried only for a task in progress (showStatus 1) with
            // awaitingStepRecord set; isFetchingTaskTime is cleared only when that query is
            // actually made.
            if (taskEntity != null && taskEntity.showStatus == 1 && awaitingStepRecord) {// 进行中的任务
                isFetchingTaskTime = false;
                try {
                    // The current step is adSteps[orderIndex - 1]; an index outside the list
                    // throws, and the exception is only printed.
                    requestTaskTime(taskEntity.adId, taskEntity.adSteps.get(taskEntity.orderIndex - 1).stepId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Every resume re-reads the install state, because it can change while the user is in
        // another app.
        if (taskEntity != null) {
            updateButtonState();
        }
    }

    /**
     * Re-checks both permissions. With both granted it hides the permission dialog and turns on
     * direct install. It then continues the task: it presses start if the task is not yet
     * received, refreshes the buttons if the app is installed or the task is finished, and
     * otherwise resumes the controller action.
     */
    @Override
    public void refreshOverlayPermission() {
        refreshPermissionState();
        if (hasOverlayPermission && hasUsageAccess) {
            firstDialogView.setVisibility(View.GONE);
            floatController.setDirectInstall(true);
            if (taskEntity != null) {
                if (taskEntity.showStatus == -2 || taskEntity.showStatus == -1) {
                    tvMore.performClick();
                    return;
                }
                if (floatController.getActionState() == 1 || floatController.getActionState() == 2 || taskEntity.showStatus == 2) {
                    updateButtonState();
                } else {
                    floatController.performAction();
                }
            }
        } else {
            // If either permission is still missing, the hint is updated and the task does not
            // continue.
            updatePermissionHint();
        }
    }

    private void requestPermissionsAndLoad() {
        // Reading phone state and writing storage are both required; a refusal closes the screen.
        List<PermissionEntity> permissions = new ArrayList<PermissionEntity>();
        permissions.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        permissions.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.requestPermissions(permissions, new PermissionManager.PermissionCallback2() {
            @Override
            public void onDenied() {
                Logger.error("aaaa没有权限退出","qqq");
                finish();
            }

            @Override
            public void onGranted() {
                // The first load of the task starts only once both permissions are granted.
                onRefresh();
            }
        });
    }

    private void loadTaskDetail() {
        // Fetches the task by taskId. On success it stores the entity, fills the header, the
        // current step, the reward and the day counter, and finally sets the button state and
        // syncs the controller and countdown.
        HttpHelper.sendRequest(new RGetTaskCpaDetailRequest(taskId), new JsonResponseHandler(activity, TaskCpaDetailResult.class) {
            @Override
            public void onComplete() {
                // With a task present, loadTaskChannel records isOtherchannel and gives
                // showGuideIfNeeded two chances; the isTitleVisible guard there lets the guide
                // open at most once.
                if (taskEntity != null) {
                    ApiRequests.loadTaskChannel(activity, taskEntity, new LoadingCallback() {
                        @Override
                        public void onLoadStart() {
                            showGuideIfNeeded();
                        }

                        @Override
                        public void onLoadResult(boolean isOtherchannel) {
                            taskEntity.isOtherchannel = isOtherchannel;
                            showGuideIfNeeded();
                        }

                        @Override
                        public void onLoadEnd() {
                            endRefreshLoad();
                        }
                    });
                }
                endRefreshLoad();
            }

            @Override
            public void handleResult(BaseResult baseResult) {
                TaskCpaDetailResult result = (TaskCpaDetailResult) baseResult;
                if (result != null && result.isSuccess() && result.data != null) {
                    taskEntity = result.data;
                    // The task's package id is copied to suspensionPackage before the expiry
                    // check, so it is set even when the screen then closes.
                    suspensionPackage = taskEntity.packageId;
                    orderIndex = taskEntity.orderIndex;
                    // orderIndex -1 marks an expired task. The screen closes and isTaskExpired
                    // stops the guide from opening in the completion path.
                    if (orderIndex == -1) {
                        ToastUtil.showToast(activity, "任务已过期，刷新重试");
                        Logger.error("aaaa任务过期退出","qqq");
                        isTaskExpired = true;
                        finish();
                        return;
                    }
                    titleView.setTitle(taskEntity.title);
                    tvRight.setText(taskEntity.subTitle);
                    AppHelper.getInstance().setDinTypeface(activity, tvCenter);
                    // Only the first label is shown; labels is read without a null check.
                    if (taskEntity.labels.size() > 0) {
                        TextView tag = findViewById(R.id.tv_tag);
                        tag.setText(taskEntity.labels.get(0).content);
                    }
                    SimpleDraweeView logoView = findViewById(R.id.iv_face);
                    ImageLoader.loadImage(logoView, Uri.parse(taskEntity.logo));
                    TextView nameView = findViewById(R.id.tv_name);
                    nameView.setText(taskEntity.title);
                    // The rules block is shown only when tips has text, which is rendered as rich
                    // text.
                    if (StringUtil.isNotEmpty(taskEntity.tips)) {
                        findViewById(R.id.ll_rule).setVisibility(View.VISIBLE);
                        RichTextHelper.loadRichText(activity, tipsView, taskEntity.tips);
                    } else {
                        findViewById(R.id.ll_rule).setVisibility(View.GONE);
                    }
                    // uploadSteps shares the same list object with taskEntity.adSteps, so changes
                    // made through onResume show in both.
                    if (taskEntity.adSteps != null && taskEntity.adSteps.size() > 0) {
                        uploadSteps = taskEntity.adSteps;
                        if (orderIndex > 0) {
                            // The current step's stepType picks the medal text: 0, 1 and 2 each
                            // get one, and any other value hides it.
                            switch (taskEntity.adSteps.get(orderIndex - 1).stepType) {
                                case 0:
                                    tvHint.setVisibility(View.VISIBLE);
                                    tvHint.setText("金牌");
                                    break;
                                case 1:
                                    tvHint.setVisibility(View.VISIBLE);
                                    tvHint.setText("银牌");
                                    break;
                                case 2:
                                    tvHint.setVisibility(View.VISIBLE);
                                    tvHint.setText("铜牌");
                                    break;
                                default:
                                    tvHint.setVisibility(View.GONE);
                                    break;
                            }
                            // num is the reward-card bonus for this step type. When it is
                            // positive, the card banner shows it to one decimal, e.g. 0.3 gives
                            // "奖励卡已+0.3".
                            AppHelper.getInstance().fetchCardPrice(activity, taskEntity.adSteps.get(orderIndex - 1).stepType, new ProgressCallback() {
                                @Override
                                public void onProgress(boolean isSuccess, float num) {
                                    if (num > 0) {
                                        contentLayout.setVisibility(View.VISIBLE);
                                        tvTitle.setText("奖励卡已+" + StringUtil.formatFloat(num, 1));
                                    } else {
                                        contentLayout.setVisibility(View.GONE);
                                    }
                                    try {
                                        AppHelper.getInstance().fetchCpaFinish(activity, new CpaFinishCallback() {
                                            @Override
                                            public void onCpaStart() {
                                            }

                                            @Override
                                            public void onCpaFinishLoaded(boolean isSuccess, List<TaskCpaFinishEntity> finishList) {
                                                finishedTasks = finishList;
                                                float todayPrize = 0;
                                                // The today prize is added only when the finish list
                                                // marks the current step as done today.
                                                if (finishedTasks != null && getTodayTaskDone(taskEntity.adSteps.get(orderIndex - 1).stepId, finishedTasks) == 1) {
                                                    todayPrize = AppHelper.getInstance().getTodayTaskPrize();
                                                }
                                                // The shown reward is step reward + card bonus +
                                                // today prize at two decimals; 1.5 + 0.3 + 0 gives
                                                // "+1.80".
                                                String prize = StringUtil.formatFloat(taskEntity.adSteps.get(orderIndex - 1).reward + num + todayPrize, 2);
                                                // Strings longer than six characters drop their
                                                // decimals: 12345.678 formats to "12345.68" (8
                                                // chars) and is cut to "12345", while "1.80" is
                                                // kept.
                                                if (prize.length() > 6 && prize.contains(".")) {
                                                    prize = prize.substring(0, prize.lastIndexOf("."));
                                                }
                                                tvCenter.setText("+" + prize);
                                            }
                                        }, taskEntity.adId, taskEntity.aimType);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            stepDescView.setText(taskEntity.adSteps.get(orderIndex - 1).describle);
                            // Shows the day as position over step count, e.g. orderIndex 2 with 7
                            // steps gives "第2/7天".
                            stepDataView.setText("第" + orderIndex + "/" + taskEntity.adSteps.size() + "天");
                            // Once the step's upload items load, xuanfuData is rebuilt with the
                            // task title, the logo, and one SuspensionEntity per item. An empty or
                            // null list leaves the previous xuanfuData in place.
                            uploadItemsView.setStepEntity(taskEntity.adSteps.get(orderIndex - 1), new TaskUploadItemsView.ItemsLoadedListener() {
                                @Override
                                public void onItemsLoaded(List<TaskUploadItemEntity> list) {
                                    if (list != null && list.size() > 0) {
                                        xuanfuData = new XuanfuDataInfoEntity();
                                        xuanfuData.title = taskEntity.title;
                                        xuanfuData.imgUrl = taskEntity.logo;
                                        suspensionList = new ArrayList<>();
                                        for (TaskUploadItemEntity item : list) {
                                            suspensionList.add(new SuspensionEntity(item.tips, item.demo, item.demoWidth, item.demoLength));
                                        }
                                        xuanfuData.list = suspensionList;
                                    }
                                }
                            });
                        }
                    } else {
                        // An empty step list only shows a toast; the button state, the countdown
                        // and the bottom bar are still set up below.
                        ToastUtil.showToast(context, "暂无任务");
                    }
                    // The buttons must be set before countdownSeconds and syncFloatController,
                    // which read the updated task state.
                    updateButtonState();
                    countdownSeconds = taskEntity.remainTime;
                    syncFloatController();
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.showToast(context, "操作失败");
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, "操作失败.");
            }
        });
    }

    private void showGuideIfNeeded() {
        // The controller receives the task and refreshes its install state on every call, even
        // when the guide is not shown.
        floatController.setTask(taskEntity);
        floatController.refreshState();
        if (!isTaskExpired) {
            try {
                // isTitleVisible makes the step guide open at most once per activity instance,
                // even though loadTaskChannel can call here twice.
                if (!isTitleVisible) {
                    isTitleVisible = true;
                    // The guide is skipped when the app is already installed (state 1), when
                    // installation is finished (state 2), or when the task is done (showStatus 2).
                    if (taskEntity != null && floatController.getActionState() != 1 && floatController.getActionState() != 2 && taskEntity.showStatus != 2) {
                        if (StringUtil.isNotEmpty(taskEntity.guidedStep)) {
                            String guidedStep = StringUtil.urlDecode(taskEntity.guidedStep);
                            if (StringUtil.isNotEmpty(guidedStep) && guidedStep.split("\\|").length > 0) {
                                long currentTime = System.currentTimeMillis();
                                // The last time the guide was opened is stored under the task id
                                // as the key. If isWithinFiveMinutes reports that time as recent,
                                // the guide stays closed; otherwise it opens and the time is
                                // replaced.
                                if (!DateUtil.isWithinFiveMinutes(currentTime, YdApplication.getInstance().getLong("" + taskId, 0L))) {
                                    ActivityLauncher.openTaskStepDialog(activity, guidedStep);
                                    YdApplication.getInstance().putLong2("" + taskId, currentTime);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chooses which of the start button, countdown and progress bar is visible. An installed app
     * (state 1) wins over any showStatus, and showStatus values outside -2..3 leave the views as
     * they are. The label highlight is updated afterwards.
     */
    private void updateButtonState() {
        if (taskEntity != null) {
            floatController.refreshState();
            if (floatController.getActionState() == 1) {// 已安装过
                countdownText.setVisibility(View.GONE);
                floatController.setProgressVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setText("已安装过，不符合试玩条件");
            } else {
                switch (taskEntity.showStatus) {
                    case -2:
                        floatController.setProgressVisibility(View.GONE);
                        tvMore.setText("开始任务");
                        countdownText.setVisibility(View.GONE);
                        tvMore.setVisibility(View.VISIBLE);
                        break;
                    case -1:
                        floatController.setProgressVisibility(View.GONE);
                        tvMore.setText("开始任务");
                        countdownText.setVisibility(View.GONE);
                        tvMore.setVisibility(View.VISIBLE);
                        break;
                    // While the task is in progress, the progress bar shows and the start button
                    // hides; the countdown text is grey.
                    case 1:// 进行中
                        countdownText.setTextColor(getResources().getColor(R.color.gray));
                        // Removing MSG_COUNTDOWN first keeps only one countdown tick pending when this
                        // runs repeatedly. The countdown is shown only on day 1.
                        messageHandler.removeMessages(MSG_COUNTDOWN);// 避免重复发送
                        if (orderIndex == 1) {
                            countdownText.setVisibility(View.VISIBLE);
                            messageHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000L);
                        } else {
                            countdownText.setVisibility(View.GONE);
                        }
                        floatController.setProgressVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.GONE);
                        break;
                    // States 2 and 3 both show the progress bar with "奖励已发放" as its text.
                    case 2:// 完成状态
                    case 3:
                        countdownText.setVisibility(View.GONE);
                        floatController.setProgressVisibility(View.VISIBLE);
                        progressView.setText("奖励已发放");
                        tvMore.setVisibility(View.GONE);
                        break;
                }
            }
            // Must run after the switch, because updateTabSelection reads tvMore's visibility.
            updateTabSelection();
        }
    }

    /**
     * Highlights exactly one of the four step labels. Finished (2 or 3) selects the fourth.
     * Installed (state 2) selects the first before the task is received and the third after.
     * Otherwise the second (download) is selected when the start button is hidden, and the first
     * when it is visible.
     */
    private void updateTabSelection() {
        if (taskEntity.showStatus == 2 || taskEntity.showStatus == 3) {// 完成
            tvExtra.setSelected(true);
            tvStatus.setSelected(false);
            tvBottom.setSelected(false);
            tvNext.setSelected(false);
        } else if (floatController.getActionState() == 2) {// 安装完成
            if (taskEntity.showStatus == -1 || taskEntity.showStatus == -2) {
                tvExtra.setSelected(false);
                tvStatus.setSelected(false);
                tvBottom.setSelected(false);
                tvNext.setSelected(true);
            } else {
                tvExtra.setSelected(false);
                tvStatus.setSelected(true);
                tvBottom.setSelected(false);
                tvNext.setSelected(false);
            }
        } else {// 未安装
            if (tvMore.getVisibility() == View.GONE) {
                tvExtra.setSelected(false);
                tvStatus.setSelected(false);
                tvBottom.setSelected(true);
                tvNext.setSelected(false);
            } else {
                tvExtra.setSelected(false);
                tvStatus.setSelected(false);
                tvBottom.setSelected(false);
                tvNext.setSelected(true);
            }
        }
    }

    /**
     * Claims the task for this ad. On success it marks it in progress, takes the remaining time
     * from the reply when present, and then starts the controller action.
     */
    private void receiveTask() {
        showLoadingDialog(context);
        HttpHelper.sendRequest(new RReceiveUploadTaskRequest(taskEntity.adId), new JsonResponseHandler(context, ReceiveTaskResult.class) {
            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }

            @Override
            public void handleResult(BaseResult baseResult) {
                ReceiveTaskResult result = (ReceiveTaskResult) baseResult;
                if (result != null) {
                    if (result.isSuccess()) {// 请求成功
                        taskEntity.showStatus = 1;
                        if (result.data != null) {
                            countdownSeconds = result.data.remainTime;
                        }
                        // The buttons are updated before performAction, so the progress bar is
                        // already visible when the action starts.
                        updateButtonState();
                        floatController.performAction();
                    } else {
                        ToastUtil.showToast(context, result.msg);
                    }
                } else {
                    // A null result and a transport failure show two different string resources; a
                    // server refusal shows the server's message.
                    ToastUtil.showToast(context, getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getString(R.string.err1));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with RESULT_OK are handled by request code. For 16452 and 16453, a missing
        // intent or a zero key_data extra closes the screen. Otherwise 16452 presses start for an
        // unreceived task, and 16453 continues with either the start button or the controller
        // action.
        if (resultCode == RESULT_OK) {
            if (requestCode == 16452) {
                if (data == null || data.getIntExtra("com.belnelin.cdy.key_data", 0) == 0) {
                    finish();
                } else {
                    if (taskEntity != null && (taskEntity.showStatus == -1 || taskEntity.showStatus == -2)) {
                        tvMore.performClick();
                    }
                }
            } else if (requestCode == 16453) {
                if (data == null || data.getIntExtra("com.belnelin.cdy.key_data", 0) == 0) {
                    finish();
                } else {
                    // For 16453, nothing happens once the app is already installed or installation
                    // is finished (states 1 and 2).
                    if (floatController.getActionState() != 1 && floatController.getActionState() != 2) {
                        if (tvMore.getVisibility() == View.VISIBLE) {
                            tvMore.performClick();
                        } else {
                            floatController.performAction();
                        }
                    }
                }
            }
        } else if (requestCode == 4047) {
            refreshOverlayPermission();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds and shows the popup only if none is open; the dismiss listener clears the field, so
     * the next tap builds a new one.
     */
    private void showPopupMenu(View v) {
        if (popupWindow == null) {
            // 根据是否已有攻略标识决定弹窗选项
            boolean hasTask = true;
            // hasTask becomes false once the teachVideo config has a non-empty entry for the task's
            // aimType.
            if (taskEntity != null && StringUtil.isNotEmpty(YdApplication.getInstance().getTeachVideo(taskEntity.aimType))) {
                hasTask = false;
            }
            popupWindow = new AnswerPopup(activity, popupClickListener, false, hasTask, false);
            // Anchored at the top right, 10 dp from the edge and 68 dp down.
            popupWindow.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 68));
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow.setWindowAlpha(activity, 1f);
                    popupWindow.dismiss();
                    popupWindow = null;
                    titleView.animateRightArrow(false);
                }
            });
        }
    }

    /**
     * Back may first show a guide. After that, if new_task_one is set, it tells the list screen
     * picked by entryType (1 or 2) to refresh and pauses the download. It always finishes unless
     * it returned early to show the guide.
     */
    @Override
    public void onBackPressed() {
        if (!hasPendingCallback) {
            // The guide is shown only while account_guide_forget is unset and no callback is
            // pending; onGuideStart calls onBackPressed again, and the controller is kept in
            // guideHelper.
            if (!YdApplication.getInstance().getBoolean("account_guide_forget", false)) {
                showAd(new GuideCallback() {
                    @Override
                    public void onGuideStep(int tag) {

                    }

                    @Override
                    public void onGuideStart() {
                        onBackPressed();
                    }

                    @Override
                    public void onGuideShown(com.app.hubert.guide.core.Controller controller) {
                        guideHelper = controller;
                    }
                });
                return;
            }
        } else {
            // With a callback pending, the guide is marked as seen, so later back presses skip it.
            YdApplication.getInstance().putBoolean2("account_guide_forget", true);
        }
        if (YdApplication.getInstance().getBoolean("new_task_one", false)) {
            switch (entryType) {
                case 1:
                    sendBroadcast(new Intent("com.belnelin.cdy.action_to_upload"));
                    break;
                case 2:
                    sendBroadcast(new Intent("com.belnelin.cdy.action_to_doing"));
                    break;
            }
            // The download is paused only on the new_task_one path; otherwise the screen closes
            // with the download untouched.
            if (floatController != null) {
                floatController.pauseDownload();
            }
        }
        finish();
    }

    /**
     * Runs four requests in a chain, each started from the previous one's end callback: a list of
     * tasks, today's sign status, today's cards for the current step, and then the reward dialog.
     * The loading dialog opened in onResume is closed once the cards arrive.
     */
    private void showRewardDialog() {
        AppHelper.getInstance().fetchCplTasks(activity, new TaskListCallback() {
            @Override
            public void onTaskLoadStart() {
                currentTask = null;
            }

            @Override
            public void onTaskListLoaded(List<TaskEntity> entities) {
                // A random task from the list is picked for the dialog. currentTask is set back to
                // null at each load start, so a failed list load leaves it null.
                currentTask = entities.get(StringUtil.randomInt(entities.size()));
            }

            @Override
            public void onTaskLoadEnd() {
                AppHelper.getInstance().checkTodaySignStatus(activity, new LoadingCallback() {

                    @Override
                    public void onLoadStart() {
                        // isLoading starts false and takes the value from onLoadResult before
                        // onLoadEnd uses it.
                        isLoading = false;
                    }

                    @Override
                    public void onLoadResult(boolean isOpen) {
                        isLoading = isOpen;
                    }

                    @Override
                    public void onLoadEnd() {
                        // The current step is uploadSteps[orderIndex - 1]; tomorrowNum is 0 when
                        // no tomorrow model comes back.
                        AppHelper.getInstance().fetchTodayCards(activity, uploadSteps.get(orderIndex - 1).stepId, new CardListCallback() {

                            @Override
                            public void onCardListResult(boolean isSuccess, List<TicketEntity> ticketList, boolean isTomorrow, CardTomorrowEntity model) {
                                dismissLoadingDialog();
                                float tomorrowNum = 0;
                                if (model != null) {
                                    tomorrowNum = model.num;
                                }
                                // More than one step opens the multi-step dialog with the whole
                                // step list. Otherwise the single-step dialog opens. Both receive
                                // a zero-based step index.
                                if (taskEntity.adSteps != null && uploadSteps.size() > 1) {
                                    showMultiStepRewardDialog(isLoading, currentTask, ticketList, model, uploadSteps, (orderIndex - 1), tomorrowNum, uploadSteps.get(orderIndex - 1).reward);
                                } else {
                                    showSingleStepRewardDialog(isLoading, currentTask, ticketList, model, (orderIndex - 1), tomorrowNum, uploadSteps.get(orderIndex - 1).reward);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Here taskEntity is the randomly chosen task passed in, not the screen's task, and orderIndex
     * is zero-based; both parameters shadow the fields.
     */
    private void showMultiStepRewardDialog(boolean isLoading, TaskEntity taskEntity, List<TicketEntity> ticketList, CardTomorrowEntity tomorrowEntity, List<TaskUploadStepEntity> uploadSteps, int orderIndex, float tomorrowNum, float rewardNum) {
        AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
            @Override
            public void callbackData(TaskTopTodayEntity taskTopTodayEntity) {
                if (taskTopTodayEntity != null) {
                    // The reward counts as received when today's top entry has type 0 or is
                    // already claimed; a null entry counts as not received.
                    if (taskTopTodayEntity.type == 0 || taskTopTodayEntity.getReward) {
                        isRewardReceived = true;
                    } else {
                        isRewardReceived = false;
                    }
                } else {
                    isRewardReceived = false;
                }
                // One dialog instance is reused while the field is set; the dismiss listener
                // clears it, so a later call builds a fresh dialog with the new values.
                if (taskMoreCapDialog == null) {
                    taskMoreCapDialog = new TaskMoreCapDialog(activity, 17, null, isLoading, taskEntity, ticketList, tomorrowEntity, isRewardReceived, uploadSteps, orderIndex, tomorrowNum, rewardNum);
                }
                if (!activity.isFinishing() && !taskMoreCapDialog.isShowing()) {
                    taskMoreCapDialog.show();
                }
                taskMoreCapDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        taskMoreCapDialog = null;
                    }
                });
            }
        });
    }

    /**
     * Same flow as the multi-step version, but for a task with one step. It builds a TaskCpaDialog
     * without the step list, and the taskEntity and orderIndex parameters shadow the fields in the
     * same way.
     */
    private void showSingleStepRewardDialog(boolean isLoading, TaskEntity taskEntity, List<TicketEntity> ticketList, CardTomorrowEntity tomorrowEntity, int orderIndex, float tomorrowNum, float rewardNum) {
        AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
            @Override
            public void callbackData(TaskTopTodayEntity taskTopTodayEntity) {
                if (taskTopTodayEntity != null) {
                    if (taskTopTodayEntity.type == 0 || taskTopTodayEntity.getReward) {
                        isRewardReceived = true;
                    } else {
                        isRewardReceived = false;
                    }
                } else {
                    isRewardReceived = false;
                }
                // The dialog is created only when the field is null and is cleared on dismiss, so
                // arguments from a later call are used only after the previous dialog has closed.
                if (taskCpaDialog == null) {
                    taskCpaDialog = new TaskCpaDialog(activity, 17, null, isLoading, taskEntity, ticketList, tomorrowEntity, isRewardReceived, orderIndex, tomorrowNum, rewardNum);
                }
                if (!activity.isFinishing() && !taskCpaDialog.isShowing()) {
                    taskCpaDialog.show();
                }
                taskCpaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        taskCpaDialog = null;
                    }
                });
            }
        });
    }
}
