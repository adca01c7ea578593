/*
 * Runs a daily task screen. On view creation it resets a per-day lottery counter and starts one
 * chain of requests, where each step begins from the previous step's completion callback: today's
 * status (task done, reward taken), then two config values (video-mode switch and video count),
 * then the task list, then the reward amount. The type of the first task decides how rows are
 * grouped and how income is summed, and a header item is put first in whichever list the adapter
 * shows. The bottom bar claims an extra reward only once the task is done and a lottery or video
 * counter kept in app preferences has reached its limit. Reward-video callbacks raise those
 * counters, and a successful claim opens a finish dialog whose reload starts the chain again.
 */
package com.belnelin.cdy.activity.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.task.adapter.TodayTaskAdapter;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.LoadingCallback;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.activity.callback.TaskProgressCallback;
import com.belnelin.cdy.activity.dialog.TaskFinishDialog;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.helper.TaskDownloadController;
import com.belnelin.cdy.reward.AdCallback;
import com.belnelin.cdy.reward.RewardVideoAdManager;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetToadayReceiveStatusRequest;
import com.belnelin.cdy.http.request.RGetToadayTaskRequest;
import com.belnelin.cdy.http.request.star.RGetToadayTaskStatusRequest;
import com.belnelin.cdy.http.request.task.RGetToadayTaskFankuiRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.TaskUploadListResult;
import com.belnelin.cdy.http.result.task.TodayStatusResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;
import com.belnelin.cdy.widget.MyProgressView;

import java.util.ArrayList;
import java.util.List;

public class ToDayTaskFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TaskProgressCallback {
    /**
     * The last non-empty task list from the server. It is null until the first successful load and
     * is not cleared when a later load fails. The back button and the reward-amount step both
     * check it.
     */
    public List<TaskEntity> tasks;
    /**
     * Whether the extra reward was already claimed. The status request sets it, and so does a
     * successful claim. It decides the bottom label and which exit the title's back button uses.
     */
    public boolean rewardReceived;
    /**
     * Income value handed to the finish dialog. Every list result resets it to 0. Type 1 sums
     * every task's incomeAll, while other types take the incomeAll of the first task whose status
     * is 1.
     */
    private float totalIncome;
    /**
     * Number of tasks with status 1. It is copied into the header item, so it must be counted
     * before addHeaderItem runs.
     */
    private int finishedCount;
    /**
     * Whether today's task is done, from the status request. It is false after any failed or
     * incomplete status response, which blocks the claim.
     */
    private boolean taskDone;
    /**
     * The reward amount parsed to a float when a claim succeeds. If parsing fails it keeps its
     * previous value (0 at first). It goes to the finish dialog.
     */
    private float extraReward;
    /**
     * Raw reward amount text, taken from the config key that matches the task type. It is null
     * until that config arrives.
     */
    private String rewardAmount;
    /**
     * Set by the list request that a type-1 claim sends. If tasks came back, the claim shows
     * dialog type 1 instead of checking lottery status.
     */
    private boolean hasExtraTask;
    /**
     * Number of lottery draws needed before the claim is allowed. The default is 5, and
     * refreshUiText replaces it when the config value parses.
     */
    private int lotteryLimit = 5;
    /**
     * Number of video views needed in video mode. The default is 3, and loadConfig replaces it
     * when the second config string is non-empty.
     */
    private int videoLimit = 3;
    /**
     * Read from the "today_data" argument. It only chooses tab visibility and the header
     * background.
     */
    private boolean isUsualTask;
    /**
     * At most one finish dialog is held here. Its dismiss listener sets this back to null, so the
     * next show builds a new dialog with the current amounts.
     */
    private TaskFinishDialog rewardDialog;
    /**
     * Set after a successful claim. An empty list then shows the "done, come back tomorrow" text
     * instead of "no tasks".
     */
    private boolean allCompleted;
    /**
     * Set in onPause while in simple mode and used once in onResume to reload the chain.
     */
    private boolean needRefresh;
    /**
     * Becomes true the first time a non-type-1 list loads and is never reset here. From then on,
     * every pause and resume causes a reload.
     */
    private boolean isSimpleMode;
    /**
     * True only when the switch config string equals "1". It switches the lottery card, counters
     * and claim gate to video views.
     */
    private boolean isVideoMode;
    /**
     * Header, every task and, when there are more than three non-type-1 tasks, a trailing item
     * built with 17. The adapter shows this list when expanded.
     */
    private List<TaskEntity> fullTaskList = new ArrayList<>();
    /**
     * Collapsed view for more than three non-type-1 tasks: header, the first three tasks, then the
     * item built with 17.
     */
    private List<TaskEntity> limitedTaskList = new ArrayList<>();
    /**
     * Type of the first task in the last list. It is 0 before any list loads. It picks counters,
     * analytics events, the header text and the reward config key.
     */
    private int taskType;

