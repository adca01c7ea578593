/*
 * Shows one screenshot-upload task and walks the user through taking it, uploading proof and
 * waiting for review. The task id and source come from the intent. Once the phone-state and
 * storage permissions are granted, onRefresh checks the user and then calls loadTaskDetail.
 * loadTaskDetail fills the header and keeps the first ad step in stepEntity. The step's showStatus
 * is the shared state that refreshTaskStatusView, onClick, onActivityResult and the countdown read
 * and change. While the status is 1, a background CountdownThread posts once a second to a
 * weakly-held handler, which shows the remaining time and switches the step to -2 when the
 * deadline passes. Submitting goes through TaskUploadItemsView, and its result callback shows a
 * reward dialog and reloads the task.
 */
package com.belnelin.cdy.activity.task;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.CardListCallback;
import com.belnelin.cdy.activity.callback.DialogCallback;
import com.belnelin.cdy.activity.callback.GuideCallback;
import com.belnelin.cdy.activity.callback.LoadingCallback;
import com.belnelin.cdy.activity.callback.ProgressCallback;
import com.belnelin.cdy.activity.dialog.TaskForGetDialog;
import com.belnelin.cdy.activity.popup.AnswerPopup;
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.cardticket.CardTomorrowEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskUploadItemEntity;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.entity.xuanfu.SuspensionEntity;
import com.belnelin.cdy.entity.xuanfu.XuanfuDataInfoEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.helper.TaskDownloadController;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetTaskUploadDetailRequest;
import com.belnelin.cdy.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.ReceiveTaskResult;
import com.belnelin.cdy.http.result.task.TaskUploadDetailResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.util.RichTextHelper;
import com.belnelin.cdy.widget.MyProgressView;
import com.belnelin.cdy.widget.TaskUploadItemsView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 单步截图任务详情界面
 */
