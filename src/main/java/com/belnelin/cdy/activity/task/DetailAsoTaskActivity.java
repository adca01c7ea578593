/*
 * Walks a user through one app-store search task: load the task, claim it, open the market app
 * with the search text on the clipboard, then trial the target app until the server confirms
 * enough time. onCreate registers a broadcast receiver and asks for phone-state and storage
 * permission; once granted, onRefresh checks the task user and loadTaskDetail fills task, the
 * price row and the step list. Step actions arrive as broadcasts and pass through handleStepClick,
 * which first needs overlay and usage-access permission and then branches on task.showStatus (-2
 * unclaimed, 1 claimed, 3 rewarded). Two bound services share state with this screen through their
 * binders: a floating icon that is shown or hidden, and an app-open listener started when the task
 * is claimed.
 */
package com.belnelin.cdy.activity.task;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.DialogCallback;
import com.belnelin.cdy.activity.callback.ProgressCallback;
import com.belnelin.cdy.activity.dialog.TaskForGetDialog;
import com.belnelin.cdy.activity.popup.AnswerSimplePopup;
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskUploadItemEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetTaskAsoDetailRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskAsoDetailTimeRequest;
import com.belnelin.cdy.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.ReceiveTaskResult;
import com.belnelin.cdy.http.result.task.TaskAsoDetailTimeResult;
import com.belnelin.cdy.http.result.task.TaskCpaDetailResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.service.AsoIconService;
import com.belnelin.cdy.service.OpenAppListenService;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.TaskUploadItemsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情
 */
