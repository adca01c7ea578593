/*
 * Runs a seven-day sign-in page. It loads the remote sign config, the user's sign state, the
 * running totals and today's video and task progress, then shows them as seven day cells, two
 * progress rows and a claim button. The claim only posts once both the video count and the task
 * count reach their targets, and a successful claim runs the whole load chain again. A one-second
 * handler tick drives the midnight countdown, and the same handler paces the claim button's
 * repeating shake. Calendar reminders are added through runtime permissions, and their on/off
 * choice is kept in app preferences.
 */
package com.belnelin.cdy.activity.sign;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.taobao.library.VerticalBannerView;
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
import com.belnelin.cdy.activity.WeakHandler;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.callback.SignCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.activity.callback.TopTodayCallback;
import com.belnelin.cdy.activity.callback.TuiListCallback;
import com.belnelin.cdy.activity.dialog.OneDaySignSuccessDialog;
import com.belnelin.cdy.activity.dialog.SignCalendarDialog;
import com.belnelin.cdy.activity.dialog.SignDayBackDialog;
import com.belnelin.cdy.activity.dialog.SignFirstDialog;
import com.belnelin.cdy.activity.dialog.SignStrategyDialog;
import com.belnelin.cdy.activity.dialog.SignSuccessDialog;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.my.UserEntity;
import com.belnelin.cdy.entity.sign.CommenSignEntity;
import com.belnelin.cdy.entity.sign.SignBannerEntity;
import com.belnelin.cdy.entity.sign.SignDayEntity;
import com.belnelin.cdy.entity.sign.SignDayTwoEntity;
import com.belnelin.cdy.entity.sign.TaskSignConfigEntity;
import com.belnelin.cdy.entity.sign.TaskTuiListEntity;
import com.belnelin.cdy.entity.task.TaskTopTodayEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.sign.SignDemandRequest;
import com.belnelin.cdy.http.request.sign.SignInRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.sign.SignDayTwoResult;
import com.belnelin.cdy.http.result.sign.SignPostDataResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.reward.AdCallback;
import com.belnelin.cdy.reward.SignInVideoManager;
import com.belnelin.cdy.sign.adapter.SignBannerAdapter;
import com.belnelin.cdy.util.CalendarReminderHelper;
import com.belnelin.cdy.util.HttpHelper;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.b.k;

import java.util.ArrayList;
import java.util.List;

/**
 * Seven-day sign-in screen. Loading runs as a chain: onRefresh fetches the config, then
 * loadSignInfo, then loadSignTotals, then loadTaskProgress(true), then loadTaskTuiList. Each
 * step starts the next from its callback, so signConfig is settled before the sign info and the
 * task counts copy values from it.
 */
public class SignSevenDayActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, WeakHandler.MessageCallback {

    /**
     * Set only by a tap on the reminder switch and cleared by handleCalendarRemind, which uses it
     * to tell a user tap apart from the silent check run from onCreate.
     */
    private boolean switchClicked;
    private VerticalBannerView newsBanner;
    private SignBannerAdapter recentAdapter;
    private TextView freeSignText, adText, timesText, remindText, taskNameText, taskDesText, taskPrizeText,
            taskStatusText,videoStatusText, taskCardText, infoText, date1Text, date2Text, date3Text, date4Text, date5Text, date6Text, date7Text,
            prize1Text, prize2Text, prize3Text, prize4Text, prize5Text, prize6Text, prize7Text, countText;
    public TextView hourText, minuteText, secondText, desNumText;
    private SimpleDraweeView bgImage, taskImage, infoImage;
    private RelativeLayout videoLayout;
    public RelativeLayout infoLayout;
    private LinearLayout changeLayout, switchLayout;
    public LinearLayout topLayout, claimLayout;
    private ImageView remindSwitch, dayIcon1, dayIcon2, dayIcon3, dayIcon4, dayIcon5, dayIcon6, boxImage;
    private LinearLayout dayLayout1, dayLayout2, dayLayout3, dayLayout4, dayLayout5, dayLayout6, dayLayout7;
    private NestedScrollView scrollView;
    /**
     * Today's video and task counts from the progress request, with the targets overwritten from
     * signConfig or set to 1. refreshSignState reads it, so it must be set before that method
     * runs.
     */
    public SignDayTwoEntity signDayData;
    /**
     * Sign state from loadSignInfo, replaced on every refresh. loadSignTotals and claimSignReward
     * change fields on this same object rather than keeping their own copies.
     */
    private CommenSignEntity signInfo;
    /**
     * Parsed task_sign_config. When it is null, the targets default to 1 and no reward values are
     * copied into signInfo.
     */
    public TaskSignConfigEntity signConfig;
    /**
     * Recommended tasks from the last non-empty list response. shownTask is the one on the card
     * and the target of the ll_open jump.
     */
    private List<TaskTuiListEntity> taskList;
    private TaskTuiListEntity shownTask;
    private OneDaySignSuccessDialog signSuccessDialog;
    public SignFirstDialog firstSignDialog;
    private SignSuccessDialog signResultDialog;
    public SignStrategyDialog ruleDialog;
    public SignDayBackDialog exitDialog;
    public SignCalendarDialog remindDialog;
    /**
     * todaySigned is copied from signInfo on each load. videoDone and taskDone come from comparing
     * signDayData's user counts with their targets.
     */
    public boolean todaySigned, videoDone, taskDone ;
    private TextView tipsText;
    private TextView remainTimeText;
    /**
     * The current shake animator. It is set back to null when a run ends or is stopped, so
     * startClaimAnimation builds a fresh one.
     */
    public ObjectAnimator claimAnimator;
    /**
     * Position in taskList of the task on the card. onRefresh resets it to 0, and the change
     * button wraps it back to 0 past the end.
     */
    private int taskIndex;
    private WeakHandler handler;
    /**
     * Index 0 to 6 of the day entry whose day is "今天", recorded by bindDayView; claimSignReward
     * marks that entry signed. If no entry matches, it keeps its last value, which starts at 0.
     */
    private int todayIndex;
    /**
     * True while the title bar is in its solid style. It keeps the style switch from running again
     * on every scroll event past the threshold.
     */
    public boolean titleSwitched;
    /**
     * Keeps the first-sign dialog to at most one showing per activity instance, even though
     * loadTaskProgress runs again on every refresh and resume.
     */
    private boolean firstDialogShown;