public class DetailUploadOnestepActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned only when a detail response succeeds, so it stays null until the first good load
     * and keeps the old value if a later load fails; refreshTaskStatusView, receiveTask and the
     * menu popup all read it.
     */
    private TaskEntity task;
    private AnswerPopup actionPopup;
    private NestedScrollView scrollView;
    private LinearLayout topLayout;

    /**
     * True once the title bar has switched to its opaque, dark-font look, so scrolling further
     * past the threshold does not re-run the status bar setup on every scroll event.
     */
    private boolean isDarkStatus;

    /**
     * First entry of task.adSteps. Its showStatus drives the button text, the step highlights and
     * the countdown, and it is changed locally by receiveTask and by the countdown handler when
     * time runs out.
     */
    private TaskUploadStepEntity stepEntity;

    private ImageView bgImage;
    /**
     * Scroll distance in pixels over which the title fades from clear to opaque; it is set to the
     * status bar height.
     */
    private int scrollThreshold;
    private TaskUploadItemsView itemsView;
    /**
     * Each startCountdown appends one thread here and its own RunFlag to countdownFlags at the
     * same index; entries are never removed, so stopCountdowns walks every flag ever created.
     */
    private List<CountdownThread> countdownThreads;
    private List<RunFlag> countdownFlags;
    private int taskId;
    /**
     * Only the values 1 and 2 matter, in onBackPressed, where each sends a different broadcast;
     * any other value sends none.
     */
    private int source;
    private boolean abandonPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate; a missing extra gives 0.
        taskId = getIntent()
                .getIntExtra("com.belnelin.cdy.key_data", 0);
        source = getIntent().getIntExtra("com.belnelin.cdy.key_data2", 0);
        emptyText = "" + taskId;
        super.onCreate(savedInstanceState);
        setContentView(com.belnelin.cdy.R.layout.activity_detail_upload_onestep_v2);
        // Both lists must exist before requestPermissions runs, because a grant leads to
        // onRefresh, which iterates countdownFlags in stopCountdowns.
        countdownThreads = new ArrayList<>();
        countdownFlags = new ArrayList<>();
        onSetupData();
        // Called last, since granting triggers the first load, which needs every view bound in
        // onSetupData.
        requestPermissions();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        contentLayout = (LinearLayout) findViewById(com.belnelin.cdy.R.id.layout_card);
        tvTitle = (TextView) findViewById(com.belnelin.cdy.R.id.tv_card);
        tvHint = (TextView) findViewById(com.belnelin.cdy.R.id.tv_tag_top);
        titleView = (TitleView) findViewById(com.belnelin.cdy.R.id.v_title);
        // The right-hand title button opens the action menu and flips its arrow; the menu's
        // dismiss paths flip the arrow back.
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
                showActionPopup(titleView.getRightView());
            }
        });
        // Starts the title fully transparent to match a scroll position of zero; the scroll
        // listener below raises the alpha from there.
        titleView.setDrak2(0, true);
        titleView.setTransStyle();

        swipeRefresh = (SwipeRefreshLayout) findViewById(com.belnelin.cdy.R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(com.belnelin.cdy.R.color.grad_soft0,
                com.belnelin.cdy.R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        itemsView = (TaskUploadItemsView) findViewById(com.belnelin.cdy.R.id.v_task_items);
        // The first callback handles the real upload flow (loading dialog, reward dialog, reload);
        // the second only toasts failure messages.
        itemsView.setFlowListener(uploadFlowListener, simpleFlowListener);

        countdownText = (TextView) findViewById(com.belnelin.cdy.R.id.tv_task_time);
        progressView = (MyProgressView) findViewById(com.belnelin.cdy.R.id.progressView);

        tvNext = (TextView) findViewById(com.belnelin.cdy.R.id.tv_task_one);
        tvBottom = (TextView) findViewById(com.belnelin.cdy.R.id.tv_task_two);
        tvStatus = (TextView) findViewById(com.belnelin.cdy.R.id.tv_task_three);
        tvExtra = (TextView) findViewById(com.belnelin.cdy.R.id.tv_task_four);
        // Four step labels; updateStepIndicators marks exactly one of them selected, based on
        // showStatus.
        tvNext.setText("开始任务");
        tvBottom.setText("提交截图");
        tvStatus.setText("等待审核");

        tvCenter = (TextView) findViewById(com.belnelin.cdy.R.id.tv_price);
        tvSubtitle = (TextView) findViewById(com.belnelin.cdy.R.id.tv_tag);
        tvRight = (TextView) findViewById(com.belnelin.cdy.R.id.tv_des);

        tvMore = (TextView) findViewById(com.belnelin.cdy.R.id.tv_task_upload);
        // tvMore is the main action button; its clicks are dispatched in onClick under the
        // tv_task_upload id.
        tvMore.setOnClickListener(this);
        progressView = (MyProgressView) findViewById(com.belnelin.cdy.R.id.progressView);

        // Its refreshState and getActionState are consulted before every status render; action
        // state 1 blocks the task with the already-installed message.
        floatController = new TaskDownloadController(this, 0, progressView,
                null);
        // The progress bar, countdown text and action button stay hidden until a step has been
        // loaded and rendered.
        floatController.setProgressVisibility(View.GONE);
        countdownText.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);

        bgImage = (ImageView) findViewById(com.belnelin.cdy.R.id.img_bg);
        int width = DisplayUtil.getScreenWidth(activity);
        // Keeps the header image at a 375:135 aspect ratio; for example, a 1080 px wide screen
        // gives 1080*135/375 = 388 px in integer math.
        DisplayUtil.setViewSize(activity, bgImage, width, width * 135 / 375);

        topLayout = (LinearLayout) findViewById(com.belnelin.cdy.R.id.ll_top);
        scrollThreshold = statusBarHeight;
        // The top content starts below the status bar plus a 45dp title bar, because the layout
        // draws under the status bar.
        int paddingVertical = statusBarHeight
                + DisplayUtil.dpToPx(activity, 45);
        topLayout.setPadding(0, paddingVertical, 0, 0);
        scrollView = (NestedScrollView) findViewById(com.belnelin.cdy.R.id.v_scroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
                // When the threshold is 0 this branch can never run, so the division below never
                // sees a zero divisor.
                if (scrollY < scrollThreshold) {
                    // The alpha rises linearly with scroll; with a threshold of 72 px and scrollY
                    // 36, it is 36*255/72 = 127.
                    int alpha = (scrollY * 255) / scrollThreshold;
                    isDarkStatus = false;
                    titleView.setDrak2(alpha, true);
                    // This is re-applied on every scroll event inside the fade zone, and clearing
                    // isDarkStatus lets the dark style be applied again on the next crossing.
                    ImmersionBar.with(activity).reset()
                            .flymeOSStatusBarFontColor(com.belnelin.cdy.R.color.white)
                            .fullScreen(true)
                            .init();
                } else if (!isDarkStatus) {
                    // Runs once per crossing of the threshold, because isDarkStatus stays true
                    // until the user scrolls back into the fade zone.
                    isDarkStatus = true;
                    titleView.setDrak2(255, false);
                    ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f)
                            .flymeOSStatusBarFontColor(com.belnelin.cdy.R.color.black)
                            .fullScreen(true)
                            .init();
                }
            }
        });

        initViews();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_task_upload:
                // The click is ignored until a detail load has produced a step.
                if (stepEntity == null) {
                    return;
                }
                // -2 and -1 both (re)start the task, 0 only tells the user to wait, 1 submits the
                // picked images, and 2, 3 or any other value does nothing.
                switch (stepEntity.showStatus) {
                    case -2:
                    case -1:
                        // Re-reads the state before checking it, so an app installed since the
                        // last render is caught here.
                        floatController.refreshState();
                        if (floatController.getActionState() == 1) {
                            ToastUtil.showToast(activity, "已安装过，不符合试玩条件");
                            return;
                        }
                        // Blocked only when there is no SIM, no IMEI and the saved flag
                        // "account_SIM_OUT" is not true.
                        if (!app.hasSim() && !app.hasImei(activity) && !app.getBoolean("account_SIM_OUT", false)) {
                            ToastUtil.showToast(context, "请插入SIM卡后再开始任务");
                            return;
                        }
                        receiveTask();
                        break;
                    case 0:
                        ToastUtil.showToast(context, "正在审核中，请耐心等待");
                        break;
                    case 1:
                        itemsView.submit();
                        break;
                    case 2:
                    case 3:
                    default:
                        break;
                }
                break;
            case R.id.tv_one:
                // The tv_one and tv_two ids lead to the usage-access settings and the overlay
                // permission request, respectively.
                openUsageAccessSettings(activity);
                break;
            case R.id.tv_two:
                requestOverlayPermission(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Stops the old countdowns first, because a status-1 render after the reload starts a new
        // thread and the old ones would keep posting.
        stopCountdowns();

        pendingRequests = 1;
        // The detail request is sent only from onConfirm; if the check answers through
        // onConfirmWithText, no load happens.
        AppHelper.getInstance().checkTaskUser(activity, taskId, true, new
                ActionCallback() {
                    @Override
                    public void onConfirm() {
                        loadTaskDetail();
                    }

                    @Override
                    public void onConfirmWithText(String msg) {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Clearing the flags lets each countdown thread leave its loop within one sleep of about a
        // second.
        stopCountdowns();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-renders on every return, so changes in install state made while the user was away
        // show up.
        refreshTaskStatusView();
        // The pending flag is consumed once, so the overlay refresh runs only on the first resume
        // after it was set.
        if (usageAccessPending) {
            usageAccessPending = false;
            refreshOverlayPermission();
        }
    }

    private void requestPermissions() {
        List<PermissionEntity> permissions = new ArrayList<>();
        permissions.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        permissions.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // A denial closes the screen; a grant starts the first load through onRefresh.
        super.requestPermissions(permissions, new PermissionManager.PermissionCallback2() {
            @Override
            public void onDenied() {
                finish();
            }

            @Override
            public void onGranted() {
                onRefresh();
            }
        });
    }

    /**
     * Built during field initialization, which happens on the main thread, so the no-argument
     * Handler constructor binds it to the main looper and handleMessage can touch views.
     */
    public CountdownHandler countdownHandler = new CountdownHandler(
            this);

    /**
     * Static, and holding the activity only through a WeakReference, so messages still queued
     * after the screen is gone do not keep it alive and are dropped once it is collected.
     */
    static class CountdownHandler extends android.os.Handler {
        WeakReference<Activity> activityRef;

        public CountdownHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity != null) {
                DetailUploadOnestepActivity hostAct = (DetailUploadOnestepActivity) activity;
                // What code 1 is the only message handled; obj carries the step whose end time is
                // shown.
                if (msg.what == 1) {
                    TaskUploadStepEntity stepEntity = (TaskUploadStepEntity) msg.obj;
                    // Remaining seconds = absolute end time minus now; with endSecond 1000 and now
                    // 875 this is 125, which shows as 2 minutes 5 seconds.
                    long time = stepEntity.endSecond - System.currentTimeMillis() / 1000;
                    String content = "";
                    // At or past the deadline, both the task and the step go to -2, the view
                    // re-renders with the start button, and every countdown is told to stop.
                    if (time <= 0) {
                        hostAct.task.showStatus = -2;
                        stepEntity.showStatus = -2;
                        hostAct.refreshTaskStatusView();
                        hostAct.stopCountdowns();
                        content = "已经到达任务截止时间，请重新开始";
                    } else if (time >= 60) {
                        content = "剩余时间：" + (time / 60) + "分";
                        content = content + time % 60 + "秒";
                    } else {
                        content = "剩余时间：";
                        content = content + time + "秒";
                    }
                    hostAct.countdownText.setText(content);
                }
            }
        }
    }

    /**
     * Only signals the threads; each exits after its current sleep, and a message already queued
     * is still delivered.
     */
    public void stopCountdowns() {
        for (RunFlag flag : countdownFlags) {
            flag.running = false;
        }
    }

    /**
     * Fetches the task by taskId. On success it fills the header and step state; on completion it
     * ends the refresh and may run a channel check before offering the guide dialog.
     */
    private void loadTaskDetail() {
        HttpHelper.sendRequest(new RGetTaskUploadDetailRequest(taskId),
                new JsonResponseHandler(context, TaskUploadDetailResult.class) {
                    @Override
                    public void handleResult(BaseResult baseResult) {
                        TaskUploadDetailResult result = (TaskUploadDetailResult) baseResult;
                        if (result != null && result.isSuccess() && result.data != null) {
                            task = result.data;
                            // Keeps the package id for the floating guide data.
                            suspensionPackage = task.packageId;
                            titleView.setTitle(task.title);
                            tvRight.setText(task.subTitle);
                            AppHelper.getInstance().setDinTypeface(activity, tvCenter);
                            // Only the first label is shown; with no labels the whole tag row is
                            // hidden.
                            if (task.labels.size() > 0) {
                                TextView labelItemLayout = findViewById(R.id.tv_tag);
                                String labName = task.labels.get(0).content;
                                labelItemLayout.setText(labName);
                            } else {
                                findViewById(R.id.ll_tag).setVisibility(View.GONE);
                            }
                            ImageLoader.loadImage((SimpleDraweeView)
                                    findViewById(R.id.iv_face), Uri.parse(task.logo));
                            ((TextView) findViewById(R.id.tv_name)).setText(task.title);
                            // The rules block is shown only when tips text exists, rendered as
                            // rich text.
                            if (StringUtil.isNotEmpty(task.tips)) {
                                findViewById(R.id.ll_rule).setVisibility(View.VISIBLE);
                                RichTextHelper.loadRichText(activity, findViewById(R.id.tv_tips), task.tips);
                            } else {
                                findViewById(R.id.ll_rule).setVisibility(View.GONE);
                            }
                            if (task.adSteps != null && task.adSteps.size() > 0) {
                                // Only the first step is used on this screen.
                                stepEntity = task.adSteps.get(0);
                                // stepType picks the badge text for 0, 1 and 2; type 3 or any
                                // other value hides the badge.
                                switch (stepEntity.stepType) {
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
                                    case 3:
                                    default:
                                        tvHint.setVisibility(View.GONE);
                                        break;
                                }
                                // Asynchronous; when it answers, the reward card amount is added
                                // to task.incomeAll for the headline figure.
                                AppHelper.getInstance().fetchCardPrice(activity,
                                        stepEntity.stepType, new ProgressCallback() {
                                            @Override
                                            public void onProgress(boolean showTop,
                                                                   float rewardCash) {
                                                if (rewardCash > 0) {
                                                    contentLayout.setVisibility(View.VISIBLE);
                                                    tvTitle.setText(String.format("奖励卡已+%s", StringUtil.formatFloat(rewardCash, 1)));
                                                } else {
                                                    contentLayout.setVisibility(View.GONE);
                                                }
                                                String totalIncome = "" +
                                                        StringUtil.formatFloat(task.incomeAll + rewardCash, 2);
                                                // Formatted totals longer than six characters lose
                                                // their fraction: "1234.56" becomes "1234", while
                                                // "12.50" is kept.
                                                if (totalIncome.length() > (2 + 4) &&
                                                        totalIncome.contains(".")) {
                                                    totalIncome = totalIncome.substring(0, totalIncome.lastIndexOf("."));
                                                }
                                                tvCenter.setText(String.format("+%s", totalIncome));
                                            }
                                        });
                                // Turns the relative remainTime into an absolute end time in epoch
                                // seconds, which the countdown handler compares against the clock.
                                stepEntity.endSecond = (int) (System.currentTimeMillis() / 1000) + stepEntity.remainTime;
                                // The listener runs once the item list is ready; it builds the
                                // floating guide data only for a non-empty list, but re-renders in
                                // every case.
                                itemsView.setStepEntity(stepEntity, new TaskUploadItemsView.ItemsLoadedListener() {
                                    @Override
                                    public void onItemsLoaded(List<TaskUploadItemEntity> items) {
                                        if (items != null && items.size() > 0) {
                                            xuanfuData = new XuanfuDataInfoEntity();
                                            xuanfuData.title = task.title;
                                            xuanfuData.imgUrl = task.logo;
                                            suspensionList = new ArrayList<>();
                                            // One floating guide entry per upload item, in the
                                            // same order, carrying its tip and demo image with its
                                            // size.
                                            for (TaskUploadItemEntity item : items) {
                                                SuspensionEntity entity = new SuspensionEntity(item.tips, item.demo,
                                                        item.demoWidth, item.demoLength);
                                                suspensionList.add(entity);
                                            }
                                            xuanfuData.list = suspensionList;
                                        }
                                        refreshTaskStatusView();
                                    }
                                });
                            } else {
                                ToastUtil.showToast(context, "暂无任务");
                            }
                        } else {
                            ToastUtil.showToast(context, "操作失败");
                        }
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showToast(context, "操作失败.");
                    }

                    @Override
                    public void onComplete() {
                        endRefreshLoad();
                        // A null task means no load has ever succeeded, so neither the channel
                        // check nor the guide dialog runs.
                        if (task != null) {
                            // The channel check runs only when both packageId and channel are
                            // non-empty; showGuidedStepOnce is called on start and again with the
                            // result, and the isTitleVisible guard keeps the dialog to one
                            // showing.
                            if (StringUtil.isNotEmpty(task.packageId) && StringUtil.isNotEmpty(task.channel)) {
                                ApiRequests.loadTaskChannel(activity, task, new LoadingCallback() {
                                    @Override
                                    public void onLoadStart() {
                                        showGuidedStepOnce();
                                    }

                                    @Override
                                    public void onLoadResult(boolean flag) {
                                        // Stored before the second call, so the controller gets
                                        // the updated task.
                                        task.isOtherchannel = flag;
                                        showGuidedStepOnce();
                                    }

                                    @Override
                                    public void onLoadEnd() {
                                    }
                                });
                            } else {
                                showGuidedStepOnce();
                            }
                        }
                    }
                });
    }

    /**
     * Always hands the task to the controller and re-renders. The guide dialog is considered only
     * on the first call, because isTitleVisible is set before any condition is checked, so a first
     * call that fails the conditions rules out later ones.
     */
    private void showGuidedStepOnce() {
        floatController.setTask(task);
        refreshTaskStatusView();
        if (!isTitleVisible) {
            isTitleVisible = true;
            if (stepEntity != null && task != null) {
                // Skipped when the action state is 1 or 2, or when the step is under review or
                // finished (showStatus 0, 2 or 3).
                if (floatController.getActionState() != 1 &&
                        floatController.getActionState() != 2) {
                    if (stepEntity.showStatus != 0 &&
                            stepEntity.showStatus != 2 &&
                            stepEntity.showStatus != 3) {
                        if (task != null && StringUtil.isNotEmpty(task.guidedStep)) {
                            String step = StringUtil.urlDecode(task.guidedStep);
                            if (StringUtil.isNotEmpty(step)) {
                                // The decoded guide text is split on "|"; split gives at least one
                                // part for any non-empty string, so this check passes whenever the
                                // text is non-empty.
                                String[] array = step.split("\\|");
                                if (array.length > 0) {
                                    long curr = System.currentTimeMillis();
                                    // The last time the dialog was shown is stored per task under
                                    // the task id's string form, so reopening the same task within
                                    // five minutes skips it.
                                    if (!DateUtil.isWithinFiveMinutes(curr, YdApplication.getInstance().getLong("" + taskId, 0L))) {
                                        ActivityLauncher.openTaskStepDialog(activity, step);
                                        YdApplication.getInstance().putLong2("" + taskId, curr);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Renders the countdown line, progress bar and action button from the controller's action
     * state and stepEntity.showStatus, then adjusts visibility by task.aimType. Does nothing when
     * no step is loaded.
     */
    private void refreshTaskStatusView() {
        floatController.refreshState();
        if (stepEntity != null) {
            // The already-installed state wins over every step status.
            if (floatController.getActionState() == 1) {
                countdownText.setVisibility(View.GONE);
                floatController.setProgressVisibility(View.GONE);
                tvMore.setText("已安装过，不符合试玩条件");
                tvMore.setEnabled(false);
                tvMore.setVisibility(View.VISIBLE);
            } else {
                switch (stepEntity.showStatus) {
                    case -2:
                        countdownText.setVisibility(View.GONE);
                        floatController.setProgressVisibility(View.GONE);
                        tvMore.setText("开始任务");
                        tvMore.setEnabled(true);
                        tvMore.setVisibility(View.VISIBLE);
                        break;
                    case -1:
                        countdownText.setVisibility(View.VISIBLE);
                        // A rejected step shows the step's own tips text in red, next to a restart
                        // button.
                        countdownText.setText(stepEntity.tips);
                        countdownText.setTextColor(getResources().getColor(R.color.reda));
                        floatController.setProgressVisibility(View.VISIBLE);
                        tvMore.setText("审核未通过,重新开始");
                        tvMore.setEnabled(true);
                        tvMore.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        countdownText.setVisibility(View.VISIBLE);
                        countdownText.setText("任务将在24h内审核完成～");
                        countdownText.setTextColor(getResources().getColor(R.color
                                .commen_999999));
                        floatController.setProgressVisibility(View.VISIBLE);
                        tvMore.setText("任务审核中");
                        tvMore.setEnabled(false);
                        tvMore.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        countdownText.setVisibility(View.VISIBLE);
                        countdownText.setText("剩余时间：");
                        countdownText.setTextColor(getResources().getColor(R.color
                                .commen_999999));
                        // Stop-then-start keeps one live countdown thread per status-1 render,
                        // including renders from onResume and from image picks.
                        stopCountdowns();
                        startCountdown();
                        floatController.setProgressVisibility(View.VISIBLE);
                        // The button label adds the text returned by itemsView.getImgStr(), so it
                        // changes as images are picked.
                        tvMore.setText(String.format("提交%s", itemsView.getImgStr()));
                        tvMore.setEnabled(true);
                        tvMore.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                    case 3:
                        countdownText.setVisibility(View.VISIBLE);
                        countdownText.setText("任务已经完成");
                        countdownText.setTextColor(getResources().getColor(R.color
                                .commen_999999));
                        floatController.setProgressVisibility(View.VISIBLE);
                        tvMore.setText("奖励已发放");
                        tvMore.setEnabled(false);
                        tvMore.setVisibility(View.VISIBLE);
                        break;
                }
            }
            // The step highlights are updated even in the already-installed case.
            updateStepIndicators();
            // Returning here keeps the start button visible no matter what aimType would do below.
            if (stepEntity.showStatus == -2) {
                return;
            }
            // These branches override the visibility set above: with aimType 1 and the app not
            // installed, the button is hidden even while the status is 1.
            if (task.aimType == 1) {
                boolean installed = AppHelper.getInstance().isAppInstalled(activity, task.packageId);
                if (installed) {
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    tvMore.setVisibility(View.GONE);
                }
            } else if (task.aimType == 2) {
                floatController.setProgressVisibility(View.VISIBLE);
                tvMore.setVisibility(View.VISIBLE);
            } else {
                floatController.setProgressVisibility(View.GONE);
                tvMore.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Selects exactly one label: 2 or 3 picks tvExtra, 0 picks tvStatus, 1 picks tvBottom, and any
     * other value (such as -1 or -2) picks tvNext.
     */
    private void updateStepIndicators() {
        if (stepEntity.showStatus == 2 || stepEntity.showStatus == 3) {
            tvExtra.setSelected(true);
            tvStatus.setSelected(false);
            tvBottom.setSelected(false);
            tvNext.setSelected(false);
        } else if (stepEntity.showStatus == 0) {
            tvExtra.setSelected(false);
            tvStatus.setSelected(true);
            tvBottom.setSelected(false);
            tvNext.setSelected(false);
        } else if (stepEntity.showStatus == 1) {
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

    /**
     * Claims the task by its adId behind a loading dialog. On success the step goes straight to
     * status 1 on the client, without waiting for a reload, and the controller's action runs.
     */
    private void receiveTask() {
        showLoadingDialog(context);
        HttpHelper.sendRequest(new RReceiveUploadTaskRequest(task.adId),
                new JsonResponseHandler(context, ReceiveTaskResult.class) {
                    @Override
                    public void handleResult(BaseResult baseResult) {
                        ReceiveTaskResult receiveTaskResult = (ReceiveTaskResult) baseResult;
                        if (receiveTaskResult != null) {
                            if (receiveTaskResult.isSuccess()) {
                                ToastUtil.showToast(activity, "领取成功啦，赶紧去赚钱吧～");
                                stepEntity.showStatus = 1;
                                // With no data in the response, remainTime and endSecond keep the
                                // values from the last detail load.
                                if (receiveTaskResult.data != null) {
                                    stepEntity.remainTime = receiveTaskResult.data.remainTime;
                                    stepEntity.endSecond = (int) (System.currentTimeMillis() / 1000) + stepEntity.remainTime;
                                }
                                // Re-renders once the items are rebuilt, which shows the countdown
                                // and the submit button.
                                itemsView.setStepEntity(stepEntity, new TaskUploadItemsView.ItemsLoadedListener() {
                                    @Override
                                    public void onItemsLoaded(List<TaskUploadItemEntity> items) {
                                        refreshTaskStatusView();
                                    }
                                });
                                floatController.performAction();
                            } else {
                                ToastUtil.showToast(context, baseResult.msg);
                            }
                        } else {
                            ToastUtil.showToast(context, getString(com.belnelin.cdy.R
                                    .string.err0));
                        }
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showToast(context, getString(com.belnelin.cdy.R
                                .string.err1));
                    }

                    @Override
                    public void onComplete() {
                        // Dismissed on completion, so the dialog closes after a success, a server
                        // error and a network failure.
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Each thread gets its own fresh flag, so stopping old threads never stops this one.
     */
    private void startCountdown() {
        RunFlag flag = new RunFlag(true);
        countdownFlags.add(flag);
        CountdownThread thread = new CountdownThread(flag);
        countdownThreads.add(thread);
        thread.start();
    }

    /**
     * Once a second it replaces any queued what-1 message with a new one posted after 1 ms, so at
     * most one update is queued and the handler does the actual time math.
     */
    private class CountdownThread extends Thread {
        private RunFlag flag;
        private int tick;

        public CountdownThread(RunFlag flag) {
            this.flag = flag;
        }

        @Override
        public void run() {
            while (flag.running) {
                try {
                    ++tick;
                    Message msg = new Message();
                    msg.what = 1;
                    // Reads stepEntity when the message is posted, so a step swapped by a reload
                    // is picked up on the next tick.
                    msg.obj = stepEntity;
                    countdownHandler.removeMessages(1);
                    countdownHandler.sendMessageDelayed(msg, 1);
                    Thread.sleep(1000);
                } catch (Exception ex) {
                }
            }
        }
    }

    private class RunFlag {
        /**
         * Volatile, so a write on the main thread in stopCountdowns is seen by the countdown
         * thread.
         */
        public volatile boolean running = false;

        public RunFlag(boolean running) {
            this.running = running;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes are handled only on RESULT_OK; code 4047 is checked only when the
        // result is not OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 66:
                    // The picked image goes to the items view, then a re-render updates the submit
                    // button text.
                    itemsView.handlePickedImage(data);
                    refreshTaskStatusView();
                    break;
                case 16453:
                    try {
                        // A non-zero key_data extra means go ahead; a zero or missing extra, or
                        // null data, closes the screen.
                        if (data != null && data.getIntExtra("com.belnelin.cdy.key_data", 0) != 0) {
                            if (stepEntity != null) {
                                if (stepEntity.showStatus == 1) {
                                    floatController.performAction();
                                } else if (stepEntity.showStatus == -1) {
                                    floatController.performAction();
                                } else if (stepEntity.showStatus == -2) {
                                    // Clicks the main button, which goes through onClick and the
                                    // SIM and install checks into receiveTask.
                                    tvMore.performClick();
                                }
                            }
                        } else {
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 16452:
                    // Same go-ahead test as above, but only a step at -2 is acted on.
                    if (data != null && data.getIntExtra("com.belnelin.cdy.key_data", 0) != 0) {
                        if (stepEntity != null && stepEntity.showStatus == -2) {
                            tvMore.performClick();
                        }
                    } else {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        } else if (requestCode == 4047) {
            // On API 23 and above the overlay grant is read directly; on older versions nothing
            // happens here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    ToastUtil.showToast(activity, "授权失败");
                    showUsageOnlyHint();
                } else {
                    // The flag is set just before it is tested, so a successful grant hides the
                    // first dialog view and runs the controller's action.
                    hasOverlayPermission = true;
                    ToastUtil.showToast(activity, "授权成功");
                    if (hasOverlayPermission) {
                        firstDialogView.setVisibility(View.GONE);
                        floatController.performAction();
                    } else {
                        showUsageOnlyHint();
                    }
                }
            }
        }
    }

    /**
     * Handles the menu popup entries. The popup is dismissed and nulled first, so the next title
     * click builds a new one.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            actionPopup.setWindowAlpha(activity, 1.0f);
            actionPopup.dismiss();
            actionPopup = null;
            titleView.animateRightArrow(false);
            switch (view.getId()) {
                case com.belnelin.cdy.R.id.tv_fangqi:
                    // The flag is cleared right after show() returns, so it only covers this one
                    // call.
                    if (!abandonPending) {
                        abandonPending = true;
                        TaskForGetDialog dialog = new TaskForGetDialog(activity, new DialogCallback() {
                            @Override
                            public void onDialogDismiss() {
                                // The follow-up request runs when the confirmation dialog is
                                // dismissed, with this task's id.
                                ApiRequests.fetchTaskAnswerStep(activity, taskId);
                            }

                            @Override
                            public void onDialogShow() {
                            }
                        });
                        // Shown only while the activity is not finishing and the dialog is not
                        // already visible.
                        if (!activity.isFinishing() && !dialog.isShowing()) {
                            dialog.show();
                            dialog.showTitle("要狠心放弃吗？");
                            dialog.showContent("任务份数有限，放弃后可能无法再次参与，请勿随意放弃！");
                        }
                        abandonPending = false;
                    }
                    break;
                case com.belnelin.cdy.R.id.tv_gonglue:
                    // This entry is reached only when the popup was built with it visible, which
                    // needs a non-null task and a non-empty teaching video.
                    ActivityLauncher.openAnswerWeb(activity, YdApplication.getInstance().getTeachVideo(task.aimType));
                    titleView.animateRightArrow(false);
                    break;
                case com.belnelin.cdy.R.id.tv_kefu:
                    ActivityLauncher.openKefuHelp(activity);
                    break;
            }
        }
    };

    /**
     * A new popup is built only when none exists, so a second tap while it is open does nothing;
     * it is anchored 10dp from the right and 68dp from the top.
     */
    private void showActionPopup(View view) {
        if (actionPopup == null) {
            // The guide entry is hidden when no task is loaded or no teaching video exists for the
            // task's aimType.
            boolean viewStrateGone = task == null || !StringUtil.isNotEmpty
                    (YdApplication.getInstance().getTeachVideo(task.aimType));
            actionPopup = new AnswerPopup(activity, actionClickListener, false,
                    viewStrateGone, false);
            actionPopup.showAtLocation(view, Gravity.RIGHT | Gravity.TOP, DisplayUtil.dpToPx(activity, 10),
                    DisplayUtil.dpToPx(activity, 68));
            // Restores the window alpha, drops the reference and resets the arrow, whichever way
            // the popup closes.
            actionPopup.setOnDismissListener(new
                                                     PopupWindow.OnDismissListener() {
                                                         @Override
                                                         public void onDismiss() {
                                                             actionPopup.setWindowAlpha(activity, 1.0f);
                                                             actionPopup.dismiss();
                                                             actionPopup = null;
                                                             titleView.animateRightArrow(false);
                                                         }
                                                     });
        }
    }

    /**
     * Drives the loading dialog through the upload. On a result it checks today's sign status,
     * then fetches the cards for this step and shows the reward dialog.
     */
    private StatusCallback uploadFlowListener = new StatusCallback() {
        @Override
        public void onDone() {
            showLoadingDialog(context);
        }

        @Override
        public void onFailed(String msg) {
            ToastUtil.showToast(context, msg);
            dismissLoadingDialog();
        }

        @Override
        public void onResult(String packageId, final String reward) {
            AppHelper.getInstance().checkTodaySignStatus(activity, new LoadingCallback() {
                @Override
                public void onLoadStart() {
                    // isLoading is reset on start and then set from the check's result; it reaches
                    // showHongbaoDialog only after onLoadEnd.
                    isLoading = false;
                }

                @Override
                public void onLoadResult(boolean flag) {
                    isLoading = flag;
                }

                @Override
                public void onLoadEnd() {
                    // The loading dialog opened in onDone is closed only here, once the card list
                    // arrives.
                    AppHelper.getInstance().fetchTodayCards(activity, stepEntity.stepId, new CardListCallback() {
                        @Override
                        public void onCardListResult(boolean status, List<TicketEntity> cards, boolean taskOff, CardTomorrowEntity card) {
                            dismissLoadingDialog();
                            showHongbaoDialog(isLoading, cards, card);
                        }
                    });
                }
            });

            // Runs at once, alongside the sign and card requests rather than after them, so the
            // step status reloads from the server.
            onRefresh();
        }

        @Override
        public void onCancelled() {
            dismissLoadingDialog();
        }
    };

    /**
     * Only surfaces failure messages; the other events are ignored.
     */
    private StatusCallback simpleFlowListener = new StatusCallback() {
        @Override
        public void onDone() {
        }

        @Override
        public void onFailed(String msg) {
            ToastUtil.showToast(context, msg);
        }

        @Override
        public void onResult(String packageId, final String reward) {
        }

        @Override
        public void onCancelled() {
        }
    };

    /**
     * The first exit may be deferred to the guide via showAd; otherwise it sends the source
     * broadcast, pauses any download and finishes.
     */
    @Override
    public void onBackPressed() {
        // When a callback is pending, the guide is marked as handled and the exit goes ahead.
        if (hasPendingCallback) {
            YdApplication.getInstance().putBoolean2("account_guide_forget", true);
        } else {
            if (!YdApplication.getInstance().getBoolean("account_guide_forget", false)) {
                // Leaving is deferred; the guide's start callback calls onBackPressed again, and
                // the returned controller is kept in guideHelper.
                showAd(new GuideCallback() {
                    @Override
                    public void onGuideStart() {
                        onBackPressed();
                    }

                    @Override
                    public void onGuideShown(com.app.hubert.guide.core.Controller controller) {
                        guideHelper = controller;
                    }

                    @Override
                    public void onGuideStep(int position) {
                    }
                });
                return;
            }
        }
        // Tells the screen it came from which list to show: source 1 and source 2 each send their
        // own action.
        if (source == 1) {
            sendBroadcast(new Intent("com.belnelin.cdy.action_to_upload"));
        } else if (source == 2) {
            sendBroadcast(new Intent("com.belnelin.cdy.action_to_doing"));
        }

        if (floatController != null) {
            // Pauses any running download before the screen closes.
            floatController.pauseDownload();
        }
        finish();
    }
}
