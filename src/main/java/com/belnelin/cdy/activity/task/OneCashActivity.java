/*
 * Runs a one-yuan withdrawal screen. It loads the user's withdraw status with a row of progress
 * items and a list of recommended tasks, then lets the user withdraw once eligible or open a task
 * otherwise. Startup binds the views, prepares a withdraw reward ad and asks for the phone-state
 * permission. A grant starts the first load through onRefresh; a denial closes the screen. A
 * withdrawal runs a confirm step, a cash request and a follow-up video request, and fields such as
 * oneCashData, cashMessage and lastPayWay carry state between these asynchronous steps.
 */
package com.belnelin.cdy.activity.task;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.OneCashAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.account.CashActivity;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.activity.callback.TuiListCallback;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.sign.TaskTuiListEntity;
import com.belnelin.cdy.entity.task.JumpDataEntity;
import com.belnelin.cdy.entity.task.OneCashItemEntity;
import com.belnelin.cdy.entity.task.OneCashV2Entity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetCashVideoRequest;
import com.belnelin.cdy.http.request.ad.RGetOneCashCashRequest;
import com.belnelin.cdy.http.request.ad.RGetOneCashV2Request;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.account.CashVideoResult;
import com.belnelin.cdy.http.result.task.OneCashV2Result;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.reward.RewardVideoManager;
import com.belnelin.cdy.util.HttpHelper;
import com.zzhoujay.richtext.b.k;

import java.util.ArrayList;
import java.util.List;

/**
 * Also listens for battery broadcasts, registering in onCreate and unregistering in onDestroy.
 */
public class OneCashActivity extends BaseActivity implements  SwipeRefreshLayout.OnRefreshListener{
    private TitleView titleView;
    private NestedScrollView scrollView;
    private View backView;
    private TextView msgText,accountNameText;