    /**
     * Drops any queued shake message and detaches listeners before cancelling. Cancelling a
     * running animator also fires onAnimationEnd, which would otherwise queue another shake after
     * the page is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1021);
        if (claimAnimator != null){
            claimAnimator.removeAllListeners();
            claimAnimator.cancel();
            claimAnimator = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_seven_day_activity);
        EventReporter.onEventOncePerDay(activity,"um_sign_seven_page");
        onSetupData();
        SignInVideoManager.getInstance().initAds();
        SignInVideoManager.getInstance().loadVideoAd();
        // Only rewards whose source is "7天签到" are passed on to checkSign. Errors and tips from the
        // video manager are ignored here.
        SignInVideoManager.getInstance().setCallback(new AdCallback() {
            @Override
            public void onReward(String from, boolean isRewarded, Object extra) {
                if ("7天签到".equals(from)) {
                    AppHelper.getInstance().checkSign(activity, null);
                }
            }

            @Override
            public void onError(int code, String msg, String from) {

            }

            @Override
            public void onTip(String tip) {

            }
        });
        showLoadingDialog(activity);
        onRefresh();
        handleCalendarRemind();
    }

    /**
     * Makes sure newsBanner.start() runs once, while later refreshes only swap the banner's data.
     */
    private boolean bannerStarted = false;

