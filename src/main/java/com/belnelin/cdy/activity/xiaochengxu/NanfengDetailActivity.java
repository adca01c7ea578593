/*
 * Builds a mini-game hub screen. After the phone-state and storage permissions are granted, a
 * refresh sends separate server requests for today's play counts, recently updated games and the
 * main game list. The list's recent, level, time and top sections fill adapters, up to four top
 * slots and an animated pie chart. Tapping a recent game asks the server for launch parameters and
 * opens it. A reported play duration is submitted for the game picked in a time list once it
 * reaches the required play time. A WeakHandler feeds onMessage with delayed messages that reveal
 * the top slots one by one and start the second time list late.
 */
package com.belnelin.cdy.activity.xiaochengxu;

import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.cmcm.cmgame.a_2;
import com.cmcm.cmgame.b_2;
import com.cmcm.cmgame.c_2;
import com.cmcm.cmgame.e_2;
import com.cmcm.cmgame.g_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.razerdp.widget.animatedpieview.AnimatedPieView;
import com.razerdp.widget.animatedpieview.AnimatedPieViewConfig;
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
import com.belnelin.cdy.activity.callback.GameEntityCallback;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.dialog.NanfengFinishDialog;
import com.belnelin.cdy.activity.dialog.NanfengGameListDialog;
import com.belnelin.cdy.activity.dialog.NanfengPrizeDialog;
import com.belnelin.cdy.adapter.detail.NanfengPassAdapter;
import com.belnelin.cdy.adapter.detail.NanfengPlayAdapter;
import com.belnelin.cdy.adapter.detail.TimeAdapter;
import com.belnelin.cdy.binding.NanfengDetailBinding;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengDetailListEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCBDataEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengGameListRequest;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengSortRecordRequest;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengTimeDataRequest;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengTimePostRequest;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengUpdateGameRequest;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengUserSaveRequest;
import com.belnelin.cdy.http.result.AdVideoResult;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.xiaochengxu.NanfengDetaiCBDataResult;
import com.belnelin.cdy.http.result.xiaochengxu.NanfengDetailListResult;
import com.belnelin.cdy.http.result.xiaochengxu.NanfengStartGameResult;
import com.belnelin.cdy.http.result.xiaochengxu.NanfengUpdateResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the b_2, c_2, e_2 and g_2 interfaces so it can be registered in onCreate and receive
 * the a(String, String) and a(String, int) callbacks. It also acts as the recent adapter's
 * listener and as the handler's message target.
 */
public class NanfengDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, b_2, c_2, e_2, g_2, GameEntityCallback, WeakHandler.MessageCallback {

    private NanfengDetailBinding binding;
    private TimeAdapter timeAdapterLeft;
    private TimeAdapter timeAdapterRight;

    private NanfengPlayAdapter recentAdapter;
    private NanfengPassAdapter levelAdapter;
    /**
     * Set only by the two time adapters' callbacks and null until one of their items is chosen.
     * While it is null, reported play durations are only logged and never submitted.
     */
    public NanfengGaneCommenEntity selectedGame;

    /**
     * Assigned only when the list response has a non-empty top section. animateIcons and
     * refreshPieChart read it without a null check, and both run only after it is assigned.
     */
    public List<NanfengGaneCommenEntity> topList;
    /**
     * Filled by loadUpdateGames. The ll_update click opens the game-list dialog only when this
     * list is non-empty.
     */
    public List<NanfengGaneCommenEntity> updateGames;


    private AnimatedPieView pieView;//饼图
    /**
     * Cleared and rebuilt on every refreshPieChart call, so slices never pile up across refreshes.
     */
    public List<com.razerdp.widget.animatedpieview.data.b_2> pieData = new ArrayList<>();

    /**
     * Counts steps of the staggered top-slot reveal. onRefresh resets it to 0, and each reveal
     * message increments it before the branch that picks the next slot.
     */
    private int revealCount;

    /**
     * Payload of the last successful list response, passed to the "all time" and "all challenge"
     * screens. It stays null until the first list load succeeds.
     */
    private NanfengDetailListEntity detailData;

