/*
 * Shows a landing screen for a New Year red-envelope event: session start hours and icons, a
 * countdown, the user's result for the current session, recommended tasks, a history list, rules
 * and two scrolling news banners. onCreate sizes views and allocates lists, then refreshData
 * starts six independent loads whose callbacks write straight into the binding. The session config
 * load chains the activity config and countdown loads, and the countdown load chains the session
 * status load. Those callbacks share currentSession, noRedEnvelope and allSessionConfig, and both
 * the activity config and session status callbacks redraw the session icons, so whichever arrives
 * last decides them. The page closes itself when a countdown finishes, when the countdown request
 * returns code 18001, or from the more-rewards button.
 */
package com.belnelin.cdy.newyearactivity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.WeakHandler;
import com.belnelin.cdy.activity.callback.LoadingCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.binding.NewYearLandingPageBinding;
import com.belnelin.cdy.entity.sign.TaskTuiListEntity;
import com.belnelin.cdy.entity.task.JumpDataEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.newyearactivity.adapter.NewYearHistoryAdapter;
import com.belnelin.cdy.newyearactivity.adapter.RollBannerAdapter;
import com.belnelin.cdy.newyearactivity.adapter.TaskBannerAdapter;
import com.belnelin.cdy.newyearactivity.callback.ConfigCallback;
import com.belnelin.cdy.newyearactivity.entity.NewYearAllSessionEntity;
import com.belnelin.cdy.newyearactivity.entity.NewYearConfigEntity;
import com.belnelin.cdy.newyearactivity.entity.NewYearRollEntity;
import com.belnelin.cdy.newyearactivity.http.NewYearRollRequest;
import com.belnelin.cdy.newyearactivity.http.NewYearRollResult;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements WeakHandler.MessageCallback so uiHandler can deliver the delayed 10005 message that
 * starts the second news banner.
 */
public class NewYearLandingPageActivity extends BaseActivity implements WeakHandler.MessageCallback {
    private NewYearLandingPageBinding binding;

    private NewYearHistoryAdapter sessionAdapter;

    /**
     * Recommended tasks kept after filtering, in server order: only those whose jumpData parses to
     * dataType 1.
     */
    private List<TaskTuiListEntity> originalTasks;

    /**
     * Pages for the task banner; each element wraps up to four tasks from originalTasks, and there
     * are at most two pages.
     */
    private List<TaskTuiListEntity> pagedTasks;

    /**
     * Created on the first non-empty task load and reused afterwards through setData.
     */
    private TaskBannerAdapter taskPagerAdapter;
    //轮播滚动广告适配器
    private RollBannerAdapter rollOddAdapter;
    /**
     * Feeds bannerUser1 with roll items at even indices (0, 2, 4…), while rollOddAdapter feeds
     * bannerUser2 with the odd ones.
     */
    private RollBannerAdapter rollEvenAdapter;
    //轮播滚动广告数据源
    private List<NewYearRollEntity> rollOddList;
    private List<NewYearRollEntity> rollEvenList;

    /**
     * Parsed from the newYearRedEnvelopeConfig string; stays null until that parse succeeds, so
     * every reader checks it first.
     */
    private NewYearAllSessionEntity allSessionConfig;

    /**
     * Server's current session number, reset to 1 when the config response is null; sessions
     * numbered at or below it count as reached when icons are drawn.
     */
    private int currentSession = 1;

    private WeakHandler uiHandler;

    /**
     * At most one timer runs: startCountdown cancels the previous one and onDestroy cancels the
     * last.
     */
    private CountDownTimer countDownTimer;

    /**
     * Makes the task banner's start run only once per activity instance, even across
     * pull-to-refresh.
     */
    private boolean taskBannerStarted;