    private View layoutContent;
    private LinearLayout llBg;
    private LinearLayout llTab;
    private TextView tvDaily;
    private LinearLayout llLottery;
    private TextView tvNumLeft;
    private TextView tvLotteryDes;
    private TextView tvLotteryTips;
    private TextView tvNumRight;
    private TextView tvVideoDesc;
    private LinearLayout llLotteryFinish;
    private TextView tvLottery;
    private ImageView imgLottery;
    private LinearLayout llNothing;
    private TextView tvBottomPrice;
    private LinearLayout llBottom;
    private TextView tvStepOne;
    private TextView tvStepTwo;

    private RelativeLayout layoutLottery;

    private RecyclerView recyclerView;
    private TodayTaskAdapter taskAdapter;
    private ListInitView initView;
    /**
     * Scroll distance, 80dp converted to px, over which the title bar fades in.
     */
    private int titleThreshold;
    /**
     * Stops the fully opaque title style from being applied again on every scroll event past the
     * threshold.
     */
    private boolean headerOpaque;
    private int pageState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_today_task, container, false);
        // With no arguments isUsualTask stays false, which gives the layout without tabs.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isUsualTask = bundle.getBoolean("today_data");
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Day rollover for the lottery counter. When the stored date is missing or differs from
        // today, the date is rewritten and the count returns to 0. Video counters keep their own
        // date in countVideoOpen.
        String time = YdApplication.getInstance().getPrefString("sp_today_task_time");
        String today = DateUtil.formatDate(System.currentTimeMillis());
        if (StringUtil.isNotEmpty(time)) {
            if (!time.equals(today)) {
                YdApplication.getInstance().putString2("sp_today_task_time", today);
                YdApplication.getInstance().putInt2("sp_today_task_num", 0);
            }
        } else {
            YdApplication.getInstance().putString2("sp_today_task_time", today);
            YdApplication.getInstance().putInt2("sp_today_task_num", 0);
        }
        // The ad listener is registered before any view exists, so a reward callback can only
        // update preferences and not touch views.
        initAdListener();

        initViews();
        // viewCreated is set before onRefresh starts the request chain; the loading state set in
        // initViews stays until the list request answers.
        viewCreated = true;
        onRefresh();
    }

    private void initAdListener() {
        RewardVideoAdManager.getInstance().initAdSdk();
        RewardVideoAdManager.getInstance().loadRewardVideo();
        RewardVideoAdManager.getInstance().setListener(new AdCallback() {
            // Tips from the ad SDK are ignored.
            @Override
            public void onTip(String info) {

            }

            @Override
            public void onReward(String adName, boolean isSuccess, Object jsonObject) {
                // Each reward callback counts one view, whatever the value of isSuccess.
                countVideoOpen();
            }

            @Override
            public void onError(int errCode, String errTip, String jsonObject) {
                // On an ad error, a sign ad is loaded from the second manager in the rewardad
                // package. Its callback is sent to this same onReward, so views from that path
                // count too.
                com.belnelin.cdy.rewardad.RewardVideoAdManager.getInstance().loadSignAd();
                com.belnelin.cdy.rewardad.RewardVideoAdManager.getInstance().setSignCallback((adName, isSuccess, jsonObject1) -> onReward(adName, isSuccess, jsonObject1));
            }
        });
    }

    /**
     * Counts one video view in preferences. Type 1 uses a plain counter with no date, which is
     * reset after a claim. Other types set that counter to 0 and keep a dated counter: on a new
     * day it starts again at 1. For example, stored date yesterday with count 3 gives today and 1;
     * stored date today with count 1 gives 2.
     */
    private void countVideoOpen() {
        if (taskType == 1) {
            int nowNum = YdApplication.getInstance().getInt("sp_key_today_task_video_open_num", 0);
            nowNum = nowNum + 1;
            YdApplication.getInstance().putInt2("sp_key_today_task_video_open_num", nowNum);
        } else {
            YdApplication.getInstance().putInt2("sp_key_today_task_video_open_num", 0);
            //记录时间 次数
            String time = YdApplication.getInstance().getPrefString("sp_today_task_video_time");
            String today = DateUtil.formatDate(System.currentTimeMillis());
            if (!today.equals(time)) {
                YdApplication.getInstance().putString2("sp_today_task_video_time", today);
                YdApplication.getInstance().putInt2("sp_today_task_video_num", 1);
            } else {
                int nowNum = YdApplication.getInstance().getInt("sp_today_task_video_num", 0);
                nowNum = nowNum + 1;
                YdApplication.getInstance().putInt2("sp_today_task_video_num", nowNum);
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        layoutLottery = rootView.findViewById(R.id.re_chou);
        tvVideoDesc = rootView.findViewById(R.id.tv_video);
        tvStepOne = rootView.findViewById(R.id.tv_two_top);
        tvStepTwo = rootView.findViewById(R.id.tv_two_bottom);
        tvLotteryDes = rootView.findViewById(R.id.tv_jiang_des);
        tvLotteryTips = rootView.findViewById(R.id.tv_jiang_des_tips);

        llBg = rootView.findViewById(R.id.ll_bg);
        llTab = rootView.findViewById(R.id.ll_tab);

        llLottery = rootView.findViewById(R.id.ll_jiang);
        llNothing = rootView.findViewById(R.id.ll_nothing);
        llBottom = rootView.findViewById(R.id.ll_bottom);
        llBottom.setOnClickListener(this);
        llLottery.setOnClickListener(this);

        titleView = rootView.findViewById(R.id.v_title);
        titleView.setTitle("");
        titleView.setTransStyle();
        // Starts the title fully transparent (alpha 0), which matches a scroll position of 0.
        titleView.setDrakToday(0, true);
        // While tasks are listed and the reward is still unclaimed, back goes through
        // onBackPressed so the host activity can step in; otherwise the activity is closed
        // directly.
        titleView.setListener(() -> {
            if (tasks != null && tasks.size() > 0 && !rewardReceived) {
                activity.onBackPressed();
            } else {
                activity.finish();
            }
        });
        titleView.setRightListener(v -> {
            ActivityLauncher.openKefuHelp(activity);
        });

        layoutContent = rootView.findViewById(R.id.layout);
        int width = DisplayUtil.getScreenWidth(activity);

        titleThreshold = DisplayUtil.dpToPx(activity, 80);

        tvDaily = rootView.findViewById(R.id.tv_daily);
        tvDaily.setOnClickListener(this);
        tvNumLeft = rootView.findViewById(R.id.tv_num_left);
        tvNumRight = rootView.findViewById(R.id.tv_num_right);

        llLotteryFinish = rootView.findViewById(R.id.ll_jiang_finish);
        tvLottery = rootView.findViewById(R.id.tv_choujiang);
        imgLottery = rootView.findViewById(R.id.img_choujiang);
        // The lottery card is the screen width minus 156dp, at a 220:130 aspect ratio. For
        // example, 1080px wide at 3x density gives 1080 - 468 = 612 px wide and 612 * 130 / 220 =
        // 361 px tall with integer division.
        int lWidth = width - DisplayUtil.dpToPx(activity, 156);
        DisplayUtil.setViewSize(activity, layoutLottery, lWidth, lWidth * 130 / 220);

        AppHelper.getInstance().setDinTypeface(activity, tvNumRight);

        tvLottery.setOnClickListener(this);
        imgLottery.setOnClickListener(this);

        tvBottomPrice = rootView.findViewById(R.id.tv_bottom_price);

        refreshLayout = rootView.findViewById(R.id.lay_refresh);
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = rootView.findViewById(R.id.rv_data);
        // The list cannot scroll by itself. The outer NestedScrollView does all scrolling, so the
        // list is laid out at full height inside it.
        LinearLayoutManager manager = new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setAutoMeasureEnabled(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        taskAdapter = new TodayTaskAdapter(activity);
        taskAdapter.setListener(this);
        recyclerView.setAdapter(taskAdapter);

        initView = rootView.findViewById(R.id.v_init);
        initView.setNothingText("暂无任务～");
        // The retry button on the error state shows loading again and reruns the whole chain from
        // the status request.
        initView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initView.showState(ListInitView.TYPE_LOADING);
                onRefresh();
            }
        });
        initView.showState(ListInitView.TYPE_LOADING);

        scrollView = rootView.findViewById(R.id.v_scroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below the threshold, the title alpha rises in step with the scroll. For example,
                // scrollY 40 with a 240px threshold gives 40 * 255 / 240 = 42. Past the threshold,
                // 255 is applied once until the view scrolls back under it.
                if (scrollY < titleThreshold) {
                    int my = scrollY * 255 / titleThreshold;
                    headerOpaque = false;
                    titleView.setDrakToday(my, true);
                } else {
                    if (!headerOpaque) {
                        headerOpaque = true;
                        titleView.setDrakToday(255, true);
                    }
                }
            }
        });
        // Both branches give the header area the same 375:174 ratio. For example, 1080px wide
        // gives 1080 * 174 / 375 = 501. Only tab visibility and the background differ.
        if (!isUsualTask) {
            DisplayUtil.setViewSize(activity, layoutContent, width, width * 174 / 375);
            llTab.setVisibility(View.GONE);
            llBg.setBackgroundResource(R.mipmap.bg_today_today);
        } else {
            DisplayUtil.setViewSize(activity, layoutContent, width, width * 174 / 375);
            llTab.setVisibility(View.VISIBLE);
            llBg.setBackgroundResource(R.mipmap.bg_today_usual);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_daily:
                ((TodayTaskActivity) activity).selectPage(1);
                break;
            case R.id.ll_jiang:
            case R.id.tv_choujiang:
            case R.id.img_choujiang:
                // In video mode the reward video plays, and its callback raises the counter.
                // Otherwise the "turntable" config URL opens in a web view.
                if (isVideoMode) {
                    RewardVideoAdManager.getInstance().showRewardVideo(activity);
                } else {
                    String lUrl = AppHelper.getInstance().getConfigValue("turntable");
                    ActivityLauncher.openSignWebView(activity, 0, lUrl, 1);
                }

                break;
            case R.id.ll_bottom:
                // The claim gate checks in order: is the task done, then has the counter for this
                // mode and type reached its limit. For example, in video mode with type 2, limit 3
                // and a stored count of 2, a toast shows and nothing is sent.
                if (taskDone) {
                    if (isVideoMode) {
                        if (taskType == 1) {
                            int num = YdApplication.getInstance().getInt("sp_key_today_task_video_open_num", 0);
                            if (num < videoLimit) {
                                ToastUtil.showToast(activity, "请完成观看视频后再来领取额外奖励哦～");
                                return;
                            }
                        } else {
                            int lotteryNum = YdApplication.getInstance().getInt("sp_today_task_video_num", 0);
                            if (lotteryNum < videoLimit) {
                                ToastUtil.showToast(activity, "请完成观看视频后再来领取额外奖励哦～");
                                return;
                            }
                        }
                    } else {
                        int lotteryNum = YdApplication.getInstance().getInt("sp_today_task_num", 0);
                        if (lotteryNum < lotteryLimit) {
                            ToastUtil.showToast(activity, "请完成抽奖后再来领取额外奖励哦～");
                            return;
                        }
                    }
                    // Loading is shown here and hidden in the claim request's onComplete.
                    showLoading(activity);
                    requestReceiveReward();
                } else {
                    ToastUtil.showToast(activity, "你还未完成今日指定的任务哦～");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Claims the extra reward. On success it records completion, reports analytics once per day,
     * locks the bottom bar and parses the reward amount. A type-1 claim then resets the type-1
     * video preferences and reloads the list to see whether new tasks opened; other types go
     * straight to the lottery status check. A failed response shows the server message, and a null
     * result does nothing.
     */
    private void requestReceiveReward() {
        HttpHelper.sendRequest(new RGetToadayReceiveStatusRequest(),
                new JsonResponseHandler(activity, BaseResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        super.handleResult(result);
                        if (result != null) {
                            if (result.isSuccess()) {
                                allCompleted = true;
                                EventReporter.onEventOncePerDay(activity, "um_today_task_page_finish_reward");
                                switch (taskType) {
                                    case 1:
                                        EventReporter.onEventOncePerDay(activity, "um_today_task_page_shiwan_reward");
                                        break;
                                    case 2:
                                        EventReporter.onEventOncePerDay(activity, "um_today_task_page_gametwo_reward");
                                        break;
                                    case 3:
                                        EventReporter.onEventOncePerDay(activity, "um_today_task_page_chongzhi_reward");
                                        break;
                                    case 4:
                                        EventReporter.onEventOncePerDay(activity, "um_today_task_page_gameone_reward");
                                        break;
                                    default:
                                        break;
                                }
                                rewardReceived = true;
                                tvBottomPrice.setText("已领取");
                                llBottom.setEnabled(false);
                                try {
                                    // A null or non-numeric amount, for example before the reward
                                    // config has arrived, is caught and leaves extraReward
                                    // unchanged.
                                    extraReward = Float.valueOf(rewardAmount);
                                } catch (NumberFormatException | NullPointerException e) {
                                    e.printStackTrace();
                                }

                                // 领取额外奖励后，试玩类型需查询是否开启了新任务
                                hasExtraTask = false;
                                if (taskType == 1) {
                                    // Both type-1 video preference counters go back to 0, so any
                                    // new tasks start their video count again.
                                    YdApplication.getInstance().putInt2("sp_key_today_task_video_open_click", 0);
                                    YdApplication.getInstance().putInt2("sp_key_today_task_video_open_num", 0);
                                    HttpHelper.sendRequest(new RGetToadayTaskRequest(),
                                            new JsonResponseHandler(activity, TaskUploadListResult.class) {
                                                @Override
                                                public void handleResult(BaseResult result) {
                                                    TaskUploadListResult utResult = (TaskUploadListResult) result;
                                                    if (utResult != null && utResult.isSuccess()) {
                                                        if (utResult.data != null && utResult.data.size() > 0) {
                                                            hasExtraTask = true;
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onComplete() {
                                                    // New tasks give dialog type 1, and its reload shows
                                                    // a toast and refreshes. With no new tasks the flow
                                                    // falls back to the lottery status check.
                                                    if (hasExtraTask) {
                                                        if (rewardDialog == null) {
                                                            rewardDialog = new TaskFinishDialog(activity, Gravity.CENTER, new ReloadCallback() {
                                                                @Override
                                                                public void onReloadStart() {
                                                                    ToastUtil.showToast(activity, "哇哦～开启了新的今日任务，又可以领钱啦！");
                                                                    onRefresh();
                                                                }

                                                                @Override
                                                                public void onReloadEnd() {

                                                                }
                                                            }, extraReward, totalIncome, 1);
                                                            rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                                @Override
                                                                public void onDismiss(DialogInterface dialog) {
                                                                    rewardDialog = null;
                                                                }
                                                            });
                                                        }
                                                        // The dialog is not shown over a finishing activity,
                                                        // and not shown a second time.
                                                        if (!activity.isFinishing() && !rewardDialog.isShowing()) {
                                                            rewardDialog.show();
                                                        }
                                                    } else {
                                                        checkLotteryStatus();
                                                    }
                                                }
                                            });
                                } else {
                                    checkLotteryStatus();
                                }
                            } else {
                                ToastUtil.showToast(activity, result.msg);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                    }
                });
    }

    /**
     * Asks the helper for today's sign status and opens the finish dialog with type 3 on success
     * or type 2 otherwise. The start and end callbacks do nothing.
     */
    private void checkLotteryStatus() {
        AppHelper.getInstance().checkTodaySignStatus(activity, new LoadingCallback() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadEnd() {

            }

            @Override
            public void onLoadResult(boolean isSuccess) {
                if (isSuccess) {
                    showRewardDialog(3);
                } else {
                    showRewardDialog(2);
                }
            }
        });
    }

    /**
     * If a dialog is still held, it is shown again with the type and amounts it was built with;
     * the type passed in only applies to a newly built dialog.
     */
    private void showRewardDialog(int type) {
        if (rewardDialog == null) {
            rewardDialog = new TaskFinishDialog(activity, Gravity.CENTER, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    // Reloading from the dialog restarts the whole chain, starting with the status
                    // request.
                    onRefresh();
                }

                @Override
                public void onReloadEnd() {

                }
            }, extraReward, totalIncome, type);
            rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    rewardDialog = null;
                }
            });
        }
        if (!activity.isFinishing() && !rewardDialog.isShowing()) {
            rewardDialog.show();
        }
    }

    /**
     * Shows progress for the same counter the claim gate checks. At or over the limit, the
     * finished layout replaces the count and a once-per-day event is reported. Below it, the text
     * reads "count/limit", for example "2/5".
     */
    public void updateCountText() {
        if (isVideoMode) {
            int lotteryNum = 0;
            if (taskType == 1) {
                lotteryNum = YdApplication.getInstance().getInt("sp_key_today_task_video_open_num", 0);
                Logger.error("111112222==", lotteryNum + "");
            } else {
                lotteryNum = YdApplication.getInstance().getInt("sp_today_task_video_num", 0);
                Logger.error("11111333==", lotteryNum + "");
            }
            if (lotteryNum >= videoLimit) {
                Logger.error("11111444==", videoLimit + "");
                EventReporter.onEventOncePerDay(activity, "um_today_task_page_finish_video");
                llLotteryFinish.setVisibility(View.VISIBLE);
                tvNumRight.setVisibility(View.GONE);
            } else {
                llLotteryFinish.setVisibility(View.GONE);
                tvNumRight.setVisibility(View.VISIBLE);
                tvNumRight.setText(lotteryNum + "/" + videoLimit);
            }
        } else {
            int lotteryNum = YdApplication.getInstance().getInt("sp_today_task_num", 0);
            if (lotteryNum >= lotteryLimit) {
                EventReporter.onEventOncePerDay(activity, "um_today_task_page_finish_choujiang");
                llLotteryFinish.setVisibility(View.VISIBLE);
                tvNumRight.setVisibility(View.GONE);
            } else {
                llLotteryFinish.setVisibility(View.GONE);
                tvNumRight.setVisibility(View.VISIBLE);
                tvNumRight.setText(lotteryNum + "/" + lotteryLimit);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Single entry point for swipe-refresh, retry, dialog reload and resume. It always starts
        // the chain with the status request.
        pageState = 2;
        loadTodayStatus();
    }

    /**
     * Reloads the lottery limit from config; a missing or non-numeric value throws
     * NumberFormatException, which is caught so the previous limit stays. It then rewrites every
     * card text for the current mode and refreshes the counter display.
     */
    public void refreshUiText() {
        try {
            String lim = AppHelper.getInstance().getConfigValue("todayTask_lotteryTime");
            lotteryLimit = Integer.valueOf(lim);

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        tvVideoDesc.setText("若对内容感兴趣，可下载应用试玩");
        if (isVideoMode) {
            tvLotteryTips.setVisibility(View.VISIBLE);
            tvLottery.setText("去观看");
            tvNumLeft.setText("完成" + videoLimit + "次观看");
            imgLottery.setImageResource(R.mipmap.img_today_video);
            tvVideoDesc.setVisibility(View.VISIBLE);
            tvLotteryDes.setText("去看视频");
            tvLotteryTips.setText("（看完视频才有效哦）");
            tvStepOne.setText("1.点击去观看");
            tvStepTwo.setText("完成观看");

        } else {
            tvStepOne.setText("1.点击去抽奖");
            tvStepTwo.setText("完成抽奖");
            tvLotteryDes.setText("去抽奖");
            tvLotteryTips.setVisibility(View.INVISIBLE);
            tvLottery.setText("去抽奖");
            tvNumLeft.setText("完成" + lotteryLimit + "次抽奖");
            imgLottery.setImageResource(R.mipmap.img_today_choujiang);
            tvVideoDesc.setVisibility(View.GONE);
        }

        updateCountText();
    }

    /**
     * First step of the chain. Any failure, unsuccessful response or missing data sets both
     * taskDone and rewardReceived to false. onComplete stops the refresh spinner and always moves
     * on to loadConfig, even after a failure.
     */
    private void loadTodayStatus() {
        HttpHelper.sendRequest(new RGetToadayTaskStatusRequest(),
                new JsonResponseHandler(activity, TodayStatusResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        super.handleResult(result);
                        TodayStatusResult todayResult = (TodayStatusResult) result;
                        if (todayResult != null && todayResult.isSuccess() && todayResult.data != null) {
                            // A done status reports a general completion event and a type-specific
                            // one. taskType here still holds the value from the previous list
                            // load, and is 0 on the first load, which matches no case.
                            if (todayResult.data.done) {
                                EventReporter.onEventOncePerDay(activity, "um_today_task_page_finish_task");
                                switch (taskType) {
                                    case 1:
                                        EventReporter.onEventOncePerDay(activity, "um_today_task_page_finish_shiwan");
                                        break;
                                    case 2:
                                        EventReporter.onEventOncePerDay(activity, "um_today_task_page_finish_gametwo");
                                        break;
                                    case 3:
                                        EventReporter.onEventOncePerDay(activity, "um_today_task_page_finish_chongzhi");
                                        break;
                                    case 4:
                                        EventReporter.onEventOncePerDay(activity, "um_today_task_page_finish_gameone");
                                        break;
                                    default:
                                        break;
                                }
                                taskDone = true;
                            } else {
                                taskDone = false;
                            }

                            if (todayResult.data.getReward) {
                                rewardReceived = true;
                            } else {
                                rewardReceived = false;
                            }
                        } else {
                            taskDone = false;
                            rewardReceived = false;
                        }
                    }

                    @Override
                    public void onFailed() {
                        super.onFailed();
                        taskDone = false;
                        rewardReceived = false;
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        stopRefresh();
                        loadConfig();
                    }
                });
    }

    /**
     * Fetches the video switch and the video count in the order of the requested keys, and expects
     * at least two strings back. Either callback the helper calls moves the chain on to
     * loadTaskList.
     */
    private void loadConfig() {
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"toDayDailyTask_switch", "toDayDailyTask_videoTimes"}, new StringListLoadCallback() {
            @Override
            public void onFinished() {
                loadTaskList();
            }

            @Override
            public void onStringsLoaded(List<String> strings) {
                if (StringUtil.isNotEmpty(strings.get(0)) && strings.get(0).equals("1")) {
                    isVideoMode = true;
                } else {
                    isVideoMode = false;
                }

                if (StringUtil.isNotEmpty(strings.get(1))) {
                    videoLimit = Integer.valueOf(strings.get(1));
                }
                loadTaskList();
            }
        });
    }

    /**
     * Loads the task list and builds the adapter's lists. For example, with five non-type-1 tasks
     * of status 0,1,0,1,0: finishedCount is 2, totalIncome is task 1's incomeAll, and the
     * collapsed list is the header, tasks 0 to 2, then the item built with 17. An empty or
     * unsuccessful result hides the list and shows the empty state.
     */
    private void loadTaskList() {
        HttpHelper.sendRequest(new RGetToadayTaskRequest(),
                new JsonResponseHandler(activity, TaskUploadListResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        // Reset before the result is checked, so an empty list leaves the income
                        // at 0.
                        totalIncome = 0;
                        TaskUploadListResult utResult = (TaskUploadListResult) result;
                        if (utResult != null && utResult.isSuccess() && utResult.data != null && utResult.data.size() > 0) {
                            finishedCount = 0;
                            tasks = utResult.data;
                            taskType = tasks.get(0).type;
                            if (taskType == 1) {
                                fullTaskList.clear();
                                for (int i = 0; i < tasks.size(); i++) {
                                    totalIncome = totalIncome + tasks.get(i).incomeAll;
                                    if (tasks.get(i).status == 1) {
                                        finishedCount++;
                                    }
                                }
                                // The header is added after counting, so it carries the final
                                // finishedCount and the taskDone from the status step earlier in
                                // the chain.
                                addHeaderItem(fullTaskList);
                                fullTaskList.addAll(tasks);
                                taskAdapter.setItems(fullTaskList);
                                llNothing.setVisibility(View.VISIBLE);
                                llBottom.setVisibility(View.VISIBLE);
                            } else {
                                isSimpleMode = true;
                                // Non-type-1 lists start collapsed, and the adapter's toggle calls
                                // onTaskProgressToggled to swap lists.
                                taskAdapter.setExpanded(false);
                                if (tasks.size() > 3) {
                                    limitedTaskList.clear();
                                    boolean getIncome = false;
                                    for (int i = 0; i < tasks.size(); i++) {
                                        // Only the first three tasks go into the collapsed list,
                                        // but every task is still counted.
                                        if (i < 3) {
                                            limitedTaskList.add(tasks.get(i));
                                        }

                                        if (tasks.get(i).status == 1) {
                                            finishedCount++;
                                            if (!getIncome) {
                                                getIncome = true;
                                                totalIncome = tasks.get(i).incomeAll;
                                            }
                                        }
                                    }
                                    addHeaderItem(limitedTaskList);
                                    limitedTaskList.add(new TaskEntity(17));
                                    taskAdapter.setItems(limitedTaskList);
                                    fullTaskList.clear();
                                    addHeaderItem(fullTaskList);
                                    fullTaskList.addAll(tasks);
                                    fullTaskList.add(new TaskEntity(17));
                                    llNothing.setVisibility(View.VISIBLE);
                                    llBottom.setVisibility(View.VISIBLE);
                                } else {
                                    fullTaskList.clear();
                                    boolean getIncome = false;
                                    for (int i = 0; i < tasks.size(); i++) {
                                        if (tasks.get(i).status == 1) {
                                            finishedCount++;
                                            if (!getIncome) {
                                                getIncome = true;
                                                totalIncome = tasks.get(i).incomeAll;
                                            }
                                        }
                                    }
                                    addHeaderItem(fullTaskList);
                                    fullTaskList.addAll(tasks);
                                    taskAdapter.setItems(fullTaskList);
                                    llNothing.setVisibility(View.VISIBLE);
                                    llBottom.setVisibility(View.VISIBLE);
                                }
                            }
                            initView.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            llNothing.setVisibility(View.GONE);
                            llBottom.setVisibility(View.GONE);
                            initView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            initView.showState(ListInitView.TYPE_NOTHING);
                            // The empty text depends on whether a claim succeeded earlier on this
                            // screen.
                            if (allCompleted) {
                                initView.setNothingText("已完成，明天再来领奖哦～");
                            } else {
                                initView.setNothingText("暂无任务～");
                            }
                        }

                    }

                    // Field of this handler instance, so each list request starts with it false.
                    // onComplete uses it to tell a failure apart from an empty result.
                    private boolean requestFailed;

                    @Override
                    public void onFailed() {
                        // On failure the error state with its retry button is shown. The list view
                        // and tasks keep whatever the last success left.
                        super.onFailed();
                        requestFailed = true;
                        llNothing.setVisibility(View.GONE);
                        llBottom.setVisibility(View.GONE);
                        initView.setVisibility(View.VISIBLE);
                        initView.showState(ListInitView.TYPE_ERR);
                    }

                    @Override
                    public void onComplete() {
                        // Runs after success or failure. Card texts are refreshed from the config
                        // loaded just before.
                        stopRefresh();
                        refreshUiText();
                        // When any tasks are known, the reward amount is read from the key
                        // "todayTask_reward_" plus the type, for example "todayTask_reward_3". The
                        // bottom bar then shows either "claimed" and disabled, or the amount and
                        // enabled.
                        if (tasks != null && tasks.size() > 0) {
                            Logger.error("time", System.currentTimeMillis() + "");
                            ApiRequests.loadConfig(activity, "todayTask_reward_" + taskType, new ActionCallback() {
                                @Override
                                public void onConfirm() {

                                }

                                @Override
                                public void onConfirmWithText(String info) {
                                    Logger.error("time2222", System.currentTimeMillis() + "");
                                    rewardAmount = info;
                                    if (rewardReceived) {
                                        tvBottomPrice.setText("已领取");
                                        llBottom.setEnabled(false);
                                    } else {
                                        llBottom.setEnabled(true);
                                        tvBottomPrice.setText("再领取额外奖励" + rewardAmount + "元");
                                    }
                                }
                            });
                        } else if (!requestFailed) {
                            // With no tasks and no failure, the empty state is shown with the
                            // default "no tasks" text.
                            llNothing.setVisibility(View.GONE);
                            llBottom.setVisibility(View.GONE);
                            initView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            initView.showState(ListInitView.TYPE_NOTHING);
                            initView.setNothingText("暂无任务～");
                        }
                    }
                });
    }

    /**
     * Inserts the header at index 0. It is built with 18, a title, a subtitle, finishedCount,
     * taskDone and a type, and a once-per-day show event is reported per type. Unknown types get
     * the type-1 title with an empty subtitle and type 1.
     */
    private void addHeaderItem(List<TaskEntity> list) {
        switch (taskType) {
            case 1:
                EventReporter.onEventOncePerDay(activity, "um_today_task_page_shiwan_show");
                list.add(0, new TaskEntity(18, "打开试玩", "任务奖励自动发放", finishedCount, taskDone, 1));
                break;
            case 2:
                EventReporter.onEventOncePerDay(activity, "um_today_task_page_game_two_show");
                list.add(0, new TaskEntity(18, "下列选一个游戏完成第2步任务", "", finishedCount, taskDone, 2));
                break;
            case 3:
                EventReporter.onEventOncePerDay(activity, "um_today_task_page_chongzhi_one_show");
                list.add(0, new TaskEntity(18, "下列选一个游戏完成第1步充值", "", finishedCount, taskDone, 3));
                break;
            case 4:
                EventReporter.onEventOncePerDay(activity, "um_today_task_page_game_one_show");
                list.add(0, new TaskEntity(18, "下列选一个完成第1步任务奖励", "", finishedCount, taskDone, 4));
                break;
            default:
                list.add(0, new TaskEntity(18, "打开试玩", "", finishedCount, taskDone, 1));
                break;
        }

    }

    @Override
    public void onTaskProgress(TaskEntity data, MyProgressView progressView, int position) {
        if (trackingHelper == null) {
            trackingHelper = new TaskDownloadController(activity);
            ((TodayTaskActivity) activity).floatController = trackingHelper;
        }
        if (data != null && data.aimType == 5 || data.aimType == 9 || data.aimType == 10 || data.aimType == 11
                || data.aimType == 12 || data.aimType == 13) {
            ((TodayTaskActivity) activity).setCurrentTask(data);
        } else {
            ((TodayTaskActivity) activity).setCurrentTask(null);
        }
        trackingHelper.startTask(data, progressView);
    }

    @Override
    public void onTaskProgressToggled(boolean shouldExpand) {
        if (shouldExpand) {
            taskAdapter.setItems(fullTaskList);
        } else {
            taskAdapter.setItems(limitedTaskList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so a single pause causes only one reload.
        if (needRefresh) {
            needRefresh = false;
            onRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only simple-mode (non-type-1) pages reload after a pause.
        if (isSimpleMode) {
            needRefresh = true;
        }
    }

    /**
     * Sends feedback for the current task type. A success toast says a change takes time. Loading
     * is shown before the request and hidden when it completes, whatever the outcome.
     */
    public void submitFeedback() {
        showLoading(activity);
        HttpHelper.sendRequest(new RGetToadayTaskFankuiRequest(taskType),
                new JsonResponseHandler(activity, BaseResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        super.handleResult(result);
                        if (result != null && result.success) {
                            ToastUtil.showToast(activity, "已反馈！更改需较长时间，请尽量先尝试完成当前的哦～");
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The broadcast goes out before super.onDestroy while the activity reference is still in
        // place, so other components can reload the today-task data.
        activity.sendBroadcast(new Intent("com.example.cdy.action_shuaxin_today_task_data"));
        super.onDestroy();
    }


}
