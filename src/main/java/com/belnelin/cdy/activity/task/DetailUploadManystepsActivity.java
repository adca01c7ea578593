/*
 * Runs the detail screen for a multi-step screenshot-upload task. Once both permissions are
 * granted, onRefresh passes a user check and then loads the task detail. From the detail it picks
 * the current step, builds the floating-hint data from that step's upload items, fills the
 * horizontal step list and sets the action button, countdown and four-stage indicator through
 * updateButtonState. The action button either claims the task (first step, not yet started or
 * rejected) or opens TaskUploadItemActivity. A submit broadcast only sets a flag, and the next
 * onResume does the full reload.
 */
package com.belnelin.cdy.activity.task;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.belnelin.cdy.activity.callback.DialogCallback;
import com.belnelin.cdy.activity.callback.GuideCallback;
import com.belnelin.cdy.activity.callback.LoadingCallback;
import com.belnelin.cdy.activity.callback.ProgressCallback;
import com.belnelin.cdy.activity.dialog.TaskForGetDialog;
import com.belnelin.cdy.activity.popup.AnswerPopup;
import com.belnelin.cdy.task.adapter.TaskUploadStepAdapter3;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskUploadItemEntity;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.entity.xuanfu.SuspensionEntity;
import com.belnelin.cdy.entity.xuanfu.XuanfuDataInfoEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.helper.TaskDownloadController;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetTaskUploadDetailRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskUploadItemRequest;
import com.belnelin.cdy.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.ReceiveTaskResult;
import com.belnelin.cdy.http.result.task.TaskUploadDetailResult;
import com.belnelin.cdy.http.result.task.TaskUploadItemResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.util.RichTextHelper;
import com.belnelin.cdy.widget.MyProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the swipe-refresh listener and the step adapter's click listener, so
 * pull-to-refresh and taps on a step both arrive in this class.
 */
public class DetailUploadManystepsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TaskUploadStepAdapter3.OnStepClickListener {

    public TextView gameAccountView;

    /**
     * Stays null until the first successful detail response, which is why several handlers check
     * it before use.
     */
    private TaskEntity taskEntity;
    /**
     * Read from the key_data2 intent extra. Only the values 1 and 2 matter, and they choose which
     * broadcast onBackPressed sends before finishing.
     */
    private int fromType;

    /**
     * Holds the popup only while it is showing; every dismiss path sets it back to null, so the
     * next tap creates a fresh popup.
     */
    private AnswerPopup actionPopup;
    private boolean giveUpPending;

    private NestedScrollView scrollView;
    private ImageView bgImage;
    private LinearLayout topLayout;
    /**
     * Set to the status bar height. It is the scroll distance over which the title bar fades from
     * clear to opaque.
     */
    private int topHeight;
    /**
     * Keeps the dark status-bar style from being applied again on every scroll event once the
     * threshold has been passed.
     */
    private boolean darkStatusBar;

    private RecyclerView stepRecyclerView;
    private TaskUploadStepAdapter3 stepAdapter;
    /**
     * Index of currentStep inside taskEntity.adSteps, chosen by findCurrentStep. The countdown
     * only runs when it is 0.
     */
    private int stepIndex;
    private TaskUploadStepEntity currentStep;
    /**
     * Counted down once per second by countdownHandler; it is refilled from the step data or from
     * the claim response.
     */
    private int remainSeconds;
    /**
     * Set by submitReceiver and consumed by onResume, which then runs a full reload instead of a
     * plain state refresh.
     */
    private boolean uploadSubmitted;

