/*
 * Hosts the home screen's bottom tabs and runs a chain of popups each time the screen resumes. Tab
 * taps go through onTabClick, which may ask for permissions or a login, or open another screen,
 * before switchTab maps the five tab views onto four fragments. The popup chain runs in this
 * order: version check, bind-invite dialog, new-year banner, treasure box, red packet check,
 * task-audit result, today-task dialog, and finally the daily invite popup. Each step calls the
 * next when it has nothing to show, or when its dialog reports back. The shared dialogBusy flag
 * keeps one step active at a time, and a broadcast receiver feeds login, task and update events
 * into this state.
 */
package com.belnelin.cdy.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.WeakHandler;
import com.belnelin.cdy.activity.callback.RecordListCallback;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.callback.TopTodayCallback;
import com.belnelin.cdy.activity.dialog.BindInviteDialog;
import com.belnelin.cdy.activity.dialog.InviteDialog;
import com.belnelin.cdy.activity.dialog.TaskPassDialog;
import com.belnelin.cdy.activity.my.DialogHongbaoActivity;
import com.belnelin.cdy.binding.TabsBinding;
import com.belnelin.cdy.dialog.ConfirmDialog;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.task.TaskRecordEntity;
import com.belnelin.cdy.entity.task.TaskTopTodayEntity;
import com.belnelin.cdy.everydayhongbao.EveryDayHongBaoFragment;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.home.ActivityPopupRequest;
import com.belnelin.cdy.http.request.my.RCheckHongbaoRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.account.HongbaoListResult;
import com.belnelin.cdy.http.result.home.InviteResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.newtreasurebox.bean.NewTreasureBoxIsShowEntity;
import com.belnelin.cdy.newtreasurebox.dialog.TreasureBoxAutoDialog;
import com.belnelin.cdy.newyearactivity.dialog.NewYearBannerDialog;
import com.belnelin.cdy.newyearactivity.entity.NewYearCurrentSessionEntity;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.welfare.fragment.WelfareFragment;

import java.util.ArrayList;
import java.util.List;

public class TabsActivity extends BaseActivity implements WeakHandler.MessageCallback {

    private TabsBinding binding;
    /**
     * Time of the last income and new-year reload done on returning to the home tab; it spaces
     * those reloads more than 1000 ms apart.
     */
    private long lastTabSwitchTime;
    /**
     * True while a red packet request is pending, and still true after it opened the red packet
     * screen; onComplete moves on to the task-audit step only when this is false.
     */
    private boolean hongbaoChecking;
    /**
     * Read from the launch intent with a default of false; together with loginIsNew and the
     * channel it decides whether the bind-master dialog is offered.
     */
    private boolean inviteCodeReceived;
    private boolean loginIsNew;
    /**
     * Set on the first treasure box display and never cleared here, so later runs of the chain in
     * this activity go straight to the red packet check.
     */
    private boolean treasureBoxShowing;
    /**
     * Set by the login broadcast and consumed in onResume, so fragment refreshes wait until the
     * screen is visible again.
     */
    private boolean loginChanged;
    /**
     * Position of the tab view last passed to switchTab (0 to 4), not the fragment index.
     */
    private int currentTab = 0;


    /**
     * True while a popup step is showing a dialog or waiting on a request; most steps do nothing
     * while it is true, so every path that ends a dialog must clear it for the chain to go on.
     */
    public boolean dialogBusy;
    /**
     * Set once the today-task dialog has been shown, which stops checkTodayTask from fetching
     * today's task again for this activity.
     */
    public boolean taskDialogShown;
    /**
     * When true, checkTodayTask runs the newbie guide step instead of fetching today's task.
     */
    public boolean taskCheckDone;
    /**
     * Starts as loginIsNew in onCreate and is cleared by showNewbieGuide.
     */
    public boolean newUserGuide;
    /**
     * True only while the bind-invite dialog is up; cleared when the dialog reports onReloadStart,
     * or when the dialog is skipped.
     */
    public boolean bindDialogShowing;
    private InviteDialog inviteDialog;
    private TreasureBoxAutoDialog treasureBoxDialog;
    private BindInviteDialog bindDialog;
    private NewYearBannerDialog newYearDialog;

    /**
     * 记录刷新我的tab
     */
    boolean refreshMyTab = false;
    /**
     * 记录刷新首页tab
     */
    boolean refreshMainTab = false;

    /**
     * Posts messages back to onMessage through WeakHandler.
     */
    private WeakHandler handler = new WeakHandler(this);

    private ConfirmDialog taskDialog;
    /**
     * True only while home is the chosen tab; onResume refreshes the home fragment only in that
     * case.
     */
    private boolean mainTabSelected = true;