    /**
     * Recommended tasks from the last task-list load; currentIndex points at the one shown and is
     * advanced by the switch button.
     */
    private List<TaskTuiListEntity> taskList;
    private int currentIndex = 0;
    private RelativeLayout taskLayout;
    private LinearLayout switchLayout, openLayout;
    private SimpleDraweeView logoView;
    private TextView taskTitleText, taskDesText, prizeText, taskCardText, otherText;
    /**
     * Set by showTask and read when the open button is clicked; stays null until a task list has
     * been shown.
     */
    private TaskTuiListEntity shownTask;//当前任务
    /**
     * Message of the last successful cash request; showCashResult reads it to choose the dialog
     * text.
     */
    private String cashMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, filter);
        // Payment channel chosen by the caller, 2 when the extra is absent; sent with both
        // withdraw requests.
        payWay = getIntent().getIntExtra("com.belnelin.cdy.key_data", 2);
        Logger.error("payWay", payWay + "");
        setContentView(R.layout.activity_one_cash);

        // initData prepares the withdraw ad before onSetupData binds the views. Both must run
        // before requestPermission, because a grant calls onRefresh, which uses those views.
        initData();
        onSetupData();

        final TextView tvRole =  findViewById(R.id.tv_rule);
        tvRole.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        com.zzhoujay.richtext.b_2.b(AppHelper.getInstance().getConfigValue("yiYuantixian1220"))
                .a(new k() {
                    @Override
                    public boolean a(String url) {
                        // Each url handed to this callback is parsed as JumpEntity JSON and opened
                        // only when parsing yields an entity; true is returned in both cases.
                        JumpEntity jumpEntity = JSON.parseObject(url, JumpEntity.class);
                        if (jumpEntity != null) {
                            ActivityLauncher.jumpByEntity(
                                    (Activity) context, jumpEntity, "");
                        }
                        return true;
                    }
                }).a(tvRole);

        requestPermission();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();

        msgText = (TextView) findViewById(R.id.tv_msg);
        accountNameText = (TextView) findViewById(R.id.tv_account_name);
        backView = findViewById(R.id.v_back);
        backView.setOnClickListener(this);
        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setDrakChenjinshiRight(0, true, R.mipmap.ic_taskjulu_white);
        titleView.setTransStyle();
        titleView.setTitle("");
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.openMyTaskRecord(activity);
            }
        });
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        swipeRefresh = findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        goText = (TextView) findViewById(R.id.tv_go);
        goText.setOnClickListener(this);

        switchLayout = (LinearLayout) findViewById(R.id.ll_huan);
        switchLayout.setOnClickListener(this);

        otherText = (TextView) findViewById(R.id.tv_other);
        otherText.setOnClickListener(this);
        AppHelper.getInstance().applyUnderline(otherText);

        taskLayout = (RelativeLayout) findViewById(R.id.re_task);
        logoView = (SimpleDraweeView) findViewById(R.id.iv_cpl);
        taskTitleText = (TextView) findViewById(R.id.tv_cpl_title);
        taskDesText = (TextView) findViewById(R.id.tv_cpl_des);
        openLayout = (LinearLayout) findViewById(R.id.ll_open);
        openLayout.setOnClickListener(this);
        prizeText = (TextView) findViewById(R.id.tv_cpl_prize);
        taskCardText = (TextView) findViewById(R.id.tv_task_card);


        adapter = new OneCashAdapter(this, 0);
        itemRecycler = (RecyclerView) findViewById(R.id.rv_data1);
        itemRecycler.setHasFixedSize(true);
        itemRecycler.setAdapter(adapter);

        step3Dialog = findViewById(R.id.rl_step3_dialog);
        cashOkDialog = findViewById(R.id.rl_cashok_dialog);
        findViewById(R.id.iv_dlg_strp3_close).setOnClickListener(this);
        findViewById(R.id.iv_dlg_cashok_close).setOnClickListener(this);
        findViewById(R.id.tv_dlg_continue).setOnClickListener(this);
        findViewById(R.id.tv_dlg_go_red).setOnClickListener(this);


        int screenWidth = DisplayUtil.getScreenWidth(activity);
        // Keeps the header at a 1125:875 ratio, e.g. a 1080 px wide screen gives 1080 * 875 / 1125
        // = 840 px height.
        int h = screenWidth * 875 / 1125;
        View iv_top = findViewById(R.id.iv_top);
        DisplayUtil.setViewSize(activity, iv_top, screenWidth, h);

        // The first string of the result, when present, is parsed as JumpDataEntity and its imgSrc
        // becomes the header image; parse errors are printed and otherwise ignored.
        AppHelper.getInstance().fetchConfigList(activity, new String[]{""}, new StringListLoadCallback() {
            @Override
            public void onStringsLoaded(List<String> list) {
                if (list != null && list.size() > 0 && StringUtil.isNotEmpty(list.get(0))) {
                    try {
                        JumpDataEntity entity = JSON.parseObject(list.get(0), JumpDataEntity.class);
                        if (entity != null && StringUtil.isNotEmpty(entity.imgSrc)) {
                            ImageLoader.loadImage((SimpleDraweeView) findViewById(R.id.iv_top), Uri.parse(entity.imgSrc));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFinished() {
                // Also loads a built-in header image when the config request finishes.
                ImageLoader.loadImage((SimpleDraweeView) findViewById(R.id.iv_top), Uri.parse("http://static.example/img/recom/oneYuanTiXian1110.png"));
            }
        });

        scrollView = (NestedScrollView) findViewById(R.id.v_scroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldx, int oldy) {
                onScrollChanged(nestedScrollView, x, y, oldx, oldy);
            }
        });
        // The task card stays hidden until showTaskList receives a non-null list.
        taskLayout.setVisibility(View.GONE);
    }

    // Fades the title bar in while the header scrolls away, then switches to the dark style
    private void onScrollChanged(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
        // Below the threshold the title fades with scroll, e.g. statusBarHeight 60 and y 30 give
        // alpha 30 * 255 / 60 = 127; the light bar style is reapplied on every such event.
        if (y < statusBarHeight) {
            int alpha = y * 255 / statusBarHeight;
            titleDark = false;
            titleView.setTitle("");
            titleView.setDrakChenjinshiRight(alpha, true, R.mipmap.ic_taskjulu_white);
            ImmersionBar.with(activity)
                    .reset()
                    .flymeOSStatusBarFontColor(R.color.white)
                    .fullScreen(true)
                    .init();
        } else {
            // The dark style is applied only once per crossing; titleDark blocks repeats and the
            // branch above clears it when the user scrolls back up.
            if (!titleDark) {
                titleDark = true;
                titleView.setTitle("U先提");
                titleView.setDrakChenjinshiRight(255, false, R.mipmap.ic_taskjulu_hui);

                ImmersionBar.with(activity)
                        .reset()
                        .statusBarDarkFont(true, 0.5f)
                        .flymeOSStatusBarFontColor(R.color.black)
                        .fullScreen(true)
                        .init();
            }
        }
    }

    /**
     * True while the title bar shows its opaque dark style.
     */
    private boolean titleDark = false;

    @Override
    protected void onStart() {
        super.onStart();
        initSensor();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.v_back:
                onBackPressed();
                break;
            case R.id.tv_go:
                // Nothing happens before the first info load sets oneCashData, or when status is
                // neither 1 nor -1.
                if (oneCashData != null) {
                    if (oneCashData.status == 1) {//可提现
                        withdraw(payWay);
                        // Recorded as soon as the asynchronous withdraw starts, so showCashResult
                        // later sees the channel used by this request.
                        lastPayWay = payWay;
                    } else {
                        if (oneCashData.status == -1)
                            ActivityLauncher.openTaskDialogDefault(activity);
                    }
                }
                break;

            case R.id.ll_huan:
                // Cycles through the tasks, e.g. with 3 tasks index 2 becomes 3, which is past the
                // last index, so it wraps to 0.
                if (taskList != null && taskList.size() > 0) {
                    currentIndex++;
                    if (currentIndex > taskList.size() - 1) {
                        currentIndex = 0;
                    }
                    showTask(taskList.get(currentIndex));
                }
                break;

            case R.id.ll_open:
            case R.id.tv_open:
                if (shownTask != null) {
                    // Marks that the user left for a task so onResume reloads the task list on
                    // return.
                    returnedFromJump = true;
                    ActivityLauncher.jumpByJson(activity, shownTask.jumpData, "");
                }
                break;

            case R.id.iv_dlg_strp3_close:
                step3Dialog.setVisibility(View.GONE);
                break;
            case R.id.iv_dlg_cashok_close:
            case R.id.tv_dlg_continue:
                cashOkDialog.setVisibility(View.GONE);
                break;
            case R.id.tv_other:
                activity.startActivity(new Intent(activity, CashActivity.class));
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Set to match the two loads started next; each ends in a call to endRefreshLoad.
        pendingRequests = 2;
        loadOneCashInfo();
        loadTaskTuiList();
    }

    private void loadTaskTuiList() {
        // The list is passed on untyped; showTaskList stores it as TaskTuiListEntity items.
        ApiRequests.loadTaskTuiList(activity, new TuiListCallback() {
            @Override
            public void callBack(List list) {
                showTaskList(list);
            }
        });
    }

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // Stores the level and status extras in inherited fields and a status label in
                // taskKey; an unknown status gives an empty label.
                touchX = intent.getIntExtra("level", 0);
                touchY = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
                switch (touchY) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        taskKey = "充电状态";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        taskKey = "放电中";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        taskKey = "未充电";
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        taskKey = "电池满";
                        break;
                    default:
                        taskKey = "";
                }
            }

        }
    };

    private void showTaskList(List list) {
        // Called before the null check, so the refresh is ended even when no list arrived.
        endRefreshLoad();
        if (list != null) {
            taskLayout.setVisibility(View.VISIBLE);
            taskList = list;
            // A new list is always shown from its first entry.
            showTask(taskList.get(0));
        }
    }

    /**
     * 显示闪户
     */
    public void showTask(TaskTuiListEntity entity) {
        shownTask = entity;
        // With a positive addition the prize shows reward plus addition, e.g. reward 1.5 and
        // addition 0.3 give a total of 1.8, and the card text shows the addition alone.
        if (shownTask.step.addition > 0f) {
            taskCardText.setVisibility(View.VISIBLE);
            prizeText.setText("+" + StringUtil.formatFloat(shownTask.step.reward + shownTask.step.addition, 2) + "元");
            taskCardText.setText("奖励卡已+" + StringUtil.formatFloat(shownTask.step.addition, 1));
        } else {
            taskCardText.setVisibility(View.GONE);
            prizeText.setText("+" + shownTask.step.reward + "元");
        }

        // Logo, title and description are only replaced when the new value is non-empty, so an
        // empty field keeps the previous task's text.
        if (StringUtil.isNotEmpty(shownTask.logo)) {
            ImageLoader.loadImage(logoView, Uri.parse(shownTask.logo));
        }

        if (StringUtil.isNotEmpty(shownTask.title)) {
            taskTitleText.setText(shownTask.title);
        }
        if (StringUtil.isNotEmpty(shownTask.step.comment)) {
            taskDesText.setText(shownTask.step.comment);
        }
    }

    private TextView goText;
    private RecyclerView itemRecycler;
    private OneCashAdapter adapter;
    private int payWay;
    private int lastPayWay;

    private void requestPermission() {
        List<PermissionEntity> entities = new ArrayList<>();
        entities.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        // A denial finishes the screen; a grant runs onRefresh, which starts the first data load.
        super.requestPermissions(entities, new PermissionManager.PermissionCallback2() {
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


    private OneCashV2Entity oneCashData;

    private void loadOneCashInfo() {
        HttpHelper.sendRequest(new RGetOneCashV2Request(), new JsonResponseHandler(this, OneCashV2Result.class) {

            @Override
            public void handleResult(BaseResult response) {
                OneCashV2Result result = (OneCashV2Result) response;
                // Any failed, empty or unsuccessful response only shows the generic error toast
                // and keeps the old items.
                if (result != null && result.isSuccess() && result.data != null) {
                    oneCashData = result.data;
                    final List<OneCashItemEntity> list = new ArrayList<>();
                    // Builds one item per logo, reading reward at the same index, so reward must
                    // have at least as many entries as adDOLogo.
                    for (int i = 0; i < oneCashData.adDOLogo.length; i++) {
                        OneCashItemEntity entity = new OneCashItemEntity();
                        entity.url = oneCashData.adDOLogo[i];
                        // A logo URL containing "loked" marks the item as status 0, any other URL
                        // as status 1.
                        entity.status = oneCashData.adDOLogo[i].contains("loked") ? 0 : 1;
                        entity.money = "+" + oneCashData.reward[i] + "元";
                        list.add(entity);
                    }
                    // Span count equals the item count so every item sits in one row, e.g. 4 items
                    // give 4 columns; scrolling is off so the grid only lays out inside the outer
                    // scroll view.
                    itemRecycler.setLayoutManager(new GridLayoutManager(context, list.size()) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }

                        @Override
                        public boolean canScrollHorizontally() {
                            return false;
                        }
                    });
                    adapter.setItems(list);
                    // The button label follows the server status; the click handler reads the same
                    // status.
                    if (oneCashData.status == 1) {
                        goText.setText("提现1元");
                    } else {
                        goText.setText("未满足条件，去做任务");
                    }
                } else {
                    ToastUtil.showToast(context, getString(R.string.err0));
                }
            }

            @Override
            public void onComplete() {
                // Ends this load's part of the refresh whether the request succeeded or failed.
                endRefreshLoad();
            }
        });
    }

    private boolean cashing;

    private void withdraw(final int checkPayment) {

        // cashing blocks repeated taps until one of the completion or cancel paths below clears
        // it.
        if (cashing)
            return;

        cashing = true;
        // Only onConfirm goes on to the server; onConfirmWithText just clears the guard so the
        // user can try again.
        submitSensorData(activity, new ActionCallback() {

            @Override
            public void onConfirm() {
                showLoadingDialog(context);
                HttpHelper.sendRequest(new RGetOneCashCashRequest(checkPayment), new JsonResponseHandler(activity, BaseResult.class) {

                    @Override
                    public void handleResult(BaseResult response) {
                        Logger.error("一元提现111", "RGetCashVideoRequest");

                        if (response != null) {
                            if (response.isSuccess()) {
                                // Broadcasts the finance-changed action and keeps the server
                                // message for the result dialog.
                                sendBroadcast(new Intent("com.belnelin.cdy.action_finance_changed"));
                                cashMessage = response.msg;

                                Logger.error("一元提现", "RGetCashVideoRequest");
                                // Sent only after a successful cash request, with the same
                                // channel; its popVideo flag decides whether an ad plays before
                                // the result.
                                HttpHelper.sendRequest(new RGetCashVideoRequest(checkPayment, 5), new JsonResponseHandler(activity, CashVideoResult.class) {

                                    @Override
                                    public void handleResult(BaseResult response) {
                                        CashVideoResult result = (CashVideoResult) response;
                                        if (result != null && result.isSuccess() && result.data != null) {
                                            // When popVideo is set, the result dialog is not shown
                                            // here. The callback set in initData shows it when
                                            // the ad reports back. In every other case, including
                                            // a failed video request, the result is shown at once.
                                            if (result.data.popVideo) {
                                                Logger.error("一元提现", "RGetCashVideoRequest成功");

                                                // Shows the server's text, starts the withdraw ad
                                                // and refreshes the page data.
                                                ToastUtil.showLongToast(activity, result.data.context);
                                                RewardVideoManager.getInstance().showWithdrawAd(activity);
                                                onRefresh();
                                                return;
                                            }
                                        }
                                        Logger.error("一元提现", "RGetCashVideoRequest没有");

                                        onRefresh();
                                        showCashResult();
                                    }

                                    @Override
                                    public void onFailed() {
                                        super.onFailed();
                                        Logger.error("一元提现", "RGetCashVideoRequest失败");

                                        onRefresh();
                                        showCashResult();
                                    }

                                    @Override
                                    public void onComplete() {
                                        // Clears the loading dialog and the guard after the video
                                        // request ends.
                                        dismissLoadingDialog();
                                        cashing = false;
                                    }
                                });
                            } else {
                                // On a refused withdrawal the page is reloaded so status and
                                // button label match the server, then its message is shown.
                                onRefresh();
                                ToastUtil.showToast(context, response.msg);
                            }
                        } else {
                            ToastUtil.showToast(context, getString(R.string.err0));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Clears the loading dialog and the guard after the cash request ends, on
                        // every outcome.
                        Logger.error("一元提现222222", "RGetCashVideoRequest");

                        dismissLoadingDialog();
                        cashing = false;
                    }

                });
            }

            @Override
            public void onConfirmWithText(String voice) {
                cashing = false;
            }
        });

    }

    private void showCashResult() {
        // Channel 3 gets its own dialog; every other channel gets the cash-ok dialog.
        if (lastPayWay == 3) {
            step3Dialog.setVisibility(View.VISIBLE);
        } else {
            // The account label is chosen from the wallet named in the message; any other message
            // is shown in full and the label keeps its previous text.
            if (StringUtil.isNotEmpty(cashMessage)) {
                cashOkDialog.setVisibility(View.VISIBLE);
                if (cashMessage.contains("微信账户中")) {
                    msgText.setText("已发放至您的");
                    accountNameText.setText("微信账户");
                } else if (cashMessage.contains("支付宝账户中")) {
                    msgText.setText("已发放至您的");
                    accountNameText.setText("支付宝账户");
                } else {
                    msgText.setText(cashMessage);
                }
            } else {
                // Without a message the dialog falls back to the same default text as the first
                // matching case.
                cashOkDialog.setVisibility(View.VISIBLE);
                msgText.setText("已发放至您的");
                accountNameText.setText("微信账户");
            }
        }
    }


    private View step3Dialog, cashOkDialog;

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    private boolean returnedFromJump;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the task list once per return from a task opened on this screen.
        if (returnedFromJump) {
            returnedFromJump = false;
            loadTaskTuiList();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        RewardVideoManager.getInstance().init();
        RewardVideoManager.getInstance().loadWithdrawAd();
        // The result dialog is shown whenever this ad key reports back; the success flag and msg
        // are not checked.
        RewardVideoManager.getInstance().setWithdrawCallback(new RewardVideoManager.WithdrawCallback() {
            @Override
            public void onWithdrawResult(String adKey, boolean success, Object msg) {
                if ("一元提现看视频".equals(adKey)) {
                    OneCashActivity.this.showCashResult();
                }
            }
        });
    }

}