    /**
     * Set only in the non-forced sold-out branch of loadSessionStatus; while true, reached
     * sessions show the plain envelope icon instead of the success icon.
     */
    private boolean noRedEnvelope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewYearLandingPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Order matters: onSetupData creates uiHandler and sets swipeRefresh, and initLists
        // allocates the lists. Both must finish before refreshData, whose callbacks clear and fill
        // those lists.
        onSetupData();
        initLists();
        bindListeners();
        initSessionList();
        refreshData();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        int width = DisplayUtil.getScreenWidth(activity);

        // Top image keeps a 375:270 ratio to the screen width; a 1080 px screen gives 1080*270/375
        // = 777 px after integer division.
        int imgHeight = width * 270 / 375;
        DisplayUtil.setViewSize(activity, binding.ivTop, width, imgHeight);

        binding.vTitle.setDrak(getResources().getColor(R.color.trans));
        binding.vTitle.setTransStyle();

        // swipeRefresh is inherited from BaseActivity; it is assigned here so it is set before any
        // load callback runs.
        swipeRefresh = binding.srl;
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);

        int cWidth = width - DisplayUtil.dp2px(activity, 16);
        // Center image spans the width less 16 dp at a 359:291 ratio; a 1064 px content width
        // gives 1064*291/359 = 862 px.
        int cHeight = cWidth * 291 / 359;
        DisplayUtil.setViewSize(activity, binding.ivCenter, cWidth, cHeight);

        // Created here so loadRollList can post the delayed banner start; onDestroy removes the
        // pending message and drops the handler.
        uiHandler = new WeakHandler(this);

    }

    /**
     * 回调
     */
    @Override
    public void onMessage(Message msg) {
        // 10005 is the only message used; loadRollList sends it 400 ms after restarting the first
        // banner, so the second banner starts offset from the first.
        if (msg.what == 10005) {
            binding.bannerUser2.start();
        }
    }

    private void initLists() {
        originalTasks = new ArrayList<>();
        pagedTasks = new ArrayList<>();
        //轮播滚动广告数据源初始化
        rollEvenList = new ArrayList<>();
        rollOddList = new ArrayList<>();
    }

    /**
     * 监听回调
     */
    private void bindListeners() {
        binding.llRule.setOnClickListener(v -> {
            // fullScroll(FOCUS_DOWN) moves the nested scroll view to its end.
            scrollToTop(v);
        });

        //刷新
        binding.srl.setOnRefreshListener(this::refreshData);

        binding.llWithdrawHistory.setOnClickListener(v -> {
            // Goes through ApiRequests.requireLogin with an empty code, then opens the home tabs
            // at index 0.
            onRedEnvelopeClick(v);
        });
        binding.vTitle.setListener(() -> finish());
        //进行滑动列表监听
        binding.rvHistory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Pull-to-refresh stays enabled only while the first attached child's top is not
                // above the list's top edge; an empty list yields 0 and keeps it enabled.
                int topRowVerticalPosition =
                        (recyclerView == null || recyclerView.getChildCount() == 0)
                                ? 0 : recyclerView.getChildAt(0).getTop();
                binding.srl.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // View.OnScrollChangeListener exists only from API 23, so older devices never get the
        // re-enable below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.nsv.setOnScrollChangeListener((View.OnScrollChangeListener) this::onScrollChange);
        }
    }

    private void jumpToHome(){
        ActivityLauncher.openTabs(activity, false, 0);
    }

    private void scrollToTop(View v) {
        binding.nsv.fullScroll(View.FOCUS_DOWN);
    }

    private void onRedEnvelopeClick(View v) {
        String code = "";
        ApiRequests.requireLogin(activity,()->jumpToHome(),code);
    }

    private void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Any scroll of the outer view turns pull-to-refresh back on, including after the history
        // list disabled it.
        binding.srl.setEnabled(true);
    }

    private void initSessionList() {
        // Adapter is attached before refreshData so the history callback can call setItems on it.
        sessionAdapter = new NewYearHistoryAdapter(activity);
        binding.rvHistory.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvHistory.setAdapter(sessionAdapter);
    }

    /**
     * 获取数据
     */
    private void refreshData() {
        // The 9 matches the endRefreshLoad calls on a full pass when each fetchConfigList reports
        // through one of its two callbacks: one each from session config, activity config,
        // lottery, tasks, history, rules and roll list, plus two from the countdown path (its own
        // call and the session status or null-entity call). With result code 18001 only one comes
        // from that path, but the page then finishes.
        pendingRequests = 9;
        loadSessionConfig();
        loadLotteryInfo();
        loadTasks();
        loadSessions();
        loadRules();
        loadRollList();
    }

    /**
     * force is true when the countdown runs to the event end rather than to a next session; it
     * selects the end-of-event text and leaves noRedEnvelope unchanged.
     */
    private void loadSessionStatus(final boolean force) {
        ApiRequests.loadNewYearSession(activity, (entity, code, msg) -> {
            if (entity != null) {
                // status 1 shows the reward panel with the amount prefixed by a plus sign;
                // accountType 2 picks the WeChat wording, any other value the balance wording.
                if (entity.status == 1) {
                    binding.llGet.setVisibility(View.VISIBLE);
                    binding.llOver.setVisibility(View.GONE);
                    binding.tvMoney.setText("+" + entity.money);
                    if (entity.accountType == 2) {
                        binding.tvType.setText("奖励已发放至微信账户");
                    } else {
                        binding.tvType.setText("奖励已发放至余额账户");
                    }
                } else {
                    // The over panel appears only when redEnvelopeCount is 0; any other count
                    // hides both panels.
                    if (entity.redEnvelopeCount == 0) {
                        if (force) {
                            binding.tvComment.setText("活动将于今晚24点结束");
                            binding.tvTip.setVisibility(View.VISIBLE);
                            binding.tvTip.setText("新的一年 祝您财源广进");
                        } else {
                            // showRedEnvelopeMsg 1 puts the sold-out text in tvComment and
                            // landingMsg in tvTip; any other value moves landingMsg into tvComment
                            // and hides tvTip.
                            if (entity.showRedEnvelopeMsg == 1) {
                                binding.tvComment.setText("本场红包已被抢完");
                                binding.tvTip.setText(entity.landingMsg);
                                binding.tvTip.setVisibility(View.VISIBLE);
                                noRedEnvelope = false;
                            } else {
                                noRedEnvelope = true;
                                binding.tvComment.setText(entity.landingMsg);
                                binding.tvTip.setVisibility(View.GONE);
                            }
                        }
                        binding.llGet.setVisibility(View.GONE);
                        binding.llOver.setVisibility(View.VISIBLE);
                    } else {
                        binding.llGet.setVisibility(View.GONE);
                        binding.llOver.setVisibility(View.GONE);
                    }
                }
            } else {
                binding.llGet.setVisibility(View.GONE);
                binding.llOver.setVisibility(View.GONE);
            }
            endRefreshLoad();
            // The session icons are redrawn here, after noRedEnvelope has been updated above.
            // If the activity config has not arrived yet, loadActivityConfig draws them when it does.
            if (allSessionConfig != null) {
                showSessionTimes(allSessionConfig.sessionNum1, allSessionConfig.sessionNum2, allSessionConfig.sessionNum3);
            }
        });
    }

    private void reportSessionUmeng() {
        if (allSessionConfig != null) {
            // Session 3 is reported with session 1's startTime: when DateUtil.isTimePassed returns
            // true for it the event is um_new_year_land_4, otherwise um_new_year_land_3.
            if (currentSession == 3) {
                NewYearConfigEntity entity = allSessionConfig.sessionNum1;
                if (entity != null) {
                    Logger.error("land====startTime", entity.startTime);
                    if (DateUtil.isTimePassed(entity.startTime)) {
                        Logger.error("land====", "走4");
                        EventReporter.trackNewYearLandSession(entity.startTime, activity, "um_new_year_land_" + 4);
                    } else {
                        Logger.error("land====111", "走3");
                        EventReporter.trackNewYearLandSession(entity.startTime, activity, "um_new_year_land_" + currentSession);
                    }
                }
            } else {
                // Sessions other than 3 send um_new_year_land_ plus the number, e.g.
                // um_new_year_land_2, through the once-per-day reporter.
                EventReporter.onEventOncePerDay(activity, "um_new_year_land_" + currentSession);
                Logger.error("land====", "走" + currentSession);
            }
        }
    }

    private void loadSessionConfig() {
        ApiRequests.loadNewYearConfig(activity, new ConfigCallback() {
            @Override
            public void callBack(NewYearConfigEntity result) {
                if (result != null) {
                    // Set before the chained loads below, because showSessionTimes and
                    // reportSessionUmeng read it.
                    currentSession = result.sessionNum;
                } else {
                    currentSession = 1;
                }
                endRefreshLoad();
                // Both follow-ups start only after the session number is known, and each adds its
                // own endRefreshLoad calls to the count set in refreshData.
                loadActivityConfig();
                loadCountdown();
            }
        });
    }

    private void loadActivityConfig() {
        String[] keys = {"newYearRedEnvelopeConfig"};
        AppHelper.getInstance().fetchConfigList(activity, keys, new StringListLoadCallback() {
            @Override
            public void onStringsLoaded(List<String> values) {
                if (values != null && values.size() > 0) {
                    Logger.error("config====", values.get(0));
                    try {
                        if (StringUtil.isNotEmpty(values.get(0))) {
                            // Malformed JSON throws into the catch below, leaving allSessionConfig
                            // and the drawn sessions unchanged.
                            NewYearAllSessionEntity entity = new com.google.gson.Gson().fromJson(values.get(0), NewYearAllSessionEntity.class);
                            if (entity != null) {
                                binding.tvDate.setText("活动时间:" + DateUtil.formatStartTime(entity.activityStartTime) + "-" + DateUtil.formatEndTime(entity.activityEndTime));
                                allSessionConfig = entity;
                                // Called after allSessionConfig is assigned, since
                                // reportSessionUmeng does nothing while it is null.
                                reportSessionUmeng();
                                showSessionTimes(entity.sessionNum1, entity.sessionNum2, entity.sessionNum3);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether or not the parse succeeded, so a bad config string still counts as
                // finished.
                endRefreshLoad();
            }

            @Override
            public void onFinished() {
                endRefreshLoad();
            }
        });
    }

    /**
     * Each non-null session gets its start hour and an icon. Example: with currentSession 2 and
     * noRedEnvelope false, sessions 1 and 2 show the success icon and session 3 the plain
     * envelope; with noRedEnvelope true all three show the plain envelope.
     */
    private void showSessionTimes(NewYearConfigEntity entity1, NewYearConfigEntity entity2, NewYearConfigEntity entity3) {
        if (entity1 != null) {
            binding.tvOne.setText(DateUtil.formatHour(entity1.startTime) + "点");
            if (entity1.sessionNum <= currentSession) {
                if (noRedEnvelope)
                    binding.ivOne.setImageResource(R.mipmap.img_hby_hb);
                else
                    binding.ivOne.setImageResource(R.mipmap.ic_hby_success);
            } else {
                binding.ivOne.setImageResource(R.mipmap.img_hby_hb);
            }
        }
        if (entity2 != null) {
            binding.tvTwo.setText(DateUtil.formatHour(entity2.startTime) + "点");
            if (entity2.sessionNum <= currentSession) {
                if (noRedEnvelope)
                    binding.ivTwo.setImageResource(R.mipmap.img_hby_hb);
                else
                    binding.ivTwo.setImageResource(R.mipmap.ic_hby_success);
            } else {
                binding.ivTwo.setImageResource(R.mipmap.img_hby_hb);
            }
        }
        if (entity3 != null) {
            binding.tvThree.setText(DateUtil.formatHour(entity3.startTime) + "点");
            if (entity3.sessionNum <= currentSession) {
                if (noRedEnvelope)
                    binding.ivThree.setImageResource(R.mipmap.img_hby_hb);
                else
                    binding.ivThree.setImageResource(R.mipmap.ic_hby_success);
            } else {
                binding.ivThree.setImageResource(R.mipmap.img_hby_hb);
            }
        }
    }

    private void loadCountdown() {
        ApiRequests.loadNewYearSecond(activity, (entity, msg, resultCode) -> {
            // Code 18001 shows the server message and closes the page without starting a countdown
            // or loading the session status.
            if (resultCode == 18001) {
                ToastUtil.showToast(activity, msg);
                finish();
            } else {
                if (entity != null) {
                    // Counts to whichever comes first. Example: untilEndSecond 7200 and
                    // untilNextSessionSecond 1800 count 1800 s to the next session; 600 and 1800
                    // count 600 s to the end with nextDay true. Equal values take the end branch.
                    if (entity.untilEndSecond > entity.untilNextSessionSecond) {
                        startCountdown(entity.untilNextSessionSecond, false);
                        binding.llNext.setBackgroundResource(R.mipmap.img_hby_daojishi);
                        loadSessionStatus(false);
                    } else {
                        startCountdown(entity.untilEndSecond, true);
                        binding.llNext.setBackgroundResource(R.mipmap.img_hby_end);
                        loadSessionStatus(true);
                    }
                } else {
                    // No session status load follows, so its count ends here.
                    endRefreshLoad();
                }
            }
            endRefreshLoad();
        });
    }

    private void startCountdown(final long seconds, final boolean nextDay) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Ticks once per second from seconds*1000 ms; the previous timer was cancelled above so
        // two timers never write the same views.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millis) {
                // Example: 3725000 ms gives 3725 s, so hours 1, minutes (3725-3600)/60 = 2 and
                // seconds 5, shown as 01, 02, 05; each part below 10 gets a leading zero, and
                // hours above 99 show three digits.
                long second = millis / 1000;
                int hours = (int) (second / 60 / 60);
                int miniters = (int) ((second - hours * 60 * 60) / 60);
                int second1 = (int) (second - hours * 60 * 60 - miniters * 60);
                if (hours > 9) {
                    binding.tvCountdownHour.setText(hours + "");
                } else {
                    binding.tvCountdownHour.setText("0" + hours);
                }

                if (miniters > 9) {
                    binding.tvCountdownMinute.setText(miniters + "");
                } else {
                    binding.tvCountdownMinute.setText("0" + miniters);
                }
                if (second1 > 9) {
                    binding.tvCountdownSecond.setText(second1 + "");
                } else {
                    binding.tvCountdownSecond.setText("0" + second1);
                }
            }

            @Override
            public void onFinish() {
                // Waits 3 s after reaching zero, then closes the page; the toast pointing to the
                // home page appears only when counting to a next session, not to the event end.
                new Handler().postDelayed(() -> {
                    NewYearLandingPageActivity.this.runOnUiThread(() -> {
                        if (!nextDay) {
                            ToastUtil.showToast(activity, "请火速前往首页开启红包雨~！");
                        }
                        finish();
                    });
                }, 3000);
            }
        };
        countDownTimer.start();
    }

    private void loadLotteryInfo() {
        ApiRequests.loadNewLotteryShow(activity, entity -> {
            // An entity that is not done offers the newbie bag; otherwise the button depends on
            // checkSign: not loaded leads to sign-in, loaded to more rewards.
            if (entity != null && !entity.isDone()) {
                binding.btnTo.setText("去领新人福袋 >>");
                binding.btnTo.setOnClickListener(this::onNewbieClick);
            } else {
                // The endRefreshLoad below runs as soon as checkSign is started, not when its
                // result arrives.
                AppHelper.getInstance().checkSign(activity, new LoadingCallback() {
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadResult(boolean loaded) {
                        if (!loaded) {
                            binding.btnTo.setText("去签到 >>");
                            binding.btnTo.setOnClickListener(v -> onSignClick(v));
                        } else {
                            binding.btnTo.setText("获得更多奖励 >>");
                            binding.btnTo.setOnClickListener(v -> onCplClick(v));
                        }
                    }

                    @Override
                    public void onLoadEnd() {
                    }

                    private void onSignClick(View v) {
                        ActivityLauncher.openCommenSign(activity, 0);
                    }

                    private void onCplClick(View v) {
                        // Broadcasts the action_to_cpl intent and closes this page.
                        sendBroadcast(new Intent("com.belnelin.cdy.action_to_cpl"));
                        finish();
                    }
                });
            }
            endRefreshLoad();
        });
    }

    private void onNewbieClick(View v) {
        ActivityLauncher.openOneCash(activity);
    }

    private void loadTasks() {
        ApiRequests.loadTaskTuiList(activity, list -> {
            if (list != null && list.size() > 0) {
                binding.llRecommend.setVisibility(View.VISIBLE);
                originalTasks.clear();
                //这里过滤下任务
                for (int i = 0; i < list.size(); i++) {
                    // Tasks with empty jumpData, unparsable jumpData or any dataType other than 1
                    // are dropped; parse errors are only printed.
                    if (StringUtil.isNotEmpty(list.get(i).jumpData)) {
                        try {
                            JumpDataEntity entity = com.alibaba.fastjson.JSON.parseObject(list.get(i).jumpData, JumpDataEntity.class);
                            if (entity != null) {
                                if (entity.dataType == 1) {
                                    //只有等于1的才加入
                                    originalTasks.add(list.get(i));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (originalTasks.size() > 0) {
                    binding.llRecommend.setVisibility(View.VISIBLE);
                    List<TaskTuiListEntity> evenList = new ArrayList<>();
                    List<TaskTuiListEntity> oddList = new ArrayList<>();
                    // First four filtered tasks form page one, the next four page two, and
                    // anything from index 8 on is not shown. Example: 6 tasks give pages of 4 and
                    // 2; 3 tasks give one page of 3.
                    for (int i = 0; i < originalTasks.size(); i++) {
                        if (i < 4) {
                            evenList.add(originalTasks.get(i));
                        } else if (i < 8) {
                            oddList.add(originalTasks.get(i));
                        }
                    }
                    pagedTasks.clear();
                    pagedTasks.add(new TaskTuiListEntity(evenList));
                    if (oddList.size() > 0) {
                        pagedTasks.add(new TaskTuiListEntity(oddList));
                    }
                    if (taskPagerAdapter == null) {
                        taskPagerAdapter = new TaskBannerAdapter(activity, pagedTasks);
                        binding.vbvRecommend.setAdapter(taskPagerAdapter);
                    } else {
                        taskPagerAdapter.setData(pagedTasks);
                    }
                    // Auto-scroll starts only when a second page exists, i.e. more than 4 tasks,
                    // and never again after the first start.
                    if (!taskBannerStarted && originalTasks.size() > 4) {
                        taskBannerStarted = true;
                        binding.vbvRecommend.start();
                    }
                } else {
                    binding.llRecommend.setVisibility(View.GONE);
                }
            } else {
                binding.llRecommend.setVisibility(View.GONE);
            }
            endRefreshLoad();
        });
    }

    private void loadSessions() {
        ApiRequests.loadNewYearHistory(activity, list -> {
            if (list != null && list.size() > 0) {
                binding.rvHistory.setVisibility(View.VISIBLE);
                binding.tvNoData.setVisibility(View.GONE);
                // A non-empty list replaces the adapter items; an empty or null list shows the
                // no-data view instead.
                sessionAdapter.setItems(list);
            } else {
                binding.rvHistory.setVisibility(View.GONE);
                binding.tvNoData.setVisibility(View.VISIBLE);
            }
            endRefreshLoad();
        });
    }

    private void loadRules() {
        String[] keys = {"newYearRedEnvelope_rule"};
        AppHelper.getInstance().fetchConfigList(activity, keys, new StringListLoadCallback() {
            @Override
            public void onStringsLoaded(List<String> values) {
                if (values != null && values.size() > 0) {
                    Logger.error("config====", values.get(0));
                    if (StringUtil.isNotEmpty(values.get(0))) {
                        binding.llRuleBottom.setVisibility(View.VISIBLE);
                        // The rule string is rendered as HTML; an empty value hides the whole rule
                        // block.
                        binding.tvRule.setText(Html.fromHtml(values.get(0)));
                    } else {
                        binding.llRuleBottom.setVisibility(View.GONE);
                    }
                } else {
                    binding.llRuleBottom.setVisibility(View.GONE);
                }
                endRefreshLoad();
            }

            @Override
            public void onFinished() {
                endRefreshLoad();
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadRollList() {
        NewYearRollRequest request = new NewYearRollRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, NewYearRollResult.class) {
            @Override
            public void onComplete() {
                // The count step is here rather than in handleResult, so it also runs after
                // onFailed.
                endRefreshLoad();
            }

            @Override
            public void onFailed() {
                super.onFailed();
                // INVISIBLE, not GONE, keeps both news rows' space in the layout.
                binding.llNews1.setVisibility(View.INVISIBLE);
                binding.llNews2.setVisibility(View.INVISIBLE);
            }

            @Override
            public void handleResult(BaseResult response) {
                NewYearRollResult result = (NewYearRollResult) response;
                if (result != null && result.isSuccess() && result.data != null && result.data.size() > 0) {
                    if (rollEvenList != null) {
                        rollEvenList.clear();
                    }
                    if (rollOddList != null) {
                        rollOddList.clear();
                    }
                    // Items alternate between the two banners. Example: 5 items put indices 0, 2
                    // and 4 in rollEvenList and 1 and 3 in rollOddList; a single item leaves
                    // rollOddList empty and llNews2 invisible.
                    for (int i = 0; i < result.data.size(); i++) {
                        if (i % 2 == 0) {
                            rollEvenList.add(result.data.get(i));
                        } else {
                            rollOddList.add(result.data.get(i));
                        }
                    }
                    binding.llNews1.setVisibility(View.VISIBLE);
                    //进行偶数广告
                    if (rollEvenAdapter == null) {
                        rollEvenAdapter = new RollBannerAdapter(activity, rollEvenList);
                        binding.bannerUser1.setAdapter(rollEvenAdapter);
                    } else {
                        rollEvenAdapter.setData(rollEvenList);
                    }
                    // Stop then start restarts the first banner with the new data.
                    binding.bannerUser1.stop();
                    binding.bannerUser1.start();
                    //进行奇数广告
                    if (rollOddList.size() > 0) {
                        binding.llNews2.setVisibility(View.VISIBLE);
                        if (rollOddAdapter == null) {
                            rollOddAdapter = new RollBannerAdapter(activity, rollOddList);
                            binding.bannerUser2.setAdapter(rollOddAdapter);
                        } else {
                            rollOddAdapter.setData(rollOddList);
                        }
                        binding.bannerUser2.stop();
                        if (uiHandler != null) {
                            // Any earlier pending 10005 is removed first, so repeated refreshes
                            // queue only one delayed start for the second banner.
                            uiHandler.removeMessages(10005);
                            uiHandler.sendEmptyMessageDelayed(10005, 400);
                        }
                    } else {
                        binding.llNews2.setVisibility(View.INVISIBLE);
                    }
                } else {
                    binding.llNews1.setVisibility(View.INVISIBLE);
                    binding.llNews2.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer, drops the pending banner message and stops both banners so none of
        // them touch the binding after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (uiHandler != null) {
            uiHandler.removeMessages(10005);
            uiHandler = null;
        }
        binding.bannerUser1.stop();
        binding.bannerUser2.stop();
    }
}
