/*
 * Base for every screen in the app: it sets up shared lifecycle work, status-bar styling, fragment
 * tab switching, loading dialogs, permission prompts and two polling loops that run on a
 * main-thread Handler. In onCreate the activity registers with EventBus and with a broadcast
 * receiver, so app-wide actions can close it, switch tabs or open dialogs. One loop reads the
 * foreground package on a worker thread and passes it back to the task screens. The other loop
 * does the same for the floating icon. onDestroy undoes these registrations and clears pending
 * handler messages, which stops both loops.
 */
package com.belnelin.cdy.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.config.StatusBarUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.derivative.DerivativeActivity;
import com.belnelin.cdy.activity.account.LotteryActivity;
import com.belnelin.cdy.activity.account.VipDetailActivity;
import com.belnelin.cdy.activity.account.VipListActivity;
import com.belnelin.cdy.activity.answer.AnswerPhotoActivity;
import com.belnelin.cdy.activity.answer.DetailAnswerActivity;
import com.belnelin.cdy.activity.answer.DetailAnswerUrlActivity;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.GuideCallback;
import com.belnelin.cdy.activity.callback.TopTodayCallback;
import com.belnelin.cdy.activity.daka.DakaWebActivity;
import com.belnelin.cdy.activity.daren.DarenWebActivity;
import com.belnelin.cdy.activity.dialog.DakaShareDialog;
import com.belnelin.cdy.activity.dialog.DakaSuccessDialog;
import com.belnelin.cdy.activity.dialog.DarenDialog;
import com.belnelin.cdy.activity.dialog.LoadingDialog;
import com.belnelin.cdy.activity.dialog.NanfengFinishDialog;
import com.belnelin.cdy.activity.dialog.NanfengGameListDialog;
import com.belnelin.cdy.activity.dialog.NanfengPrizeDialog;
import com.belnelin.cdy.activity.dialog.NanfengRuleDialog;
import com.belnelin.cdy.activity.dialog.TaskAnswerStatusDialog;
import com.belnelin.cdy.activity.dialog.TaskCapAnswerDialog;
import com.belnelin.cdy.activity.dialog.TaskCpaDialog;
import com.belnelin.cdy.activity.dialog.TaskMoreCapDialog;
import com.belnelin.cdy.activity.dialog.TaskPassDialog;
import com.belnelin.cdy.activity.dialog.CardTicketDialog;
import com.belnelin.cdy.activity.dialogactivity.ContactQqDialog;
import com.belnelin.cdy.activity.hd.HdRuleActivity;
import com.belnelin.cdy.activity.invite.InviteActivity;
import com.belnelin.cdy.activity.jincai.JingcaiWebViewActivity;
import com.belnelin.cdy.activity.main.TabsActivity;
import com.belnelin.cdy.activity.sign.SignSevenDayActivity;
import com.belnelin.cdy.activity.task.DetailAsoTaskActivity;
import com.belnelin.cdy.activity.task.DetailCpaActivity;
import com.belnelin.cdy.activity.task.DetailCpaAfterActivity;
import com.belnelin.cdy.activity.task.DetailCpaUrlActivity;
import com.belnelin.cdy.activity.task.DetailCplActivity;
import com.belnelin.cdy.activity.task.DetailCplAndCpaActivity;
import com.belnelin.cdy.activity.task.DetailTaskTypeMoreActivity;
import com.belnelin.cdy.activity.task.DetailUploadManystepsActivity;
import com.belnelin.cdy.activity.task.DetailUploadOnestepActivity;
import com.belnelin.cdy.activity.task.GonglueAcitivty;
import com.belnelin.cdy.activity.task.OneCashActivity;
import com.belnelin.cdy.activity.task.TaskUploadItemActivity;
import com.belnelin.cdy.activity.task.TodayTaskActivity;
import com.belnelin.cdy.activity.tasknotdone.TaskNotDoneActivity;
import com.belnelin.cdy.activity.xiaochengxu.AdActivity;
import com.belnelin.cdy.activity.xiaochengxu.NanfengChuanguanActivity;
import com.belnelin.cdy.activity.xiaochengxu.NanfengChuanguanAllActivity;
import com.belnelin.cdy.activity.xiaochengxu.NanfengDaBangActivity;
import com.belnelin.cdy.activity.xiaochengxu.NanfengDetailActivity;
import com.belnelin.cdy.activity.xiaochengxu.NanfengTimeActivity;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.cpl.activity.CplGameActivity;
import com.belnelin.cdy.cpl.activity.CplGameRuleActivity;
import com.belnelin.cdy.dialog.TicketRewardDialog;
import com.belnelin.cdy.entity.AdVideoEntity;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.cardticket.CardTomorrowEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.entity.task.TaskCpaFinishEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskTopTodayEntity;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.entity.xuanfu.SuspensionEntity;
import com.belnelin.cdy.entity.xuanfu.XuanfuDataInfoEntity;
import com.belnelin.cdy.event.EventMarker;
import com.belnelin.cdy.greendao.gen.TaskDownApkDao;
import com.belnelin.cdy.guide.GuideHelper;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.helper.TaskDownloadController;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.task.RGetTaskTimeRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.TaskTimeResult;
import com.belnelin.cdy.floatwindow.XuanfuFloatingWindow;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.newyearactivity.NewYearActivity;
import com.belnelin.cdy.newyearactivity.NewYearLandingPageActivity;
import com.belnelin.cdy.sign15.activity.CommenSignActivity;
import com.belnelin.cdy.sign15.activity.TaskSignActivity;
import com.belnelin.cdy.sign15.activity.TaskSignFiveActivity;
import com.belnelin.cdy.sign15.entity.SignHongbaoEntity;
import com.belnelin.cdy.share.ShareResultListener;
import com.belnelin.cdy.shanhu.a.RewardDialog;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.util.NavigationBarHelper;
import com.belnelin.cdy.widget.MyProgressView;
import com.belnelin.cdy.xianwan.TaskDetailXanWanActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基础Activity
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, ContentSource {

    protected YdApplication app;

    public TitleView titleView;
    protected Context context;

    public TextView tvTitle;
    public TextView tvStatus;
    public TextView tvMore;
    public TextView tvNext;
    public TextView tvCenter;
    public TextView tvLeft;
    public TextView tvRight;
    public TextView tvExtra;
    public TextView tvExtraRight;

    public TextView tvHint;
    public TextView tvSubtitle;
    public TextView tvBottom;

    public boolean isTitleVisible;
    public boolean isFirstLaunch;
    public boolean hasTaskWindow;

    protected Activity activity;

    public LinearLayout contentLayout;

    public int tabIndex = 0;

    public float scrollOffset = 0;

    /**
     * Fragment that showFragment last showed; it is hidden at the start of the next switch.
     */
    protected Fragment currentFragment = null;

    /**
     * Index last passed to showFragment, or -1 before any switch; it also indexes the fragments
     * list when no tagged fragment exists yet.
     */
    protected int currentTabIndex = -1;

    protected int timeoutSeconds_ = 10;

    /**
     * Count of outstanding loads. Each endRefreshLoad call takes one off, and the refresh spinner
     * and loading dialog stop only when it reaches zero or less.
     */
    protected int pendingRequests = 0;

    protected boolean isRefreshing = false;

    protected SwipeRefreshLayout swipeRefresh;

    protected int pageNumber;

    protected int pageSize = 10;

    /**
     * Tab fragments in index order. Subclasses must fill this before calling showFragment, which
     * reads fragments.get(index) the first time a tab is shown.
     */
    protected List<Fragment> fragments;

    /**
     * Passed as the last argument of the statistics report in onCreate.
     */
    protected String emptyText = "";

    /**
     * When false, onCreate applies no ImmersionBar styling and onDestroy skips
     * ImmersionBar.destroy. A subclass has to set it before super.onCreate runs for it to take
     * effect.
     */
    public boolean enableImmersion = true;

    /**
     * Re-entry guard. While a switch is in progress, a nested showFragment call returns at once.
     */
    private boolean isSwitchingFragment = false;

    public String activityName;
    public int statusBarHeight;

    /**
     * Seconds between two foreground-package checks in the task polling loop; MSG_ARRIVE_TOP
     * multiplies it by 1000, so 10 gives a 10000 ms delay.
     */
    public int timeoutSeconds = 10;

    public int pendingRetryCount;

    public boolean hasPendingCallback;

    public TextView tvOne;
    public TextView tvTwo;
    public RelativeLayout reOne;
    public RelativeLayout reTwo;
    public ImageView imgText;
    /**
     * Holds the value of DisplayUtil.getScreenWidth, read in onCreate, and is the base for the
     * permission dialog sizes in initViews.
     */
    public int screenHeight;
    /**
     * Set in initViews as the base width less 198dp; largeLayoutSize is the base less 50dp.
     */
    public int smallLayoutSize;
    public int largeLayoutSize;
    public MyProgressView progressView;
    public TextView countdownText;

    public boolean hasUsageAccess;
    public boolean hasOverlayPermission;

    public int startIndex = 0;
    public int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus.register throws if the class has no @Subscribe method, so getNull below must
        // stay for this call to succeed in every subclass.
        EventBus.getDefault().register(this);
        com.zzhoujay.richtext.b_2.a(this);
        // Each listed action is handled in actionReceiver. Every live BaseActivity registers the
        // same filter, so one broadcast reaches all open screens at once.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnelin.cdy.action_close_app");
        intentFilter.addAction("com.belnelin.cdy.action_lose_account");
        intentFilter.addAction("com.belnelin.cdy.action_login_changed");
        intentFilter.addAction("com.belnelin.cdy.action_to_cpl");
        intentFilter.addAction("com.belnelin.cdy.action_to_doing");
        intentFilter.addAction("com.belnelin.cdy.action_to_upload");
        intentFilter.addAction("com.belnelin.cdy.action_to_star");
        intentFilter.addAction("com.belnelin.cdy.action_to_my");
        intentFilter.addAction("com.belnelin.cdy.action_to_daka_shapr");
        intentFilter.addAction("com.belnelin.cdy.action_to_daka_success");
        intentFilter.addAction("com.belnelin.cdy.action_to_daren_dialog");
        intentFilter.addAction("com.belnelin.cdy.action_close_answer_activity");
        intentFilter.addAction("com.belnelin.cdy.action_jingcai_activity");
        intentFilter.addAction("com.belnelin.cdy.action_jingcai_activity1");
        intentFilter.addAction("com.belnelin.cdy.action_to_main");
        intentFilter.addAction("com.belnelin.cdy.action_to_task_activity");
        intentFilter.addAction("com.belnelin.cdy.action_xuanfu_view");
        intentFilter.addAction("com.belnelin.cdy.action_to_everyday_hongbao");
        intentFilter.addAction("action_show_task_shanhu_finish");
        // Goes through registerAppReceiver so that Android 13+ gets the not-exported flag.
        // onDestroy unregisters this same receiver.
        registerAppReceiver(actionReceiver, intentFilter);
        // On devices with an on-screen navigation bar, NavigationBarHelper adjusts the root
        // content view.
        if (NavigationBarHelper.hasNavigationBar(this)) {
            NavigationBarHelper.attachToLayout(findViewById(android.R.id.content));
        }
        this.context = this;
        this.activity = this;

        //悬浮窗口
        floatWindowManager = XuanfuFloatingWindow.getInstance(this);


        app = YdApplication.getInstance();
        // statusBarHeight is read once here and kept for subclasses; nothing in this class uses
        // it.
        statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        screenHeight = DisplayUtil.getScreenWidth(activity);
        activityName = getClass().getName();
        // Keeps the simple class name: "com.belnelin.cdy.activity.main.TabsActivity" becomes
        // "TabsActivity". A name without a dot is kept whole.
        activityName = activityName.substring(activityName.lastIndexOf(".") + 1);
        // Stores the short class name under key "ACTIVITYNAME", so the application can read which
        // screen was created last, and reports the screen with argument 1.
        YdApplication.getInstance().putString2("ACTIVITYNAME", activityName);
        ApiRequests.reportStatis(this, activityName, 1, emptyText);

        // The first matching instanceof branch picks the ImmersionBar style. Branch order matters
        // for subclasses that match more than one test. VipDetailActivity, TabsActivity and
        // HelpActivity get no call here and style their own bars. Any class not listed falls
        // through to the white bar with dark text at the end.
        if (enableImmersion) {
            if (this instanceof SplashActivity) {
                // Splash hides the status bar completely.
                ImmersionBar.with(this).reset().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            } else if (this instanceof SexActivity) {
                ImmersionBar.with(this).reset().statusBarDarkFont(false).flymeOSStatusBarFontColor(R.color.white).init();
            } else if (this instanceof VipListActivity) {
                ImmersionBar.with(this).reset()
                        .statusBarColor(R.color.commen_4A4C5B)
                        .statusBarDarkFont(false, 0.5f)
                        .fitsSystemWindows(true)
                        .flymeOSStatusBarFontColor(R.color.white)
                        .fullScreen(true)
                        .init();
            } else if (this instanceof OneCashActivity || this instanceof LotteryActivity
                    || this instanceof DetailAnswerActivity || this instanceof DetailCpaActivity || this instanceof DetailUploadManystepsActivity
                    || this instanceof DetailUploadOnestepActivity || this instanceof DetailCplActivity || this instanceof DetailCplAndCpaActivity || this instanceof DetailCpaAfterActivity
                    || this instanceof TodayTaskActivity || this instanceof DetailAnswerUrlActivity || this instanceof AdActivity || this instanceof GonglueAcitivty || this instanceof InviteActivity
                    || this instanceof DetailAsoTaskActivity || this instanceof SignSevenDayActivity || this instanceof DetailTaskTypeMoreActivity || this instanceof DetailCpaUrlActivity
                    || this instanceof NanfengDetailActivity || this instanceof NanfengChuanguanActivity || this instanceof NanfengDaBangActivity || this instanceof NanfengTimeActivity || this instanceof NanfengChuanguanAllActivity
                    || this instanceof CplGameActivity || this instanceof CplGameRuleActivity || this instanceof CommenSignActivity || this instanceof TaskSignActivity || this instanceof TaskSignFiveActivity || this instanceof TaskDetailXanWanActivity || this instanceof TaskNotDoneActivity
                    || this instanceof NewYearActivity) {
                // Task, sign and game detail screens keep light status-bar text and do not draw
                // under the bar (fullScreen false).
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f)
                        .fullScreen(false)
                        .init();
            } else if (this instanceof DakaWebActivity) {
                ImmersionBar.with(this).reset()
                        .statusBarDarkFont(true, 0.5f)
                        .flymeOSStatusBarFontColor(R.color.black)
                        .fullScreen(true)
                        .init();
            } else if (this instanceof VipDetailActivity || this instanceof TabsActivity) {
                // no status bar styling here
            } else if (this instanceof HdRuleActivity) {
                // statusBarView binds the bar padding to the view with id v_title, so the layout
                // must contain that view.
                ImmersionBar.with(this).reset().statusBarView(R.id.v_title)
                        .statusBarColor(R.color.hd_blue)
                        .statusBarDarkFont(false, 0.5f)
                        .flymeOSStatusBarFontColor(R.color.white)
                        .fullScreen(true)
                        .init();
            } else if (this instanceof AnswerPhotoActivity) {
                // The photo screen hides the status bar and draws full screen.
                ImmersionBar.with(this).reset().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).fullScreen(true).init();
            } else if (this instanceof JingcaiWebViewActivity) {
                ImmersionBar.with(this).reset()
                        .statusBarColor(R.color.commen_4A4C5B)
                        .statusBarDarkFont(false)
                        .fitsSystemWindows(true)
                        .flymeOSStatusBarFontColor(R.color.white)
                        .fullScreen(true)
                        .init();
            } else if (this instanceof HelpActivity) {
                // no status bar styling here
            } else if (this instanceof NewYearLandingPageActivity) {
                ImmersionBar.with(this).reset().statusBarDarkFont(false, 0.5f)
                        .init();
            } else {
                // Default style: white bar, dark text at 0.5 alpha, fitsSystemWindows so content
                // sits below the bar.
                ImmersionBar.with(this).reset()
                        .statusBarColor(R.color.white)
                        .statusBarDarkFont(true, 0.5f)
                        .fitsSystemWindows(true)
                        .flymeOSStatusBarFontColor(R.color.black)
                        .fullScreen(true)
                        .init();
            }
        }

    }

    /**
     * From API 33 (TIRAMISU) the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
     * from other apps are not delivered to it. Older versions use the plain two-argument call.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    /**
     * Must run after the subclass has set a layout containing rl_first_dialog, img_text, re_one,
     * re_two, tv_one and tv_two, since each is dereferenced without a null check. The clicks go to
     * onClick, which is empty here and has to be overridden.
     */
    public void initViews() {


        // Worked example with a base of 1080 px at density 3: small = 1080 - 594 = 486, large =
        // 1080 - 150 = 930.
        smallLayoutSize = screenHeight - DisplayUtil.dip2px(activity, 198);
        largeLayoutSize = screenHeight - DisplayUtil.dip2px(activity, 50);
        firstDialogView = findViewById(R.id.rl_first_dialog);

        imgText = (ImageView) findViewById(R.id.img_text);
        reOne = (RelativeLayout) findViewById(R.id.re_one);
        reTwo = (RelativeLayout) findViewById(R.id.re_two);
        tvOne = (TextView) findViewById(R.id.tv_one);
        tvTwo = (TextView) findViewById(R.id.tv_two);
        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);

        firstDialogView.setOnClickListener(this);

        // Heights keep fixed aspect ratios, with multiplication before integer division to keep
        // precision: 486 * 21 / 179 = 57 for the image, and 930 * 200 / 325 = 572 for both
        // permission rows.
        DisplayUtil.setViewSize(activity, imgText, smallLayoutSize, smallLayoutSize * 21 / 179);
        DisplayUtil.setViewSize(activity, reOne, largeLayoutSize, largeLayoutSize * 200 / 325);
        DisplayUtil.setViewSize(activity, reTwo, largeLayoutSize, largeLayoutSize * 200 / 325);

    }

    /**
     * Empty hooks for subclasses; nothing in this class calls onSetupData, onPrepare or initData.
     */
    protected void onSetupData() {

    }

    protected void onPrepare() {

    }

    protected void initData() {

    }

    /**
     * Coming back to the foreground marks isBackground false and hides the floating icon. It hides
     * it through both the stored reference and the singleton, so it is hidden even if the
     * reference is gone.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        isBackground = false;
        //关闭悬浮窗
        if (floatWindowManager!=null){
            floatWindowManager.hide();
        }
        //关闭悬浮窗
        XuanfuFloatingWindow.getInstance(activity).hide();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Tear-down mirrors onCreate. The receiver, sensor listener and EventBus registration are
     * released, and all queued handler messages are dropped, so the polling loops cannot call back
     * into a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        HttpHelper.init(activity);
        // unregisterReceiver must pair with the registration made in onCreate for this same
        // actionReceiver.
        unregisterReceiver(actionReceiver);

        if (guideHelper != null) {
            guideHelper.b();
        }
        super.onDestroy();
        //关闭悬浮窗
        XuanfuFloatingWindow.getInstance(activity).hide();
        floatWindowManager = null;
        if (enableImmersion) {
            ImmersionBar.with(this).destroy();
        }
        if (messageHandler != null) {//注意移除handler 防止内存泄漏
            messageHandler.removeCallbacksAndMessages(null);
        }
        com.zzhoujay.richtext.b_2.a();
        // The sensor manager exists only if initSensor ran; nulling it lets the null check here
        // guard against a second unregistration.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
            sensorManager = null;
        }
        // Pairs with the register call at the top of onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches app-wide actions by exact string match. Navigation actions let TabsActivity
     * switch tab while every other screen finishes, which brings the stack back to the tab screen.
     * Dialog actions act only in the matching activity type.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.error("onReceive", intent.getAction() + "");
            // Every open BaseActivity finishes on this action, which empties the app's activity
            // stack.
            if (intent.getAction().equals("com.belnelin.cdy.action_close_app")) {
                finish();
            } else if (intent.getAction().equals("com.belnelin.cdy.action_lose_account")) {
                // The tab and login screens survive an account loss: they clear the stored user
                // and set needRefresh so they reload. Every other screen closes.
                if (BaseActivity.this instanceof TabsActivity || BaseActivity.this instanceof LoginActivity) {
                    app.setUserEntity(null);
                    needRefresh = true;
                } else {
                    finish();
                }


            } else if (intent.getAction().equals("com.belnelin.cdy.action_login_changed")) {
                needRefresh = true;
            } else if (intent.getAction().equals("com.belnelin.cdy.action_to_cpl")) {
                // Same pattern for each tab action below: TabsActivity opens the named tab, any
                // other screen finishes.
                if (BaseActivity.this instanceof TabsActivity) {
                    ((TabsActivity) BaseActivity.this).openTodayTaskTab();
                } else {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.cdy.action_to_doing")) {
                if (BaseActivity.this instanceof TabsActivity) {
                    ((TabsActivity) BaseActivity.this).openRewardTab();
                } else {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.cdy.action_to_upload")) {
                if (BaseActivity.this instanceof TabsActivity) {
                    ((TabsActivity) BaseActivity.this).openHistoryTab();
                } else {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.cdy.action_to_my")) {
                if (BaseActivity.this instanceof TabsActivity) {
                    ((TabsActivity) BaseActivity.this).openMyTab();
                } else {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.cdy.action_to_main")) {
                if (BaseActivity.this instanceof TabsActivity) {
                    // The tab index comes from extra "com.belnelin.cdy.key_data", and is 0 when
                    // absent.
                    int num = intent.getIntExtra("com.belnelin.cdy.key_data", 0);
                    ((TabsActivity) BaseActivity.this).openPageByIndex(num);
                } else {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.cdy.action_to_everyday_hongbao")) {
                if (BaseActivity.this instanceof TabsActivity) {
                    ((TabsActivity) BaseActivity.this).openWelfareTab();
                } else {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.cdy.action_to_daka_shapr")) {
                // Each dialog action builds a new dialog and then checks isFinishing before
                // showing it. The isShowing test is on that new instance, so it is false unless
                // show was already called on it.
                if (BaseActivity.this instanceof DakaWebActivity) {
                    DakaShareDialog dialog = new DakaShareDialog(activity);
                    if (activity.isFinishing()) return;
                    if (dialog.isShowing()) return;
                    dialog.show();
                }
            } else if (intent.getAction().equals("com.belnelin.cdy.action_to_daka_success")) {
                if (BaseActivity.this instanceof DakaWebActivity) {
                    DakaSuccessDialog dialog = new DakaSuccessDialog(activity);
                    if (activity.isFinishing()) return;
                    if (dialog.isShowing()) return;
                    dialog.show();
                }
            } else if (intent.getAction().equals("com.belnelin.cdy.action_to_daren_dialog")) {
                if (BaseActivity.this instanceof DarenWebActivity) {
                    // The cast is guarded by the instanceof test just above, and the dialog text
                    // comes from the web screen's getDarenDesc.
                    DarenWebActivity darenWebActivity = (DarenWebActivity) BaseActivity.this.activity;
                    DarenDialog dialog = new DarenDialog(activity, darenWebActivity.getDarenDesc());
                    if (activity.isFinishing()) return;
                    if (dialog.isShowing()) return;
                    dialog.show();
                }
            } else if (intent.getAction().equals("com.belnelin.cdy.action_close_answer_activity")) {
                // Only the answer detail screen closes on this action; other screens ignore it.
                if (BaseActivity.this instanceof DetailAnswerActivity) {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.cdy.action_jingcai_activity")) {
                // Re-applies the web screen's own status bar style; a ContactQqDialog is opened on
                // action_jingcai_activity1.
                if (BaseActivity.this instanceof JingcaiWebViewActivity) {
                    ((JingcaiWebViewActivity) BaseActivity.this.activity).applyStatusBarStyle();
                }
            } else if (intent.getAction().equals("com.belnelin.cdy.action_jingcai_activity1")) {
                if (BaseActivity.this instanceof JingcaiWebViewActivity) {
                    ContactQqDialog dialog = new ContactQqDialog(activity);
                    dialog.show();
                }
            } else if (intent.getAction().equals("com.belnelin.cdy.action_to_task_activity")) {
                // Only these four task detail types finish; the tab screen and other screens stay
                // open.
                if (BaseActivity.this instanceof DetailCpaActivity
                        || BaseActivity.this instanceof DetailCplActivity
                        || BaseActivity.this instanceof DetailAnswerActivity
                        || BaseActivity.this instanceof DetailAnswerUrlActivity) {
                    finish();
                }
            } else if (intent.getAction().equals("com.belnelin.cdy.action_xuanfu_view")) {
                // The log call is limited to the listed task screens, but the one-second
                // MSG_SHOW_ICON schedule below runs in every activity that gets the broadcast.
                // Removing first keeps only one pending message.
                if (BaseActivity.this instanceof DetailCpaActivity
                        || BaseActivity.this instanceof DetailAnswerActivity
                        || BaseActivity.this instanceof DetailAnswerUrlActivity
                        || BaseActivity.this instanceof DetailUploadOnestepActivity
                        || BaseActivity.this instanceof TaskUploadItemActivity
                        || BaseActivity.this instanceof DetailCpaUrlActivity
                        || BaseActivity.this instanceof DetailUploadManystepsActivity) {
                    Logger.error(activityName, "ACTION_XUANFU_VIEW");
                }
                messageHandler.removeMessages(MSG_SHOW_ICON);
                messageHandler.sendEmptyMessageDelayed(MSG_SHOW_ICON, 1000);
            } else if (intent.getAction().equals("action_show_task_shanhu_finish")) {
                showShanhuDialog();
            }
        }
    };

    /**
     * Switches the visible tab fragment inside R.id.fl_contain. A fragment already tagged
     * "tag"+index is shown again. Otherwise the list entry is added under that tag, so later
     * switches find it by tag instead of adding it twice.
     */
    public void showFragment(int index) {
        if (isSwitchingFragment) {
            return;
        }
        isSwitchingFragment = true;
        currentTabIndex = index;
        boolean hide = false;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The previous fragment is hidden, not removed, so its views and state remain for a later
        // switch back.
        if (currentFragment != null) {
            transaction.hide(currentFragment);

        }
        // A non-null lookup means the fragment was added before, which sets hide so the show path
        // is taken.
        Fragment fragment = fm.findFragmentByTag("tag" + index);
        if (fragment != null) {
            hide = true;
        }
        if (fragment == null) {
            fragment = fragments.get(currentTabIndex);
        }
        currentFragment = fragment;
        try {
            // Running pending transactions first brings isAdded up to date for a fragment whose
            // add was only queued.
            fm.executePendingTransactions();
            if (fragment.isAdded() || hide) {
                Logger.error("frag", "fragment_show" + index);
                transaction.show(fragment);

            } else {
                Logger.error("frag", "fragment_new" + index);
                transaction.add(R.id.fl_contain, fragment, "tag" + index);
            }
            // commitAllowingStateLoss does not throw after onSaveInstanceState; a switch made that
            // late may be lost if the activity is restored.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reset after the try block, so an exception in the transaction does not leave the guard
        // set and block later switches.
        isSwitchingFragment = false;
    }

    /**
     * Built lazily by showLoadingDialog and set back to null on dismiss, so each show after a
     * dismiss builds a new dialog.
     */
    public LoadingDialog loadingDialog;

    /**
     * The dialog is always built on this.activity; the context argument is not read.
     */
    public void showLoadingDialog(Context context) {
        if (null == loadingDialog) {
            this.loadingDialog = new LoadingDialog(this.activity, Gravity.CENTER, null);
        }
        if (this.activity.isFinishing()) return;
        if (loadingDialog.isShowing()) return;
        loadingDialog.show();
    }


    /**
     * The reference is cleared only when the dialog was showing; a built but unshown dialog is
     * kept for reuse. Exceptions from dismiss are swallowed.
     */
    protected void dismissLoadingDialog() {
        try {
            if (null != this.loadingDialog) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Worked example: with pendingRequests at 2, the first call leaves 1 and changes nothing; the
     * second leaves 0 and stops the spinner and dialog. swipeRefresh must be set before the count
     * reaches zero.
     */
    public void endRefreshLoad() {
        pendingRequests--;
        if (pendingRequests <= 0) {
            swipeRefresh.setRefreshing(false);
            dismissLoadingDialog();
        }
    }

    public boolean isLoading;

    public int waitCount;

    public boolean isHandled;
    public int handleCount;
    public int statusMode;
    public int statusModeAlt;
    public int finishedCount;

    public boolean isBackground;
    public float rotation;
    public int lastPosition;
    public int pageCount;

    public boolean isGuideShown;
    public boolean isPermissionChecked;

    public SignHongbaoEntity signHongbao;

    public PermissionManager permissionManager;

    /**
     * The PermissionManager, and with it the callback, is created on the first call only. Later
     * calls reuse it, so a different callback passed later is not used.
     */
    public void requestPermissions(List<PermissionEntity> permissions, PermissionManager.PermissionCallback2 callback) {
        if (permissionManager == null) {
            permissionManager = new PermissionManager(this, callback);
        }
        permissionManager.checkPermissions(permissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 16425 is forwarded to the PermissionManager; other codes stop at the
        // super call.
        if (requestCode == 16425) {
            if (permissionManager != null) {
                permissionManager.onRequestPermissionsResult(permissions, grantResults);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens started for a result: 16432 re-checks permissions through the
        // PermissionManager. 4047 comes back from the overlay settings screen opened by
        // requestOverlayPermission.
        if (requestCode == 16432) {
            if (permissionManager != null) {
                permissionManager.recheckPermissions();
            }
        } else if (requestCode == 16469) {
            // For 16469, success is judged by whether the application now has a non-empty phone
            // device id, not by resultCode. It then calls onGranted or onDenied on the stored
            // callback.
            PermissionManager.PermissionCallback2 callback = permissionManager.getCallback();
            if (StringUtil.isNotEmpty(YdApplication.getInstance().getPhoneDeviceId())) {
                if (callback != null) {
                    callback.onGranted();
                }
            } else {
                if (callback != null) {
                    callback.onDenied();
                }
            }
        } else if (requestCode == 10103
                || requestCode == 10104) {
            // Codes 10103 and 10104 are handed to the Tencent SDK together with a
            // ShareResultListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, new ShareResultListener());
        } else if (requestCode == 4047) {
            // Re-reads both permissions and hides the permission prompt if both are now granted.
            refreshOverlayPermission();
        }
    }

    /**
     * Marks that the guide was shown before handing the callback to GuideHelper.
     */
    public void showAd(GuideCallback callback) {
        isGuideShown = true;
        GuideHelper.getInstance().showForgetGuide(activity, callback);
    }

    public TaskDownApkDao downApkDao;

    /**
     * The DAO is fetched once from the shared session and reused.
     */
    public void initDao() {
        if (downApkDao == null) {
            downApkDao = YdApplication.getDaoSession().getTaskDownApkDao();
        }
    }

    public float sensorX;
    public float sensorY;
    public float sensorZ;
    public boolean isSensorLocked;
    public SensorManager sensorManager;
    public Sensor sensor;

    /**
     * Registers the accelerometer only once per activity, guarded by sensorManager; onDestroy
     * unregisters it.
     */
    public void initSensor() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Keeps the latest x, y and z acceleration in sensorX, sensorY and sensorZ for
     * submitSensorData.
     */
    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] values = event.values;
            // While isSensorLocked is true the stored values stay frozen at the last reading
            // before the lock.
            if (!isSensorLocked) {
                sensorX = values[0];
                sensorY = values[1];
                sensorZ = values[2];
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * Uploads taskKey, touchX and the last stored acceleration values, so initSensor must have run
     * for the values to be non-zero.
     */
    public void submitSensorData(Activity activity, ActionCallback callback) {
        AppHelper.getInstance().uploadDeviceInfo(activity, taskKey, touchX, sensorX, sensorY, sensorZ, callback);
    }

    /**
     * Touch coordinates and task key read by submitSensorData; subclasses set them.
     */
    public int touchX;
    public int touchY;
    public String taskKey;

    public String topPackage;

    public int countdownSeconds;

    /**
     * Message codes for messageHandler: ARRIVE_TOP carries a foreground package to the task
     * screen, CONTINUES_CHECK starts the next check, COUNTDOWN ticks once a second, SHOW_ICON and
     * XUANFU drive the floating icon loop.
     */
    public static final int MSG_ARRIVE_TOP = 10001;
    public static final int MSG_CONTINUES_CHECK = 10002;
    public static final int MSG_COUNTDOWN = 10003;
    public static final int MSG_SHOW_ICON = 300321;
    public static final int MSG_XUANFU = 300322;

    /**
     * Created during field initialisation on the main thread, so it runs on the main looper. The
     * worker threads in checkTopPackage and checkTaskPackage post their results here, and only
     * then is UI code touched.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Task polling loop: checkTaskPackage posts the foreground package here. A
            // CONTINUES_CHECK is then queued timeoutSeconds later, which calls checkTaskPackage
            // again, so the cycle repeats until the messages are removed.
            if (msg.what == MSG_ARRIVE_TOP) {
                String packageName = (String) msg.obj;
                messageHandler.sendEmptyMessageDelayed(MSG_CONTINUES_CHECK, timeoutSeconds * 1000);
                // An empty package skips the dispatch but not the next check queued above. Each
                // task screen type gets the package through its own method.
                if (StringUtil.isNotEmpty(packageName)) {
                    if (activity instanceof DetailCpaActivity) {
                        ((DetailCpaActivity) activity).onTopPackageChanged(packageName);
                    } else if (activity instanceof DetailAnswerActivity) {
                        ((DetailAnswerActivity) activity).checkPackageInstalled(packageName);
                    }else if (activity instanceof TodayTaskActivity) {
                        ((TodayTaskActivity) activity).checkTaskPackage(packageName);
                    }else if (activity instanceof DetailAsoTaskActivity) {
                        ((DetailAsoTaskActivity) activity).checkTrialPackage(packageName);
                    }else if (activity instanceof DetailTaskTypeMoreActivity) {
                        ((DetailTaskTypeMoreActivity) activity).checkPackageState(packageName);
                    }else if (activity instanceof DetailCpaUrlActivity) {
                        ((DetailCpaUrlActivity) activity).checkPackageStatus(packageName);
                    }else if (activity instanceof DetailAnswerUrlActivity) {
                        ((DetailAnswerUrlActivity) activity).onAppForeground(packageName);
                    }else if (activity instanceof DerivativeActivity) {
                        ((DerivativeActivity) activity).checkPackageUsage(packageName);
                    }
                }
            } else if (msg.what == MSG_CONTINUES_CHECK) {
                // Only these types start a new check. DetailAnswerUrlActivity receives ARRIVE_TOP
                // but is not listed here, so for it the cycle stops after one round.
                if (activity instanceof DetailCpaActivity) {
                    checkTaskPackage();
                } else if (activity instanceof DetailAnswerActivity) {
                    checkTaskPackage();
                }else if (activity instanceof TodayTaskActivity) {
                    checkTaskPackage();
                }else if (activity instanceof DetailAsoTaskActivity) {
                    checkTaskPackage();
                }else if (activity instanceof DetailTaskTypeMoreActivity) {
                    checkTaskPackage();
                }else if (activity instanceof DetailCpaUrlActivity) {
                    checkTaskPackage();
                }else if (activity instanceof DerivativeActivity) {
                    checkTaskPackage();
                }
            } else if (msg.what == MSG_COUNTDOWN) {
                // Countdown shown in countdownText: each tick formats the remaining time,
                // decrements countdownSeconds and queues the next tick after 1000 ms.
                String text = "";
                // At zero or below the listed screens reset their task and the text becomes an
                // expiry message. No next tick is queued, so the countdown stops here.
                if (countdownSeconds <= 0) {
                    if (activity instanceof DetailCpaActivity) {
                        ((DetailCpaActivity) activity).onRefresh();
                        text = "已经到达任务截止时间，请重新开始";
                    } else if (activity instanceof DetailAnswerActivity) {
                        ((DetailAnswerActivity) activity).onRefresh();
                        text = "已经到达任务截止时间，请重新开始";
                    }else if (activity instanceof DetailAsoTaskActivity) {
                        ((DetailAsoTaskActivity) activity).resetTaskStatus();
                        text = "已过期请重新开始";
                    }else if (activity instanceof DetailTaskTypeMoreActivity) {
                        ((DetailTaskTypeMoreActivity) activity).resetTaskStatus();
                        text = "已过期请重新开始";
                    }else if (activity instanceof DetailCpaUrlActivity) {
                        ((DetailCpaUrlActivity) activity).onRefresh();
                        text="已过期请重新开始";
                    }

                } else {
                    text = "";
                    // Worked example: 125 seconds gives minutes 125 / 60 = 2 and seconds 125 % 60
                    // = 5, shown as "剩余时间：2分5秒"; 45 seconds shows only "剩余时间：45秒".
                    if (countdownSeconds >= 60) {
                        text = "剩余时间：" + (countdownSeconds / 60) + "分";
                    } else {
                        text = "剩余时间：";
                    }
                    text = text + (countdownSeconds % 60) + "秒";
                    countdownSeconds--;
                    messageHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                }
                // countdownText must be assigned by the subclass before the first MSG_COUNTDOWN,
                // since it is used without a null check.
                countdownText.setText(text);
            } else if (msg.what == MSG_SHOW_ICON) {
                //获取包名
                Logger.error("是否显示悬浮", suspensionPackage+"");
                // The floating-icon loop runs only while suspensionPackage is non-empty; otherwise
                // this tick ends it.
                if (StringUtil.isNotEmpty(suspensionPackage)){
                    checkTopPackage();
                }
            } else if (msg.what == MSG_XUANFU) {
                //获取包名 生成悬浮 设置数据
                String taskList = (String) msg.obj;
                Logger.error("悬浮的包名===", taskList);
                // Because && binds tighter than ||, the icon is shown when the package is
                // non-empty, not this app and equal to suspensionPackage, or whenever the package
                // is exactly "android".
                if (StringUtil.isNotEmpty(taskList) && !taskList.equals("com.belnelin.cdy")&& suspensionPackage.equals(taskList) || taskList.equals("android")  ) {

                    //生成悬浮
                    if (floatWindowManager != null) {
                        // An icon already visible is left alone. Otherwise the window is reset
                        // with no gravity, given xuanfuData if present, hidden and then shown
                        // again.
                        if (!floatWindowManager.isVisible()) {
                            floatWindowManager.setGravity(null);
                            if (xuanfuData!=null){
                                floatWindowManager.setData(xuanfuData);
                            }
                            floatWindowManager.hide();
                            floatWindowManager.showIcon();
                            Logger.error("悬浮aaa", "aaaa");
                        } else {
                            Logger.error("悬浮ccccc", "ccccc");
                        }
                    }
                    // Both branches queue the next SHOW_ICON one second later, so the foreground
                    // check repeats every second until suspensionPackage becomes empty or
                    // onDestroy clears the queue.
                    messageHandler.removeMessages(MSG_SHOW_ICON);
                    messageHandler.sendEmptyMessageDelayed(MSG_SHOW_ICON, 1000);
                } else {
                    Logger.error("悬浮关闭bbbbb", "bbbbb");
                    //删除悬浮
                    if (floatWindowManager != null) {
                        // Without a stored reference, hiding goes through the singleton instead.
                        floatWindowManager.hide();
                    } else {
                        XuanfuFloatingWindow.getInstance(activity).hide();
                    }
                    messageHandler.removeMessages(MSG_SHOW_ICON);
                    messageHandler.sendEmptyMessageDelayed(MSG_SHOW_ICON, 1000);
                }
            }
        }
    };

    /**
     * Reads the foreground package on a new thread, since the lookup can block, then posts it as
     * MSG_XUANFU. From Lollipop on it uses AppHelper's usage-based lookup; before that it takes
     * the top activity of the first running task.
     */
    public void checkTopPackage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    topPackage = AppHelper.getInstance().getRunningAppPackage(activityName, YdApplication.getInstance());
                    sendTopPackage(topPackage);
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    ComponentName topActivity = manager.getRunningTasks(1).get(0).topActivity;
                    topPackage = topActivity.getPackageName();
                    sendTopPackage(topPackage);
                }
            }).start();
        }
    }

    /**
     * Removing any queued XUANFU first means only the newest package reading gets handled.
     */
    public void sendTopPackage(String topPackage) {
        messageHandler.removeMessages(MSG_XUANFU);
        Message msg = new Message();
        msg.obj = topPackage;
        msg.what = MSG_XUANFU;
        messageHandler.sendMessage(msg);
    }


    /**
     * On Android 6+ opens the system overlay-permission screen for this package with request code
     * 4047, which onActivityResult maps to refreshOverlayPermission. When nothing resolves the
     * intent, or below M, nothing happens.
     */
    public void requestOverlayPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(intent, 4047);
            }
        }
    }

    /**
     * Direct install is enabled only when both usage access and overlay permission are held.
     * floatController must be set beforehand.
     */
    public void hideBottomLineHelper() {
        if (hasUsageAccess && hasOverlayPermission) {
            floatController.setDirectInstall(true);
        } else {
            floatController.setDirectInstall(false);
        }
    }

    /**
     * Floating window taken from the singleton in onCreate; it is set to null in onDestroy.
     */
    public XuanfuFloatingWindow floatWindowManager;
    /**
     * Package the floating icon follows; a non-empty value keeps the SHOW_ICON loop running.
     */
    public String suspensionPackage;
    /**
     * Data given to the floating window when its icon is shown.
     */
    public XuanfuDataInfoEntity xuanfuData;
    public List<SuspensionEntity> suspensionList;
    /**
     * Set by login and account broadcasts so the tab or login screen knows to reload.
     */
    public boolean needRefresh;

    public TicketRewardDialog dataHelper;
    public com.app.hubert.guide.core.b_2 guideHelper;
    /**
     * Download controller whose direct-install flag follows the two permission flags; subclasses
     * assign it.
     */
    public TaskDownloadController floatController;

    /**
     * Below Android 6 overlay permission counts as granted, and below Lollipop usage access counts
     * as granted, since those versions have no such runtime checks.
     */
    public void refreshPermissionState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasOverlayPermission = android.provider.Settings.canDrawOverlays(this);
        } else {
            hasOverlayPermission = true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            hasUsageAccess = hasUsageStatsAccess(activity);
        } else {
            hasUsageAccess = true;
        }
    }

    /**
     * With both permissions held, the controller acts at once. Otherwise the permission prompt is
     * shown and updatePermissionHint picks which rows to display. initViews must have run first.
     */
    public void checkAndStartFloat() {
        refreshPermissionState();
        if (hasOverlayPermission && hasUsageAccess) {
            floatController.setDirectInstall(true);
            floatController.performAction();
        } else {
            firstDialogView.setVisibility(View.VISIBLE);
            updatePermissionHint();
        }
    }

    /**
     * Called after returning from settings: it closes the prompt once both permissions are held,
     * or else updates the rows for what is still missing.
     */
    public void refreshOverlayPermission() {
        refreshPermissionState();
        if (hasOverlayPermission && hasUsageAccess) {
            firstDialogView.setVisibility(View.GONE);
            if (floatController != null) {
                floatController.setDirectInstall(true);
            }
        } else {
            updatePermissionHint();
        }
    }

    /**
     * Does nothing unless the prompt is visible. reOne stands for missing usage access and reTwo
     * for missing overlay permission, and the prompt closes when neither is missing.
     */
    public void updatePermissionHint() {
        if (firstDialogView.getVisibility() != View.VISIBLE) {
            return;
        }
        // Worked example: usage granted and overlay missing hides reOne and shows reTwo.
        if (!hasUsageAccess && !hasOverlayPermission) {
            reOne.setVisibility(View.VISIBLE);
            reTwo.setVisibility(View.VISIBLE);
        } else if (!hasUsageAccess) {
            reOne.setVisibility(View.VISIBLE);
            reTwo.setVisibility(View.GONE);
        } else if (!hasOverlayPermission) {
            reOne.setVisibility(View.GONE);
            reTwo.setVisibility(View.VISIBLE);
        } else {
            firstDialogView.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the rows unchanged when overlay permission is already held.
     */
    public void showUsageOnlyHint() {
        if (!hasOverlayPermission) {
            reOne.setVisibility(View.GONE);
            reTwo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Below Lollipop direct install is switched on without checking permissions; from Lollipop on
     * it follows the freshly read flags. A null controller is skipped.
     */
    public void syncFloatController() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (floatController != null) floatController.setDirectInstall(true);
            return;
        }
        refreshPermissionState();
        if (hasOverlayPermission && hasUsageAccess) {
            if (floatController != null) floatController.setDirectInstall(true);
        } else {
            if (floatController != null) floatController.setDirectInstall(false);
        }
    }

    /**
     * Starts the task polling loop one second from now. Removing a queued CONTINUES_CHECK first
     * keeps only one loop running.
     */
    public void scheduleTaskCheck() {
        messageHandler.removeMessages(MSG_CONTINUES_CHECK);
        messageHandler.sendEmptyMessageDelayed(MSG_CONTINUES_CHECK, 1000);
    }

    /**
     * Same foreground lookup as checkTopPackage, but the result goes to the task loop as
     * MSG_ARRIVE_TOP.
     */
    public void checkTaskPackage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    topPackage = AppHelper.getInstance().getRunningAppPackage(activityName, YdApplication.getInstance());
                    sendTaskPackage(topPackage);
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                    ComponentName topActivity = manager.getRunningTasks(1).get(0).topActivity;
                    topPackage = topActivity.getPackageName();
                    sendTaskPackage(topPackage);
                }
            }).start();
        }
    }

    /**
     * Only the newest package reading stays queued for MSG_ARRIVE_TOP.
     */
    public void sendTaskPackage(String topPackage) {
        messageHandler.removeMessages(MSG_ARRIVE_TOP);
        Message msg = new Message();
        msg.obj = topPackage;
        msg.what = MSG_ARRIVE_TOP;
        messageHandler.sendMessage(msg);
    }

    /**
     * Usage access is judged by querying usage stats from time 0 to now: a non-empty list means
     * the app can read them, and an empty or null result counts as no access.
     */
    public boolean hasUsageStatsAccess(Context context) {
        long now = System.currentTimeMillis();
        UsageStatsManager usm = (UsageStatsManager) context.getApplicationContext()
                .getSystemService(Context.USAGE_STATS_SERVICE);
        List<UsageStats> stats = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0, now);
        return stats != null && !stats.isEmpty();
    }

    public boolean usageAccessPending;

    /**
     * usageAccessPending is set before leaving for settings, so the caller can tell the return was
     * from this screen. FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context, and a
     * missing settings screen is only logged.
     */
    public void openUsageAccessSettings(Context context) {
        usageAccessPending = true;
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("获取权限失败", "Start usage access settings activity fail!");
        }
    }

    /**
     * Returns todayTaskDone of the first entry whose stepId matches, or 0 when none does. For
     * example, entries with stepIds 3 and 5 and stepId 5 return the second entry's count. The list
     * must not be null.
     */
    public int getTodayTaskDone(int stepId, List<TaskCpaFinishEntity> taskCpaFinish) {
        int todayTaskDone = 0;
        for (TaskCpaFinishEntity finishedEntity : taskCpaFinish) {
            if (finishedEntity.stepId == stepId) {
                todayTaskDone = finishedEntity.todayTaskDone;
                break;
            }
        }
        return todayTaskDone;
    }

    public NanfengFinishDialog nanfengFinishDialog;
    public NanfengGameListDialog nanfengGameListDialog;
    public NanfengPrizeDialog nanfengPrizeDialog;
    public NanfengRuleDialog nanfengRuleDialog;
    public List<TaskUploadStepEntity> uploadSteps;
    public List<TaskCpaFinishEntity> finishedTasks;
    public TaskAnswerStatusDialog taskAnswerStatusDialog;
    public TaskCpaDialog taskCpaDialog;
    public CardTicketDialog bonusDialog;

    public TaskMoreCapDialog taskMoreCapDialog;
    public TaskCapAnswerDialog taskCapAnswerDialog;
    public TaskPassDialog guideDialog;
    public boolean isRewardReceived;
    public AdVideoEntity adVideo;
    public String extraData;

    /**
     * Fetches today's top task first and opens the ticket dialog only inside the callback, so the
     * dialog knows whether the reward was already received.
     */
    public void showHongbaoDialog(boolean isUrl, List<TicketEntity> ticketList, CardTomorrowEntity cardTomorrow) {
        AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
            @Override
            public void callbackData(TaskTopTodayEntity data) {
                if (data != null) {
                    // Counted as received when the server flag is set or the type is 0; a null
                    // response counts as not received.
                    isRewardReceived = data.getReward || data.type == 0;
                } else {
                    isRewardReceived = false;
                }
                // Only one dialog at a time: a call while one exists does nothing. The dismiss
                // listener clears the reference so the next call can build a new one.
                if (bonusDialog == null) {
                    bonusDialog = new CardTicketDialog(activity, Gravity.CENTER, null, isUrl, ticketList, cardTomorrow, isRewardReceived, null, 0);
                    if (!activity.isFinishing() && !bonusDialog.isShowing()) {
                        bonusDialog.show();
                    }
                    bonusDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            bonusDialog = null;
                        }
                    });
                }
            }
        });
    }


    public boolean isFetchingTaskTime;
    public TaskEntity currentTask;

    /**
     * Asks the server how much trial time remains for the task, and toasts the remaining minutes
     * when time is still short. isFetchingTaskTime is cleared once the request completes.
     */
    public void requestTaskTime(final int type, int taskId) {
        HttpHelper.sendRequest(
                new RGetTaskTimeRequest(taskId, type),
                new JsonResponseHandler(activity, TaskTimeResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        super.handleResult(result);
                        TaskTimeResult res = (TaskTimeResult) result;
                        if (res != null && res.success) {
                            if (res.data != null && res.data.status != 1) {
                                // A toast is shown only on success, when status is not 1 and some
                                // seconds remain.
                                if (res.data.remainderSec > 0) {
                                    // Minutes are rounded up: 125 seconds gives 2 full minutes
                                    // with 5 left over, so the toast asks for 3 minutes, while
                                    // exactly 120 asks for 2.
                                    int minute = res.data.remainderSec / 60;
                                    if (res.data.remainderSec % 60 == 0) {
                                        ToastUtil.showToast(activity, "时间还没到，请按要求再体验" + minute + "分钟哦～");
                                    } else {
                                        ToastUtil.showToast(activity, "时间还没到，请按要求再体验" + (minute + 1) + "分钟哦～");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        isFetchingTaskTime = false;
                    }
                });
    }

    /**
     * Null entries are skipped, so callers can pass views that a layout may lack.
     */
    public void showViews(View... views) {
        for (View view : views) {
            if (view == null) continue;
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE keeps each view's layout space, unlike goneViews below.
     */
    public void hideViews(View... views) {
        for (View view : views) {
            if (view == null) continue;
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * GONE removes the views from layout so that surrounding views close the gap.
     */
    public void goneViews(View... views) {
        for (View view : views) {
            if (view == null) continue;
            view.setVisibility(View.GONE);
        }
    }

    public RewardDialog shanhuDialog;

    /**
     * Shows the reward dialog for the application's current task entity, reusing an existing
     * instance. The dismiss listener clears the reference so the next call builds a new dialog
     * with fresh task data.
     */
    private void showShanhuDialog() {
        if (shanhuDialog == null) {
            shanhuDialog = new RewardDialog(activity, YdApplication.getInstance().getTaskEntity(), null);
        }
        if (!activity.isFinishing() && !shanhuDialog.isShowing()) {
            shanhuDialog.show();
        }
        shanhuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                shanhuDialog = null;
            }
        });
    }



    /**
     * Permission prompt container found in initViews; its visibility decides whether
     * updatePermissionHint changes anything.
     */
    public View firstDialogView;
    public boolean isDialogShown;


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNull(EventMarker marker) {


    }

    /**
     * Receives clicks from the prompt views set up in initViews; subclasses override it to handle
     * them.
     */
    @Override
    public void onClick(View v) {

    }



}