    private TabMainFragment mainFragment;
    private TabSelectFragment selectFragment;
    private EveryDayHongBaoFragment everyDayHongBaoFragment;
    private WelfareFragment welfareFragment;
    private TabMyFragment myFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the stored minute makes the first startPopupChain of this activity always run
        // the version check instead of skipping it.
        app.putString2("account_version_check", "");
        // Registers the six actions handled by actionReceiver; onDestroy unregisters the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.cdy.action_shuaxin_today_task_data");
        filter.addAction("com.belnelin.cdy.action_login_changed");
        filter.addAction("com.belnelin.cdy.action_tab_answer");
        filter.addAction("com.belnelin.cdy.action_to_home_task_click");
        filter.addAction("com.belnelin.cdy.action_to_update_apk_close");
        filter.addAction("com.belnelin.cdy.action_ad_video_dialog_data");
        registerReceiver(actionReceiver, filter);
        // Both extras default to false when the launching intent lacks them.
        inviteCodeReceived = getIntent().getBooleanExtra("com.belnelin.cdy.key_ttqw_code", false);
        loginIsNew = getIntent().getBooleanExtra("com.belnelin.cdy.key_login_is_new", false);

        Logger.error("是不是新人tabsActivity", "---" + loginIsNew);

        binding = TabsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        newUserGuide = loginIsNew;
        // Must run before switchTab(0), because showFragment works on the fragment list that
        // onSetupData builds.
        onSetupData();
        switchTab(0);
        Logger.error("打印是否拿到邀请码", "" + inviteCodeReceived);
        // When the stored is_majiabao flag is true, the image is shown and tapping it finishes
        // this activity.
        if (YdApplication.getInstance().getBoolean("is_majiabao", false)) {
            binding.imgMajiabao.setVisibility(View.VISIBLE);
            binding.imgMajiabao.setOnClickListener(this::onCloseClick);
        } else {
            binding.imgMajiabao.setVisibility(View.GONE);
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing key_index gives 0, the home tab. The index goes straight to switchTab, so it
        // skips the permission and login checks in onTabClick.
        switchTab(intent.getIntExtra("com.belnelin.cdy.key_index", 0));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marking the pause makes the next onResume refresh the home tab when it is selected, so
        // changes made on another screen show on return.
        isDialogShown = true;
        Logger.error("首页onPause", "onPause");
        // 暂停轮播
        if (mainFragment != null && mainFragment.isReady()) {
            mainFragment.setCyclingPaused(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 重新开始轮播
        if (mainFragment != null && mainFragment.isReady()) {
            mainFragment.setCyclingPaused(false);
        }

        if (isDialogShown) {
            isDialogShown = false;
            if (mainTabSelected && mainFragment != null && mainFragment.isReady()) {
                mainFragment.refreshAll();
            }
        }
        // Login changes from the broadcast are applied here, once per broadcast. The my and home
        // fragments refresh only if refreshMyTab or refreshMainTab is true.
        if (loginChanged) {
            loginChanged = false;
            if (refreshMyTab && myFragment != null && myFragment.isReady()) {
                myFragment.onRefresh();
            }
            if (refreshMainTab && mainFragment != null && mainFragment.isReady()) {
                mainFragment.onRefresh();
            }
            if (selectFragment != null && selectFragment.isReady()) {
                selectFragment.refreshIngTab();
            }
        }

        // While the second tab view is active and its inner tab 2 is open, the in-progress list
        // reloads on every resume.
        if (selectFragment != null && selectFragment.isReady() && currentTab == 1 && selectFragment.getCurrentTab() == 2) {
            selectFragment.refreshIngTab();
        }
        Logger.error("首页onResume调用了", "onResume");
        // A chain already waiting on a dialog is not restarted; whichever step clears dialogBusy
        // continues it instead.
        if (!dialogBusy) {
            startPopupChain();
        }
    }

    /**
     * Starts the popup chain. The version check is skipped when the stored value equals the
     * current formatted hour-minute, and the first reachable step then runs directly.
     */
    public void startPopupChain() {
        String extra = app.getPrefString("account_version_check");
        extraData = DateUtil.formatDateHourMinute(System.currentTimeMillis());
        // A second call in the same minute, for example right after the update dialog closes,
        // skips the version request and goes on to the bind or new-year step.
        if (!TextUtils.isEmpty(extra) && extraData.equals(extra)) {
            Logger.error("首页时间太短", "没有掉用apk更新数据");
            if (!dialogBusy) {
                String umengChannel = YdApplication.getInstance().getUmengChannel();
                Logger.error("首页弹窗============", "邀请码");
                // The bind-master dialog is offered only to a new login that came without an
                // invite code on the official channel; everyone else goes to the new-year step.
                if (!inviteCodeReceived && loginIsNew && "official".equals(umengChannel)) {
                    Logger.error("首页是不是绑定过师傅---------", "" + loginIsNew);
                    showBindMasterDialog();
                } else {
                    checkNewYearRedEnvelope();
                }
            }
        } else {

            // The minute is stored before the request, so calls made while it is in flight do not
            // start a second version check.
            app.putString2("account_version_check", extraData);
            Logger.error("首页弹窗============", "请求版本更新");
            ApiRequests.checkVersion(TabsActivity.this.activity, new ApiRequests.VersionCallback() {
                @Override
                public void onNoUpdate() {
                    Logger.error("首页没有更新222", "没有apk更新数据22");
                    if (ApiRequests.isLoggedIn()) {
                        // Refreshed only for logged-in users whose stored time is more than one
                        // whole minute old by integer division: 150 s gives 2 and writes, 90 s
                        // gives 1 and leaves it.
                        long lastTime = app.getLong("account_dialog_check", 0L);
                        if ((System.currentTimeMillis() - lastTime) / 1000 / 60 > 1) {
                            app.putLong2("account_dialog_check", System.currentTimeMillis());
                        }
                    }
                    if (!dialogBusy) {
                        String umengChannel = YdApplication.getInstance().getUmengChannel();
                        Logger.error("首页弹窗============", "邀请码");
                        if (!inviteCodeReceived && loginIsNew && "official".equals(umengChannel)) {
                            showBindMasterDialog();
                        } else {
                            checkNewYearRedEnvelope();
                        }
                    }
                }

                @Override
                public void onNeedUpdate() {
                    Logger.error("首页有更新", "有apk更新数据");
                    // The chain stops here. The update close broadcast clears dialogBusy and calls
                    // startPopupChain again.
                    dialogBusy = true;
                }
            }, false);
        }
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        // List order fixes the indices used by showFragment: 0 home, 1 earn, 2 welfare, 3 my. Tab
        // views get listeners by their position in llTabs.
        mainFragment = new TabMainFragment();
        selectFragment = new TabSelectFragment();
        welfareFragment = new WelfareFragment();
        myFragment = new TabMyFragment();
        fragments = new ArrayList<>();
        fragments.add(mainFragment);
        fragments.add(selectFragment);//赚钱
        fragments.add(welfareFragment);//福利
        fragments.add(myFragment);
        for (int i = 0; i < binding.llTabs.getChildCount(); i++) {
            // Copies the loop index into a variable the lambda can capture, so each listener keeps
            // its own position.
            int finalI = i;
            binding.llTabs.getChildAt(i).setOnClickListener(v -> onTabClick(finalI, v));
        }
        // Removing first keeps at most one pending 10220 message; onMessage ignores it.
        handler.removeMessages(10220);
        handler.sendEmptyMessageDelayed(10220, 2000);
    }

    /**
     * Handles a tap on a tab view by its position. Home refreshes in place, earn needs permissions
     * and a login, position 2 opens another screen, and welfare reloads its settings before
     * switching.
     */
    private void onTabClick(int index, View v) {
        // The statistic label is the position plus 10, so the second tab view reports 11.
        ApiRequests.reportStatis(activity, "main.tab", 2, (index + 10) + "");
        // Home cycling is switched off for every tap and switched back on below only when home is
        // chosen.
        mainFragment.setAllLookCycling(false);
        mainTabSelected = false;
        if (index == 0) {
            mainTabSelected = true;
            if (mainFragment != null && mainFragment.isReady()) {
                mainFragment.refreshAll();
            }
            // Income and new-year state reload only when coming from another tab and more than
            // 1000 ms after the last such reload; quick back-and-forth taps do not repeat the
            // requests.
            if ((currentTab != 0) && (System.currentTimeMillis() - lastTabSwitchTime > 1000)) {
                lastTabSwitchTime = System.currentTimeMillis();
                if (mainFragment != null && mainFragment.isReady()) {
                    mainFragment.refreshIncome();
                    mainFragment.loadNewYearState();
                }
            }
            if (mainFragment != null && mainFragment.isReady()) {
                mainFragment.setAllLookCycling(true);
            }
            switchTab(index);
        } else if (index == 1) {
            // The earn tab needs phone-state and storage permissions. On denial nothing happens
            // and the previous tab stays selected.
            List<PermissionEntity> list = new ArrayList<>();
            list.add(new PermissionEntity("读取手机状态", "android.permission.READ_PHONE_STATE"));
            list.add(new PermissionEntity("读写文件", "android.permission.WRITE_EXTERNAL_STORAGE"));
            requestPermissions(list, new PermissionManager.PermissionCallback2() {
                @Override
                public void onDenied() {

                }

                @Override
                public void onGranted() {
                    // The tag is set before requireLogin reads it, so the call gets main_qian; the
                    // tab switch runs only from the login callback.
                    v.setTag("main_qian");
                    ApiRequests.requireLogin(TabsActivity.this, () -> {
                        selectTab(index);
                    }, v.getTag().toString());
                }

                private void selectTab(int index) {
                    switchTab(index);
                }
            });
        } else if (index == 2) {
            // This position opens a separate screen and never calls switchTab, so the highlight
            // and currentTab stay as they were.
            ActivityLauncher.openCommenSignPlain(TabsActivity.this.activity);
        } else if (index == 3) {
            // Welfare settings reload only when the fragment is ready; the tab switches either
            // way.
            if (welfareFragment != null && welfareFragment.isReady()) {
                welfareFragment.loadTopConfigs();
            }
            switchTab(index);
        } else {
            switchTab(index);
        }
    }

    @Override
    public void onBackPressed() {
        Logger.error("index", "" + currentTabIndex);
        // Any tab other than home returns to home by clicking the first tab view, which also runs
        // the home refresh in onTabClick. On home, back opens the quit screen instead of closing.
        if (currentTab > 0) {
            //如果在每日红包tab下
            if (currentTab == 2) {
                // While a guide is up on this tab, back only dismisses the guide and stays on the
                // tab.
                if (everyDayHongBaoFragment != null && everyDayHongBaoFragment.guideHelper != null) {
                    everyDayHongBaoFragment.guideHelper.dismissGuide();
                } else {
                    currentTab = 0;
                    binding.llTabs.getChildAt(0).performClick();
                }
            } else {
                currentTab = 0;
                binding.llTabs.getChildAt(0).performClick();
            }
        } else {
            startActivity(new Intent(context, DialogQuitActivity.class));
        }
    }

    @Override
    public void onMessage(Message msg) {

    }

    /**
     * Login changes only set a flag for onResume. The other actions act at once on fragments that
     * are ready. Closing the update dialog clears dialogBusy and restarts the chain.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.error("打印服务信息", intent.getAction());
            if (intent.getAction().equals("com.belnelin.cdy.action_login_changed")) {
                //登录状态发生改变
                loginChanged = true;
            } else if (intent.getAction().equals("com.belnelin.cdy.action_tab_answer")) {
                // nothing to do for this action
            } else if (intent.getAction().equals("com.belnelin.cdy.action_shuaxin_today_task_data")) {
                if (selectFragment != null && selectFragment.isReady()) {
                    selectFragment.refreshAllTabs();
                }
            } else if (intent.getAction().equals("com.belnelin.cdy.action_to_home_task_click")) {
                if (mainFragment != null && mainFragment.isReady()) {
                    // The key_jump_data string is handed unchanged to the home fragment's task
                    // popup.
                    String key = intent.getStringExtra("com.belnelin.cdy.key_jump_data");
                    mainFragment.showTaskPopup(key);
                }
            } else if (intent.getAction().equals("com.belnelin.cdy.action_to_update_apk_close")) {
                //更新apk弹窗关闭
                dialogBusy = false;
                startPopupChain();
            } else if (intent.getAction().equals("com.belnelin.cdy.action_ad_video_dialog_data")) {
                //观看视频弹窗所需要刷新的数据
                if (mainFragment != null && mainFragment.isReady()) {
                    mainFragment.refreshAdVideo();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in onCreate before the base class tears down.
        unregisterReceiver(actionReceiver);
        super.onDestroy();
    }

    /**
     * Records the position and shows the matching fragment. Positions 3 and 4 map to fragment
     * indices 2 and 3 because position 2 has no fragment; reaching 2 through onNewIntent moves the
     * highlight but leaves the shown fragment as it was.
     */
    private void switchTab(int index) {
        currentTab = index;
        if (index == 0) {
            EventReporter.onEvent(activity, "sp_key_home_home");
            showFragment(index);
        } else if (index == 1) {
            EventReporter.onEvent(activity, "sp_key_home_money");
            showFragment(index);
        } else if (index == 2) {
            // no fragment is shown for this tab
        } else if (index == 3) {
            showFragment(index - 1);
        } else if (index == 4) {
            EventReporter.onEvent(activity, "sp_key_home_my");
            showFragment(index - 1);
        }
        // Exactly the view at index is marked selected and all others are cleared; an index
        // matching no child leaves none selected.
        for (int i = 0; i < binding.llTabs.getChildCount(); i++) {
            binding.llTabs.getChildAt(i).setSelected(i == index);
        }
    }

    /**
     * Picks the inner tab directly, or stores it as pending when the fragment is not ready. Then
     * it clicks the second tab view, so the permission and login checks in onTabClick still apply.
     */
    public void openTodayTaskTab() {
        if (selectFragment != null) {
            if (selectFragment.isReady()) {
                selectFragment.showCplTab();
            } else {
                selectFragment.setPendingTab(0); // Fragment 未加载，存储待切换信息
            }
        }
        binding.llTabs.getChildAt(1).performClick();
    }

    /**
     * Same pattern as openTodayTaskTab, with pending value 3 and the in-progress inner tab.
     */
    public void openRewardTab() {
        if (selectFragment != null) {
            if (selectFragment.isReady()) {
                selectFragment.showIngTab();
            } else {
                selectFragment.setPendingTab(3); // Fragment 未加载，存储待切换信息
            }
        }
        binding.llTabs.getChildAt(1).performClick();
    }

    /**
     * Same pattern as openTodayTaskTab, with pending value 1 and the upload inner tab.
     */
    public void openHistoryTab() {
        if (selectFragment != null) {
            if (selectFragment.isReady()) {
                selectFragment.showUploadTab();
            } else {
                selectFragment.setPendingTab(1); // Fragment 未加载，存储待切换信息
            }
        }
        binding.llTabs.getChildAt(1).performClick();
    }

    /**
     * Position 4 reaches switchTab through the final else branch of onTabClick and shows fragment
     * index 3.
     */
    public void openMyTab() {
        binding.llTabs.getChildAt(4).performClick();
    }

    /**
     * Returns to home through a normal tab click first, then opens the task dialog with the given
     * index.
     */
    public void openPageByIndex(int index) {
        binding.llTabs.getChildAt(0).performClick();
        ActivityLauncher.openTaskDialog(activity, index);
        Logger.error("弹框1goto", "aaa");
    }

    /**
     * Position 3 reloads welfare settings when the fragment is ready, then shows fragment index 2.
     */
    public void openWelfareTab() {
        binding.llTabs.getChildAt(3).performClick();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are acted on, and the base class still receives every result
        // afterwards.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The returned key_view string is looked up as a view tag under the root; a match
                // is clicked, and no match does nothing.
                case 16440:
                    if (data != null) {
                        String view = data.getStringExtra("com.belnelin.cdy.key_view");
                        View v = binding.vRoot.findViewWithTag(view);
                        if (v != null) {
                            v.performClick();
                        }
                    }
                    break;
                case 16421:
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Does nothing while dialogBusy is true. Once sp_tab_bind_dialog has been stored, later calls
     * skip the dialog and go to the new-year step.
     */
    private void showBindMasterDialog() {
        Logger.error("首页弹窗============", "邀请码");
        if (!dialogBusy) {
            Logger.error("首页绑定师傅弹框", "调用了");
            if (!YdApplication.getInstance().getBoolean("sp_tab_bind_dialog", false)) {
                dialogBusy = true;
                bindDialogShowing = true;

                bindDialog = new BindInviteDialog(activity, Gravity.CENTER, new ReloadCallback() {
                    @Override
                    public void onReloadStart() {
                        // The flag is stored before the chain continues, so the dialog is not
                        // offered again on later resumes.
                        YdApplication.getInstance().putBoolean2("sp_tab_bind_dialog", true);
                        if (myFragment != null && myFragment.isReady()) {
                            myFragment.loadUserInfo();
                        }
                        dialogBusy = false;
                        bindDialogShowing = false;
                        checkNewYearRedEnvelope();
                    }

                    @Override
                    public void onReloadEnd() {

                    }
                });
                // Shown only while the activity is alive; the dismiss listener set afterwards
                // still fires on a later dismiss.
                if (!activity.isFinishing() && !bindDialog.isShowing()) {
                    bindDialog.show();
                }
                bindDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        bindDialog = null;
                    }
                });
            } else {
                dialogBusy = false;
                bindDialogShowing = false;
                checkNewYearRedEnvelope();
            }
        }
    }

