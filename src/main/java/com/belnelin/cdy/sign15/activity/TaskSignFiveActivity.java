/*
 * Runs a five-task sign-in screen: it shows how many of five required tasks are finished, offers a
 * rotating recommended task card, and lets the user claim a sign-in reward once all five are done.
 * onCreate binds the views, sets up the reward-video callbacks and then starts two loads: the
 * finished-task list and the recommended-task list, each filling its own part of the screen.
 * finishedCount, filled by the sign-state load, decides what the go button says and does. Claiming
 * reads a config value into statusModeAlt, the threshold that statusMode must reach; each
 * completed reward video raises statusMode until signIn is called. onPause and onResume together
 * reload both lists whenever the screen comes back.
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
import com.alibaba.fastjson.JSONObject;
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

public class TaskSignFiveActivity extends BaseActivity implements  SwipeRefreshLayout.OnRefreshListener {
    private TitleView titleView;
    private String signType;
    private int signTotal;
    /**
     * True once the title bar has switched to its dark, opaque style, so the scroll listener
     * applies that style only once each time the threshold is crossed.
     */
    private boolean titleDark;
    private SimpleDraweeView bgImage;
    private TextView tipsView;
    private TextView numText;
    private RecyclerView signRecycler;
    private TaskNoFinishAdapter signAdapter;
    private GridLayoutManager signLayoutManager;

    /**
     * Three cells for the 3-column grid, rebuilt in place on each successful sign-state load.
     */
    private List<TaskNoFinishEntity> signItems = new ArrayList<>();
    /**
     * Two cells for the 2-column grid, holding the fourth and fifth finished tasks or locked
     * placeholders.
     */
    private List<TaskNoFinishEntity> extraItems = new ArrayList<>();
    private TextView goButton;
    private RecyclerView extraRecycler;
    private TaskNoFinishAdapter extraAdapter;
    private GridLayoutManager extraLayoutManager;
    private LinearLayout huanLayout;
    /**
     * Recommended tasks from the last load; null until a load returns a non-null list.
     */
    private List<TaskTuiListEntity> taskList;
    /**
     * Position in taskList of the task picked with the huan button; starts at 0 and is not reset
     * when the list reloads.
     */
    private int taskIndex;
    private LinearLayout openLayout;
    /**
     * Task currently drawn in the task card; tapping ll_open jumps using its jumpData.
     */
    private TaskTuiListEntity shownTask;
    /**
     * Set when the user leaves through ll_open, so onResume reloads the task list on return.
     */
    private boolean pendingJump;
    private TextView prizeText;
    private TextView cardText;
    private RelativeLayout taskLayout;
    private SimpleDraweeView cplImage;
    private TextView cplTitle;
    private TextView cplDesc;
    private NestedScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_five_sign);
        signType = getIntent().getStringExtra("com.belnelin.cdy.key_sign_type");
        signHongbao = (SignHongbaoEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        signTotal = 5;
        // Views must be bound before onRefresh, because both request callbacks write straight into
        // them.
        onSetupData();
        onPrepare();
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        // Shows the spinner at once, because onCreate starts the first load itself rather than
        // waiting for a pull gesture.
        swipeRefresh.setRefreshing(true);

        titleView = (TitleView) findViewById(R.id.v_title);
        // Starts in the transparent style with the white right icon, the same state the scroll
        // listener applies near the top.
        titleView.setDrakChenjinshiRight(0,true, R.mipmap.ic_taskjulu_white);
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
            public void onClick(View view) {
                ActivityLauncher.openMyTaskRecord(activity);
            }
        });

        bgImage = (SimpleDraweeView) findViewById(R.id.img_bg);
        int width = DisplayUtil.getScreenWidth(activity);
        // Height keeps a 216:375 ratio to the screen width using integer division; a
        // 1080-pixel-wide screen gives 1080 * 216 / 375 = 622 pixels.
        DisplayUtil.setViewSize(activity, bgImage, width, width * 216 / 375);
        ImageLoader.loadImage(bgImage, Uri.parse("http://static.app.example/img/system/bg_qiandao_five.png"));


        tipsView = (TextView) findViewById(R.id.tv_tips);
        tipsView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Tip text comes from the config value signTipsV5; the URL of each link in it is parsed as
        // JSON into a JumpEntity and handed to jumpByEntity, and returning true marks the click as
        // handled.
        RichText.b(AppHelper.getInstance().getConfigValue("signTipsV5")).urlClick(new OnUrlClickListener() {
            @Override
            public boolean urlClicked(String url) {
                JumpEntity jumpData = JSON.parseObject(url, JumpEntity.class);
                ActivityLauncher.jumpByEntity(activity, jumpData, "");
                return true;
            }
        }).into(tipsView);
        numText = (TextView) findViewById(R.id.tv_num);
        AppHelper.getInstance().setDinTypeface(activity, numText);


        signRecycler = (RecyclerView) findViewById(R.id.rv_sign);
        signAdapter = new TaskNoFinishAdapter(activity);
        // Three columns, so the first three task cells fill one row of the upper grid.
        signLayoutManager = new GridLayoutManager(activity, 3);
        signRecycler.setLayoutManager(signLayoutManager);
        signRecycler.setAdapter(signAdapter);


        extraRecycler = (RecyclerView) findViewById(R.id.rv_sign1);
        extraAdapter = new TaskNoFinishAdapter(activity);
        // Two columns hold the fourth and fifth cells.
        extraLayoutManager = new GridLayoutManager(activity, 2);
        extraRecycler.setLayoutManager(extraLayoutManager);
        extraRecycler.setAdapter(extraAdapter);

        goButton = findViewById(R.id.tv_go);
        goButton.setSelected(true);
        // goButton, huanLayout and openLayout all route to onClick below, which tells them apart
        // by view id.
        goButton.setOnClickListener(this);

        huanLayout = (LinearLayout) findViewById(R.id.ll_huan);
        huanLayout.setOnClickListener(this);


        openLayout = (LinearLayout) findViewById(R.id.ll_open);
        openLayout.setOnClickListener(this);

        prizeText = findViewById(R.id.tv_cpl_prize);
        cardText = findViewById(R.id.tv_task_card);

        taskLayout = findViewById(R.id.re_task);
        cplImage = findViewById(R.id.iv_cpl);
        cplTitle = findViewById(R.id.tv_cpl_title);
        cplDesc = findViewById(R.id.tv_cpl_des);

        scrollView = findViewById(R.id.v_scroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //当前scrollY小于statuesBarHeight时，头部保持透明样式，当大于statuesBarHeight时，保持最终状态
                if (scrollY < statusBarHeight) {
                    //根据阈值计算当前透明度
                    int alpha = (255 * scrollY) / statusBarHeight;
                    // Every scroll event below the threshold reapplies the transparent style and
                    // clears titleDark, so scrolling back up restores it and lets the dark style
                    // be applied again later.
                    titleDark = false;
                    //设置头部返回箭头的颜色
                    titleView.setDrakChenjinshiRight(0, true, R.mipmap.ic_taskjulu_white);
                    ImmersionBar.with(activity)
                            .reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                } else if (titleDark == false) {
                    // Setting the flag here keeps further scrolling past the threshold from
                    // re-initialising the status bar on every event.
                    titleDark = true;
                    //设置头部的透明度为最大，意味着头部不再透明
                    titleView.setDrakChenjinshiRight(255, false, R.mipmap.ic_taskjulu_hui);
                    //状态栏字体改为深色
                    ImmersionBar.with(activity)
                            .reset()
                            .statusBarDarkFont(true, 0.5f)
                            .flymeOSStatusBarFontColor(R.color.black)
                            .fullScreen(true)
                            .init();
                }
            }
        });

    }

    @Override
    public void onRefresh() {
        // pendingRequests counts the two requests started below; each of their callbacks calls
        // endRefreshLoad.
        pendingRequests = 2;
        loadSignState();
        loadTaskTuiList();
    }

    private void loadTaskTuiList() {
        ApiRequests.loadTaskTuiList(activity, new TuiListCallback() {
            @Override
            public void callBack(List<TaskTuiListEntity> list) {
                // endRefreshLoad runs before the null check, so a null list still counts toward
                // finishing the refresh.
                endRefreshLoad();
                if (null != list) {
                    taskLayout.setVisibility(View.VISIBLE);
                    // Each successful load replaces the list and shows its first task, while
                    // taskIndex keeps its old value.
                    taskList = list;
                    showTask(taskList.get(0));


                }
            }
        });


    }


    /**
     * Fills the task card from one entry. With an addition bonus, the prize shows reward plus
     * addition formatted to two decimals (reward 1.5 and addition 0.5 are summed to 2.0 first) and
     * the card line shows the addition to one decimal; without one, the card line is hidden and
     * reward is concatenated as it is.
     */
    public void showTask(TaskTuiListEntity task) {
        shownTask = task;
        if (shownTask.step.addition > 0) {
            cardText.setVisibility(View.VISIBLE);
            prizeText.setText("+" + StringUtil.formatFloat(shownTask.step.reward + shownTask.step.addition, 2) + "元");
            cardText.setText("奖励卡已+" + StringUtil.formatFloat(shownTask.step.addition, 1));
        } else {
            cardText.setVisibility(View.GONE);
            prizeText.setText("+" + shownTask.step.reward + "元");
        }


        // Logo, title and description are only written when non-empty, so an empty field leaves
        // what the previous task had put there.
        if (StringUtil.isNotEmpty(shownTask.logo)) {
            ImageLoader.loadImage(cplImage, Uri.parse(shownTask.logo));
        }
        if (StringUtil.isNotEmpty(shownTask.title)) cplTitle.setText(shownTask.title);


        if (StringUtil.isNotEmpty(shownTask.step.comment)) {
            cplDesc.setText(shownTask.step.comment);
        }
    }

    /**
     * Fetches the finished tasks and lays them out as five cells: the first three entries go to
     * the 3-column grid and the next two to the 2-column grid. Finished entries are built with
     * type 1, and each unfilled slot gets a locked placeholder image with type 2.
     */
    private void loadSignState() {
        FinishSignRequest request = new FinishSignRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, SignTaskStringResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                SignTaskStringResult result = (SignTaskStringResult) baseResult;
                if (result != null && result.isSuccess() && result.data != null) {
                    // Both lists are cleared before refilling so that a refresh does not stack
                    // duplicates. A failed request or null data skips this block and leaves the
                    // previous grids and finishedCount unchanged.
                    signItems.clear();
                    extraItems.clear();
                    if (result.data.size() > 0) {
                        // finishedCount is the raw list size and the counter text uses it
                        // directly, so a list of seven shows 7/5 while only the first five entries
                        // are drawn.
                        finishedCount = result.data.size();
                        // Five or more finished tasks switch the button to claiming the reward;
                        // fewer keep it pointing to the task dialog.
                        if (finishedCount >= 5) {
                            goButton.setText("领取签到奖励");
                        } else {
                            goButton.setText("未满足条件，去做任务");
                        }
                        numText.setText(finishedCount + "/5");
                        if (finishedCount >= 5) {
                            signItems.add(new TaskNoFinishEntity(result.data.get(0), 1));
                            signItems.add(new TaskNoFinishEntity(result.data.get(1), 1));
                            signItems.add(new TaskNoFinishEntity(result.data.get(2), 1));
                            extraItems.add(new TaskNoFinishEntity(result.data.get(3), 1));
                            extraItems.add(new TaskNoFinishEntity(result.data.get(4), 1));

                        } else {
                            // Example: two finished entries give an upper grid of data 0, data 1
                            // and one locked cell, and a lower grid of two locked cells.
                            switch (finishedCount) {
                                case 1:
                                    signItems.add(new TaskNoFinishEntity(result.data.get(0), 1));
                                    signItems.add(new TaskNoFinishEntity("http://static.app.example/assets/img/recom/img_loked.png", 2));
                                    signItems.add(new TaskNoFinishEntity("http://static.app.example/assets/img/recom/img_loked.png", 2));

                                    extraItems.add(new TaskNoFinishEntity("http://static.app.example/assets/img/recom/img_loked.png", 2));
                                    extraItems.add(new TaskNoFinishEntity("http://static.app.example/assets/img/recom/img_loked.png", 2));
                                    break;
                                case 2:
                                    signItems.add(new TaskNoFinishEntity(result.data.get(0), 1));
                                    signItems.add(new TaskNoFinishEntity(result.data.get(1), 1));
                                    signItems.add(new TaskNoFinishEntity("http://static.app.example/assets/img/recom/img_loked.png", 2));

                                    extraItems.add(new TaskNoFinishEntity("http://static.app.example/assets/img/recom/img_loked.png", 2));
                                    extraItems.add(new TaskNoFinishEntity("http://static.app.example/assets/img/recom/img_loked.png", 2));
                                    break;
                                case 3:
                                    signItems.add(new TaskNoFinishEntity(result.data.get(0), 1));
                                    signItems.add(new TaskNoFinishEntity(result.data.get(1), 1));
                                    signItems.add(new TaskNoFinishEntity(result.data.get(2), 1));

                                    extraItems.add(new TaskNoFinishEntity("http://static.app.example/assets/img/recom/img_loked.png", 2));
                                    extraItems.add(new TaskNoFinishEntity("http://static.app.example/assets/img/recom/img_loked.png", 2));
                                    break;
                                case 4:
                                    signItems.add(new TaskNoFinishEntity(result.data.get(0), 1));
                                    signItems.add(new TaskNoFinishEntity(result.data.get(1), 1));
                                    signItems.add(new TaskNoFinishEntity(result.data.get(2), 1));

                                    extraItems.add(new TaskNoFinishEntity(result.data.get(3), 1));
                                    extraItems.add(new TaskNoFinishEntity("http://static.app.example/assets/img/recom/img_loked.png", 2));
                                    break;
                                case 5:
                                    signItems.add(new TaskNoFinishEntity(result.data.get(0), 1));
                                    signItems.add(new TaskNoFinishEntity(result.data.get(1), 1));
                                    signItems.add(new TaskNoFinishEntity(result.data.get(2), 1));
                                    extraItems.add(new TaskNoFinishEntity(result.data.get(3), 1));
                                    extraItems.add(new TaskNoFinishEntity(result.data.get(4), 1));
                                    break;
                            }
                        }


                    } else {
                        // An empty list resets the count, so the go button goes back to opening
                        // the task dialog.
                        finishedCount = 0;


                        goButton.setText("未满足条件，去做任务");


                        signItems.add(new TaskNoFinishEntity("http://static.app.example/assets/img/recom/img_loked.png", 2));
                        signItems.add(new TaskNoFinishEntity("http://static.app.example/assets/img/recom/img_loked.png", 2));
                        signItems.add(new TaskNoFinishEntity("http://static.app.example/assets/img/recom/img_loked.png", 2));
                        extraItems.add(new TaskNoFinishEntity("http://static.app.example/assets/img/recom/img_loked.png", 2));
                        extraItems.add(new TaskNoFinishEntity("http://static.app.example/assets/img/recom/img_loked.png", 2));
                        numText.setText("0/5");

                    }


                    // The adapters get the same list objects each time; those lists were refilled
                    // in place above.
                    signAdapter.setItems(signItems);
                    extraAdapter.setItems(extraItems);

                }
            }


            @Override
            public void onComplete() {
                // The refresh end is tied to onComplete rather than handleResult, so it does not
                // depend on the success checks above.
                endRefreshLoad();
            }

        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_go:
                // Claiming needs both five finished tasks and the signHongbao extra from the
                // launching intent; without the extra the tap does nothing.
                if (finishedCount >= 5) {
                    if (signHongbao != null) {
                        // Reads the config entry sign_extraCondition_switch, whose JSON field
                        // times sets statusModeAlt, the value statusMode must reach before
                        // onSignCountChanged signs in.
                        AppHelper.getInstance().fetchConfigList(activity, new String[]{"sign_extraCondition_switch"}, new StringListLoadCallback() {

                            @Override
                            public void onFinished() {
                                // If the config fetch ends through onFinished, the threshold falls
                                // back to 1 and no config list is passed on.
                                statusModeAlt = 1;
                                SignManager.getInstance().showSignResult(activity, signHongbao, 2, statusMode, null);
                            }

                            @Override
                            public void onStringsLoaded(List<String> list) {
                                if (StringUtil.isNotEmpty(list.get(0))) {
                                    JSONObject json = JSON.parseObject(list.get(0));
                                    String times = json.getString("times");
                                    // Integer.parseInt throws NumberFormatException for a missing
                                    // (null) or non-numeric times, so both fall back to 1; a times
                                    // value of "3" gives 3.
                                    try {
                                        statusModeAlt = Integer.parseInt(times);
                                    } catch (NumberFormatException e) {
                                        statusModeAlt = 1;
                                    }
                                    SignManager.getInstance().showSignResult(activity, signHongbao, 2, statusMode, list);
                                } else {
                                    statusModeAlt = 1;
                                    SignManager.getInstance().showSignResult(activity, signHongbao, 2, statusMode, null);
                                }
                            }
                        });

                    }
                } else {

                    // Unless the stored is_cpl flag equals 1, an unfinished count opens the task
                    // dialog; with the flag set, the tap does nothing.
                    if (YdApplication.getInstance().getInt("is_cpl", 0) != 1) {
                        ActivityLauncher.openTaskDialog(activity, 1);
                    }
                }
                break;
            case R.id.ll_huan:
                if (taskList != null && taskList.size() > 0) {
                    taskIndex++;
                    // Wraps to 0 past the end: with three tasks, index 2 becomes 3, which is above
                    // 2, so it resets to 0. The same check catches an index left too large after a
                    // reload returned a shorter list.
                    if (taskIndex > taskList.size() - 1) {
                        taskIndex = 0;
                    }
                    showTask(taskList.get(taskIndex));
                }
                break;
            case R.id.ll_open:
                if (shownTask != null) {
                    // Set before leaving so the card shows fresh data on return.
                    pendingJump = true;
                    ActivityLauncher.jumpByJson(activity, shownTask.jumpData, "");
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // needRefresh is set in onPause, so every return to this screen reloads both the sign state and
        // the task list. onCreate has already done the first load itself.
        if (needRefresh) {
            needRefresh = false;
            onRefresh();
        }
        // After returning from ll_open both flags are set, so the task list is requested twice:
        // once by onRefresh and once here.
        if (pendingJump) {
            pendingJump = false;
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

    /**
     * Prepares a reward video for the five-task sign-in. A completed watch from either ad source
     * goes to onSignCountChanged, but only when the callback carries the expected source string.
     */
    @Override
    protected void onPrepare() {
        super.onPrepare();
        RewardVideoManager.getInstance().init();
        RewardVideoManager.getInstance().loadFiveTaskAd();
        RewardVideoManager.getInstance().setFiveTaskCallback(new RewardVideoManager.FiveTaskCallback() {
            @Override
            public void onFiveTaskResult(String source, boolean completed, Object msgData) {
                // Only results tagged with this source string count as a watched video.
                if ("5个任务看视频签到回调".equals(source)) {
                    onSignCountChanged();
                }
            }

            @Override
            public void onFiveTaskError(int code, String message, String source) {
                // fall back to the other reward video source
                RewardVideoAdManager.getInstance().loadFirstSignAd(3);
                // Sets the callback on the second manager; its results go through
                // onTaskSignCallback, which checks a source string of its own.
                RewardVideoAdManager.getInstance().setFirstSignCallback(
                        (callback, completed, msgData) -> onTaskSignCallback(callback, completed, msgData));
            }

            private void onTaskSignCallback(String callback, boolean completed, Object msgData) {
                if ("5个任务签到配置".equals(callback)) {
                    onSignCountChanged();
                }
            }


        });
    }

    /**
     * Counts one more watched video. With statusModeAlt 3 and statusMode at 0 before the first
     * video, the first two calls update the dialog count to 1 and 2, and the third calls signIn.
     */
    private void onSignCountChanged() {
        statusMode++;
        if (statusMode >= statusModeAlt) {
            if (signHongbao != null) {
                SignManager.getInstance().signIn(activity, signHongbao, 2);
            }
        } else {
            // Below the threshold, the open sign-result dialog, if there is one, gets the new
            // watch count; with no dialog the count is only kept in statusMode.
            if (SignManager.getInstance().dialog != null) {
                SignManager.getInstance().dialog.setWatchCount(statusMode);
                Logger.error("打印次数签到22", "" + statusMode);

            }
        }
    }
}