    @Override
    protected void onSetupData() {
        super.onSetupData();
        adText = (TextView) findViewById(R.id.tv_ad_des);
        // The first string of the videoTips config becomes the text in the video row. It is set
        // asynchronously whenever the callback arrives.
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"videoTips"}, new StringListLoadCallback() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onStringsLoaded(List<String> data) {
                Logger.error("ddddd", data.get(0));
                adText.setText(data.get(0));
            }
        });
        boxImage = (ImageView) findViewById(R.id.img_xiangzi);
        freeSignText = (TextView) findViewById(R.id.tv_free_sign);
        remainTimeText = (TextView) findViewById(R.id.tv_shengyu_time);
        countText = (TextView) findViewById(R.id.tv_chi);
        infoLayout = (RelativeLayout) findViewById(R.id.re_info);
        infoImage = (SimpleDraweeView) findViewById(R.id.img_info);
        infoText = (TextView) findViewById(R.id.tv_info);
        newsBanner = (VerticalBannerView) findViewById(R.id.v_news);
        desNumText = (TextView) findViewById(R.id.tv_des_num);
        findViewById(R.id.ll_open).setOnClickListener(this);
        dayLayout1 = (LinearLayout) findViewById(R.id.ll1);
        dayLayout1.setOnClickListener(this);
        dayLayout2 = (LinearLayout) findViewById(R.id.ll2);
        dayLayout2.setOnClickListener(this);
        dayLayout3 = (LinearLayout) findViewById(R.id.ll3);
        dayLayout3.setOnClickListener(this);
        dayLayout4 = (LinearLayout) findViewById(R.id.ll4);
        dayLayout4.setOnClickListener(this);
        dayLayout5 = (LinearLayout) findViewById(R.id.ll5);
        dayLayout5.setOnClickListener(this);
        dayLayout6 = (LinearLayout) findViewById(R.id.ll6);
        dayLayout6.setOnClickListener(this);
        dayLayout7 = (LinearLayout) findViewById(R.id.ll7);
        dayLayout7.setOnClickListener(this);

        taskCardText = (TextView) findViewById(R.id.tv_task_card);

        tipsText = (TextView) findViewById(R.id.tv_tips);
        tipsText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"task_sign_rule"}, new StringListLoadCallback() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onStringsLoaded(List<String> data) {
                // Links in the rule text carry a JSON jump target
                RichText.b(data.get(0)).a(new k() {
                    @Override
                    public boolean a(String url) {
                        JumpEntity entity = JSON.parseObject(url, JumpEntity.class);
                        ActivityLauncher.jumpByEntity(activity, entity, "");
                        return true;
                    }
                }).a(tipsText);
            }
        });
        changeLayout = (LinearLayout) findViewById(R.id.ll_huan);
        changeLayout.setOnClickListener(this);
        videoLayout = (RelativeLayout) findViewById(R.id.re_video);
        videoLayout.setOnClickListener(this);
        taskNameText = (TextView) findViewById(R.id.tv_task_name);
        taskDesText = (TextView) findViewById(R.id.tv_task_des);
        taskPrizeText = (TextView) findViewById(R.id.tv_task_prize);
        taskStatusText = (TextView) findViewById(R.id.tv_task_status);
        videoStatusText = (TextView) findViewById(R.id.tv_video_status);
        taskImage = (SimpleDraweeView) findViewById(R.id.img_task);
        // The handler is created and the first 100134 tick sent here, so the countdown runs before
        // any data has loaded. onMessage reposts the tick every second.
        handler = new WeakHandler(this);
        handler.sendEmptyMessage(100134);
        claimLayout = (LinearLayout) findViewById(R.id.ll_lingqu);
        // The claim button spans the screen width less 125dp, with its height at a 76:250 ratio.
        // On a 1080px screen at density 3, the width is 1080 - 375 = 705 and the height is 705 *
        // 76 / 250 = 214 after integer division.
        int screenWidth = DisplayUtil.getScreenWidth(activity);
        int width = screenWidth - DisplayUtil.dpToPx(activity,125);
        DisplayUtil.setLayoutSize(activity,claimLayout,width, width * 76 / 250);
        claimLayout.setOnClickListener(this);
        hourText = (TextView) findViewById(R.id.tv_hour);
        minuteText = (TextView) findViewById(R.id.tv_fen);
        secondText = (TextView) findViewById(R.id.tv_miao);

        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        switchLayout = (LinearLayout) findViewById(R.id.ll_swich);
        switchLayout.setOnClickListener(this);
        bgImage = (SimpleDraweeView) findViewById(R.id.img_bg);
        // The background fills the screen width at a 375:400 aspect, so a 1080px screen gives 1080
        // * 400 / 375 = 1152px of height.
        DisplayUtil.setLayoutSize(activity,bgImage,screenWidth,screenWidth * 400 / 375);
        ImageLoader.loadImage(bgImage, Uri.parse("http://static.app.example/ttqw/bg_qiandao.png"));
        timesText = (TextView) findViewById(R.id.tv_num);
        remindSwitch = (ImageView) findViewById(R.id.img_swich);

        remindText = (TextView) findViewById(R.id.tv_sign_des);
        date1Text = (TextView) findViewById(R.id.tv_date1);
        date2Text = (TextView) findViewById(R.id.tv_date2);
        date3Text = (TextView) findViewById(R.id.tv_date3);
        date4Text = (TextView) findViewById(R.id.tv_date4);
        date5Text = (TextView) findViewById(R.id.tv_date5);
        date6Text = (TextView) findViewById(R.id.tv_date6);
        date7Text = (TextView) findViewById(R.id.tv_date7);
        prize1Text = (TextView) findViewById(R.id.tv_prize1);
        prize2Text = (TextView) findViewById(R.id.tv_prize2);
        prize3Text = (TextView) findViewById(R.id.tv_prize3);
        prize4Text = (TextView) findViewById(R.id.tv_prize4);
        prize5Text = (TextView) findViewById(R.id.tv_prize5);
        prize6Text = (TextView) findViewById(R.id.tv_prize6);
        prize7Text = (TextView) findViewById(R.id.tv_prize7);
        dayIcon1 = (ImageView) findViewById(R.id.img1);
        dayIcon2 = (ImageView) findViewById(R.id.img2);
        dayIcon3 = (ImageView) findViewById(R.id.img3);
        dayIcon4 = (ImageView) findViewById(R.id.img4);
        dayIcon5 = (ImageView) findViewById(R.id.img5);
        dayIcon6 = (ImageView) findViewById(R.id.img6);
        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRuleDialog();
            }
        });
        titleView.setRightVisibility(false);
        // The title starts fully transparent (alpha 0) to match the unscrolled page. It becomes
        // opaque only through the scroll listener below.
        titleView.setSignDay(0,true);
        titleView.setTransStyle();
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        scrollView = (NestedScrollView) findViewById(R.id.v_scroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fade the title bar in while scrolling, switch to the solid style past the threshold
                if (scrollY < statusBarHeight){
                    titleView.setTitle("");
                    // Integer math scales the scroll into 0 to 254. With a statusBarHeight of 72
                    // and a scrollY of 36, alpha is 36 * 255 / 72 = 127. Full 255 is set only by
                    // the solid branch.
                    int alpha = scrollY * 255 / statusBarHeight;
                    titleSwitched = false;
                    titleView.setSignDay(alpha,true);
                    // This branch resets the status bar on every scroll event below the threshold
                    // and clears titleSwitched, so scrolling back down past it switches to the
                    // solid style again.
                    ImmersionBar.with(activity)
                            .reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                }else {
                    if (!titleSwitched){
                        titleView.setTitle("签到领现金");
                        titleSwitched = true;
                        titleView.setSignDay(255,false);
                        ImmersionBar.with(activity)
                                .reset()
                                .statusBarDarkFont(true, 0.5f)
                                .flymeOSStatusBarFontColor(R.color.black)
                                .fullScreen(true)
                                .init();
                    }
                }
            }
        });
    }

    /**
     * Handles three cases. The first launch ever prompts for both calendar permissions. A later
     * tap on the switch prompts again and then toggles. Any other call checks the permissions
     * silently and only sets the switch display. Throughout, an unselected switch with "取消提醒"
     * means reminders are on, and a selected switch with "开启提醒" means off.
     */
    private void handleCalendarRemind(){
        // The flag is written before the prompt, not after the answer, so every later launch takes
        // the else branch even if the user denied.
        if (!YdApplication.getInstance().getBoolean("sp_key_sign_day_quanxian",false)){
            YdApplication.getInstance().putBoolean2("sp_key_sign_day_quanxian",true);
            List<PermissionEntity> permissions = new ArrayList<>();
            permissions.add(new PermissionEntity("写入日历",Manifest.permission.WRITE_CALENDAR));
            permissions.add(new PermissionEntity("读取日历",Manifest.permission.READ_CALENDAR));
            super.requestPermissions(permissions, new PermissionManager.PermissionCallback2() {
                @Override
                public void onGranted() {
                    // sp_key_sign_swich defaults to true, so reminders count as on until the user
                    // turns them off. Granting on first launch therefore adds the reminder
                    // straight away.
                    if (app.getBoolean("sp_key_sign_swich", true)) {
                        remindText.setText("取消提醒");
                        remindSwitch.setSelected(false);
                        addCalendarReminder();
                    } else {
                        remindText.setText("开启提醒");
                        remindSwitch.setSelected(true);
                    }
                }

                @Override
                public void onDenied() {
                    remindText.setText("开启提醒");
                    remindSwitch.setSelected(true);
                }
            });
        }else {
            if (switchClicked) {
                switchClicked = false;
                List<PermissionEntity> permissions = new ArrayList<>();
                permissions.add(new PermissionEntity("写入日历", Manifest.permission.WRITE_CALENDAR));
                permissions.add(new PermissionEntity("读取日历", Manifest.permission.READ_CALENDAR));
                super.requestPermissions(permissions, new PermissionManager.PermissionCallback2() {
                    @Override
                    public void onGranted() {
                        // With the key never written, the default here is true, matching the
                        // other paths, so a tap on the default state opens the cancel dialog.
                        if (!app.getBoolean("sp_key_sign_swich", true)) {
                            addCalendarReminder();
                            remindText.setText("取消提醒");
                            remindSwitch.setSelected(false);
                            app.putBoolean2("sp_key_sign_swich", true);
                        } else {
                            showRemindDialog();
                        }
                    }

                    @Override
                    public void onDenied() {
                        ToastUtil.showToast(activity, "请先允许权限哦~");
                    }
                });
            }else {
                // Both permissions must already be granted. If either is missing, the off state is
                // shown without touching the stored preference or prompting.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    if (app.getBoolean("sp_key_sign_swich", true)) {
                        remindText.setText("取消提醒");
                        remindSwitch.setSelected(false);
                        addCalendarReminder();
                    } else {
                        remindText.setText("开启提醒");
                        remindSwitch.setSelected(true);
                    }
                } else {
                    remindText.setText("开启提醒");
                    remindSwitch.setSelected(true);
                }
            }
        }
    }

    /**
     * Adds at most one calendar event per value of tomorrow's date text, because the preference
     * key contains that text. The key is written only when the helper returns 1, so with any other
     * return the key stays empty and the next call adds the event again.
     */
    private void addCalendarReminder() {
        if (!StringUtil.isNotEmpty(app.getPrefString("sp_key_sign_rili_date" + DateUtil.getTomorrowEightAmText()))) {
            long reminderId = CalendarReminderHelper.addEventWithReminder(activity,
                    "幸运蛙-连续签到奖励更高哦～","幸运蛙", CalendarReminderHelper.getDefaultReminderTime(), 0);
            if (reminderId == 1) {
                EventReporter.onEventOncePerDay(activity,"um_sign_day_add_rili_data");
                app.putString2("sp_key_sign_rili_date" + DateUtil.getTomorrowEightAmText(), DateUtil.getTomorrowEightAmText());
            }
        }
    }
    @Override
    public void onRefresh() {
        taskIndex = 0;
        pendingRequests = 4;
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"task_sign_config"}, new StringListLoadCallback() {
            @Override
            public void onFinished() {
                // Clearing signConfig here makes loadSignInfo and loadTaskProgress use their
                // defaults rather than values left over from an earlier refresh.
                endRefreshLoad();
                signConfig = null;
                loadSignInfo();
            }

            @Override
            public void onStringsLoaded(List<String> data) {
                endRefreshLoad();
                // A parse failure is only logged. signConfig then keeps whatever the previous
                // refresh left in it, and the chain still continues.
                try {
                    signConfig = JSONObject.parseObject(data.get(0), TaskSignConfigEntity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadSignInfo();
            }
        });
    }

    /**
     * Merges the totals response into the signInfo object built by loadSignInfo, then fills the
     * summary line, avatar and recent-sign banner. It moves on to loadTaskProgress(true) whether
     * or not the result is null.
     */
    public void loadSignTotals() {
        AppHelper.getInstance().doSignInBonus(activity, new SignCallback() {
            @Override
            public void onSignResult(CommenSignEntity result) {
                endRefreshLoad();
                if (result != null) {
                    // Only these three fields are merged, so the day list and today flag from
                    // loadSignInfo stay intact. isFirst decides whether loadTaskProgress shows the
                    // first-sign dialog and which dialog claimSignReward opens.
                    signInfo.totalCount = result.totalCount;
                    signInfo.totalReward = result.totalReward;
                    signInfo.isFirst = result.isFirst;
                    infoText.setText("累计签到" + signInfo.totalCount + "天 累计获得" + signInfo.totalReward + "元");
                    UserEntity user = YdApplication.getInstance().getUserEntity();
                    if (user != null && StringUtil.isNotEmpty(user.faceUrl)) {
                        ImageLoader.loadImage(infoImage, Uri.parse(user.faceUrl));
                    }
                    if (result.recentSigns != null && result.recentSigns.size() > 0) {
                        // Nicknames are masked in place on the result list before the adapter
                        // receives it.
                        for (SignBannerEntity entity : result.recentSigns){
                            entity.nickName = StringUtil.maskName(entity.nickName);
                        }
                        // One adapter is created and reused, and later refreshes hand it the new
                        // list. An empty or null recent list leaves the banner as it was.
                        if (recentAdapter == null) {
                            recentAdapter = new SignBannerAdapter(activity, result.recentSigns);
                            newsBanner.setAdapter(recentAdapter);
                        } else {
                            recentAdapter.setData(result.recentSigns);
                        }
                        if (!bannerStarted){
                            bannerStarted = true;
                            newsBanner.start();
                        }
                    }
                } else {
                    // A totalCount of -1 marks that the totals could not be loaded. The summary
                    // text keeps its previous value.
                    signInfo.totalCount = -1;
                }
                loadTaskProgress(true);
            }
        });
    }
    /**
     * Loads the day list and today flag. A null result ends the chain at this point, so totals,
     * progress and the task list are not loaded on that refresh.
     */
    private void loadSignInfo() {
        AppHelper.getInstance().doSignIn(activity, new SignCallback() {
            @Override
            public void onSignResult(CommenSignEntity result) {
                endRefreshLoad();
                if (result != null) {
                    signInfo = result;
                    // Reward values come from the config whenever it is present. Without a config,
                    // whatever the response carried stays in place.
                    if (signConfig != null) {
                        signInfo.reward_card = signConfig.reward_card;
                        signInfo.reward_sign = signConfig.reward_sign;
                        signInfo.reward_task = signConfig.reward_task;
                    }
                    todaySigned = signInfo.todaySign;
                    timesText.setText("" + signInfo.times);
                    // bindSignDays also needs all seven entries, so a shorter but non-empty list
                    // leaves the day cells untouched.
                    if (signInfo.signList != null && signInfo.signList.size() > 0) {
                        bindSignDays();
                    }
                    loadSignTotals();
                }
            }
        });
    }
    /**
     * isNeedLoadTasks is true from the refresh chain, so the recommended task list loads
     * afterwards. It is false from onResume, which only updates counts and flags.
     */
    private void loadTaskProgress(final boolean isNeedLoadTasks) {
        SignDemandRequest request = new SignDemandRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, SignDayTwoResult.class) {
            @Override
            public void onComplete() {
                super.onComplete();
                endRefreshLoad();
                if(signInfo!=null){
                    // Shown when the merged isFirst flag is set. Its reference is cleared on
                    // dismiss, and firstDialogShown stops it from reappearing on later refreshes
                    // or resumes.
                    if(signInfo.isFirst&&(!firstDialogShown)){
                        if (firstSignDialog == null) {
                            firstSignDialog = new SignFirstDialog(activity, Gravity.CENTER, null,signInfo);
                        }
                        if (!activity.isFinishing() &&!firstSignDialog.isShowing()) {
                            firstSignDialog.show();
                        }
                        firstDialogShown = true;
                        firstSignDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                firstSignDialog = null;
                            }
                        });
                    }
                }
                // This call sits in onComplete rather than in the success branch of handleResult,
                // so it does not depend on that branch running.
                if (isNeedLoadTasks) {
                    loadTaskTuiList();
                }
            }

            @Override
            public void handleResult(BaseResult res) {
                SignDayTwoResult result = (SignDayTwoResult) res;
                if (result != null) {
                    if (result.isSuccess() && result.data != null) {
                        signDayData = result.data;
                        // Targets come from the config, or 1 each without one. For example, with a
                        // task_count of 2 and userTaskCount 1, taskDone is false and the task row
                        // shows "1/2次".
                        if (signConfig != null) {
                            signDayData.taskCount = signConfig.task_count;
                            signDayData.videoCount = signConfig.video_count;
                        } else {
                            signDayData.taskCount = 1;
                            signDayData.videoCount = 1;
                        }
                        if (signDayData.userTaskCount >= signDayData.taskCount) {
                            taskDone = true;
                        }else {
                            taskDone = false;
                        }
                        if (signDayData.userVideoCount >= signDayData.videoCount) {
                            videoDone = true;
                        }else {
                            videoDone = false;
                        }
                        // Runs only on success with data. A failed response shows its message and
                        // leaves the previous flags and texts in place.
                        refreshSignState();
                    } else {
                        ToastUtil.showToast(activity, result.msg);
                    }
                }
            }
        });
    }
    /**
     * Only the first task is shown. A null or empty list keeps the previous taskList and card.
     */
    private void loadTaskTuiList() {
        ApiRequests.loadTaskTuiList(activity, new TuiListCallback() {
            @Override
            public void callBack(List<TaskTuiListEntity> list) {
                if (list != null && list.size() > 0) {
                    taskList = list;
                    showTask(taskList.get(0));
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll1:
                showDayTip(0);
                break;
            case R.id.ll2:
                showDayTip(1);
                break;
            case R.id.ll3:
                showDayTip(2);
                break;
            case R.id.ll4:
                showDayTip(3);
                break;
            case R.id.ll5:
                showDayTip(4);
                break;
            case R.id.ll6:
                showDayTip(5);
                break;
            case R.id.ll7:
                showDayTip(6);
                break;
            case R.id.ll_huan:
                if (taskList != null && taskList.size() > 0) {
                    // Cycles through the list. With 3 tasks and taskIndex 2, it becomes 3, which
                    // is past the last index 2, so it wraps to 0.
                    taskIndex++;
                    if (taskIndex > taskList.size() - 1) {
                        taskIndex = 0;
                    }
                    showTask(taskList.get(taskIndex));
                }
                break;
            case R.id.ll_lingqu:
                // The claim is posted only when today is unsigned and both the video and task
                // targets are met. If neither is met, the rule dialog explains the steps; if only
                // one is missing, a toast names it.
                if (todaySigned){
                    ToastUtil.showToast(activity,"今日签到奖励已领取，请明日再来");
                } else {
                    boolean result1 = videoDone;
                    boolean result2 = taskDone;

                    if (result1 && result2) {
                        claimSignReward();
                    } else {
                        if (!result1 && !result2) {
                            showRuleDialog();
                        } else if (!result1) {
                            ToastUtil.showToast(activity, "请完成观看视频后再来领取签到奖励哦～");
                        } else {
                            ToastUtil.showToast(activity, "请完成任务后再来领取签到奖励哦～");
                        }
                    }
                }
                break;
            case R.id.ll_open:
                // Does nothing until a task list has loaded and a task is on the card.
                if (shownTask != null){
                    ActivityLauncher.jumpByJson(activity,shownTask.jumpData,"");
                    EventReporter.onEventOncePerDay(activity,"um_sign_task_open");
                }
                break;
            case R.id.ll_swich:
                // The flag must be set before the call so that handleCalendarRemind takes the tap
                // path and prompts.
                switchClicked = true;
                handleCalendarRemind();
                break;
            case R.id.re_video:
                EventReporter.onEventOncePerDay(activity,"sp_key_sign_look_video");
                SignInVideoManager.getInstance().showVideoAd(activity);
                break;
        }
    }

    /**
     * index 0 to 6 matches the cells ll1 to ll7. Nothing happens until signInfo holds at least
     * seven entries.
     */
    private void showDayTip(int index) {
        if (signInfo != null) {
            if (signInfo.signList != null && signInfo.signList.size() >= 7) {
                if (signInfo.signList.get(index).status == 1) {
                    ToastUtil.showToast(activity,"该天签到已完成，奖励已发放哦～");
                } else {
                    // An unsigned entry whose day is "今天" gets the how-to toast. Any other
                    // unsigned entry is treated as not yet started.
                    if (signInfo.signList.get(index).day.equals("今天")) {
                        ToastUtil.showToast(activity,"请按下方要求完成签到哦～");
                    } else {
                        ToastUtil.showToast(activity,"签到还未开始哦～");
                    }
                }
            }
        }
    }

    @Override
    public void onMessage(Message msg) {
        // 100134: countdown tick every second, 1021: repeat the claim button shake
        if (msg.what == 100134) {
            // At or below zero the whole page reloads for the new day. Otherwise the three
            // countdown fields are updated.
            long countdown = DateUtil.secondsUntilMidnight();
            // At midnight the page reloads, and the tick keeps running afterwards.
            if (countdown <= 0) {
                onRefresh();
            } else {
                updateCountdown();
            }
            // The tick is reposted whether or not a refresh ran, so it keeps going for as long as
            // the handler does.
            handler.sendEmptyMessageDelayed(100134, 1000);
        } else if (msg.what == 1021) {
            // Each 1021 message comes from the end of the previous shake and starts the next one.
            startClaimAnimation();
        }
    }

    /**
     * Expects at least hour, minute and second parts. A shorter array leaves the previous texts
     * showing.
     */
    private void updateCountdown() {
        String[] sps = DateUtil.splitCountdown();
        if (sps.length > 2) {
            hourText.setText(sps[0]);
            minuteText.setText(sps[1]);
            secondText.setText(sps[2]);
        }
    }

    /**
     * When today is signed, both rows read done, the claim button is selected and not shaking, and
     * the free-sign text replaces the countdown. Otherwise the countdown shows and each row shows
     * either done or its user/target counts.
     */
    public void refreshSignState() {
        if (todaySigned) {
            stopClaimAnimation();
            videoStatusText.setText("已完成");
            taskStatusText.setText("已完成");
            claimLayout.setSelected(true);

            remainTimeText.setVisibility(View.GONE);
            freeSignText.setVisibility(View.VISIBLE);
        } else {
            remainTimeText.setVisibility(View.VISIBLE);
            freeSignText.setVisibility(View.GONE);
            if ((taskDone) && (videoDone)) {
                // Stopping first ensures only one shake cycle and one end listener run when both
                // targets are met on repeated refreshes.
                stopClaimAnimation();
                startClaimAnimation();
            }
            claimLayout.setSelected(false);
            if (videoDone) {
                EventReporter.onEventOncePerDay(activity,"sp_key_sign_look_video_finish");
                videoStatusText.setText("已完成");
            } else {
                videoStatusText.setText(signDayData.userVideoCount + "/" + signDayData.videoCount + "次");
            }
            if ((taskDone)) {
                taskStatusText.setText("已完成");
            } else {
                taskStatusText.setText(signDayData.userTaskCount + "/" + signDayData.taskCount + "次");
            }
        }
        // Reads signDayData even on the signed path, so this method relies on loadTaskProgress
        // having set it.
        desNumText.setText("领取" + signDayData.taskCount + "次任务奖励");
    }

    @Override
    protected void onPause() {
        super.onPause();
        isDialogShown = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isDialogShown){
            isDialogShown = false;
            loadTaskProgress(false);
        }
    }

    /**
     * Binds the cells in order 0 to 6. The order matters because bindDayView resets the shared
     * counter text and box image at index 0, and only a later today entry sets them again. The
     * seventh cell has no coin icon, and boxImage stands in for it.
     */
    public void bindSignDays() {
        if (signInfo == null) return;
        if (signInfo.signList == null || signInfo.signList.size() < 7) return;
        bindDayView(date1Text, prize1Text, dayLayout1, dayIcon1, signInfo.signList.get(0), 0);
        bindDayView(date2Text, prize2Text, dayLayout2, dayIcon2, signInfo.signList.get(1), 1);
        bindDayView(date3Text, prize3Text, dayLayout3, dayIcon3, signInfo.signList.get(2), 2);
        bindDayView(date4Text, prize4Text, dayLayout4, dayIcon4, signInfo.signList.get(3), 3);
        bindDayView(date5Text, prize5Text, dayLayout5, dayIcon5, signInfo.signList.get(4), 4);
        bindDayView(date6Text, prize6Text, dayLayout6, dayIcon6, signInfo.signList.get(5), 5);
        bindDayView(date7Text, prize7Text, dayLayout7, null, signInfo.signList.get(6), 6);
    }

    private void bindDayView(TextView dateText, TextView prizeText, LinearLayout layout, ImageView img, SignDayEntity result, int index) {
        dateText.setText(result.day);
        prizeText.setText(String.format("奖%s元", result.reward));
        if (img != null){
            // Status 0 shows the unsigned coin, and any other value shows the signed coin.
            if (result.status == 0) {
                img.setImageResource(R.mipmap.ic_qiandao_jinbi_weiqian);
            }else {
                img.setImageResource(R.mipmap.ic_qiandao_jinbi_yiqian);
            }
        }
        // Days 3 and 7 (indexes 2 and 6) get the highlight prize color unless they are today,
        // which overrides it with white below.
        if (index == 2 || index == 6){
            prizeText.setTextColor(getResources().getColor(R.color.commen_FC3C35));
        }else {
            prizeText.setTextColor(getResources().getColor(R.color.commen_1C1D20));
        }
        // countText and boxImage are reset on the first day's call, and only the today entry sets
        // them again.
        if (index == 0) {
            countText.setTextColor(getResources().getColor(R.color.commen_1C1D20));
            boxImage.setImageResource(R.mipmap.ic_qiandao_xiangzi);
        }
        if (result.day.equals("今天")) {
            todayIndex = index;
            dateText.setTextColor(getResources().getColor(R.color.white));
            prizeText.setTextColor(getResources().getColor(R.color.white));
            countText.setTextColor(getResources().getColor(R.color.white));
            layout.setSelected(true);
            // The box opens only when today is the seventh day and that day is signed. Otherwise
            // it keeps the closed image from the index 0 reset.
            if (todayIndex == 6){
                if (result.status == 1){
                    boxImage.setImageResource(R.mipmap.ic_qiandao_xiangzi_open);
                }
            }
        } else {
            // Only the date color is reset for non-today cells. The prize color set above stays.
            layout.setSelected(false);
            dateText.setTextColor(getResources().getColor(R.color.commen_838D9C));
        }
    }
    /**
     * Removing listeners before cancel keeps the onAnimationEnd that cancel fires from queuing the
     * next shake. removeMessages drops a shake that is already queued.
     */
    private void stopClaimAnimation() {
        handler.removeMessages(1021);
        if (claimAnimator != null){
            claimAnimator.removeAllListeners();
            claimAnimator.cancel();
            claimAnimator = null;
        }
    }
    // Shakes the claim button, then schedules the next shake
    private void startClaimAnimation(){
        // Rocks the button 0, 2, 2, 0, -2, -2, 0 degrees over 500ms. A repeat count of 1 plays it
        // twice, so one shake lasts about a second.
        if (claimAnimator == null) {
            claimAnimator = ObjectAnimator.ofFloat(claimLayout, "rotation",0f, 2f,2f, 0f, -2f,-2f, 0f);
            claimAnimator.setDuration(500);
            claimAnimator.setInterpolator(new LinearInterpolator());
            claimAnimator.setRepeatCount(1);
        }
        // A listener is added on each call. When the shake ends, it clears the animator and posts
        // 1021 after 1500ms, which calls this method again. The shake therefore repeats about
        // every 2.5 seconds until stopClaimAnimation runs.
        claimAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                claimAnimator = null;
                handler.sendEmptyMessageDelayed(1021,1500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        claimAnimator.start();
    }

    @Override
    public void onBackPressed() {
        // The exit dialog appears at most once across launches, and only when sign info has loaded
        // and today is unsigned. In every other case the page just finishes.
        boolean signBackDialogShown = YdApplication.getInstance().getBoolean("sp_key_sign_back_dialog", false);
        if (!signBackDialogShown && signInfo != null && !signInfo.todaySign) {
            showExitDialog();
        } else {
            finish();
        }
    }

    private void showRuleDialog(){
        // A new dialog is built and shown only when none is held. Dismissing it clears the
        // reference so the next call builds a fresh one; the exit and remind dialogs follow the
        // same pattern.
        if (ruleDialog == null){
            ruleDialog = new SignStrategyDialog(activity,Gravity.CENTER,null);
            if (!activity.isFinishing() && !ruleDialog.isShowing()){
                ruleDialog.show();
            }
            ruleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ruleDialog = null;
                }
            });
        }
    }

    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new SignDayBackDialog(activity, Gravity.CENTER, null);
            // The one-time preference is written only when the dialog is actually shown, so a
            // finishing activity does not use it up.
            if (!activity.isFinishing() && !exitDialog.isShowing()) {
                exitDialog.show();
                YdApplication.getInstance().putBoolean2("sp_key_sign_back_dialog",true);
            }
            exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    exitDialog = null;
                }
            });
        }
    }

    private void showRemindDialog() {
        if (remindDialog == null) {
            // The dialog's onReloadStart turns reminders off: it sets the off display and stores
            // false. This code does not remove events already added.
            remindDialog = new SignCalendarDialog(activity, Gravity.CENTER, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    remindText.setText("开启提醒");
                    remindSwitch.setSelected(true);
                    app.putBoolean2("sp_key_sign_swich",false);
                }

                @Override
                public void onReloadEnd() {

                }
            });
            if (!activity.isFinishing() && !remindDialog.isShowing()) {
                remindDialog.show();
            }
            remindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    remindDialog = null;
                }
            });
        }
    }
    public void showTask(TaskTuiListEntity result) {
        shownTask = result;
            // With an addition above zero, the prize shows reward plus addition to two decimals
            // and the card text shows the addition to one decimal. For example, a reward of 0.5
            // and an addition of 0.3 give a prize of 0.8.
            if (shownTask.step.addition > 0) {
                taskCardText.setVisibility(View.VISIBLE);
                taskPrizeText.setText("+" + StringUtil.formatFloat(shownTask.step.reward + shownTask.step.addition,2) + "元");
                taskCardText.setText("奖励卡已+" + StringUtil.formatFloat(shownTask.step.addition,1));
            } else {
                taskCardText.setVisibility(View.GONE);
                taskPrizeText.setText("+" + shownTask.step.reward + "元");
            }
        // An empty logo, title or comment leaves the previous task's value on the card.
        if (StringUtil.isNotEmpty(shownTask.logo)) {
            ImageLoader.loadImage(taskImage, Uri.parse(shownTask.logo));
        }
        if (StringUtil.isNotEmpty(shownTask.title)) {
            taskNameText.setText(shownTask.title);
        }
        if (StringUtil.isNotEmpty(shownTask.step.comment)) {
            taskDesText.setText(shownTask.step.comment);
        }
    }
    /**
     * Posts today's sign-in behind the loading dialog, which onComplete dismisses.
     */
    public void claimSignReward() {
        showLoadingDialog(activity);
        SignInRequest request = new SignInRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, SignPostDataResult.class) {
            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoadingDialog();
            }

            @Override
            public void handleResult(BaseResult res) {
                SignPostDataResult result = (SignPostDataResult) res;
                if (result != null) {
                    if (result.isSuccess()) {
                        // Needs both the returned data and a loaded signInfo. It marks today's
                        // entry signed, copies the returned rewards and adds one to times, so the
                        // dialog shows the values after the claim. onRefresh then reloads every
                        // section from the server.
                        if (result.data != null && signInfo != null) {
                            signInfo.signList.get(todayIndex).status = 1;
                            signInfo.reward_card = result.data.reward_card;
                            signInfo.reward_sign = result.data.reward_sign;
                            signInfo.reward_task = result.data.reward_task;
                            signInfo.times = signInfo.times + 1;
                            // A first-time signer gets the one-day dialog at once. Others get the
                            // result dialog, which first waits on fetchTopToday.
                            if (signInfo.isFirst) {
                                showSignSuccessDialog(signInfo);
                            }else {
                                showSignResultDialog(signInfo);
                            }
                            onRefresh();
                        }
                    } else {
                        ToastUtil.showToast(activity, result.msg);
                    }
                }
            }
        });
    }
    private void showSignSuccessDialog(CommenSignEntity data) {
        // The dialog is built only when none is held. It is shown only while the activity is not
        // finishing, and dismissing it clears the reference.
        if (signSuccessDialog == null) {
            signSuccessDialog = new OneDaySignSuccessDialog(activity, Gravity.CENTER, null, data);
        }
        if (!activity.isFinishing() && !signSuccessDialog.isShowing()) {
            signSuccessDialog.show();
        }
        signSuccessDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                signSuccessDialog = null;
            }
        });
    }
    private void showSignResultDialog(CommenSignEntity signResult) {
        AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
            @Override
            public void callbackData(TaskTopTodayEntity result) {
                // canGet is false when the result is null, true when type is 0, and otherwise
                // equal to getReward. If a dialog is already held, it is reused with the sign data
                // and canGet it was built with.
                boolean canGet = false;
                if (result != null){
                    if (result.type == 0){
                        canGet = true;
                    }else {
                        canGet = result.getReward;
                    }
                }
                if (signResultDialog == null) {
                    signResultDialog = new SignSuccessDialog(activity, Gravity.CENTER, null, signResult,canGet);
                }
                if (!activity.isFinishing() && !signResultDialog.isShowing()) {
                    signResultDialog.show();
                }
                signResultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        signResultDialog = null;
                    }
                });
            }
        });
    }
}