public class DetailAsoTaskActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Loaded by loadTaskDetail and null until the first successful load, so each handler checks it
     * before use. Its showStatus is changed locally: 1 after a claim, 3 after the reward, -2 when
     * the server cancels and -1 on reset. refreshTaskStatus pushes each change to the list.
     */
    private TaskEntity task;

    private NestedScrollView scrollView;

    private LinearLayout strategyLayout, topLayout,priceLayout, timeLayout;
    private ImageView bgImage;
    /**
     * Help-video address for the task's aimType; the strategy row is visible only while this is
     * non-empty, and the row's click opens it.
     */
    private String strategyUrl;
    /**
     * Scroll offset in pixels over which the title bar fades from transparent to opaque;
     * onSetupData sets it to the status bar height.
     */
    private int scrollDistance;

    /**
     * True once the title bar has switched to the opaque style, so the title text and dark status
     * bar are applied once per crossing and not on every scroll event past the threshold.
     */
    private boolean titleDark;

    private TaskUploadItemsView uploadItemsView;

    private AnswerSimplePopup popupWindow;
    /**
     * Guard against opening a second give-up dialog while the popup click is handled.
     */
    private boolean giveUpClicked;

    /**
     * Last step index received by the change-status broadcast; onResume and onActivityResult
     * replay it through handleStepClick once both permissions are present.
     */
    private int status;

    /**
     * timeFinished is set when the server reports the trial time met; packageMatched records
     * whether the last checked package was the task app; rewardPending asks the next onResume to
     * report cards; needCloseFloat is set by onPause so the next onResume hides the floating icon.
     */
    private boolean timeFinished, packageMatched, rewardPending, needCloseFloat;

    //悬浮窗
    private AsoIconService.AsoIconLocalBinder asoIconBinder = null;
    /**
     * Binder for the app-open listener service; set on connect and cleared on disconnect.
     */
    private OpenAppListenService.OpenAppLocalBinder openAppListenBinder = null;
    private Intent asoIconIntent = null;  //开启悬浮窗
    private Intent openAppListenIntent = null;  //开启监听包名
    /**
     * Connections are kept so onDestroy can unbind exactly the services this screen bound; each
     * stays null if its service was never started here.
     */
    private AsoIconServiceConnection asoIconConn;  //悬浮窗
    private OpenAppListenServiceConnection openAppListenConn;  //监听包名

    /**
     * Handles taps in the title-bar menu popup. It first restores window alpha, dismisses the
     * popup and clears the field, so showPopup builds a fresh popup next time, then acts on the
     * tapped item.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            popupWindow.setWindowAlpha(activity, 1.0f);
            popupWindow.dismiss();
            popupWindow = null;
            titleView.animateRightArrow(false);
            switch (v.getId()) {
                case R.id.tv_fangqi:
                    if (!giveUpClicked) {
                        giveUpClicked = true;
                        TaskForGetDialog dialog = new TaskForGetDialog(activity, new DialogCallback() {
                            @Override
                            public void onDialogDismiss() {
                                // When the give-up confirmation closes, fetchTaskAnswerStep is
                                // called with the value read from the intent extra in onCreate.
                                ApiRequests.fetchTaskAnswerStep(activity, pendingRetryCount);
                            }

                            @Override
                            public void onDialogShow() {

                            }
                        });
                        dialog.show();
                        dialog.showTitle("要狠心放弃吗？");
                        dialog.showContent("任务份数有限，放弃后可能无法再次参与，请勿随意放弃！");
                        giveUpClicked = false;
                    }
                    break;
                case R.id.tv_gonglue:
                    // Opens the help page for the task's aimType, the same address loadTaskDetail
                    // stores in strategyUrl.
                    ActivityLauncher.openHelpPage(activity, YdApplication.getInstance().getTeachVideo(task.aimType));
                    break;
                case R.id.tv_kefu:
                    ActivityLauncher.openKefuHelp(activity);
                    break;
            }
        }
    };

    /**
     * Given to the upload list. onDone shows the loading dialog, onFailed toasts the message and
     * hides the dialog, and onCancelled only hides it.
     */
    private StatusCallback flowCallback = new StatusCallback() {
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
        public void onCancelled() {
            dismissLoadingDialog();
        }

        @Override
        public void onResult(String first, String second) {

        }
    };

    /**
     * Second list callback; only failures produce feedback, as a toast.
     */
    private StatusCallback flowToastCallback = new StatusCallback() {
        @Override
        public void onFailed(String msg) {
            ToastUtil.showToast(context, msg);
        }

        @Override
        public void onDone() {

        }

        @Override
        public void onResult(String first, String second) {

        }

        @Override
        public void onCancelled() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The int extra from the launching intent, default 0, is the value sent with every detail,
        // time-check and answer-step request on this screen.
        pendingRetryCount = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
        setContentView(R.layout.activity_detail_aso);
        //悬浮窗注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_to_aso_star_service");
        intentFilter.addAction("action_to_aso_stop_service");
        intentFilter.addAction("action_to_aso_change_status");
        intentFilter.addAction("action_to_aso_copy_content");
        // Listens for the four floating-icon actions handled in actionReceiver; onDestroy
        // unregisters it.
        registerReceiver(actionReceiver, intentFilter);
        // When the cpaInteSecond config value is non-empty it replaces timeoutSeconds, which
        // checkTrialPackage sends with each time check. A non-numeric value makes Integer.valueOf
        // throw NumberFormatException here.
        if (StringUtil.isNotEmpty(AppHelper.getInstance().getConfigValue("cpaInteSecond"))) {
            timeoutSeconds = Integer.valueOf(AppHelper.getInstance().getConfigValue("cpaInteSecond")).intValue();
        }
        // Views are bound before the permission request, because the granted callback goes
        // straight into onRefresh and loadTaskDetail, which write to these views.
        onSetupData();

        checkPermissions();
    }

    /**
     * 检测权限
     */
    private void checkPermissions() {
        // Each entry pairs a display label with the Android permission to request.
        List<PermissionEntity> permissionDate = new ArrayList<>();
        permissionDate.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE)); //权限名称 ， 授权代码
        permissionDate.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.requestPermissions(permissionDate, new PermissionManager.PermissionCallback2() {
            @Override
            public void onDenied() {
                // If the permissions are not granted the screen closes; when they are, the first
                // load starts through onRefresh.
                Logger.error("aaaa没有权限退出", "qqq");
                finish();
            }

            @Override
            public void onGranted() {
                onRefresh();
            }
        });
    }

    /**
     * 检查悬浮窗权限和使用情况访问权限
     */
    public void checkOverlayAndUsageAccess() {
        // Overlay permission exists as a runtime setting only from Android M; earlier versions
        // count as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                hasOverlayPermission = false;
            } else {
                hasOverlayPermission = true;
            }
        } else {
            hasOverlayPermission = true;
        }

        //使用权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Usage-access checks are made only from Lollipop; earlier versions count as granted.
            if (hasUsageStatsAccess(activity)) {
                hasUsageAccess = true;
            } else {
                hasUsageAccess = false;
            }
        } else {
            hasUsageAccess = true;
        }
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        priceLayout=(LinearLayout) findViewById(R.id.ll_price);
        contentLayout = (LinearLayout) findViewById(R.id.layout_card);
        tvTitle = (TextView) findViewById(R.id.tv_card);

        strategyLayout = (LinearLayout) findViewById(R.id.ll_gognlue);
        strategyLayout.setOnClickListener(this);
        initViews();
        tvCenter = (TextView) findViewById(R.id.tv_price);
        tvSubtitle = (TextView) findViewById(R.id.tv_tag);
        tvLeft = (TextView) findViewById(R.id.tv_name);
        // The medal tag stays hidden until loadTaskDetail finds at least one ad step.
        tvSubtitle.setVisibility(View.GONE);

        timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        countdownText = (TextView) findViewById(R.id.tv_task_time);
        // The countdown row stays hidden until refreshTaskStatus sees showStatus 1.
        timeLayout.setVisibility(View.GONE);

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("");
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
                showPopup(titleView.getRightView());
            }
        });

        // The title bar starts fully transparent with light content, matching an unscrolled page.
        titleView.setDrak2(0, true);
        titleView.setTransStyle();

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        bgImage = (ImageView) findViewById(R.id.img_bg);

        int screenWidth = DisplayUtil.getScreenWidth(activity);
        // Keeps the header image at a 375:135 ratio; on a 1080-pixel-wide screen the height is
        // 1080 * 135 / 375 = 388 after integer division.
        DisplayUtil.setViewSize(activity, bgImage, screenWidth, screenWidth * 135 / 375);
        scrollDistance = statusBarHeight;
        // Top padding keeps the header content below the status bar, since the immersion bar draws
        // the page full screen.
        topLayout.setPadding(0, statusBarHeight + DisplayUtil.dpToPx(activity, 22), 0, 0);

        scrollView = (NestedScrollView) findViewById(R.id.v_scroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below the threshold, opacity grows with the scroll; with scrollDistance 72 and
                // scrollY 36 the alpha is 36 * 255 / 72 = 127. Each call also resets titleDark so
                // the opaque branch runs again on the next crossing.
                if (scrollY < scrollDistance) {
                    int value = (scrollY * 255) / scrollDistance;
                    titleDark = false;
                    titleView.setDrak2(value, true);
                    titleView.setTitle("");
                    // Transparent header: white status-bar text over the image.
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                } else {
                    if (!titleDark) {
                        titleDark = true;
                        titleView.setDrak2(255, false);
                        if (task != null) {
                            titleView.setTitle(task.title);
                        }

                        // Opaque header: dark status-bar text over the light title bar, applied
                        // once per crossing because of titleDark.
                        ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
                    }
                }
            }
        });

        uploadItemsView = (TaskUploadItemsView) findViewById(R.id.v_task_items);
        // The list reports its request flow through the two callbacks above.
        uploadItemsView.setFlowListener(flowCallback, flowToastCallback);
    }

    @Override
    public void onRefresh() {
        pendingRequests = 1;
        // Task detail is fetched only after checkTaskUser confirms, and the text variant of the
        // callback is ignored.
        AppHelper.getInstance().checkTaskUser(activity, pendingRetryCount, true, new ActionCallback() {
            @Override
            public void onConfirm() {
                loadTaskDetail();
            }

            @Override
            public void onConfirmWithText(String text) {

            }

        });
    }

    /**
     * Showing status -1 makes the list draw its reset state; it does nothing before the task has
     * loaded.
     */
    public void resetTaskStatus() {
        if (task != null) {
            task.showStatus = -1;
            if (uploadItemsView != null) {
                uploadItemsView.setAdapterStatus(task);
            }
        }
    }

    /**
     * Fetches the task detail and fills the header, price, medal tag and step list. A missing or
     * unsuccessful result leaves the previous task in place and shows a toast, and onComplete
     * always ends the refresh.
     */
    private void loadTaskDetail() {
        HttpHelper.sendRequest(new RGetTaskAsoDetailRequest(pendingRetryCount), new JsonResponseHandler(activity, TaskCpaDetailResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                TaskCpaDetailResult tmp = (TaskCpaDetailResult) result;
                if (tmp != null && tmp.isSuccess() && tmp.data != null) {
                    task = tmp.data;

                    strategyUrl = YdApplication.getInstance().getTeachVideo(task.aimType);
                    if (StringUtil.isNotEmpty(strategyUrl)) {
                        strategyLayout.setVisibility(View.VISIBLE);
                    } else {
                        strategyLayout.setVisibility(View.GONE);
                    }
                    Logger.error("da打印时------", task.showStatus + "");
                    AppHelper.getInstance().setDinTypeface(activity, tvCenter);
                    // The remaining time is copied before refreshTaskStatus, which starts the
                    // per-second countdown when the task is already claimed.
                    countdownSeconds = task.remainTime;
                    refreshTaskStatus();

                    ImageLoader.loadImage(((SimpleDraweeView) findViewById(R.id.iv_face)), Uri.parse(task.logo));

                    tvLeft.setText(task.title); //设置标题

                    if (task.adSteps != null && task.adSteps.size() > 0) {
                    // The card bonus for the first step's type arrives as progress; a positive
                    // bonus shows the card row, otherwise it is hidden.
                    AppHelper.getInstance().fetchCardPrice(activity, task.adSteps.get(0).stepType, new ProgressCallback() {

                        @Override
                        public void onProgress(boolean finished, float progress) {
                            Logger.error("aso金额---", progress + "");
                            if (progress > 0) {
                                contentLayout.setVisibility(View.VISIBLE);
                                // Bonus text uses one decimal place.
                                tvTitle.setText("奖励卡已+" + StringUtil.formatFloat(progress, 1));
                            } else {
                                contentLayout.setVisibility(View.GONE);
                            }
                            try {
                                Logger.error("aso金额aaaa---tvPrice", task.adSteps.get(0).reward + "");
                                // The shown price is the first step's reward plus the card bonus
                                // with two decimals. A string longer than six characters with a
                                // dot loses its decimals, so "1234.56" is shown as "1234" while
                                // "12.50" stays as it is.
                                String tvPrice = StringUtil.formatFloat(task.adSteps.get(0).reward + progress, 2);
                                if(tvPrice.length()>6&&tvPrice.contains(".")) {
                                    tvPrice = tvPrice.substring(0, tvPrice.lastIndexOf("."));
                                }
                                Logger.error("aso金额---tvPrice", tvPrice + "");
                                tvCenter.setText(tvPrice + "");
                                priceLayout.setVisibility(View.VISIBLE);
                            } catch (Exception e) {
                                e.printStackTrace();
                                priceLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    }
                    // Medal label by the first step's type: 0 gold, 1 silver, 2 and any other
                    // value bronze.
                    if (task.adSteps != null && task.adSteps.size() > 0) {
                        tvSubtitle.setVisibility(View.VISIBLE);
                        int step = task.adSteps.get(0).stepType;
                        switch (step) {
                            case 0:
                                tvSubtitle.setText("金牌");
                                break;
                            case 1:
                                tvSubtitle.setText("银牌");
                                break;
                            case 2:
                                tvSubtitle.setText("铜牌");
                                break;
                            default:
                                tvSubtitle.setText("铜牌");
                                break;
                        }
                        // The step list is rebuilt from the task each time a detail load succeeds.
                        uploadItemsView.setAsoStepEntity(task, new TaskUploadItemsView.ItemsLoadedListener() {

                            @Override
                            public void onItemsLoaded(List<TaskUploadItemEntity> items) {

                            }
                        }, 1);
                    }
                } else {
                    ToastUtil.showToast(context, "操作失败");
                }
            }

            @Override
            public void onFailed() {
                // A failed request still reveals the price row before showing the error toast.
                priceLayout.setVisibility(View.VISIBLE);
                ToastUtil.showToast(context, "操作失败.");
            }

            @Override
            public void onComplete() {
                // Runs after success and after failure, so the pull-to-refresh spinner always
                // stops.
                endRefreshLoad();
            }
        });
    }

    /**
     * A popup is built only when none is open; a second tap while one is showing does nothing.
     */
    private void showPopup(View v) {
        if (this.popupWindow == null) {
            this.popupWindow = new AnswerSimplePopup(activity, this.popupClickListener, true);
            this.popupWindow.showAtLocation(v, 53, DisplayUtil.dpToPx(activity, 10), DisplayUtil.dpToPx(activity, 68));
            // On an outside dismiss this does the same cleanup as a menu tap, so the field is null
            // again and the arrow animation is reversed.
            this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                public void onDismiss() {
                    popupWindow.setWindowAlpha(activity, 1.0f);
                    popupWindow.dismiss();
                    popupWindow = null;
                    titleView.animateRightArrow(false);
                }
            });
        }
    }

    /**
     * Claims the task on the server. On success it marks it claimed, copies the search text,
     * starts the app-open listener, and opens the market app with the floating icon, or an in-app
     * page when the market app is missing. The loading dialog closes whatever the outcome.
     */
    private void receiveTask() {
        showLoadingDialog(context);
        HttpHelper.sendRequest(new RReceiveUploadTaskRequest(task.adId), new JsonResponseHandler(context, ReceiveTaskResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                ReceiveTaskResult tmp = (ReceiveTaskResult) result;
                if (tmp != null) {
                    if (tmp.isSuccess()) {
                        task.showStatus = 1;
                        if (tmp.data != null) {
                            // A remaining time from the server replaces the countdown; without
                            // data the previous value is kept.
                            countdownSeconds = tmp.data.remainTime;
                        }
                        refreshTaskStatus();
                        DisplayUtil.copyToClipboard(task.copyContent, activity);
                        startOpenAppListenService();
                        if (AppHelper.getInstance().isAppInstalled(activity, task.marketPackageId)) {
                            AppHelper.getInstance().openMarket(activity, task.marketPackageId, task.copyContent);
                            //开启
                            startAsoIconService();
                            Logger.error("调用了显示悬浮开始", "开始");
                        } else {
                            ActivityLauncher.openAsoAd(activity, task);
                        }
                        scheduleTaskCheck();
                    } else {
                        ToastUtil.showToast(context, result.msg);
                    }
                } else {
                    // A null result and a network failure use two different generic error strings.
                    ToastUtil.showToast(context, getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getString(R.string.err1));
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Syncs the countdown row and the list with task.showStatus. Pending countdown ticks are
     * removed before a new one is posted one second later, so repeated calls do not stack timers.
     */
    public void refreshTaskStatus() {
        if (task != null) {
            if (task.showStatus == 1) {
                messageHandler.removeMessages(MSG_COUNTDOWN);
                timeLayout.setVisibility(View.VISIBLE);
                messageHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
            } else {
                timeLayout.setVisibility(View.GONE);
            }
            uploadItemsView.setAdapterStatus(task);
        }
    }

    /**
     * Handles step index 0 (search in market), 1 (open the target app) or 2 (finish), as sent by
     * the change-status broadcast. Both permissions must be present first; if not, the permission
     * guide opens and the step waits to be replayed from onResume or onActivityResult.
     */
    private void handleStepClick(int step) {   //分发到步骤点击
        checkOverlayAndUsageAccess();
        if(hasUsageAccess&&hasOverlayPermission) {
            if (task != null) {
                switch (step) {
                    case 0:
                        // Step 0 copies the search text on every tap, whatever the status.
                        DisplayUtil.copyToClipboard(task.copyContent, activity);
                        if (task.showStatus == -2) {     //-2状态
                            // An unclaimed task is claimed only if the target app is not already
                            // installed; an existing install must be removed first.
                            if (AppHelper.getInstance().isAppInstalled(activity, task.packageId)) {
                                ToastUtil.showToast(activity, "请卸载本地任务APP后返回刷新～");    //提示卸载本地任务APP
                            } else {
                                receiveTask();
                            }
                        } else if (task.showStatus == 1) {     //1状态 已领取
                            startOpenAppListenService();
                            if (AppHelper.getInstance().isAppInstalled(activity, task.marketPackageId)) { //应用市场已安装
                                // A claimed task reuses the floating icon when its service is
                                // already running and starts it otherwise.
                                if (!AsoIconService.running) {
                                    //未启动 开启
                                    startAsoIconService();
                                    Logger.error("调用了显示悬浮开始", "开始");
                                } else {
                                    //已启动 显示
                                    showAsoIcon();
                                }

                                scheduleTaskCheck();
                                AppHelper.getInstance().openMarket(activity, task.marketPackageId, task.copyContent);
                            } else {
                                scheduleTaskCheck();
                                ActivityLauncher.openAsoAd(activity, task);
                            }
                        } else if (task.showStatus == 3) {
                            ToastUtil.showToast(activity, "奖励已经发放～");
                        }
                        break;
                    case 1:
                        if (task.showStatus == -2) {
                            ToastUtil.showToast(activity, "请先完成第一步～");
                        } else if (task.showStatus == 1) {
                            // Step 1 works only after claiming and installing: it launches the
                            // target app, otherwise it asks for step one.
                            if (AppHelper.getInstance().isAppInstalled(activity, task.packageId)) {
                                AppHelper.getInstance().launchApp(activity, task.packageId);
                                scheduleTaskCheck();
                            } else {
                                ToastUtil.showToast(activity, "请先完成第一步～");
                            }
                        } else if (task.showStatus == 3) {
                            ToastUtil.showToast(activity, "奖励已经发放～");
                        }
                        break;
                    // Step 2 only shows hints; completion is detected through checkTrialPackage.
                    case 2:
                        if (task.showStatus == -2) {
                            ToastUtil.showToast(activity, "请先完成第一步～");
                        } else if (task.showStatus == 1) {
                            ToastUtil.showToast(activity, "请按要求完成任务～");
                        } else if (task.showStatus == 3) {
                            ToastUtil.showToast(activity, "奖励已经发放～");
                        }
                        break;
                }
            }
        }else{
            // Permission guide; updatePermissionHint picks which rows to show.
            firstDialogView.setVisibility(View.VISIBLE);
            updatePermissionHint();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first, then this screen's strategy row and the two
        // permission buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_gognlue:
                if (StringUtil.isNotEmpty(strategyUrl)) {
                    ActivityLauncher.openHelpPage(activity, strategyUrl);
                }
                break;
            case R.id.tv_one:
                openUsageAccessSettings(activity);
                break;
            case R.id.tv_two:
                requestOverlayPermission(activity);
                break;
        }
    }

    /**
     * Shows a guide row for each missing permission; with both granted, neither branch runs and
     * visibility stays unchanged.
     */
    @Override
    public void updatePermissionHint() {
        if (!hasUsageAccess && !hasOverlayPermission) {
            reOne.setVisibility(View.VISIBLE);
            reTwo.setVisibility(View.VISIBLE);
        } else if (!hasUsageAccess) {
            reOne.setVisibility(View.VISIBLE);
            reTwo.setVisibility(View.GONE);
        } else if (!hasOverlayPermission) {
            reOne.setVisibility(View.GONE);
            reTwo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permissions are rechecked on return only while usage access is missing; once both are
        // granted the guide closes and the pending step is replayed.
        if(!hasUsageAccess) {
            checkOverlayAndUsageAccess();
            if (hasOverlayPermission && hasUsageAccess) {
                firstDialogView.setVisibility(View.GONE);
                handleStepClick(status);
            } else {
                updatePermissionHint();
            }
        }
        // Restarts the countdown on each return so it picks up status changes made while paused.
        refreshTaskStatus();

        // The reward report is sent once on the first resume after the server confirms the trial
        // time, and the flag is cleared first.
        if (task != null && rewardPending) {
            rewardPending = false;
            Logger.error("奖励已发放1", "" + System.currentTimeMillis());
            AppHelper.getInstance().reportCardsWithSteps(activity, 4, task.adSteps.get(0).stepId, 0, task.adSteps, 0);
        }
        //生命周期关闭悬浮窗
        if (needCloseFloat) {
            // The floating icon is hidden whenever the user comes back after a pause.
            needCloseFloat = false;
            Logger.error("调用了生命周期关闭悬浮", "8888");
            closeAsoIcon();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only marks the pause; the icon is hidden on the next onResume, and the receiver uses
        // this flag to decide whether to show the icon again.
        needCloseFloat = true;
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before anything else so no broadcast arrives during
        // teardown.
        unregisterReceiver(actionReceiver);
        Logger.error("service取消了", "ddddddd" + System.currentTimeMillis());
        super.onDestroy();
        // Drops all pending handler messages so no countdown or check runs after the screen is
        // gone.
        messageHandler.removeCallbacksAndMessages(null);
        closeAsoIcon();
        // Only connections created by this screen are unbound; a null connection means that
        // service was never bound here.
        if (asoIconConn != null) {
            Logger.error("service取消了", "asoIconServiceConn" + System.currentTimeMillis());
            unbindService(asoIconConn);
        } else {
            Logger.error("service取消了", "asoIconServiceConn =null" + System.currentTimeMillis());
        }

        if (openAppListenConn != null) {
            unbindService(openAppListenConn);
            Logger.error("service取消了", "asoOpenAppListenServiceConn" + System.currentTimeMillis());
        } else {
            Logger.error("service取消了", "asoOpenAppListenServiceConn =null" + System.currentTimeMillis());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is treated as the return from the overlay settings; this check is made
        // only from Android M.
        if (requestCode == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    ToastUtil.showToast(activity, "授权失败");
                    updatePermissionHint();
                } else {
                    hasOverlayPermission = true;
                    ToastUtil.showToast(activity, "授权成功");
                    // With both permissions present the guide closes and the stored step is
                    // replayed; otherwise the remaining hint rows are shown.
                    if (hasOverlayPermission && hasUsageAccess) {
                        firstDialogView.setVisibility(View.GONE);
                        handleStepClick(status);
                    } else {
                        updatePermissionHint();
                    }
                }
            }
        }
    }

    /**
     * 检查试玩推送的包名
     */
    public void checkTrialPackage(String packageName) {
        // Compares the reported package with the task's target app. While time is not met, leaving
        // the target app after being in it warns that time is not up, and arriving in it without a
        // previous match asks the user to follow the steps. packageMatched is then updated for the
        // next report.
        if (task != null) {
            Logger.error("aso---------", !packageName.equals(task.packageId) + "||" + packageMatched);
            if (!timeFinished && !packageName.equals(task.packageId) && packageMatched) {
                ToastUtil.showToast(activity, "时间还没到，再试玩一会儿吧~");
            } else if (!timeFinished && packageName.equals(task.packageId) && !packageMatched) {
                ToastUtil.showToast(activity, "请按要求试玩~");
            }
            if (packageName.equals(task.packageId)) {
                packageMatched = true;
            } else {
                packageMatched = false;
            }
        }
        if (task != null) {
            Logger.error("打印接口信息",packageName+"---"+task.packageId+"----"+task.showStatus+"---"+(!timeFinished));
        }
        // A time check is sent only for the target app, only while the task is claimed and not
        // rewarded, and only until time is met.
        if (task != null && StringUtil.isNotEmpty(packageName) && StringUtil.isNotEmpty(task.packageId)
                && packageName.equals(task.packageId) && task.showStatus != 3 && task.showStatus != -2 && !timeFinished) {   //时间没到
            HttpHelper.sendRequest(new RGetTaskAsoDetailTimeRequest(pendingRetryCount, timeoutSeconds, null), new JsonResponseHandler(context, TaskAsoDetailTimeResult.class) {

                @Override
                public void handleResult(BaseResult result) {
                    TaskAsoDetailTimeResult tmp = (TaskAsoDetailTimeResult) result;
                    if (tmp != null && tmp.isSuccess() && tmp.data != null) {
                        // Status 1 means enough time: the task becomes rewarded, a reward report
                        // waits for the next onResume, and the floating icon is hidden.
                        if (tmp.data.status == 1) {
                            timeFinished = true;
                            //成功，关闭悬浮窗，发起上报，更新状态
                            rewardPending = true;
                            ToastUtil.showDelayedToast(activity, "任务已完成，奖励已发放～");
                            task.showStatus = 3;
                            refreshTaskStatus();
                            closeAsoIcon();
                        } else {
                            // Otherwise the remaining seconds are formatted in Chinese and shown
                            // as a toast.
                            String mRemainderSec = DateUtil.formatDurationChinese(tmp.data.remainderSec);
                            ToastUtil.showToast(activity, "任务体验剩余时间：" + mRemainderSec);
                        }
                    } else {
                        //任务被后台取消了
                        Logger.error("任务后台返回", "任务后台返回");
                        // A non-null failing result means the task was cancelled on the server: it
                        // goes back to unclaimed and its pending handler messages are removed; a
                        // null result only logs.
                        if (tmp != null) {
                            ToastUtil.showToast(activity, tmp.msg);
                            task.showStatus = -2;
                            refreshTaskStatus();
                            messageHandler.removeMessages(MSG_ARRIVE_TOP);
                            messageHandler.removeMessages(MSG_CONTINUES_CHECK);
                            messageHandler.removeMessages(MSG_COUNTDOWN);
                        }
                    }
                }

                @Override
                public void onFailed() {
                    ToastUtil.showToast(context, "操作失败.");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }


    /**
     * Keeps the floating icon binder so showAsoIcon and closeAsoIcon can reach the service; it is
     * null before connecting and after a disconnect.
     */
    public class AsoIconServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            asoIconBinder = (AsoIconService.AsoIconLocalBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            asoIconBinder = null;
            Logger.error("service取消了asoIconBinder", "asoIconBinder");
        }
    }

    /**
     * Keeps the app-open listener binder while the service is connected.
     */
    public class OpenAppListenServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            openAppListenBinder = (OpenAppListenService.OpenAppLocalBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            openAppListenBinder = null;
            Logger.error("service取消了openAppListenBinder", "openAppListenBinder");
        }
    }

    /*广播监听*/
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        // Handles the floating icon's four actions: start (open the market and start the icon, or
        // show it again while this screen is paused), stop (hide it), change status (run a step)
        // and copy (copy the search text without claiming anything).
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("action_to_aso_star_service")) {
                if (task != null) {
                    // With the icon service not yet running, this starts the task check, reopens
                    // the market and binds the icon service.
                    if (!AsoIconService.running) {   //悬浮窗还没开
                        scheduleTaskCheck();
                        Logger.error("调用了开启计时", "调用了开启计时");

                        AppHelper.getInstance().openMarket(activity, task.marketPackageId, task.copyContent); //再打开应用市场

                        startAsoIconService();
                        Logger.error("调用了显示悬浮111", "111");
                    } else {
                        // A running icon is shown again only while this screen is paused, because
                        // it is hidden on every resume.
                        if (needCloseFloat) {
                            showAsoIcon();
                        }
                        Logger.error("调用了显示悬浮------", needCloseFloat + "");
                        Logger.error("调用了显示悬浮222", "222");
                    }
                } else {
                    // Without a loaded task there is nothing to guide, so the icon is hidden.
                    closeAsoIcon();
                    Logger.error("调用了关闭悬浮333", "333");
                }
            } else if (intent.getAction().equals("action_to_aso_stop_service")) {
                closeAsoIcon();
                Logger.error("调用了关闭悬浮444", "444");
            } else if (intent.getAction().equals("action_to_aso_change_status")) {
                // The step index is stored so it can be replayed after a permission grant, then
                // handled at once.
                status = intent.getIntExtra("com.belnelin.cdy.key_data", 0);
                handleStepClick(status);
            } else if (intent.getAction().equals("action_to_aso_copy_content")) {  //悬浮窗上的协助复制
                //悬浮窗 点击第一步第二步协助复制，直接复制就行，不进行任务领取。
                if (task != null && StringUtil.isNotEmpty(task.copyContent)) {
                    // The copy happens only when there is non-empty search text, and any failure
                    // is caught and printed.
                    try {
                        DisplayUtil.copyToClipboard(task.copyContent, activity);
                        ToastUtil.showToast(activity, "搜索词已自动复制，请前往搜索下载～");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * 关闭悬浮窗
     */
    public void closeAsoIcon() {
        // Hides the icon through the binder when it is bound; an unbound service is left
        // untouched. The not-running branch catches any exception from the call.
        if (AsoIconService.running) {
            Logger.error("调用了生命周期关闭悬浮", "closeAsoIconWindodsk开启");
            if (asoIconBinder != null) {
                Logger.error("调用了生命周期关闭悬浮", "绑定开启");
                asoIconBinder.getService().hideIcon();
            }
        } else {
            try {
                Logger.error("调用了生命周期关闭悬浮", "closeAsoIconWindodsk开启");
                if (asoIconBinder != null) {
                    Logger.error("调用了生命周期关闭悬浮", "绑定开启");
                    asoIconBinder.getService().hideIcon();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示悬浮窗
     */
    public void showAsoIcon() {
        // Shows the icon only when the service is running and bound.
        if (AsoIconService.running) {
            if (asoIconBinder != null) {
                asoIconBinder.getService().showIcon();
            }
        }
    }


    /**
     * 启动悬浮窗
     */
    public void startAsoIconService() {
        // Binds the icon service with the task in the intent; BIND_AUTO_CREATE creates it if
        // needed, and the connection is kept for unbinding in onDestroy. Nothing happens while it
        // is running or while no task is loaded.
        if (!AsoIconService.running) {
            try {
                //启动悬浮
                if (task != null) {
                    asoIconConn = new AsoIconServiceConnection();
                    asoIconIntent = new Intent(activity, AsoIconService.class);
                    asoIconIntent.putExtra("com.belnelin.cdy.key_data", task); //未启动 开启
                    bindService(asoIconIntent, asoIconConn, BIND_AUTO_CREATE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.error("调用了显示悬浮开始", "失败");
        }
    }

    /**
     * 开启应用打开监听
     */
    public void startOpenAppListenService() {
        // Binds the app-open listener in the same way, skipping it when already running or when no
        // task is loaded; the connection is kept for onDestroy.
        if (!OpenAppListenService.running) {
            try {
                //启动监听
                if (task != null) {
                    openAppListenConn = new OpenAppListenServiceConnection();
                    openAppListenIntent = new Intent(activity, OpenAppListenService.class);
                    openAppListenIntent.putExtra("com.belnelin.cdy.key_data", task); //未启动 开启
                    bindService(openAppListenIntent, openAppListenConn, BIND_AUTO_CREATE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
