/*
 * Runs a sign-in page where the user must finish a number of tasks before claiming a reward.
 * onCreate reads the sign type and a SignHongbaoEntity from the intent, builds the views, wires
 * the reward-video callbacks and starts a refresh. A refresh sends two requests: one returns
 * finished tasks, drawn as a single row of done and locked slots, the other returns recommended
 * tasks, shown one at a time and cycled by a button. The go button opens the reward flow once
 * enough tasks are done; each video completion then advances statusMode until statusModeAlt is
 * reached and signIn runs.
 */
package com.belnelin.cdy.sign15.activity;

import android.net.Uri;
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
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.activity.callback.TuiListCallback;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.entity.sign.TaskTuiListEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.SignManager;
import com.belnelin.cdy.reward.RewardVideoManager;
import com.belnelin.cdy.rewardad.RewardVideoAdManager;
import com.belnelin.cdy.sign15.adapter.TaskNoFinishAdapter;
import com.belnelin.cdy.sign15.entity.SignHongbaoEntity;
import com.belnelin.cdy.sign15.entity.TaskNoFinishEntity;
import com.belnelin.cdy.sign15.request.FinishSignRequest;
import com.belnelin.cdy.sign15.result.SignTaskStringResult;
import com.belnelin.cdy.util.HttpHelper;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.ArrayList;
import java.util.List;