    /**
     * The receiver is registered before any loading and unregistered in onDestroy. Nothing is
     * fetched here: the first load waits for the permission result in requestPermissionsAndLoad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.cdy.action_upload_submit");
        registerReceiver(submitReceiver, filter);
        // This extra identifies the task. It goes to the user check, to the detail request and to
        // the answer-step call, and it is also the preference key for the guide timestamp.
        pendingRetryCount = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
        fromType = getIntent().getIntExtra("com.belnelin.cdy.key_data2", 0);
        // The layout has to be set before onSetupData, because every findViewById call there
        // depends on it.
        setContentView(R.layout.activity_detail_upload_manysteps);
        onSetupData();
        requestPermissionsAndLoad();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        tvHint = findViewById(R.id.tv_tag_top);
        swipeRefresh = findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        gameAccountView = (TextView) findViewById(R.id.tv_game_account);

        titleView = findViewById(R.id.v_title);
        // The right title button animates its arrow and opens the action popup anchored to that
        // button.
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

        stepRecyclerView = (RecyclerView) findViewById(R.id.rv_data);
        stepAdapter = new TaskUploadStepAdapter3(activity);
        stepAdapter.setOnStepClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        // Steps scroll horizontally; loadTaskDetail later scrolls the list to stepIndex.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stepRecyclerView.setLayoutManager(layoutManager);
        stepRecyclerView.setAdapter(stepAdapter);

        // Starts the title fully transparent, which matches what the scroll listener computes at
        // scrollY 0.
        titleView.setDrak2(0, true);
        titleView.setTransStyle();

        tvNext = findViewById(R.id.tv_task_one);
        tvBottom = findViewById(R.id.tv_task_two);
        tvStatus = findViewById(R.id.tv_task_three);
        tvExtra = findViewById(R.id.tv_task_four);
        // Sets labels for the first three stages of the indicator that updateButtonState
        // highlights; the fourth keeps its text from the layout.
        tvNext.setText("开始任务");
        tvBottom.setText("提交截图");
        tvStatus.setText("等待审核");

        tvCenter = findViewById(R.id.tv_price);
        tvSubtitle = findViewById(R.id.tv_tag);
        tvRight = findViewById(R.id.tv_des);

        countdownText = findViewById(R.id.tv_task_time);
        tvMore = findViewById(R.id.tv_task_upload);
        // Taps on this action button go to the tv_task_upload case in onClick.
        tvMore.setOnClickListener(this);

        progressView = findViewById(R.id.progressView);
        // The download/action controller drives progressView. It stays hidden, along with the
        // button and countdown below, until updateButtonState has a task state to show.
        floatController = new TaskDownloadController(this, 0, progressView, null);
        floatController.setProgressVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        countdownText.setVisibility(View.GONE);

        bgImage = findViewById(R.id.img_bg);
        int width = DisplayUtil.getScreenWidth(activity);
        // Keeps the header image at a 375:135 aspect ratio. For a 1080 px wide screen the height
        // is 135 * 1080 / 375 = 388 after integer division.
        DisplayUtil.setViewSize(activity, bgImage, width, 135 * width / 375);

        topLayout = findViewById(R.id.ll_top);
        topHeight = statusBarHeight;
        // The top content sits below the status bar plus 45 dp, which is the room taken by the
        // transparent title bar drawn over it.
        int topPadding = statusBarHeight + DisplayUtil.dp2px(activity, 45);
        topLayout.setPadding(0, topPadding, 0, 0);
        scrollView = findViewById(R.id.v_scroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below the threshold the title alpha grows linearly with scroll. With topHeight
                // 72 and scrollY 36 the alpha is 36 * 255 / 72 = 127, and the light status-bar
                // style is re-applied.
                if (scrollY < topHeight) {
                    int alpha = scrollY * 255 / topHeight;
                    darkStatusBar = false;
                    titleView.setDrak2(alpha, true);
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                } else if (!darkStatusBar) {
                    darkStatusBar = true;
                    titleView.setDrak2(255, false);
                    ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
                }
            }
        });

        initViews();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            // tv_one and tv_two open the usage-access and overlay permission screens.
            case R.id.tv_one:
                openUsageAccessSettings(activity);
                break;
            case R.id.tv_two:
                requestOverlayPermission(activity);
                break;
            case R.id.tv_task_upload:
                // Ignored until a detail load has chosen a step.
                if (currentStep == null) return;
                // Not-yet-started (-2) and rejected (-1) steps start over with a claim, but only
                // on the first step. At any other index these statuses fall through and open the
                // upload page like the remaining statuses.
                if (currentStep.showStatus == -2 || currentStep.showStatus == -1) {
                    if (stepIndex == 0) {
                        // Refreshes the controller state first so the install check uses the
                        // current state; state 1 is treated as "already installed" and blocks the
                        // claim.
                        floatController.refreshState();
                        if (floatController.getActionState() == 1) {
                            ToastUtil.showToast(activity, "已安装过，不符合试玩条件");
                            return;
                        }
                        // A claim needs a SIM card or an IMEI, unless the account_SIM_OUT
                        // preference is true.
                        if (!app.hasSim() && !app.hasImei(activity) && !app.getBoolean("account_SIM_OUT", false)) {
                            ToastUtil.showToast(context, "请插入SIM卡后再开始任务");
                            return;
                        }
                        receiveTask();
                        return;
                    }
                }
                // For every other case the upload page receives the current step, plus the package
                // id when a task has been loaded.
                Intent intent = new Intent(activity, TaskUploadItemActivity.class);
                intent.putExtra("com.belnelin.cdy.key_data", currentStep);
                if(taskEntity != null){
                    intent.putExtra("com.belnelin.cdy.key_data2", taskEntity.packageId);
                }
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a submit broadcast the whole detail is reloaded, because step statuses may have
        // changed on the server. Otherwise only the install state and buttons are refreshed, for
        // example after the user comes back from installing the app.
        if (uploadSubmitted) {
            uploadSubmitted = false;
            onRefresh();
        } else {
            floatController.refreshState();
            updateButtonState();
        }
        // A pending usage-access request is cleared on return, and the overlay permission is
        // checked again.
        if (usageAccessPending) {
            usageAccessPending = false;
            refreshOverlayPermission();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(submitReceiver);
        floatController.pauseDownload();
        // Drops any queued countdown tick so the handler does not update views or trigger a reload
        // after the activity is destroyed.
        countdownHandler.removeMessages(101);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        pendingRequests = 1;
        // The detail request is sent only when the user check confirms; onConfirmWithText does
        // nothing here.
        AppHelper.getInstance().checkTaskUser(activity, pendingRetryCount, true, new ActionCallback() {
            @Override
            public void onConfirmWithText(String text) {
            }

            @Override
            public void onConfirm() {
                loadTaskDetail();
            }
        });
    }

    private BroadcastReceiver submitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only sets a flag. The submission usually arrives while another screen is in front,
            // and the reload waits for this activity's next onResume.
            if (intent.getAction().equals("com.belnelin.cdy.action_upload_submit")) {
                uploadSubmitted = true;
            }
        }
    };

    /**
     * Refusing either permission closes the screen. Granting both runs the first refresh, so no
     * data loads without them.
     */
    private void requestPermissionsAndLoad() {
        List<PermissionEntity> list = new ArrayList<>();
        list.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        list.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.requestPermissions(list, new PermissionManager.PermissionCallback2() {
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
     * Can run twice per load, because loadTaskChannel calls it from both onLoadStart and
     * onLoadResult. The controller and buttons are refreshed each time, while isTitleVisible
     * limits the guide to once per activity.
     */
    private void onTaskLoaded() {
        floatController.setTask(taskEntity);
        floatController.refreshState();
        updateButtonState();
        try {
            if(!isTitleVisible){
                isTitleVisible = true;
                // The guide is offered for claimed (1), rejected (-1) and not-started (-2) steps.
                // The catch also covers the case where no current step was chosen.
                if (currentStep.showStatus == 1) {
                    showGuidedStep();
                } else if (currentStep.showStatus == -1) {
                    showGuidedStep();
                } else if (currentStep.showStatus == -2) {
                    showGuidedStep();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showGuidedStep() {
        if (taskEntity == null || !StringUtil.isNotEmpty(taskEntity.guidedStep)) {
            return;
        }
        // The stored guide is URL-encoded and uses '|' as a separator. The whole decoded text is
        // passed to the dialog, and the split only checks that it is not empty.
        String guideText = StringUtil.urlDecode(taskEntity.guidedStep);
        if (!StringUtil.isNotEmpty(guideText)) {
            return;
        }
        String[] split = guideText.split("\\|");
        // String.split drops trailing empty strings, so a text made only of separators such as
        // "||" gives length 0 and no dialog.
        if (split.length == 0) {
            return;
        }
        // Limits the guide to one showing per five minutes per task. The stored timestamp is keyed
        // by the task id and updated only when the dialog is actually opened.
        long time = System.currentTimeMillis();
        long saved = YdApplication.getInstance().getLong("" + pendingRetryCount, 0L);
        if (!DateUtil.isWithinFiveMinutes(time, saved)) {
            ActivityLauncher.openTaskStepDialog(activity, guideText);
            YdApplication.getInstance().putLong2("" + pendingRetryCount, time);
        }
    }

    private void loadTaskDetail() {
        HttpHelper.sendRequest(new RGetTaskUploadDetailRequest(pendingRetryCount),
                new JsonResponseHandler(context, TaskUploadDetailResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        TaskUploadDetailResult resultBase = (TaskUploadDetailResult) result;
                        if (resultBase != null && resultBase.isSuccess() && resultBase.data != null) {
                            taskEntity = resultBase.data;
                            // Keeps the package id for the floating window, which loadUploadItems
                            // also fills in.
                            suspensionPackage = taskEntity.packageId;
                            titleView.setTitle(taskEntity.title);
                            tvRight.setText(taskEntity.subTitle);
                            AppHelper.getInstance().setDinTypeface(activity, tvCenter);
                            // Drops the decimals only from long amounts. "1234.50" (7 characters)
                            // becomes "1234", while "123.45" (6 characters) stays as it is.
                            String money = StringUtil.formatFloat(taskEntity.incomeAll, 2);
                            if (money.length() > 6 && money.contains(".")) {
                                money = money.substring(0, money.lastIndexOf("."));
                            }
                            tvCenter.setText("+" + money);

                            // Shows the first label in the tag row, or hides the whole row when
                            // there are no labels.
                            if (taskEntity.labels.size() > 0) {
                                TextView tvTag = findViewById(R.id.tv_tag);
                                tvTag.setText(taskEntity.labels.get(0).content);
                            } else {
                                findViewById(R.id.ll_tag).setVisibility(View.GONE);
                            }

                            SimpleDraweeView imageView = findViewById(R.id.iv_face);
                            ImageLoader.loadImage(imageView, Uri.parse(taskEntity.logo));
                            TextView tvName = findViewById(R.id.tv_name);
                            tvName.setText(taskEntity.title);

                            if (StringUtil.isNotEmpty(taskEntity.tips)) {
                                findViewById(R.id.ll_rule).setVisibility(View.VISIBLE);
                                RichTextHelper.loadRichText(activity, findViewById(R.id.tv_tips), taskEntity.tips);
                            } else {
                                findViewById(R.id.ll_rule).setVisibility(View.GONE);
                            }

                            // With no steps there is nothing to select. The handler stops here,
                            // but onComplete still runs.
                            if (taskEntity.adSteps == null || taskEntity.adSteps.size() <= 0) {
                                ToastUtil.showToast(context, "操作失败");
                                return;
                            }
                            currentStep = findCurrentStep();
                            if (currentStep == null) {
                                return;
                            }
                            // Must come after findCurrentStep, because the item request uses
                            // currentStep.stepId.
                            loadUploadItems();
                            // The step list is filled only inside this callback, even when cash is
                            // 0. A positive price is attached to the first step when its status is
                            // -2, otherwise to the first step whose status is 1.
                            AppHelper.getInstance().fetchCardPrice(activity, currentStep.stepType, new ProgressCallback() {
                                @Override
                                public void onProgress(boolean success, float cash) {
                                    if (cash > 0) {
                                        for (int i = 0; i < taskEntity.adSteps.size(); i++) {
                                            if (i == 0 && taskEntity.adSteps.get(i).status == -2) {
                                                taskEntity.adSteps.get(i).cardMoney = cash;
                                                break;
                                            } else if (taskEntity.adSteps.get(i).status == 1) {
                                                taskEntity.adSteps.get(i).cardMoney = cash;
                                                break;
                                            }
                                        }
                                    }
                                    stepAdapter.setItems(taskEntity.adSteps);
                                }
                            });
                            // Loads the remaining time for the countdown, which updateButtonState
                            // starts from onTaskLoaded.
                            remainSeconds = currentStep.remainTime;
                            stepRecyclerView.getLayoutManager().scrollToPosition(stepIndex);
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
                        // Runs after both success and failure. taskEntity may still hold the
                        // result of an earlier load when this request failed.
                        endRefreshLoad();
                        if (taskEntity != null) {
                            // The channel lookup runs only when both the package id and the
                            // channel are set. onTaskLoaded runs at its start and again with the
                            // match result, so the screen updates right away and then with
                            // isOtherchannel set.
                            if (StringUtil.isNotEmpty(taskEntity.packageId) && StringUtil.isNotEmpty(taskEntity.channel)) {
                                ApiRequests.loadTaskChannel(activity, taskEntity, new LoadingCallback() {
                                    @Override
                                    public void onLoadStart() {
                                        onTaskLoaded();
                                    }

                                    @Override
                                    public void onLoadResult(boolean match) {
                                        taskEntity.isOtherchannel = match;
                                        onTaskLoaded();
                                    }

                                    @Override
                                    public void onLoadEnd() {
                                    }
                                });
                            } else {
                                onTaskLoaded();
                            }
                        }
                    }
                });
    }

    // 每秒刷新一次剩余时间，到时后重新加载
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Shows minutes only from 60 seconds up. For 125 it shows 2 minutes 5 seconds and then
            // counts down to 124; for 45 it shows seconds only. Each tick queues the next one a
            // second later.
            if (msg.what == 101) {
                String text = "";
                // At zero the deadline message replaces the timer, no further tick is queued, and
                // the detail is reloaded.
                if (remainSeconds <= 0) {
                    text = "已经到达任务截止时间，请重新开始";
                    onRefresh();
                } else {
                    if (remainSeconds >= 60) {
                        text += "剩余时间：" + remainSeconds / 60 + "分";
                    } else {
                        text += "剩余时间：";
                    }
                    text += remainSeconds % 60 + "秒";
                    remainSeconds--;
                    countdownHandler.sendEmptyMessageDelayed(101, 1000);
                }
                countdownText.setText(text);
            }
        }
    };

    private void loadUploadItems() {
        // Requests the upload items for the current step, passing -1 as the second argument.
        HttpHelper.sendRequest(new RGetTaskUploadItemRequest(currentStep.stepId, -1),
                new JsonResponseHandler(context, TaskUploadItemResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        TaskUploadItemResult resultBase = (TaskUploadItemResult) result;
                        // The floating-window data is rebuilt only from a non-empty result, and
                        // each item maps to one SuspensionEntity. An empty result or a failure
                        // leaves any earlier data in place.
                        if (resultBase != null && resultBase.isSuccess() && resultBase.data != null && resultBase.data.size() > 0) {
                            xuanfuData = new XuanfuDataInfoEntity();
                            xuanfuData.title = taskEntity.title;
                            xuanfuData.imgUrl = taskEntity.logo;
                            xuanfuData.packageId = taskEntity.packageId;
                            suspensionList = new ArrayList<>();
                            for (TaskUploadItemEntity entity : resultBase.data) {
                                suspensionList.add(new SuspensionEntity(entity.tips, entity.demo, entity.demoWidth,
                                        entity.demoLength));
                            }
                            xuanfuData.list = suspensionList;
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }

    /**
     * Scans the steps in order and the first rule that matches wins. A status of 3 anywhere
     * selects the last step. A -2 at index 0 selects the first step. A 1, 0 or -1 selects that
     * step. A -2 at a later index selects the step before it, so [2, -2, -2] gives index 0.
     */
    private TaskUploadStepEntity findCurrentStep() {
        for (int i = 0; i < taskEntity.adSteps.size(); i++) {
            if (taskEntity.adSteps.get(i).showStatus == 3) {
                stepIndex = taskEntity.adSteps.size() - 1;
                currentStep = taskEntity.adSteps.get(stepIndex);
                return currentStep;
            } else if (i == 0 && taskEntity.adSteps.get(i).showStatus == -2) {
                stepIndex = i;
                currentStep = taskEntity.adSteps.get(stepIndex);
                return currentStep;
            } else if (taskEntity.adSteps.get(i).showStatus == 1) {
                stepIndex = i;
                currentStep = taskEntity.adSteps.get(stepIndex);
                return currentStep;
            } else if (taskEntity.adSteps.get(i).showStatus == 0) {
                stepIndex = i;
                currentStep = taskEntity.adSteps.get(stepIndex);
                return currentStep;
            } else if (taskEntity.adSteps.get(i).showStatus == -1) {
                stepIndex = i;
                currentStep = taskEntity.adSteps.get(stepIndex);
                return currentStep;
            } else if (taskEntity.adSteps.get(i).showStatus == -2) {
                stepIndex = i - 1;
                currentStep = taskEntity.adSteps.get(stepIndex);
                return currentStep;
            }
        }
        // When no step matches, for example [2, 2], the earlier currentStep and stepIndex are
        // kept; on a first load currentStep is null.
        return currentStep;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            // The overlay request is handled on the branch where the result is not RESULT_OK.
            // Settings.canDrawOverlays exists only from API 23, so older devices skip the check.
            if (requestCode == 4047) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.canDrawOverlays(this)) {
                        ToastUtil.showToast(activity, "授权失败");
                        showUsageOnlyHint();
                    } else {
                        // Once the overlay permission is granted, the first dialog view is hidden
                        // and the controller's action runs.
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
            return;
        }
        // A non-zero key_data result tells the first fragment to upload. A zero result or missing
        // data closes the screen.
        if (requestCode == 16452) {
            if (data != null) {
                boolean result = data.getIntExtra("com.belnelin.cdy.key_data", 0) != 0 ? true : false;
                if (result) {
                    if (fragments != null && fragments.size() > 0) {
                        TaskUploadStepFragment fragment = (TaskUploadStepFragment) fragments.get(0);
                        fragment.triggerUpload();
                    }
                } else {
                    finish();
                }
            } else {
                finish();
            }
        } else if (requestCode == 16453) {
            // On success the step status picks the follow-up. Claimed and rejected steps run the
            // controller action, and a not-started step simulates a tap on the action button so it
            // goes through the claim checks in onClick. Otherwise the screen closes.
            boolean result = data != null && data.getIntExtra("com.belnelin.cdy.key_data", 0) != 0;
            if (result) {
                if (currentStep != null) {
                    if (currentStep.showStatus == 1) {
                        floatController.performAction();
                    } else if (currentStep.showStatus == -1) {
                        floatController.performAction();
                    } else if (currentStep.showStatus == -2) {
                        tvMore.performClick();
                    }
                }
            } else {
                finish();
            }
        }
    }

    private void showPopupMenu(View parent) {
        // Opens only when no popup is showing. needVideoTeach is false when a teaching video is
        // already stored for the task's aimType.
        if (actionPopup == null) {
            boolean needVideoTeach = true;
            if (taskEntity != null) {
                String data = YdApplication.getInstance().getTeachVideo(taskEntity.aimType);
                if (StringUtil.isNotEmpty(data)) {
                    needVideoTeach = false;
                }
            }
            actionPopup = new AnswerPopup(activity, popupClickListener, false, needVideoTeach, false);
            // Shows the popup at the top right, 10 dp from the right edge and 68 dp from the top.
            actionPopup.showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, DisplayUtil.dp2px(activity, 10),
                    DisplayUtil.dp2px(activity, 68));
            // 弹窗关闭时恢复背景透明度并复位标题栏箭头
            actionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores full window alpha, clears the reference and resets the arrow, so
                    // dismissing from outside leaves the same state as choosing an item.
                    actionPopup.setWindowAlpha(activity, 1);
                    actionPopup.dismiss();
                    actionPopup = null;
                    titleView.animateRightArrow(false);
                }
            });
        }
    }

    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Closes the popup before handling the choice, using the same reset as the dismiss
            // listener.
            actionPopup.setWindowAlpha(activity, 1);
            actionPopup.dismiss();
            actionPopup = null;
            titleView.animateRightArrow(false);

            switch (v.getId()) {
                case R.id.tv_fangqi:
                    // The flag is set and cleared within this one call, around building and
                    // showing the dialog.
                    if (!giveUpPending) {
                        giveUpPending = true;
                        final TaskForGetDialog quitDialog = new TaskForGetDialog(activity, new DialogCallback() {
                            @Override
                            public void onDialogDismiss() {
                                // When the give-up dialog is dismissed, the task's answer step is
                                // requested with the task id.
                                ApiRequests.fetchTaskAnswerStep(activity, pendingRetryCount);
                            }

                            @Override
                            public void onDialogShow() {
                            }
                        });
                        quitDialog.show();
                        quitDialog.showTitle("要狠心放弃吗？");
                        quitDialog.showContent("任务份数有限，放弃后可能无法再次参与，请勿随意放弃！");
                        giveUpPending = false;
                    }
                    break;
                case R.id.tv_gonglue:
                    ActivityLauncher.openAnswerWeb(activity, YdApplication.getInstance().getTeachVideo(taskEntity.aimType));
                    break;
                case R.id.tv_kefu:
                    ActivityLauncher.openKefuHelp(activity);
                    break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // On the first back press without a pending callback, the guide ad is shown instead of
        // leaving, unless the account_guide_forget preference is set. Its onGuideStart calls
        // onBackPressed again.
        if (!hasPendingCallback) {
            boolean isForget = YdApplication.getInstance().getBoolean("account_guide_forget", false);
            if (!isForget) {
                showAd(new GuideCallback() {
                    @Override
                    public void onGuideStart() {
                        onBackPressed();
                    }

                    @Override
                    public void onGuideStep(int pos) {
                    }

                    @Override
                    public void onGuideShown(com.app.hubert.guide.core.Controller controller) {
                        guideHelper = controller;
                    }
                });
                return;
            }
        } else {
            // With a pending callback, the guide is marked as seen so later back presses skip it.
            YdApplication.getInstance().putBoolean2("account_guide_forget", true);
        }
        // Tells the list the user came from to refresh: 1 sends the upload-list action and 2 sends
        // the in-progress action. Any other value sends nothing before finishing.
        if (fromType == 1) {
            sendBroadcast(new Intent("com.belnelin.cdy.action_to_upload"));
        } else if (fromType == 2) {
            sendBroadcast(new Intent("com.belnelin.cdy.action_to_doing"));
        }
        finish();
    }

    /**
     * Sets the countdown text, the action button and the four-stage indicator from currentStep.
     * Without a step, only the action button's visibility is set, from the action state.
     */
    private void updateButtonState() {
        if (currentStep != null) {
            // For aimType 1, action state 1 replaces the status-based layout with a disabled
            // "already installed" button and hides the countdown and progress.
            if (taskEntity.aimType == 1 && floatController.getActionState() == 1) {
                countdownText.setVisibility(View.GONE);
                floatController.setProgressVisibility(View.GONE);
                tvMore.setText("已安装过，不符合试玩条件");
                tvMore.setEnabled(false);
                tvMore.setVisibility(View.VISIBLE);
            } else {
                switch (currentStep.showStatus) {
                    // Status 0: under review, so the button is disabled and a grey review note is
                    // shown.
                    case 0:
                        countdownText.setVisibility(View.VISIBLE);
                        countdownText.setText("任务将在24h内审核完成～");
                        countdownText.setTextColor(getResources().getColor(R.color.gray));
                        floatController.setProgressVisibility(View.VISIBLE);
                        tvMore.setText("任务审核中");
                        tvMore.setEnabled(false);
                        tvMore.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        countdownText.setVisibility(View.VISIBLE);
                        countdownText.setText("剩余时间：");
                        countdownText.setTextColor(getResources().getColor(R.color.gray));
                        // Removes queued ticks before scheduling, so repeated calls do not run two
                        // countdowns at once. Only the first step counts down; later claimed steps
                        // show a received message instead.
                        countdownHandler.removeMessages(101);
                        if (stepIndex == 0) {
                            countdownHandler.sendEmptyMessageDelayed(101, 1000);
                        } else {
                            countdownText.setText("任务已领取");
                        }
                        floatController.setProgressVisibility(View.VISIBLE);
                        tvMore.setText("提交");
                        tvMore.setEnabled(true);
                        tvMore.setVisibility(View.VISIBLE);
                        break;
                    // Statuses 2 and 3 both count as finished, with a disabled reward button.
                    case 2:
                    case 3:
                        countdownText.setVisibility(View.VISIBLE);
                        countdownText.setText("任务已经完成");
                        countdownText.setTextColor(getResources().getColor(R.color.gray));
                        floatController.setProgressVisibility(View.VISIBLE);
                        tvMore.setText("奖励已发放");
                        tvMore.setEnabled(false);
                        tvMore.setVisibility(View.VISIBLE);
                        break;
                    // Status -1 shows the rejection tips in red and lets the user restart.
                    case -1:
                        countdownText.setVisibility(View.VISIBLE);
                        countdownText.setText(currentStep.tips);
                        countdownText.setTextColor(getResources().getColor(R.color.reda));
                        floatController.setProgressVisibility(View.VISIBLE);
                        tvMore.setText("审核未通过,重新开始");
                        tvMore.setEnabled(true);
                        tvMore.setVisibility(View.VISIBLE);
                        break;
                    // Status -2 hides the countdown and progress and offers the start button.
                    case -2:
                        countdownText.setVisibility(View.GONE);
                        floatController.setProgressVisibility(View.GONE);
                        tvMore.setText("开始任务");
                        tvMore.setEnabled(true);
                        tvMore.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // Highlights one of the four stages: 2 or 3 the fourth, 0 the third, 1 the second, and
            // any other status (-1, -2) the first.
            if (currentStep.showStatus == 2 || currentStep.showStatus == 3) {
                tvExtra.setSelected(true);
                tvStatus.setSelected(false);
                tvBottom.setSelected(false);
                tvNext.setSelected(false);
            } else if (currentStep.showStatus == 0) {
                tvExtra.setSelected(false);
                tvStatus.setSelected(true);
                tvBottom.setSelected(false);
                tvNext.setSelected(false);
            } else if (currentStep.showStatus == 1) {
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

            if (currentStep != null) {
                // Returning here also skips the aimType visibility checks below.
                if (currentStep.showStatus == -2) {
                    return;
                }
                // This final pass overrides the visibility set in the switch above. For aimType 1
                // the button shows only while the package is installed. aimType 2 shows both the
                // progress and the button. Any other aimType hides the progress, even for statuses
                // 0 to 3.
                if (taskEntity.aimType == 1) {
                    if (AppHelper.getInstance().isAppInstalled(activity, taskEntity.packageId)) {
                        tvMore.setVisibility(View.VISIBLE);
                    } else {
                        tvMore.setVisibility(View.GONE);
                    }
                } else if (taskEntity.aimType == 2) {
                    floatController.setProgressVisibility(View.VISIBLE);
                    tvMore.setVisibility(View.VISIBLE);
                } else {
                    floatController.setProgressVisibility(View.GONE);
                    tvMore.setVisibility(View.VISIBLE);
                }
            }
        } else if (floatController.getActionState() == 1) {
            // Without a step, an action state of 1 hides the button and any other state shows it.
            tvMore.setVisibility(View.GONE);
        } else {
            tvMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 领取任务
     */
    private void receiveTask() {
        // The loading dialog is closed in onComplete, which runs on both success and failure.
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new RReceiveUploadTaskRequest(taskEntity.adId),
                new JsonResponseHandler(activity, ReceiveTaskResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        ReceiveTaskResult resultBase = (ReceiveTaskResult) result;
                        if (resultBase != null) {
                            if (resultBase.isSuccess()) {
                                ToastUtil.showToast(activity, "领取成功啦，赶紧去赚钱吧～");
                                // Marks the step as claimed locally without reloading, and takes
                                // the new remaining time from the response when it has one. Claims
                                // only start from the first step, so updateButtonState then starts
                                // the countdown before the controller action runs.
                                if (currentStep != null) {
                                    currentStep.showStatus = 1;
                                }
                                if (resultBase.data != null) {
                                    remainSeconds = resultBase.data.remainTime;
                                }
                                updateButtonState();
                                floatController.performAction();
                            } else {
                                // Shows the server's message when the claim is refused.
                                ToastUtil.showToast(activity, resultBase.msg);
                            }
                        } else {
                            ToastUtil.showToast(activity, getString(R.string.err0));
                        }
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showToast(activity, getString(R.string.err1));
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onStepClick(int pos) {
        // Only a tap on the step at stepIndex does anything; taps on other steps are ignored.
        if (currentStep == null) {
            return;
        }
        try {
            if (stepIndex == pos) {
                if (currentStep.showStatus == 1) {
                    if (taskEntity != null) {
                        // For a real package id (non-empty and not "1"), the upload page opens
                        // only once the app is installed, otherwise the controller action runs. An
                        // empty id or "1" opens the upload page directly.
                        if (StringUtil.isNotEmpty(taskEntity.packageId) && !taskEntity.packageId.equals("1")) {
                            if (AppHelper.getInstance().isAppInstalled(activity, taskEntity.packageId)) {
                                Intent intent = new Intent(activity, TaskUploadItemActivity.class);
                                intent.putExtra("com.belnelin.cdy.key_data", currentStep);
                                intent.putExtra("com.belnelin.cdy.key_data2", taskEntity.packageId);
                                activity.startActivity(intent);
                            } else {
                                floatController.performAction();
                            }
                        } else {
                            Intent intent = new Intent(activity, TaskUploadItemActivity.class);
                            intent.putExtra("com.belnelin.cdy.key_data", currentStep);
                            intent.putExtra("com.belnelin.cdy.key_data2", taskEntity.packageId);
                            activity.startActivity(intent);
                        }
                    }
                } else if (currentStep.showStatus == 0) {
                    ToastUtil.showToast(activity, "任务审核中");
                } else if (currentStep.showStatus == -1) {
                    ToastUtil.showToast(activity, "审核未通过");
                } else if (currentStep.showStatus == -2) {
                    // A not-started step forwards the tap to the action button while it is
                    // visible, so the claim goes through the same checks as a button tap.
                    if (tvMore.getVisibility() == View.VISIBLE) {
                        tvMore.performClick();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
