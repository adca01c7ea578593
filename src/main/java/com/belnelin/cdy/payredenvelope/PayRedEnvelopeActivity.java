/*
 * Shows a list of Alipay red envelopes that fills in over time, and runs the steps to claim one:
 * the watch dialog, an eligibility check, a video, an Alipay binding check with optional
 * authorization and binding, a completion report, and finally opening the envelope. The list load
 * puts the first ten entries on screen and queues the rest in pendingEntries. Message 5001, posted
 * every four seconds through WeakHandler, moves one queued entry into the adapter. atBottom and
 * unreadCount decide whether a new entry scrolls into view or raises the "new envelopes" tip.
 * currentEntity is shared by the click handler, the dialogs and reportWatchFinish, so it must be
 * set before showWatchDialog and stay unchanged until the report returns. Each server step shows a
 * loading dialog that its onComplete dismisses.
 */
package com.belnelin.cdy.payredenvelope;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.jaltetix.comm_dealer.util.ScreenUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.WeakHandler;
import com.belnelin.cdy.activity.callback.DerivativeDialogCallback;
import com.belnelin.cdy.activity.callback.GuideCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.ad.AdManager;
import com.belnelin.cdy.databinding.ActivityRedEnvelopeBinding;
import com.belnelin.cdy.event.KeyValueEvent;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.listener.ScrollListener;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.guide.GuideHelper;
import com.belnelin.cdy.manager.PayTracker;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.recyclerpager.RecyclerItemAnimator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayRedEnvelopeActivity extends BaseActivity implements WeakHandler.MessageCallback {

    private ActivityRedEnvelopeBinding binding;
    private PayRedEnvelopeAdapter adapter;
    private List<PayRedEnvelopeEntity> visibleEntries;// 当前展示的所有红包
    private List<PayRedEnvelopeEntity> pendingEntries;// 未展示的所有红包
    private boolean atBottom;// 列表底部
    private int unreadCount;// 新红包数
    private LinearLayoutManager layoutManager;

    /**
     * Delivers message 5001 to onMessage; onPause and onDestroy remove it so no queued entry is
     * added while the screen is not active.
     */
    private WeakHandler handler;

    /**
     * Set back to null by its dismiss listener, so the next showWatchDialog builds a fresh dialog.
     */
    private WatchDialog watchDialog;// 观看广告弹窗
    private AlipayDialog alipayDialog;// 支付宝授权弹窗
    /**
     * Its index is set to the adapter position so reportWatchFinish can refresh that row.
     */
    private PayRedEnvelopeEntity currentEntity;// 当前查看的红包
    /**
     * Stays 1 until the list response overwrites it with alreadyWatchNum; it is passed to both
     * video players and incremented after each successful report.
     */
    private int watchedCount = 1;// 已看的广告数量
    /**
     * Starts as the server's totalLingqian, and each reported reward is added to it with decimal
     * arithmetic.
     */
    private float totalMoney;// 总收入
    /**
     * Parsed from the watchVideo_tips config; it stays null until the config arrives and is passed
     * as is to the players.
     */
    private CommenCSJToastEntity toastEntity;
    private String configValue;// tuia 配置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRedEnvelopeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handler = new WeakHandler(this);
        // The new-user flag is cleared after one report, so the page event is sent only once per
        // flag set.
        if (YdApplication.getInstance().getBoolean("sp_new_user_alipay", false)) {
            EventReporter.onEvent(activity, "um_alipay_redenvelope_page");
            YdApplication.getInstance().putBoolean("sp_new_user_alipay", false);
        }
        // initData must run first because it creates visibleEntries and pendingEntries, which the
        // list load and onMessage use.
        initData();
        registerListeners();
        setupRecyclerView();
        loadRedEnvelopeList();
        loadConfig();
        loadAd();

    }

    // 获取视频提示与 tuia 配置
    private void loadConfig() {
        // The code reads index 0 as the tips JSON and index 1 as the tuia value; a list with fewer
        // than two entries leaves both fields and the entry's visibility unchanged.
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"watchVideo_tips", "tuia_config"}, new StringListLoadCallback() {
            @Override
            public void onStringsLoaded(List<String> list) {
                if (list != null && list.size() > 1) {
                    toastEntity = new Gson().fromJson(list.get(0), CommenCSJToastEntity.class);
                    configValue = list.get(1);
                    // An empty value hides the entry, and onTipClick checks the value again before
                    // opening it.
                    if (StringUtil.isNotEmpty(configValue)) {
                        binding.tuiaEntry.setVisibility(View.VISIBLE);
                    } else {
                        binding.tuiaEntry.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void registerListeners() {
        // Removes any earlier listener before installing this one.
        RedEnvelopeManager.getInstance().clearListener();
        RedEnvelopeManager.getInstance().setListener(new RedEnvelopeManager.Listener() {
            @Override
            public void onResult(String event, boolean success, Object data) {
                // A finished video leads to the binding check; the success flag is not checked
                // here, unlike the fallback path below.
                if ("pay视频播放完成".equals(event)) {// 视频播放完成
                    bindAlipay();
                }
            }

            @Override
            public void onFail(String event) {
                // When the primary ad fails to load, RedEnvelopeNotifier plays a fallback video
                // with the same count and tips. Its listener goes on only when success is true.
                if ("pay穿山甲加载失败".equals(event)) {// 穿山甲加载失败时改用备用视频
                    RedEnvelopeNotifier.getInstance().setListener((event1, success, data) -> {
                        if ("pay视频播放完成".equals(event1) && success) {// 视频播放完成
                            bindAlipay();
                        }
                    });
                    RedEnvelopeNotifier.getInstance().playVideo(activity, watchedCount, toastEntity);
                }
            }
        });
    }

    private void setupRecyclerView() {
        // Stores the clicked entity and its position. Already-watched entries open at once, and
        // the rest go through the watch dialog.
        adapter = new PayRedEnvelopeAdapter(activity, (entity, postion) -> {
            currentEntity = (PayRedEnvelopeEntity) entity;
            if (currentEntity != null) {
                currentEntity.index = postion;
                if (currentEntity.isWatchFinish) {
                    PayTracker.openRedEnvelope(activity, currentEntity, "");
                } else {
                    showWatchDialog();
                }
            }
        });
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setItemAnimator(new RecyclerItemAnimator());
        binding.recyclerView.setOnScrollListener(new ScrollListener() {
            @Override
            public void onScrollToBottom() {
                // Reaching the bottom clears the unread count and the tip, then restarts the
                // four-second timer. The timer is removed first so only one 5001 message is ever
                // pending.
                atBottom = true;
                unreadCount = 0;
                binding.newTipLayout.setVisibility(View.GONE);
                handler.removeMessages(5001);
                handler.sendEmptyMessageDelayed(5001, 1000 * 4);
            }

            @Override
            public void onScrollAway() {
                atBottom = false;
                // unreadCount grows only while away from the bottom, so the tip reappears only if
                // entries arrived during that time.
                if (unreadCount > 0) {
                    binding.newTipLayout.setVisibility(View.VISIBLE);
                    binding.newTipText.setText("您有" + unreadCount + "个新红包");
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        visibleEntries = new ArrayList<>();
        pendingEntries = new ArrayList<>();
        binding.titleBar.setListener(PayRedEnvelopeActivity.this::finish);
        binding.titleBar.setDrakNoRight(0, true);
        binding.titleBar.setTransStyle();
        binding.ruleView.setOnClickListener(this::onRuleClick);
        binding.newTipLayout.setOnClickListener(this::onScrollToLatestClick);
        binding.tuiaEntry.setOnClickListener(this::onTipClick);
    }

    private void onRuleClick(View view) {
        PayTracker.openRule(activity, 2);
    }

    private void onScrollToLatestClick(View view) {
        if (layoutManager != null) {
            handler.removeMessages(5001);
            // Jumps to the last adapter item and marks the list as at bottom, so the next added
            // entry scrolls into view.
            layoutManager.scrollToPositionWithOffset(adapter.getData().size() - 1, 0);
            atBottom = true;
        }
    }

    private void onTipClick(View view) {
        if (StringUtil.isNotEmpty(configValue)) {
            PayTracker.openWeb(activity, configValue, "");
        }
    }

    // 刷新页面，获取最新信息，已看数量，红包列表
    private void loadRedEnvelopeList() {
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new PayRedEnvelopeRequest(), new JsonResponseHandler(activity, PayRedEnvelopeResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                PayRedEnvelopeResult envelopeResult = (PayRedEnvelopeResult) result;
                if (envelopeResult != null) {
                    if (envelopeResult.isSuccess()) {
                        if (envelopeResult.data != null) {
                            // The server's watched count replaces the local one, so the next video
                            // uses it.
                            watchedCount = envelopeResult.data.alreadyWatchNum;
                            totalMoney = envelopeResult.data.totalLingqian;
                            // The server total is shown as a plain float here; later updates in
                            // reportWatchFinish pass it through StringUtil.format with 2.
                            binding.totalMoneyText.setText("" + totalMoney);
                            // A null or empty list leaves the current lists unchanged and posts no
                            // timer.
                            if (envelopeResult.data.alipayHongbaoList != null && envelopeResult.data.alipayHongbaoList.size() > 0) {
                                visibleEntries.clear();
                                pendingEntries.clear();
                                // For example, 25 entries give 10 shown and 15 queued, which are
                                // added one every four seconds, so all are on screen after 60
                                // seconds.
                                for (int i = 0; i < envelopeResult.data.alipayHongbaoList.size(); i++) {// 前10个直接展示，其余排队
                                    if (i < 10) {
                                        visibleEntries.add(envelopeResult.data.alipayHongbaoList.get(i));
                                    } else {
                                        pendingEntries.add(envelopeResult.data.alipayHongbaoList.get(i));
                                    }
                                }
                                adapter.setData(visibleEntries);
                                if (layoutManager != null) {
                                    // Starts at the newest (last) entry, so the list counts as
                                    // being at the bottom.
                                    layoutManager.scrollToPosition(visibleEntries.size() - 1);
                                    atBottom = true;
                                }
                                handler.removeMessages(5001);
                                handler.sendEmptyMessageDelayed(5001, 1000 * 4);

                                // The guide runs until its first step stores the flag. That step
                                // opens the watch dialog for the last visible entry, recording its
                                // position as the index.
                                if (!YdApplication.getInstance().getBoolean("pay_red_guide", false)) {
                                    GuideHelper.getInstance().showTaskStrategyGuide(activity, new GuideCallback() {
                                        @Override
                                        public void onGuideStep(int step) {
                                            YdApplication.getInstance().putBoolean("pay_red_guide", true);
                                            if (visibleEntries.size() > 0) {
                                                int index = visibleEntries.size() - 1;
                                                currentEntity = visibleEntries.get(index);
                                                if (currentEntity != null) {
                                                    currentEntity.index = index;
                                                    showWatchDialog();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onGuideShown(com.app.hubert.guide.core.Controller controller) {
                                            guideHelper = controller;
                                        }

                                        @Override
                                        public void onGuideStart() {

                                        }
                                    }, binding.guideAnchor);
                                }

                            }
                        }
                    } else {
                        ToastUtil.show(activity, envelopeResult.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoadingDialog();
            }
        });
    }

    // 添加红包
    @Override
    public void onMessage(Message msg) {
        // Each tick moves the head of pendingEntries into the adapter and posts the next tick, so
        // the chain stops once the queue is empty or if layoutManager is null.
        if (msg.what == 5001 && pendingEntries.size() > 0) {
            if (layoutManager != null) {
                adapter.addData(pendingEntries.get(0));
                pendingEntries.remove(0);
                handler.removeMessages(5001);
                handler.sendEmptyMessageDelayed(5001, 1000 * 4);
                // At the bottom the list follows the new entry. Otherwise the count grows, and
                // after three ticks away the tip reads "您有3个新红包".
                if (atBottom) {
                    layoutManager.scrollToPosition(adapter.getData().size() - 1);
                    binding.newTipLayout.setVisibility(View.GONE);
                } else {
                    unreadCount++;
                    binding.newTipLayout.setVisibility(View.VISIBLE);
                    binding.newTipText.setText("您有" + unreadCount + "个新红包");
                }
            }
        }
    }

    public void showWatchDialog() {
        if (currentEntity != null) {
            // The dialog is built with the entity current at creation and reused until it is
            // dismissed.
            if (watchDialog == null) {
                watchDialog = new WatchDialog(activity, currentEntity, new DerivativeDialogCallback() {
                    @Override
                    public void onConfirm() {
                        checkAlipayHongbao();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            // Avoids showing on a finishing activity and avoids showing the dialog twice.
            if (!activity.isFinishing() && !watchDialog.isShowing()) {
                watchDialog.show();
            }
            // Dismissing clears the field, so the next call builds a new dialog.
            watchDialog.setOnDismissListener(this::onWatchDialogDismiss);
        }
    }

    // 检查能否领取红包，可以则播放视频
    private void checkAlipayHongbao() {
        showLoadingDialog(activity);
        // The server decides whether this envelope can be claimed. On success, RedEnvelopeManager
        // plays the video, and its results arrive at the listener set in registerListeners.
        HttpHelper.sendRequest(new UserAlipayHongBaoRequest(), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                if (result.success) {
                    RedEnvelopeManager.getInstance().playVideo(activity, watchedCount, toastEntity);
                } else {
                    ToastUtil.show(activity, result.msg);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoadingDialog();
            }
        });
    }

    private void onWatchDialogDismiss(DialogInterface dialog) {
        watchDialog = null;
    }

    public void showAlipayDialog() {
        if (alipayDialog == null) {
            // Confirm starts Alipay authorization; success comes back as the KeyValueEvent handled
            // in toAlipayAuthSuccessEvent.
            alipayDialog = new AlipayDialog(activity, new DerivativeDialogCallback() {
                @Override
                public void onConfirm() {
                    com.alipay.android.a.a.a_2.a().a(activity);// 去授权页面
                }

                @Override
                public void onCancel() {
                }
            });
        }
        if (!activity.isFinishing() && !alipayDialog.isShowing()) {
            alipayDialog.show();
        }
        alipayDialog.setOnDismissListener(this::onAlipayDialogDismiss);
    }

    private void onAlipayDialogDismiss(DialogInterface dialog) {
        alipayDialog = null;
    }

    // 查询是否已绑定支付宝
    private void bindAlipay() {
        showLoadingDialog(activity);
        // The boolean data says whether Alipay is already bound. If true, the watch is reported at
        // once; if false, the authorization dialog is shown.
        HttpHelper.sendRequest(new BindAlipayRequest(), new JsonResponseHandler(activity, BoolDataResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                BoolDataResult boolResult = (BoolDataResult) result;
                if (boolResult != null) {
                    if (boolResult.isSuccess()) {
                        if (boolResult.data) {// 已授权，上报观看完成
                            reportWatchFinish();
                        } else {// 未授权
                            showAlipayDialog();
                        }
                    } else {// 请求失败
                        ToastUtil.show(activity, result.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoadingDialog();
            }
        });
    }

    // 支付宝授权成功后绑定账号
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toAlipayAuthSuccessEvent(KeyValueEvent event) {
        // Other keys are ignored.
        if ("支付宝授权成功".equals(event.key)) {// 支付宝授权成功
            // The event value is passed unchanged as the authorization data to bind.
            bindAlipayData(event.value);
        }
    }

    // 提交支付宝授权数据，成功后上报观看完成
    private void bindAlipayData(String data) {
        showLoadingDialog(activity);
        // After a successful bind, the same report runs as for an account that was already bound.
        HttpHelper.sendRequest(new BindAlipayDataRequest(data), new JsonResponseHandler(activity, BoolDataResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                BoolDataResult boolResult = (BoolDataResult) result;
                if (boolResult != null) {
                    if (boolResult.isSuccess()) {// 上报观看完成
                        reportWatchFinish();
                    } else {// 请求失败
                        ToastUtil.show(activity, result.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoadingDialog();
            }
        });
    }

    // 上报观看完成，更新金额并打开红包
    private void reportWatchFinish() {
        showLoadingDialog(activity);
        // The float data is the reward for this watch; it updates the total, the entity and its
        // row before the envelope opens.
        HttpHelper.sendRequest(new PayWatchFinishDataRequest(), new JsonResponseHandler(activity, FloatDataResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                FloatDataResult listResult = (FloatDataResult) result;
                if (listResult != null) {
                    if (listResult.isSuccess()) {
                        // The next video request uses the new count.
                        watchedCount++;
                        // Adding through decimal strings avoids float rounding: 1.1f + 0.2f as
                        // floats gives 1.3000001, while "1.1" + "0.2" gives 1.3.
                        BigDecimal totalD = new BigDecimal(Float.toString(totalMoney));
                        BigDecimal priceD = new BigDecimal(Float.toString(listResult.data));
                        totalMoney = totalD.add(priceD).floatValue();
                        binding.totalMoneyText.setText(StringUtil.format(totalMoney, 2));
                        // Marking the entity as finished makes later clicks on it open directly.
                        // The row is refreshed at the index saved at click time.
                        currentEntity.isWatchFinish = true;
                        currentEntity.price = listResult.data;
                        adapter.notifyItemChanged(currentEntity.index);

                        PayTracker.openRedEnvelope(activity, currentEntity, "");
                    } else {
                        ToastUtil.show(activity, result.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the timer and detaches both video listeners so later callbacks do not reach this
        // finished screen.
        super.onDestroy();
        if (handler != null) {
            handler.removeMessages(5001);
        }
        RedEnvelopeManager.getInstance().clearListener();
        RedEnvelopeNotifier.getInstance().setListener(null);
        YdApplication.getInstance().onPayRedEnvelopeExit();
    }

    /**
     * Set in onPause, so onResume restarts the timer only after a real pause. The first resume
     * relies on the list load to post it.
     */
    boolean paused;

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            if (handler != null) {
                handler.removeMessages(5001);
                handler.sendEmptyMessageDelayed(5001, 1000 * 4);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (handler != null) {
            handler.removeMessages(5001);
        }
    }

    // 加载广告
    private void loadAd() {
        AdManager.getInstance().loadBanner(activity, binding.adLayout, "YOUR_AD_CODE_ID", ScreenUtil.getScreenWidth(activity), 0);
    }
}