    /**
     * Sends its delayed messages back to onMessage through the MessageCallback interface.
     */
    public WeakHandler handler = new WeakHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NanfengDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The casts choose the a_2.a overload for each interface, since this activity implements
        // all four and an uncast argument would be ambiguous.
        a_2.b();

        a_2.a((c_2) this);
        a_2.a((b_2) this);
        a_2.a((g_2) this);
        a_2.a((e_2) this);


        // Must run before requestPermissions, because the grant path posts to swipeRefresh and
        // onSetupData is where swipeRefresh is assigned.
        onSetupData();
        requestPermissions();
    }

    /**
     * Asks for phone-state and storage access. Denying closes the screen. Granting starts the
     * first full refresh plus the one-time load of the finish-dialog data, which later
     * pull-to-refresh gestures do not repeat.
     */
    private void requestPermissions() {
        List<PermissionEntity> list = new ArrayList<>();
        list.add(new PermissionEntity("读取手机状态", "android.permission.READ_PHONE_STATE"));
        list.add(new PermissionEntity("读写文件", "android.permission.WRITE_EXTERNAL_STORAGE"));
        super.requestPermissions(list, new PermissionManager.PermissionCallback2() {
            @Override
            public void onDenied() {
                finish();
            }

            @Override
            public void onGranted() {
                // Posting to the view defers the work until the layout is attached, so the refresh
                // spinner can actually be shown before onRefresh runs.
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(true);
                        onRefresh();
                        loadCbData();
                    }
                });
            }
        });
    }

    /**
     * Loads adVideo, which the play-duration callbacks depend on. The label reads
     * "今日count/times次", for example "今日3/5次" with the view disabled. Once count reaches times
     * (5/5) it switches to "今日已完成" and is enabled. The click toast is set whatever the count. Any
     * loading dialog is dismissed on completion, whether the request succeeded or failed.
     */
    private void loadTimeData() {
        HttpHelper.sendRequest(new NanfengTimeDataRequest(), new JsonResponseHandler(activity, AdVideoResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                AdVideoResult result1 = (AdVideoResult) result;
                if (result1 != null) {
                    if (result1.success) {
                        if (result1.data != null) {
                            adVideo = result1.data;
                            binding.tvCount.setText(String.format("今日%d/%d次", adVideo.count, adVideo.times));
                            if (adVideo.count >= adVideo.times) {//已经完成
                                binding.tvCount.setEnabled(true);
                                binding.tvCount.setText("今日已完成");
                            } else {
                                binding.tvCount.setEnabled(false);
                            }
                            binding.tvCount.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ToastUtil.showToast(activity, "每日最多可获得5次奖励哦～");
                                }
                            });

                        }
                    } else {
                        ToastUtil.showToast(activity, result1.msg);
                    }
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoadingDialog();
            }
        });
    }


    /**
     * Shows the finish dialog only when the server returns a non-empty list. Failures and empty
     * results are silent.
     */
    private void loadCbData() {
        HttpHelper.sendRequest(new NanfengSortRecordRequest(), new JsonResponseHandler(activity, NanfengDetaiCBDataResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                NanfengDetaiCBDataResult result1 = (NanfengDetaiCBDataResult) result;
                if (result1 != null) {
                    if (result1.success) {
                        if (result1.data != null) {
                            if (result1.data != null && result1.data.size() > 0) {
                                showCbDialog(result1.data);
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();

        binding.llUpdate.setOnClickListener(this);
        // The scroll distance over which the title bar fades from transparent to opaque equals the
        // status bar height.
        waitCount = statusBarHeight;
        swipeRefresh = binding.layRefresh;
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("小游戏");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.openCustomerHelp(activity);
            }
        });

        titleView.setDrakCpl(0, true);
        titleView.setTransStyle();


        // The second size argument keeps a 464:375 ratio to screenHeight. For example, a
        // screenHeight of 750 gives 750 * 464 / 375 = 928, and the integer division truncates any
        // remainder.
        DisplayUtil.setViewSize(activity, binding.imgBg, screenHeight, screenHeight * 464 / 375);
        ImageLoader.loadImage(binding.imgBg, Uri.parse("http://static.app.example/img/nfGame/bg_nanfeng.webp"));

        binding.tvAllTime.setOnClickListener(this);
        binding.tvAllTioazhan.setOnClickListener(this);


        // The four top slots are handled in onClick, where each one opens the top-list entry at
        // its own index when that entry exists.
        binding.llFlex1.setOnClickListener(this);
        binding.llFlex2.setOnClickListener(this);
        binding.llFlex3.setOnClickListener(this);
        binding.llFlex4.setOnClickListener(this);



        pieView = (AnimatedPieView) findViewById(R.id.animatedPieView);

        //最近游戏
        recentAdapter = new NanfengPlayAdapter(activity);
        // Tapping a recent game goes to onGameEntity, which requests launch parameters before
        // opening the game.
        recentAdapter.setListener(this);
        binding.rvData1.setAdapter(recentAdapter);

        //通关排行
        levelAdapter = new NanfengPassAdapter(activity);
        binding.rvData2.setAdapter(levelAdapter);

        //耐力排行
        timeAdapterLeft = new TimeAdapter(activity, new GameEntityCallback() {
            @Override
            public void onGameEntity(NanfengGaneCommenEntity entity) {
                selectedGame = entity;
            }
        });
        timeAdapterRight = new TimeAdapter(activity, new GameEntityCallback() {
            @Override
            public void onGameEntity(NanfengGaneCommenEntity entity) {
                selectedGame = entity;
            }
        });
        binding.rvData3.setAdapter(timeAdapterLeft);
        binding.rvData4.setAdapter(timeAdapterRight);



         //滚动
        binding.vScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below the threshold, alpha grows linearly. For example, with waitCount 60 and
                // scrollY 30, alpha is 255 * 30 / 60 = 127. The branch also clears isFirstLaunch
                // so the opaque style can be applied again after scrolling back down.
                if (scrollY < waitCount) {
                    int alpha = 255 * (scrollY) / waitCount;
                    isFirstLaunch = false;
                    titleView.setDrakCpl(alpha, true);
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                } else {
                    // The flag makes the opaque title and dark status-bar font apply once per
                    // crossing, instead of re-initialising ImmersionBar on every scroll event past
                    // the threshold.
                    if (!isFirstLaunch) {
                        isFirstLaunch = true;
                        titleView.setDrakCpl(255, false);
                        ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
                    }
                }
            }
        });
    }


    /**
     * Builds one slice per top entry from the baifenbi and color values that setTopColor assigned.
     * If those add up to 0, it falls back to four fixed slices of 36/30/18/16 in the same colors
     * as the slots. It then configures the pie view, starts it and begins the staggered slot
     * reveal.
     */
    private void refreshPieChart() {

        pieData.clear();

        AnimatedPieViewConfig config = new AnimatedPieViewConfig();
        int total = 0;
        // Iterates over every entry in topList, but setTopColor only sets baifenbi and color for
        // the first four.
        for (int i = 0; i < topList.size(); i++) {
            pieData.add(new com.razerdp.widget.animatedpieview.data.b_2(topList.get(i).baifenbi, topList.get(i).color));
            total = total + topList.get(i).baifenbi;
        }
        if (total == 0) {
            pieData.clear();
            pieData.add(new com.razerdp.widget.animatedpieview.data.b_2(36.0, Color.parseColor("#8380FF")));
            pieData.add(new com.razerdp.widget.animatedpieview.data.b_2(30.0, Color.parseColor("#3BA5FF")));
            pieData.add(new com.razerdp.widget.animatedpieview.data.b_2(18.0, Color.parseColor("#4C7BFE")));
            pieData.add(new com.razerdp.widget.animatedpieview.data.b_2(16.0, Color.parseColor("#FFC130")));
        }

        config.a(pieData)
                .a(DisplayUtil.dip2px(activity, 25))
                .b(DisplayUtil.dip2px(activity, 5))
                .a(1600L)
                .a(-90.0F)
                .a(false)
                .d((float) DisplayUtil.dip2px(activity, 48))
                .e(false)
                .a(new DecelerateInterpolator());
        pieView.a(config);
        pieView.a();


        // This call starts the reveal chain, which continues through onMessage and posts one
        // message every 350 ms.
        animateIcons(true);

    }

    @Override
    public void onRefresh() {
        pendingRequests = 1;
        loadTimeData();
        // Resetting to 0 before the list response arrives means the reveal chain that
        // refreshPieChart starts always begins at the first slot.
        revealCount = 0;

        loadUpdateGames();

        HttpHelper.sendRequest(new NanfengGameListRequest(), new JsonResponseHandler(activity, NanfengDetailListResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                NanfengDetailListResult result1 = (NanfengDetailListResult) result;
                if (result1 != null) {
                    if (result1.success) {
                        if (result1.data != null) {
                            detailData = result1.data;//游戏数据

                            // The recent section is hidden when there are no recent games, and
                            // shown again on a later refresh that returns some.
                            if (result1.data.recent != null && result1.data.recent.size() > 0) {
                                showViews(binding.llTopRv);
                                recentAdapter.setItems(result1.data.recent);
                            } else {
                                goneViews(binding.llTopRv);
                            }

                            if (result1.data.level != null && result1.data.level.size() > 0) {
                                levelAdapter.setItems(result1.data.level);
                            }

                            if (result1.data.time != null && result1.data.time.size() > 0) {
                                // The time list is split between the two columns only when half
                                // its size is above 1, meaning at least 4 items. With 5 items,
                                // count is 2: the left column gets items 0–1 and the right gets
                                // 2–4. With 3 items, all of them go to the left column and the
                                // right adapter is left unchanged.
                                int count = result1.data.time.size() / 2;

                                if (count > 1) {
                                    timeAdapterLeft.setEntities(result1.data.time.subList(0, count));
                                    timeAdapterRight.setEntities(result1.data.time.subList(count, result1.data.time.size()));
                                    binding.rvData3.start();
                                    // Clearing any pending start first means repeated refreshes
                                    // queue only one delayed start of the right column, 1500 ms
                                    // after the left one starts.
                                    handler.removeMessages(50006);
                                    handler.sendEmptyMessageDelayed(50006,1500);
                                } else {
                                    timeAdapterLeft.setEntities(result1.data.time);
                                }

                            }

                            if (result1.data.top != null && result1.data.top.size() > 0) {
                                topList = result1.data.top;
                                // The top list is also stored on the application instance, so
                                // other code can read it outside this screen.
                                YdApplication.getInstance().setChongbangList(result1.data.top);

                                // Each branch binds as many slots as there are entries, up to
                                // four. setTopColor must run before refreshPieChart because it
                                // fills in the slice value and color that the chart reads. A list
                                // with more than four entries uses the first four slots.
                                if (topList.size() >= 4) {//全部显示
                                    bindTopItem(binding.img1, 0, binding.tvName1, binding.tvWan1);
                                    bindTopItem(binding.img2, 1, binding.tvName2, binding.tvWan2);
                                    bindTopItem(binding.img3, 2, binding.tvName3, binding.tvWan3);
                                    bindTopItem(binding.img4, 3, binding.tvName4, binding.tvWan4);

                                    setTopColor(0, "#8380FF");
                                    setTopColor(1, "#3BA5FF");
                                    setTopColor(2, "#4C7BFE");
                                    setTopColor(3, "#FFC130");

                                } else if (topList.size() == 3) {
                                    bindTopItem(binding.img1, 0, binding.tvName1, binding.tvWan1);
                                    bindTopItem(binding.img2, 1, binding.tvName2, binding.tvWan2);
                                    bindTopItem(binding.img3, 2, binding.tvName3, binding.tvWan3);

                                    setTopColor(0, "#8380FF");
                                    setTopColor(1, "#3BA5FF");
                                    setTopColor(2, "#4C7BFE");
                                } else if (topList.size() == 2) {
                                    bindTopItem(binding.img1, 0, binding.tvName1, binding.tvWan1);
                                    bindTopItem(binding.img2, 1, binding.tvName2, binding.tvWan2);

                                    setTopColor(0, "#8380FF");
                                    setTopColor(1, "#3BA5FF");
                                } else {
                                    bindTopItem(binding.img1, 0, binding.tvName1, binding.tvWan1);
                                    setTopColor(0, "#8380FF");
                                }
                                refreshPieChart();
                            }
                        }
                    } else {
                        ToastUtil.showToast(activity, result1.msg);
                    }
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                endRefreshLoad();
            }
        });
    }

    /**
     * Takes the text before the first '%' in description as the slice value, so "36%…" gives 36.
     * The description must start with an integer, otherwise Integer.parseInt throws. A description
     * with no '%' is parsed as a whole.
     */
    private void setTopColor(int id, String colorStr) {

        topList.get(id).baifenbi = Integer.parseInt(topList.get(id).description.split("%")[0]);
        topList.get(id).color = Color.parseColor(colorStr);
    }

    /**
     * Each empty field leaves the view as it was, so a refresh that lacks an icon, name or
     * description keeps the earlier value shown.
     */
    private void bindTopItem(SimpleDraweeView draweeView, int position, TextView tvTitle, TextView tvContent) {

        if (StringUtil.isNotEmpty(topList.get(position).icon)) {
            ImageLoader.loadImage(draweeView, Uri.parse(topList.get(position).icon));
        }

        if (StringUtil.isNotEmpty(topList.get(position).game)) {
            tvTitle.setText(topList.get(position).game);
        }

        if (StringUtil.isNotEmpty(topList.get(position).description)) {
            tvContent.setText(topList.get(position).description);
        }
    }


    @Override
    public void onMessage(Message msg) {

        Logger.error("dddd", revealCount + "");

        if (msg.what == 500001) {
            if (++revealCount == 1) {
                showViews(binding.ll1);
                animateIcons(true);
            } else if (revealCount == 2) {
                showViews(binding.ll2);
                animateIcons(true);
            } else if (revealCount == 3) {
                showViews(binding.ll3);
                animateIcons(true);
            } else if (revealCount == 4) {
                showViews(binding.ll4);
            } else {
                animateIcons(false);
            }
        } else if (msg.what == 500002) {
            if (++revealCount == 1) {
                showViews(binding.ll1);
                animateIcons(true);
            } else if (revealCount == 2) {
                showViews(binding.ll2);
                animateIcons(true);
            } else if (revealCount == 3) {
                showViews(binding.ll3);
                animateIcons(true);
            } else {
                animateIcons(false);
            }
        } else if (msg.what == 500003) {
            if (++revealCount == 1) {
                showViews(binding.ll1);
                animateIcons(true);
            } else if (revealCount == 2) {
                showViews(binding.ll2);
                animateIcons(true);
            } else {
                animateIcons(false);
            }
        } else if (msg.what == 500004) {
            if (++revealCount == 1) {
                showViews(binding.ll1);
                animateIcons(true);
            } else {
                animateIcons(false);
            }
        } else if(msg.what ==50006){
            if(binding.rvData4 != null){
                binding.rvData4.start();
            }
        }

    }


    /**
     * Picks the message code from the size of topList, shows the slots up to that size and hides
     * the rest. When push is true it queues that code 350 ms later, removing any pending copy
     * first so at most one is queued. Otherwise it only removes the pending message. An empty list
     * cancels all four codes.
     */
    public void animateIcons(boolean push) {
        if (topList.size() >= 4) {
            showViews(
                    binding.ll1, binding.ll2, binding.ll3, binding.ll4
            );
            if (push) {
                handler.removeMessages(500001);
                handler.sendEmptyMessageDelayed(500001, 350);
            } else {
                handler.removeMessages(500001);
            }
        } else if (topList.size() == 3) {
            showViews(
                    binding.ll1, binding.ll2, binding.ll3
            );
            hideViews(binding.ll4);

            if (push) {
                handler.removeMessages(500002);
                handler.sendEmptyMessageDelayed(500002, 350);
            } else {
                handler.removeMessages(500002);
            }
        } else if (topList.size() == 2) {
            showViews(
                    binding.ll1, binding.ll2
            );
            hideViews(
                    binding.ll3, binding.ll4
            );
            if (push) {
                handler.removeMessages(500003);
                handler.sendEmptyMessageDelayed(500003, 350);
            } else {
                handler.removeMessages(500003);
            }
        } else if (topList.size() == 1) {
            showViews(
                    binding.ll1
            );
            hideViews(
                    binding.ll2, binding.ll3, binding.ll4
            );
            if (push) {
                handler.removeMessages(500004);
                handler.sendEmptyMessageDelayed(500004, 350);
            } else {
                handler.removeMessages(500004);
            }
        } else {
            handler.removeMessages(500001);
            handler.removeMessages(500002);
            handler.removeMessages(500003);
            handler.removeMessages(500004);
        }
    }


    @Override
    public void onClick(View v) {
        // The base class handles the click first, and only then are the ids below matched.
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tv_all_time:
                ActivityLauncher.openNanfengTime(activity, detailData);
                break;
            case R.id.tv_all_tioazhan:
                ActivityLauncher.openNanfengChuanguanAll(activity,detailData);
                break;

            case R.id.ll_update:

                // The dialog is built once and reused while it is open. The dismiss listener sets
                // it to null, so the next tap builds a new dialog from the current updateGames.
                if (updateGames != null && updateGames.size() > 0) {

                    if (nanfengGameListDialog == null) {
                        nanfengGameListDialog = new NanfengGameListDialog(activity, Gravity.CENTER, null, updateGames);
                    }
                    if (!nanfengGameListDialog.isShowing()) {
                        nanfengGameListDialog.show();
                    }
                    nanfengGameListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            nanfengGameListDialog = null;
                        }
                    });

                }

                break;

            case R.id.ll_flex1:

                // Each slot checks the list size before get, so tapping a slot with no entry does
                // nothing instead of throwing.
                if (topList != null && topList.size() >= 1) {
                    ActivityLauncher.openNanfengDaBang(activity, topList.get(0),0);
                }

                break;
            case R.id.ll_flex2:
                if (topList != null && topList.size() >= 2) {
                    ActivityLauncher.openNanfengDaBang(activity, topList.get(1),0);
                }
                break;
            case R.id.ll_flex3:
                if (topList != null && topList.size() >= 3) {
                    ActivityLauncher.openNanfengDaBang(activity, topList.get(2),0);
                }
                break;

            case R.id.ll_flex4:
                if (topList != null && topList.size() >= 4) {
                    ActivityLauncher.openNanfengDaBang(activity, topList.get(3),0);
                }
                break;
        }
    }

    /**
     * Follows the same build-once, null-on-dismiss pattern as the update dialog. If a dialog
     * already exists, the datas passed in are not applied to it.
     */
    private void showCbDialog(List<NanfengGaneCBDataEntity> datas) {
        if (nanfengFinishDialog == null) {
            nanfengFinishDialog = new NanfengFinishDialog(activity, Gravity.CENTER, new ReloadCallback() {
                @Override
                public void onReloadStart() {

                }

                @Override
                public void onReloadEnd() {

                }
            }, datas);
        }
        if (!nanfengFinishDialog.isShowing()) {
            nanfengFinishDialog.show();
        }
        nanfengFinishDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                nanfengFinishDialog = null;
            }
        });
    }


    @Override
    public void a(String errorCode, String errorMsg) {
        if (adVideo != null && adVideo.count < adVideo.times) {
            ToastUtil.showToast(activity, "要连续试玩满2分钟以上，中途退出会重新计时哦～");
        }
    }

    @Override
    public void a(String eCPM64, int gameTime) {
        Logger.error("打印玩游戏时间aaaaaaaaaa", gameTime + "秒");
        if (selectedGame != null && adVideo != null) {
            Logger.error("打印玩游戏时间====", gameTime + "秒");
            // adVideo is loaded by loadTimeData; a result arriving before it is ignored. Only a
            // session of at least playTime seconds is submitted, and a shorter one only triggers a
            // toast while today's count is below its limit.
            if (gameTime >= adVideo.playTime) {
                Logger.error("请求接口====", gameTime + "秒");
                submitPlayTime(gameTime);
            } else if (adVideo.count < adVideo.times) {
                ToastUtil.showToast(activity, "未完成，实际有效时长" + gameTime + "秒，挂机不参与计时哦～");
            }
        } else {
            Logger.error("打印玩游戏时间数据是空", gameTime + "秒");
        }
    }

    @Override
    public void b(String unitId) {

    }

    @Override
    public void a(String unitId) {

    }

    /**
     * Posts the duration together with the id of the game picked in a time list. A loading dialog
     * covers the request until it completes. adVideo is not updated here; the counts refresh the
     * next time loadTimeData runs.
     */
    private void submitPlayTime(int gameTime) {
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new NanfengTimePostRequest(gameTime,selectedGame.id), new JsonResponseHandler(activity, AdVideoResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                AdVideoResult result1 = (AdVideoResult) result;
                if (result1 != null) {
                    if (result1.success && result1.data != null) {
                        // The prize dialog appears only when the returned count is within the
                        // limit. For example, 3 of 5 gives "太棒了！今日次数3/5次". A new dialog is built
                        // on each success, and the isFinishing check stops it from being shown on
                        // a closing activity.
                        if (result1.data.count <= result1.data.times) {
                            Logger.error("请求接口==== 成功", "秒");
                            String msg = "太棒了！今日次数" + result1.data.count + "/" + result1.data.times + "次";
                            nanfengPrizeDialog = new NanfengPrizeDialog(activity, Gravity.CENTER, null, result1.data.reward, msg);
                            nanfengPrizeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    nanfengPrizeDialog = null;
                                }
                            });
                            if (!activity.isFinishing() && !nanfengPrizeDialog.isShowing()) {
                                nanfengPrizeDialog.show();
                            }
                        }
                    } else {
                        ToastUtil.showToast(activity, result1.msg);
                    }
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                Logger.error("请求接口==== 失败", "秒");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissLoadingDialog();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        a_2.c();
        a_2.f();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Once any pause has happened, every later onResume reloads the daily counts, for example
        // when returning from the game screen.
        isDialogShown = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isDialogShown) {
            loadTimeData();
        }
    }

    /**
     * A non-empty result is stored, the first game's icon is shown and the entry is made visible.
     * An empty or failed result leaves the entry exactly as it was.
     */
    public void loadUpdateGames() {
        HttpHelper.sendRequest(new NanfengUpdateGameRequest(), new JsonResponseHandler(activity, NanfengUpdateResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                NanfengUpdateResult result1 = (NanfengUpdateResult) result;
                if (result1 != null) {
                    if (result1.success) {
                        if (result1.data != null && result1.data.size() > 0) {
                            updateGames = result1.data;
                            if (StringUtil.isNotEmpty(result1.data.get(0).icon)) {
                                ImageLoader.loadImage(binding.imgUpdate, Uri.parse(result1.data.get(0).icon));
                            }
                            binding.llUpdate.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                Logger.error("请求接口==== 失败", "秒");
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }

    //点击游戏获取启动参数
    @Override
    public void onGameEntity(final NanfengGaneCommenEntity entity) {
        HttpHelper.sendRequest(new NanfengUserSaveRequest(entity.id,entity.game), new JsonResponseHandler(activity, NanfengStartGameResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                NanfengStartGameResult result1 = (NanfengStartGameResult) result;
                if (result1 != null) {
                    if (result1.success) {
                        ActivityLauncher.openNanfengGame(activity,entity,result1.data);
                    } else {
                        ToastUtil.showToast(activity, result.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }
        });
    }
}