public class TaskSignActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    private SimpleDraweeView bgImage;
    private TextView bgNumText, tipsText;
    private RecyclerView signRecycler;
    private TextView goText;
    private LinearLayout changeLayout, openLayout;
    private SimpleDraweeView cplImage;
    private TextView cplTitleText, cplDescText, cplPrizeText, taskCardText, numText;
    private RelativeLayout taskLayout;

    private TaskNoFinishAdapter signAdapter;
    private GridLayoutManager gridLayoutManager;
    private List<TaskTuiListEntity> taskList;
    /**
     * requiredCount is both the number of tasks needed and the grid's column count, so it must be
     * settled before onSetupData builds the layout manager. currentIndex is the position of the
     * shown recommended task in taskList.
     */
    private int requiredCount = 3, currentIndex;
    private String signType;
    /**
     * Rebuilt from empty on every successful sign status result, then passed to the adapter.
     */
    private List<TaskNoFinishEntity> signItems = new ArrayList<>();
    private TaskTuiListEntity currentTask;
    /**
     * returnFromTask makes onResume reload the recommended tasks after the user leaves to open
     * one; barDark records that the dark title style is applied, so the switch happens once per
     * downward crossing.
     */
    private boolean returnFromTask, barDark;
    private NestedScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_sign);
        signType = getIntent().getStringExtra("com.belnelin.cdy.key_sign_type");
        signHongbao = (SignHongbaoEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        // A missing entity or a costTask of 0 or less keeps the default of 3.
        if (signHongbao != null && signHongbao.costTask > 0) {
            requiredCount = signHongbao.costTask;
        }
        // onSetupData has to run before onRefresh, because both result handlers write into the
        // views it looks up.
        onSetupData();
        onPrepare();
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        bgNumText = findViewById(R.id.tv_bg_num);
        // Uses requiredCount, so this depends on the intent having been read in onCreate first.
        bgNumText.setText("完成" + requiredCount + "个任务");
        swipeRefresh = findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        // The spinner starts at once because onCreate calls onRefresh right after setup.
        swipeRefresh.setRefreshing(true);
        titleView = findViewById(R.id.v_title);
        titleView.setDrakChenjinshiRight(0, true, R.mipmap.ic_taskjulu_white);
        titleView.setTransStyle();
        titleView.setTitle(signType);
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openMyTaskRecord(activity);
            }
        });
        bgImage = findViewById(R.id.img_bg);
        int screenWidth = DisplayUtil.getScreenWidth(activity);
        // Height is 216/375 of the width with integer division; a width of 750 gives 432.
        DisplayUtil.setRatioImage(activity, bgImage, screenWidth, 216 * screenWidth / 375);
        ImageLoader.loadImage(bgImage, Uri.parse("http://static.assets.example/img/system/bg_qiandao_three.png"));
        tipsText = findViewById(R.id.tv_tips);
        tipsText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The tips come from the config value signTipsV4 rendered as rich text; a tapped link's
        // parameter must be JSON that parses into a JumpEntity, which then drives the navigation.
        RichText.from(AppHelper.getInstance().getConfigValue("signTipsV4")).urlClick(new OnUrlClickListener() {
            @Override
            public boolean urlClicked(String param) {
                JumpEntity jumpEntity = JSON.parseObject(param, JumpEntity.class);
                ActivityLauncher.jumpByEntity(activity, jumpEntity, "");
                return true;
            }
        }).into(tipsText);
        numText = findViewById(R.id.tv_num);
        AppHelper.getInstance().setDinTypeface(activity, numText);
        signRecycler = findViewById(R.id.rv_sign);
        signAdapter = new TaskNoFinishAdapter(activity);
        // One column per required task, so the requiredCount slots built in loadSignStatus fill
        // exactly one row; the default gives three columns.
        gridLayoutManager = new GridLayoutManager(activity, requiredCount);
        signRecycler.setLayoutManager(gridLayoutManager);
        signRecycler.setAdapter(signAdapter);
        goText = findViewById(R.id.tv_go);
        goText.setSelected(true);
        // Clicks on the go button and both task layouts are all handled in this activity's
        // onClick.
        goText.setOnClickListener(this);
        changeLayout = findViewById(R.id.ll_huan);
        changeLayout.setOnClickListener(this);
        openLayout = findViewById(R.id.ll_open);
        openLayout.setOnClickListener(this);
        cplPrizeText = findViewById(R.id.tv_cpl_prize);
        taskCardText = findViewById(R.id.tv_task_card);
        taskLayout = findViewById(R.id.re_task);
        cplImage = findViewById(R.id.iv_cpl);
        cplTitleText = findViewById(R.id.tv_cpl_title);
        cplDescText = findViewById(R.id.tv_cpl_des);
        scrollView = findViewById(R.id.v_scroll);
        // Below statusBarHeight the white title and light status bar are reapplied on every scroll
        // event; past it, the dark style is applied only on the first event after crossing, since
        // barDark blocks repeats until the user scrolls back above.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY < statusBarHeight) {
                    int alpha = 255 * scrollY / statusBarHeight;
                    barDark = false;
                    titleView.setDrakChenjinshiRight(0, true, R.mipmap.ic_taskjulu_white);
                    ImmersionBar.with(activity).reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true).init();
                } else {
                    if (!barDark) {
                        barDark = true;
                        titleView.setDrakChenjinshiRight(255, false, R.mipmap.ic_taskjulu_hui);
                        ImmersionBar.with(activity).reset()
                                .statusBarDarkFont(true, 0.5f)
                                .flymeOSStatusBarFontColor(R.color.black)
                                .fullScreen(true).init();
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Two requests follow, and each one calls endRefreshLoad when it finishes, so the count
        // starts at 2.
        pendingRequests = 2;
        loadSignStatus();
        loadTaskTuiList();
    }

    private void loadTaskTuiList() {
        ApiRequests.loadTaskTuiList(activity, new TuiListCallback() {
            @Override
            public void callBack(List<TaskTuiListEntity> list) {
                // endRefreshLoad is called before the null check, so a null list still counts as a
                // finished request.
                endRefreshLoad();
                if (list != null) {
                    taskLayout.setVisibility(View.VISIBLE);
                    taskList = list;
                    // The first task is always shown on load, while currentIndex keeps its old
                    // value, so the next change press continues from that old index in the new
                    // list.
                    showCurrentTask(taskList.get(0));
                }
            }
        });
    }

    /**
     * With a positive addition, the prize text sums reward and addition and formats it with
     * StringUtil.formatFloat at 2, and the card text formats only the addition at 1; without one,
     * the raw reward is appended as is and the card text is hidden.
     */
    public void showCurrentTask(TaskTuiListEntity entity) {
        currentTask = entity;
        if (currentTask.step.addition > 0) {
            taskCardText.setVisibility(View.VISIBLE);
            cplPrizeText.setText("+" + StringUtil.formatFloat(currentTask.step.reward + currentTask.step.addition, 2) + "元");
            taskCardText.setText("奖励卡已+" + StringUtil.formatFloat(currentTask.step.addition, 1));
        } else {
            taskCardText.setVisibility(View.GONE);
            cplPrizeText.setText("+" + currentTask.step.reward + "元");
        }
        // An empty logo, title or comment leaves the previous task's value in its view, so it can
        // carry over when cycling tasks.
        if (StringUtil.isNotEmpty(currentTask.logo)) {
            ImageLoader.loadImage(cplImage, Uri.parse(currentTask.logo));
        }
        if (StringUtil.isNotEmpty(currentTask.title)) {
            cplTitleText.setText(currentTask.title);
        }
        if (StringUtil.isNotEmpty(currentTask.step.comment)) {
            cplDescText.setText(currentTask.step.comment);
        }
    }

    private void loadSignStatus() {
        HttpHelper.sendRequest(new FinishSignRequest(), new JsonResponseHandler(activity, SignTaskStringResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                SignTaskStringResult finishResult = (SignTaskStringResult) result;
                // Only a successful result rebuilds the slots; a failure leaves the grid and
                // counters as they were.
                if (finishResult != null && finishResult.isSuccess()) {
                    signItems.clear();
                    if (finishResult.data.size() > 0) {
                        // finishedCount is the number of returned strings, and the button label
                        // switches to the claim text once it reaches requiredCount.
                        finishedCount = finishResult.data.size();
                        if (finishedCount >= requiredCount) {
                            goText.setText("领取签到奖励");
                        } else {
                            goText.setText("未满足条件，去做任务");
                        }
                        numText.setText(finishedCount + "/" + requiredCount);
                        // Each returned string becomes a done slot with status 1, capped at
                        // requiredCount, and the remainder is filled with locked slots of status
                        // 2, so the list always holds exactly requiredCount entries. For example,
                        // 2 finished of 3 gives two done, one locked and "2/3"; 5 of 3 gives three
                        // done and "5/3".
                        for (int i = 0; i < finishedCount; i++) {
                            if (i < requiredCount) {
                                signItems.add(new TaskNoFinishEntity(finishResult.data.get(i), 1));
                            }
                        }
                        if (requiredCount - finishedCount > 0) {
                            for (int i = 0; i < requiredCount - finishedCount; i++) {
                                signItems.add(new TaskNoFinishEntity("http://static.assets.example/xingYunWa/img/recom/img_loked.png", 2));
                            }
                        }
                    } else {
                        // An empty result resets the count to 0 and fills every slot with the
                        // locked image.
                        finishedCount = 0;
                        goText.setText("未满足条件，去做任务");
                        for (int i = 0; i < requiredCount; i++) {
                            signItems.add(new TaskNoFinishEntity("http://static.assets.example/xingYunWa/img/recom/img_loked.png", 2));
                        }
                        numText.setText("0/" + requiredCount);
                    }
                    signAdapter.setItems(signItems);
                }
            }

            @Override
            public void onComplete() {
                // Counts this request toward the pending tally whether or not handleResult got a
                // usable result.
                endRefreshLoad();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_open:
                if (null != currentTask) {
                    // Set before leaving so that onResume reloads the recommended tasks when the
                    // user returns.
                    returnFromTask = true;
                    ActivityLauncher.jumpByJson(activity, currentTask.jumpData, "");
                }
                break;
            case R.id.ll_huan:
                if (taskList != null && taskList.size() > 0) {
                    // Steps through taskList and wraps after the last index; with 3 tasks, presses
                    // from index 0 show 1, 2, then 0.
                    currentIndex++;
                    if (currentIndex > taskList.size() - 1) {
                        currentIndex = 0;
                    }
                    showCurrentTask(taskList.get(currentIndex));
                }
                break;
            case R.id.tv_go:
                // With enough tasks done and a reward entity present, the switch config is fetched
                // before the reward flow opens; otherwise a press does nothing more when
                // signHongbao is null.
                if (finishedCount >= requiredCount) {
                    if (signHongbao == null) {
                        return;
                    }
                    AppHelper.getInstance().fetchConfigList(activity, new String[]{"sign_extraCondition_switch"},
                            new StringListLoadCallback() {
                                @Override
                                public void onStringsLoaded(List<String> list) {
                                    if (StringUtil.isNotEmpty(list.get(0))) {
                                        // The first config value is JSON whose times field sets
                                        // statusModeAlt, the number of video completions needed
                                        // before signIn; a missing or non-numeric times throws
                                        // NumberFormatException and falls back to 1.
                                        String times = JSON.parseObject(list.get(0)).getString("times");
                                        try {
                                            statusModeAlt = Integer.parseInt(times);
                                        } catch (NumberFormatException e) {
                                            statusModeAlt = 1;
                                        }
                                        // The config list is passed on only when its first value
                                        // is non-empty; the empty case and onFinished pass null
                                        // and use 1 completion.
                                        SignManager.getInstance().showSignResult(activity, signHongbao, 1, statusMode, list);
                                    } else {
                                        statusModeAlt = 1;
                                        SignManager.getInstance().showSignResult(activity, signHongbao, 1, statusMode, null);
                                    }
                                }

                                @Override
                                public void onFinished() {
                                    statusModeAlt = 1;
                                    SignManager.getInstance().showSignResult(activity, signHongbao, 1, statusMode, null);
                                }
                            });
                } else {
                    // Not enough tasks yet: the task dialog opens unless the stored is_cpl flag
                    // equals 1.
                    int is_cpl = YdApplication.getInstance().getInt("is_cpl", 0);
                    if (is_cpl != 1) {
                        ActivityLauncher.openTaskDialog(activity, 1);
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needRefresh is set in onPause, so every return after a pause reloads both requests;
        // coming back from a task additionally requests the task list a second time.
        if (needRefresh) {
            needRefresh = false;
            onRefresh();
        }
        if (returnFromTask) {
            returnFromTask = false;
            loadTaskTuiList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        needRefresh = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // The ad manager is set up and a video loaded before the callback is attached; a result
        // carrying the video sign tag counts as one completed view.
        RewardVideoManager.getInstance().init();
        RewardVideoManager.getInstance().loadThreeTaskAd();
        RewardVideoManager.getInstance().setThreeTaskCallback(new RewardVideoManager.ThreeTaskCallback() {
            @Override
            public void onThreeTaskResult(String tag, boolean success, Object object) {
                if ("3个任务看视频签到回调".equals(tag)) {
                    onTaskCompleted();
                }
            }

            @Override
            public void onThreeTaskError(int requestCode, String tag, String object) {
                // On a video error a fallback ad is loaded from RewardVideoAdManager with 2, and
                // its result counts only when it carries the sign config tag.
                RewardVideoAdManager.getInstance().loadFirstSignAd(2);
                RewardVideoAdManager.getInstance().setFirstSignCallback((tag1, success, object1) -> onSignConfigResult(tag1, success, object1));
            }

            private void onSignConfigResult(String tag, boolean success, Object object) {
                if ("3个任务签到配置".equals(tag)) {
                    onTaskCompleted();
                }
            }
        });
    }

    /**
     * Each completed view raises statusMode by one; once it reaches statusModeAlt, signIn runs
     * with 2, otherwise the open SignManager dialog is given the new watch count. Starting from 0
     * with statusModeAlt 2, the first view updates the dialog to 1 and the second signs in.
     */
    private void onTaskCompleted() {
        statusMode++;
        if (statusMode >= statusModeAlt) {
            if (signHongbao != null) {
                SignManager.getInstance().signIn(activity, signHongbao, 2);
            }
        } else {
            Logger.error("taskSign", "==" + SignManager.getInstance().dialog);
            if (SignManager.getInstance().dialog != null) {
                SignManager.getInstance().dialog.setWatchCount(statusMode);
                Logger.error("打印次数签到22", "" + statusMode);
            }
        }
    }
}