    /**
     * 拆红包(1分钟拆一次)
     */
    private void checkRedPacket() {
        Logger.error("首页弹窗============", "拆红包");
        // Requests only when the last found packet is more than one whole minute old by integer
        // division: 119 s gives 1 and skips, 120 s gives 2 and requests.
        long lastTime = app.getLong("account_hongbao_check", 0L);
        if ((System.currentTimeMillis() - lastTime) / 1000 / 60 > 1) {
            hongbaoChecking = true;
            Logger.error("首页拆红包时间到了", "调用了");
            HttpHelper.sendRequest(new RCheckHongbaoRequest(), new JsonResponseHandler(context, HongbaoListResult.class) {
                @Override
                public void handleResult(BaseResult result) {
                    HongbaoListResult entity = (HongbaoListResult) result;
                    if (entity != null && entity.isSuccess()) {
                        if (myFragment != null && myFragment.isReady()) {
                            // The red dot is updated on every successful result, including a count
                            // of zero.
                            myFragment.setHongbaoRedDot(entity.count);
                        }
                        // With packets waiting, the time is stored and the red packet screen
                        // opens. hongbaoChecking stays true so onComplete stops here, and the
                        // chain starts again from onResume if dialogBusy is false.
                        if (entity.count > 0) {
                            app.putLong2("account_hongbao_check", System.currentTimeMillis());
                            Intent intent = new Intent(context, DialogHongbaoActivity.class);
                            intent.putExtra("com.belnelin.cdy.key_data", entity);
                            startActivity(intent);
                        } else {
                            hongbaoChecking = false;
                        }
                    } else {
                        hongbaoChecking = false;
                    }

                }

                @Override
                public void onFailed() {
                    super.onFailed();
                    hongbaoChecking = false;
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Continues to the task-audit step only when no red packet screen was opened.
                    if (!hongbaoChecking) {
                        dialogBusy = false;
                        checkTaskAudit();
                    }
                }
            });
        } else {
            Logger.error("首页拆红包时间没有到", "调用了");
            dialogBusy = false;
            hongbaoChecking = false;
            checkTaskAudit();
        }
    }

    /**
     * 任务审核通过
     */
    public void checkTaskAudit() {
        Logger.error("首页弹窗============", "任务审核通过");
        // Set before the fetch, so a resume or another step arriving meanwhile does not run in
        // parallel.
        dialogBusy = true;
        AppHelper.getInstance().fetchTaskHome(activity, new RecordListCallback() {
            @Override
            public void onRecordListResult(boolean hasRecord, List<TaskRecordEntity> list) {
                // With approved records the chain waits on the pass dialog; without them it goes
                // on to the today-task step.
                if (hasRecord) {
                    showTaskPassDialog(list);
                } else {
                    Logger.error("首页没有任务通过", "调用了");
                    dialogBusy = false;
                    checkTodayTask();
                }
            }
        });
    }

    /**
     * 任务通过弹窗
     */
    private void showTaskPassDialog(List<TaskRecordEntity> list) {
        // Builds a message naming approved tasks and their total reward, then shows the pass
        // dialog. onReloadEnd continues to the today-task step.
        Logger.error("首页任务通过", "调用了");
        StringBuilder sb = new StringBuilder();
        float totalReward = 0;
        if (list != null) {
            if (list.size() == 1) {
                sb.append(list.get(0).title);
                totalReward += list.get(0).reward;
            } else {
                // Joins at most three titles with the enumeration comma and adds "..." from a
                // fourth item on, while summing every reward. Titles A, B, C, D with rewards 1, 2,
                // 3, 4 give "A、B、C..." and 10; A and B give "A、B".
                for (int i = 0; i < list.size(); i++) {
                    if (i < 3) {
                        if (i == 2 || i == list.size() - 1) {
                            sb.append(list.get(i).title);
                        } else {
                            sb.append(list.get(i).title + "、");
                        }
                    } else if (i == 3) {
                        sb.append("...");
                    }
                    totalReward += list.get(i).reward;
                }
            }
            String totalRe = StringUtil.formatFloat(totalReward, 2);
            // The titles and the amount sit in styled spans, so the dialog receives markup text,
            // not plain text.
            String text = "您的截图任务<span style=\"color:#FF752F!important\">" + sb + "</span>已通过审核！总金额<span style=\"color:#FF752F!important\">" + totalRe + "</span>元";
            Logger.error("打印HTML", text);
            // Created only when no pass dialog exists; the dismiss listener drops the reference so
            // the next call builds a fresh one.
            if (guideDialog == null) {
                guideDialog = new TaskPassDialog(activity, Gravity.CENTER, new ReloadCallback() {
                    @Override
                    public void onReloadStart() {
                        dialogBusy = false;
                        //跳转到任务记录
                        ActivityLauncher.openMyTaskRecord(activity);
                    }

                    @Override
                    public void onReloadEnd() {
                        dialogBusy = false;
                        checkTodayTask();
                    }
                }, text);
            }
            guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    guideDialog = null;
                }
            });
            if (!activity.isFinishing() && !guideDialog.isShowing()) {
                guideDialog.show();
            }
        }
    }

    /**
     * 今日任务提醒
     */
    public void checkTodayTask() {
        // Today-task step. No entity, or a task with type other than 0 whose reward is not yet
        // taken, shows the dialog; otherwise the invite step runs.
        Logger.error("首页弹窗============", "今日任务弹框");

        Logger.error("首页今日任务走了", "首页今日任务走了");
        // Does nothing while dialogBusy is true.
        if (!dialogBusy) {
            Logger.error("首页今日任务走了1111", "1111");
            if (!taskCheckDone) {
                Logger.error("首页今日任务走了222", "222");
                // Logged-out users, and users who have already seen the dialog in this activity,
                // stop the chain here.
                if (ApiRequests.isLoggedIn() && !taskDialogShown) {
                    Logger.error("首页今日任务走了333", "333");
                    AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
                        @Override
                        public void callbackData(TaskTopTodayEntity entity) {
                            if (entity != null && (entity.type == 0 || entity.getReward)) {
                                //没有任务或者任务已完成----->检查弹窗邀请数据
                                checkInviteData();
                            } else {
                                //有任务，且任务没有完成----->显示今日任务弹窗
                                showTodayTaskDialog();
                            }
                        }
                    });
                }
            } else {
                showNewbieGuide();
            }
        } else {
            Logger.error("首页今日任务走了55555", "55555");
        }
    }

    /**
     * 检查今天是否已请求过邀请数据
     */
    private void checkInviteData() {
        // Runs the invite request at most once per formatted date. requestInviteActivity stores
        // today's date when a result arrives, and a stored value equal to today skips the request.
        Logger.error("首页弹窗============", "首页邀请数据");
        Logger.error("首页邀请数据走了", "首页邀请数据走了");
        String time = YdApplication.getInstance().getPrefString("sp_key_yaoqing_chai_time");
        String realTime = DateUtil.formatDate(System.currentTimeMillis());
        if (StringUtil.isNotEmpty(time)) {
            if (time.equals(realTime)) {
                //相等--->不需要请求
            } else {
                //不相等---》需要请求数据
                requestInviteActivity();
            }
        } else {
            //为空----需要请求数据
            requestInviteActivity();
        }
    }

    /**
     * 请求每日红包活动
     */
    private void requestInviteActivity() {
        // Last step of the chain. It fetches the activity popup and shows an invite dialog for the
        // first item when the result succeeds with a non-empty list.
        Logger.error("首页活动", "首页活动");
        HttpHelper.sendRequest(new ActivityPopupRequest(), new JsonResponseHandler(activity, InviteResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                Logger.error("首页活动1111", "首页活动1111");
                InviteResult res = (InviteResult) result;
                //保存一个时间---判断今天是不是已经请求过
                String time = DateUtil.formatDate(System.currentTimeMillis());
                // Stored before the data is checked, so an empty result also counts as today's
                // request.
                YdApplication.getInstance().putString2("sp_key_yaoqing_chai_time", time);

                if (res != null && res.success && res.data != null && res.data.size() > 0) {
                    //有数据的情况下----弹窗
                    dialogBusy = true;
                    // Only the first item is shown. The dialog is built once and reused while it
                    // exists.
                    if (inviteDialog == null) {
                        inviteDialog = new InviteDialog(activity, res.data.get(0), new ReloadCallback() {
                            @Override
                            public void onReloadStart() {
                                EventReporter.onEventOncePerDay(activity, "um_home_everyday_hongbao_click");
                            }

                            @Override
                            public void onReloadEnd() {
                            }
                        });
                    }

                    if (!activity.isFinishing() && !inviteDialog.isShowing()) {
                        inviteDialog.show();
                    }
                    EventReporter.onEventOncePerDay(activity, "um_home_everyday_hongbao_show");
                    // Dismissal clears dialogBusy and the reference, which ends the chain.
                    inviteDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            dialogBusy = false;
                            inviteDialog = null;
                        }
                    });
                } else {
                    Logger.error("首页邀请数据没有请求到", "首页邀请数据没有请求到");
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                Logger.error("首页活动2222", "首页活动2222");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                Logger.error("首页活动3333", "首页活动3333");
            }
        });
    }

    /**
     * 新人引导
     */
    private void showNewbieGuide() {
        Logger.error("首页弹窗============", "新人引导");
        Logger.error("首页引导弹框", "首页引导弹框");
        // Acts only the first time after a new login: it clears newUserGuide, and later calls do
        // nothing.
        if (newUserGuide) {
            Logger.error("首页引导弹框弹出来了", "首页引导弹框弹出来了");
            //关闭新人任务引导
            newUserGuide = false;
            if (mainFragment != null) {
                mainFragment.isReady();
            }
        }
    }

    /**
     * Shows the today-task dialog and marks dialogBusy and taskDialogShown. onReloadEnd goes on to
     * the invite step, while the other callback and dismissal only clear dialogBusy.
     */
    public void showTodayTaskDialog() {
        Logger.error("首页今日任务弹出来了", "首页今日任务弹出来了");
        if (taskDialog == null) {
            taskDialog = new ConfirmDialog(activity, new ReloadCallback() {

                @Override
                public void onReloadStart() {
                    dialogBusy = false;
                }

                @Override
                public void onReloadEnd() {
                    dialogBusy = false;
                    checkInviteData();
                }
            });
        }
        if (!activity.isFinishing() && !taskDialog.isShowing()) {
            taskDialog.show();
        }
        // Both flags are set even when a finishing activity kept the dialog from showing.
        taskDialogShown = true;
        dialogBusy = true;
        taskDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                taskDialog = null;
                dialogBusy = false;
            }
        });
    }

    /**
     * 新人福袋
     */
    private void checkNewUserBag() {
        Logger.error("首页弹窗============", "获取首页新人福袋是否弹窗");
        // Asks the server whether the new-user treasure box should pop up and passes the answer to
        // handleTreasureBoxState.
        ApiRequests.loadNewTreasureBoxShow(activity, 2, entity -> handleTreasureBoxState(entity));
    }


    private void handleTreasureBoxState(NewTreasureBoxIsShowEntity entity) {

        // A null entity or isShow false goes straight to the red packet check.
        if (entity != null) {
            if (entity.isShow) {
                showTreasureBox();
            } else {
                checkRedPacket();
            }
        } else {
            checkRedPacket();
        }

    }

    private void showTreasureBox() {
        // Runs only while dialogBusy is false. onReloadStart opens the treasure box screen, and
        // onReloadEnd continues to the red packet check.
        if (!dialogBusy) {
            if (!treasureBoxShowing) {
                dialogBusy = true;
                treasureBoxShowing = true;
                if (treasureBoxDialog == null) {
                    treasureBoxDialog = new TreasureBoxAutoDialog(activity, new ReloadCallback() {
                        @Override
                        public void onReloadStart() {
                            dialogBusy = false;
                            ActivityLauncher.openNewTreasureBox(activity);
                            EventReporter.onEventOncePerDay(activity, "um_home_new_treasure_box_dialog_get_click");
                        }

                        @Override
                        public void onReloadEnd() {
                            dialogBusy = false;
                            checkRedPacket();
                        }
                    });
                }

                if (!activity.isFinishing() && !treasureBoxDialog.isShowing()) {
                    treasureBoxDialog.show();
                    EventReporter.onEventOncePerDay(activity, "um_home_new_treasure_box_dialog_show");
                }
                // Dismissal only drops the reference; the chain continues through the dialog
                // callbacks.
                treasureBoxDialog.setOnDismissListener(dialog -> onTreasureBoxDismiss(dialog));
            } else {
                checkRedPacket();
            }
        }
    }

    private void onTreasureBoxDismiss(DialogInterface dialog) {
        treasureBoxDialog = null;
    }

    /**
     * 新年红包雨
     */
    private void checkNewYearRedEnvelope() {
        Logger.error("首页弹窗====红包雨========", "红包雨");

        // Once showNewYearDialog has stored sp_home_new_year_dialog_isshow, the session request is
        // skipped and the chain moves to the new-user bag.
        if (!YdApplication.getInstance().getBoolean("sp_home_new_year_dialog_isshow", false)) {
            Logger.error("首页弹窗=====红包雨=======", "红包雨开始请求");
            ApiRequests.loadNewYearSession(activity, (entity, index, status) -> handleNewYearState(entity, index, status));
        } else {
            Logger.error("首页弹窗====红包雨========", "红包雨结束");
            checkNewUserBag();
        }
    }

    /**
     * Shows the banner only for a session with redEnvelopeCount above zero and status other than
     * 1. A null entity, a zero count or status 1 go on to the new-user bag step.
     */
    private void handleNewYearState(NewYearCurrentSessionEntity entity, int index, String status) {
        if (entity != null) {
            if (entity.redEnvelopeCount > 0) {
                if (entity.status == 1) {
                    Logger.error("首页弹窗=====红包雨=======", "已发放");
                    checkNewUserBag();
                } else {
                    Logger.error("首页弹窗====红包雨========", "弹");
                    showNewYearDialog();
                }
            } else {
                Logger.error("首页弹窗====红包雨========", "没有分数");
                checkNewUserBag();
            }
        } else {
            Logger.error("首页弹窗===红包雨=========", "请求失败");
            checkNewUserBag();
        }
    }

    private void showNewYearDialog() {

        // Set before the banner appears, so a resume meanwhile does not restart the chain.
        dialogBusy = true;
        if (newYearDialog == null) {
            newYearDialog = new NewYearBannerDialog(activity, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    // The session is reloaded to choose a target: a count above zero or status 0
                    // opens the new-year screen, other statuses open the landing page, and a
                    // failed reload resumes the chain.
                    ApiRequests.loadNewYearSession(activity, (res, index, status) -> {
                        if (res != null) {
                            dialogBusy = false;
                            if (res.redEnvelopeCount > 0) {
                                ActivityLauncher.openNewYear(activity, res);
                            } else {
                                if (res.status == 0) {
                                    ActivityLauncher.openNewYear(activity, res);
                                } else {
                                    ActivityLauncher.openNewYearLanding(activity);
                                }
                            }
                        } else {
                            dialogBusy = false;
                            checkNewUserBag();
                        }
                    });
                }

                @Override
                public void onReloadEnd() {

                }
            });
        }
        if (!activity.isFinishing() && !newYearDialog.isShowing()) {
            newYearDialog.show();
            // The shown flag is written only when the banner actually appears, so a finishing
            // activity tries again later.
            YdApplication.getInstance().putBoolean2("sp_home_new_year_dialog_isshow", true);
        }
        newYearDialog.setOnDismissListener(dialog -> onNewYearDismiss(dialog));
        // Cancelling the banner clears dialogBusy and resumes the chain; dismissal only drops the
        // reference.
        newYearDialog.setOnCancelListener(dialog -> onNewYearCancel(dialog));
    }

    private void onNewYearDismiss(DialogInterface dialog) {
        newYearDialog = null;
    }

    private void onNewYearCancel(DialogInterface dialog) {
        dialogBusy = false;
        checkNewUserBag();
    }
}
