/*
 * Shows the daily leaderboard for the game passed in the launching intent: a today/yesterday tab,
 * a top-three podium with prize labels, further reward tiers, and a countdown to the end of
 * today's ranking. onCreate reads the game and the starting tab, wires the views in onSetupData,
 * asks for two permissions and, once they are granted, runs the first refresh. The selected day
 * lives in pageCount; selectDay writes it and onRefresh reads it both when sending and when a
 * reply arrives. Each accepted reply resets endTime and restarts a one-second countdown that runs
 * through the handler into onMessage. The go button starts a game session, and coming back after a
 * pause reloads the board.
 */
package com.belnelin.cdy.activity.xiaochengxu;

import android.Manifest;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.detail.RankAdapter;
import com.belnelin.cdy.adapter.detail.RankListAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.WeakHandler;
import com.belnelin.cdy.activity.callback.LevelRewardCallback;
import com.belnelin.cdy.activity.dialog.NanfengRuleDialog;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneLevelRewardListEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengMingCiEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengPaihangEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengGameSortRequest;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengLevelReceiveRequest;
import com.belnelin.cdy.http.request.xiaoyouxi.NanfengUserSaveRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.xiaochengxu.NanfengDaBangResult;
import com.belnelin.cdy.http.result.xiaochengxu.NanfengStartGameResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ScrollNestScrollView;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own pull-to-refresh listener, as the reward-claim callback through onLevelReward,
 * and as the message target of the WeakHandler that drives the countdown.
 */
public class NanfengDaBangActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, LevelRewardCallback, WeakHandler.MessageCallback {
    /**
     * Rebuilt from scratch by every accepted reply: the user's own row comes first when present,
     * then either the full sort list or a single placeholder row. This same list object is handed
     * to whichever adapter matches the selected tab.
     */
    public List<NanfengPaihangEntity> rankList = new ArrayList<>();
    private NanfengGaneCommenEntity gameEntity;

    private ScrollNestScrollView scrollView;
    private LinearLayout goLayout;
    /**
     * Podium columns, made visible only after a reply with data arrives.
     */
    public LinearLayout imgLayout1, imgLayout2, imgLayout3;
    private SimpleDraweeView topImage1, topImage2, topImage3;
    private SimpleDraweeView bgImage, iconImage;
    private TextView nameText1, nameText2, nameText3;
    private TextView prizeText1, prizeText2, prize3Text;
    /**
     * Carries message 60001, which onMessage treats as one countdown tick.
     */
    public WeakHandler handler;
    /**
     * Milliseconds left in today's ranking. Each tick lowers it by 1000, and a negative value
     * makes the next tick reload the board instead of scheduling another tick.
     */
    public long endTime;

    private TextView timeText, todayTab, yesterdayTab;
    private CustomRecyclerView rewardRecycler, todayRecycler, yesterdayRecycler;
    private RankListAdapter rewardAdapter;
    private RankAdapter todayAdapter, yesterdayAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game is required, because onSetupData and every request read its fields. The second
        // extra picks the starting tab: 0 means today, and any other value is turned into -1
        // (yesterday) by the selectDay call below.
        gameEntity = (NanfengGaneCommenEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        pageCount = getIntent().getIntExtra("com.belnelin.cdy.key_data2", 0);
        // Returning before setContentView keeps onSetupData from running with a null game.
        if (gameEntity == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_nanfeng_dabang);
        // Created before any refresh can run, because the reply handler in onRefresh sends
        // countdown messages through it.
        handler = new WeakHandler(this);
        onSetupData();
        // onGranted posts the refresh rather than running it at once, so the selectDay call below
        // has already normalised pageCount before the first request reads it.
        requestPermissionsAndLoad();
        if (pageCount == 0)
            selectDay(0);
        else
            selectDay(-1);
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        imgLayout1 = (LinearLayout) findViewById(R.id.ll_img1);
        imgLayout2 = (LinearLayout) findViewById(R.id.ll_img2);
        imgLayout3 = (LinearLayout) findViewById(R.id.ll_img3);
        timeText = (TextView) findViewById(R.id.tv_time);

        todayTab = (TextView) findViewById(R.id.tv_today_pai);
        todayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pageCount is set before the refresh so the new request asks for this day. If a
                // reply for the other day is still in flight, onRefresh drops it on arrival.
                selectDay(0);
                onRefresh();
            }
        });
        yesterdayTab = (TextView) findViewById(R.id.tv_yesterday_pai);
        yesterdayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDay(-1);
                onRefresh();
            }
        });

        nameText1 = (TextView) findViewById(R.id.tv_name1);
        nameText2 = (TextView) findViewById(R.id.tv_name2);
        nameText3 = (TextView) findViewById(R.id.tv_name3);
        prizeText1 = (TextView) findViewById(R.id.tv_prize1);
        prizeText2 = (TextView) findViewById(R.id.tv_prize2);
        prize3Text = (TextView) findViewById(R.id.tv_prize3);

        topImage1 = (SimpleDraweeView) findViewById(R.id.img_top1);
        topImage2 = (SimpleDraweeView) findViewById(R.id.img_top2);
        topImage3 = (SimpleDraweeView) findViewById(R.id.img_top3);

        goLayout = (LinearLayout) findViewById(R.id.ll_go);
        goLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingDialog(activity);
                // Registers a play session for this game. On success the returned data is passed
                // to the game screen; otherwise the server message is shown. The loading dialog is
                // closed in onComplete whatever the outcome, including a null result, which shows
                // nothing.
                HttpHelper.sendRequest(new NanfengUserSaveRequest(gameEntity.id, gameEntity.game), new JsonResponseHandler(activity, NanfengStartGameResult.class) {
                    @Override
                    public void handleResult(BaseResult baseResult) {
                        super.handleResult(baseResult);
                        final NanfengStartGameResult result = (NanfengStartGameResult) baseResult;
                        if (result != null) {
                            if (result.success) {
                                ActivityLauncher.openNanfengGame(activity, gameEntity, result.data);
                            } else {
                                ToastUtil.showToast(activity, baseResult.msg);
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
        });

        bgImage = (SimpleDraweeView) findViewById(R.id.img_bg);
        iconImage = (SimpleDraweeView) findViewById(R.id.img_icon);
        ImageLoader.loadImage(bgImage, Uri.parse("http://static.app.example/img/nfGame/bg_nanfeng_chong_pai.webp"));
        ImageLoader.loadImage(iconImage, Uri.parse(gameEntity.icon));

        // The scroll distance over which the title bar fades in equals the status bar height.
        waitCount = statusBarHeight;
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        scrollView = (ScrollNestScrollView) findViewById(R.id.v_scroll);
        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle(gameEntity.game);
        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        titleView.setRight("打榜规则", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built lazily and cleared again on dismiss, so the next tap builds
                // a fresh one. The dismiss listener is attached again on every tap.
                if (nanfengRuleDialog == null)
                    nanfengRuleDialog = new NanfengRuleDialog(activity, Gravity.CENTER, null, 2);
                if (!nanfengRuleDialog.isShowing())
                    nanfengRuleDialog.show();
                nanfengRuleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        nanfengRuleDialog = null;
                    }
                });
            }
        });

        // The title starts fully transparent over the header image, which matches scrollY 0.
        titleView.setDrakNanfengChuanguang(0, true);//设置titleview 默认主题
        titleView.setTransStyle();

        rewardAdapter = new RankListAdapter(activity);
        rewardRecycler = (CustomRecyclerView) findViewById(R.id.rv_data);
        rewardRecycler.setAdapter(rewardAdapter);

        todayAdapter = new RankAdapter(activity);
        yesterdayAdapter = new RankAdapter(activity);
        todayRecycler = (CustomRecyclerView) findViewById(R.id.rv_data1);
        todayRecycler.setAdapter(todayAdapter);
        yesterdayRecycler = (CustomRecyclerView) findViewById(R.id.rv_data2);
        yesterdayRecycler.setAdapter(yesterdayAdapter);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below the threshold, title opacity grows in proportion to scroll, and
                // isFirstLaunch is cleared so that crossing the threshold again applies the dark
                // style once more. Past the threshold, the opaque title and dark status-bar font
                // are applied only once per crossing, which avoids resetting ImmersionBar on every
                // scroll event.
                if (scrollY < waitCount) {
                    // Example: with waitCount 60 and scrollY 30, the alpha is 30*255/60 = 127. The
                    // guard above means this division runs only when scrollY is smaller than
                    // waitCount.
                    int titleAlpha = scrollY * 255 / waitCount;
                    isFirstLaunch = false;
                    titleView.setDrakNanfengChuanguang(titleAlpha, true);
                    ImmersionBar.with(activity).reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                } else if (!isFirstLaunch) {
                    isFirstLaunch = true;
                    titleView.setDrakNanfengChuanguang(255, false);
                    ImmersionBar.with(activity).reset()
                            .statusBarDarkFont(true, 0.5f)
                            .flymeOSStatusBarFontColor(R.color.black)
                            .fullScreen(true)
                            .init();
                }
            }
        });
    }

    /**
     * Both permissions must be granted: denial closes the screen, while a grant shows the refresh
     * spinner and loads the board.
     */
    private void requestPermissionsAndLoad() {
        List<PermissionEntity> list = new ArrayList<>();
        list.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        list.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.requestPermissions(list, new PermissionManager.PermissionCallback2() {
            @Override
            public void onDenied() {
                finish();
            }

            @Override
            public void onGranted() {
                // The post queues the work on the main thread, so it runs only after onCreate has
                // returned.
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(true);
                        onRefresh();
                    }
                });
            }
        });


    }

    @Override
    public void onRefresh() {
        pendingRequests = 1;

        // Loads the board for the current pageCount. A result is dropped when the tab has changed
        // since the request was sent, and otherwise goes to the today or the yesterday list.
        final int requestDay = pageCount;
        HttpHelper.sendRequest(new NanfengGameSortRequest(gameEntity.id, requestDay), new JsonResponseHandler(activity, NanfengDaBangResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                super.handleResult(baseResult);
                if (requestDay != pageCount) return;
                final NanfengDaBangResult result = (NanfengDaBangResult) baseResult;
                if (result != null && result.success) {
                    if (result.data != null) {
                        // Removing pending ticks before sending a new one keeps a single countdown
                        // chain alive. Without it, each refresh would add another chain and the
                        // clock would run several seconds per second.
                        endTime = result.data.endTime;
                        handler.removeMessages(60001);
                        handler.sendEmptyMessage(60001);

                        // The first three reward tiers fill the podium prize labels, and tiers
                        // from index 3 onward go to the reward list. For example, five tiers fill
                        // three labels and two list rows. With fewer than three tiers, the
                        // unfilled labels keep whatever text they already had, and with three or
                        // fewer the reward list keeps its previous items.
                        if (result.data.reward != null && result.data.reward.size() > 0) {
                            if (result.data.reward.size() >= 3) {
                                prizeText1.setText("+" + result.data.reward.get(0).reward + "元");
                                prizeText2.setText("+" + result.data.reward.get(1).reward + "元");
                                prize3Text.setText("+" + result.data.reward.get(2).reward + "元");
                                if (result.data.reward.size() > 3) {
                                    List<NanfengMingCiEntity> data = result.data.reward.subList(3, result.data.reward.size());
                                    rewardAdapter.setItems(data);
                                }
                            } else if (result.data.reward.size() >= 2) {
                                prizeText1.setText("+" + result.data.reward.get(0).reward + "元");
                                prizeText2.setText("+" + result.data.reward.get(1).reward + "元");
                            } else {
                                prizeText1.setText("+" + result.data.reward.get(0).reward + "元");
                            }
                        }

                        // Cleared here rather than at request time, so a failed or dropped reply
                        // leaves the shown list untouched.
                        rankList.clear();
                        if (result.data.user != null) {
                            // viewType 24 marks the user's own row for the adapter.
                            result.data.user.viewType = 24;
                            rankList.add(result.data.user);
                        }

                        if (result.data.sort != null && result.data.sort.size() > 0) {
                            // With three or more entries, the podium shows the first three and the
                            // whole sort list, including those three, follows the user's row. With
                            // fewer entries, the empty podium slots get placeholder text and the
                            // default avatar. In that case only a viewType 25 placeholder row is
                            // added, not the entries themselves. Example: two entries fill two
                            // podium slots, and rankList becomes the user row (if any) followed by
                            // the placeholder.
                            if (result.data.sort.size() >= 3) {
                                nameText1.setText(result.data.sort.get(0).userName);
                                nameText2.setText(result.data.sort.get(1).userName);
                                nameText3.setText(result.data.sort.get(2).userName);

                                ImageLoader.loadImage(topImage1, Uri.parse(result.data.sort.get(0).userFaceUrl));
                                ImageLoader.loadImage(topImage2, Uri.parse(result.data.sort.get(1).userFaceUrl));
                                ImageLoader.loadImage(topImage3, Uri.parse(result.data.sort.get(2).userFaceUrl));

                                rankList.addAll(result.data.sort);
                            } else if (result.data.sort.size() >= 2) {
                                nameText1.setText(result.data.sort.get(0).userName);
                                nameText2.setText(result.data.sort.get(1).userName);
                                nameText3.setText("虚位以待");

                                ImageLoader.loadImage(topImage1, Uri.parse(result.data.sort.get(0).userFaceUrl));
                                ImageLoader.loadImage(topImage2, Uri.parse(result.data.sort.get(1).userFaceUrl));
                                ImageLoader.loadImage(topImage3, DisplayUtil.resIdToUri(activity, R.mipmap.img_nanfeng_touxiang));

                                rankList.add(new NanfengPaihangEntity(25));
                            } else {
                                int n = result.data.sort.size();
                                nameText1.setText(result.data.sort.get(0).userName);
                                nameText2.setText("虚位以待");
                                nameText3.setText("虚位以待");

                                ImageLoader.loadImage(topImage1, Uri.parse(result.data.sort.get(0).userFaceUrl));
                                ImageLoader.loadImage(topImage2, DisplayUtil.resIdToUri(activity, R.mipmap.img_nanfeng_touxiang));
                                ImageLoader.loadImage(topImage3, DisplayUtil.resIdToUri(activity, R.mipmap.img_nanfeng_touxiang));

                                rankList.add(new NanfengPaihangEntity(25));
                            }
                        } else {
                            nameText1.setText("虚位以待");
                            nameText2.setText("虚位以待");
                            nameText3.setText("虚位以待");

                            ImageLoader.loadImage(topImage1, DisplayUtil.resIdToUri(activity, R.mipmap.img_nanfeng_touxiang));
                            ImageLoader.loadImage(topImage2, DisplayUtil.resIdToUri(activity, R.mipmap.img_nanfeng_touxiang));
                            ImageLoader.loadImage(topImage3, DisplayUtil.resIdToUri(activity, R.mipmap.img_nanfeng_touxiang));

                            rankList.add(new NanfengPaihangEntity(25));
                        }

                        imgLayout1.setVisibility(View.VISIBLE);
                        imgLayout2.setVisibility(View.VISIBLE);
                        imgLayout3.setVisibility(View.VISIBLE);

                        // Thanks to the day check at the top, pageCount here still equals the day
                        // that was requested, so the list goes to the matching adapter.
                        if (pageCount == 0) {
                            todayRecycler.setVisibility(View.VISIBLE);
                            yesterdayRecycler.setVisibility(View.GONE);
                            todayAdapter.setItems(rankList);
                        } else if (pageCount == -1) {
                            todayRecycler.setVisibility(View.GONE);
                            yesterdayRecycler.setVisibility(View.VISIBLE);
                            yesterdayAdapter.setItems(rankList);
                        }
                    } else {
                        // Reached when the request succeeded but carried no data. A reply that is
                        // not successful shows nothing.
                        ToastUtil.showToast(activity, result.msg);
                    }
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
            }

            @Override
            public void onComplete() {
                // Runs for every finished request, including replies dropped by the day check and
                // failed ones, so the refresh spinner always stops.
                super.onComplete();
                endRefreshLoad();
            }
        });
    }


    /**
     * Claims one reward tier by its id. The server message is shown either way, and a successful
     * claim reloads the board so it reflects the change.
     */
    @Override
    public void onLevelReward(final NanfengGaneLevelRewardListEntity item, final int finalPosition) {
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new NanfengLevelReceiveRequest(item.id), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                if (result != null) {
                    ToastUtil.showToast(activity, result.msg);
                    if (result.success) {
                        onRefresh();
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
     * Only 0 and -1 change the views; any other value just sets pageCount. The today tab shows the
     * countdown text and the yesterday tab hides it, though the countdown itself keeps ticking.
     */
    public void selectDay(int day) {
        pageCount = day;
        if (day == 0) {
            todayRecycler.setVisibility(View.VISIBLE);
            yesterdayRecycler.setVisibility(View.GONE);
            timeText.setVisibility(View.VISIBLE);

            todayTab.setTextColor(getResources().getColor(R.color.commen_363263));
            yesterdayTab.setTextColor(getResources().getColor(R.color.commen_99363263));

            AppHelper.getInstance().setFakeBold(todayTab, true);
            AppHelper.getInstance().setFakeBold(yesterdayTab, false);

            todayTab.setTextSize(DisplayUtil.spToPx(activity, 6.0F));
            yesterdayTab.setTextSize(DisplayUtil.spToPx(activity, 5.0F));
        } else if (day == -1) {
            todayRecycler.setVisibility(View.GONE);
            yesterdayRecycler.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.GONE);

            AppHelper.getInstance().setFakeBold(todayTab, false);
            AppHelper.getInstance().setFakeBold(yesterdayTab, true);

            yesterdayTab.setTextSize(DisplayUtil.spToPx(activity, 6.0F));
            todayTab.setTextSize(DisplayUtil.spToPx(activity, 5.0F));

            yesterdayTab.setTextColor(getResources().getColor(R.color.commen_363263));
            todayTab.setTextColor(getResources().getColor(R.color.commen_99363263));
        }
    }


    @Override
    public void onMessage(Message msg) {
        // endTime/1000 is displayed as a formatted countdown and the next tick is scheduled one
        // second later. Once endTime is negative, the board is reloaded instead and the chain
        // stops until that reply sends a new tick. Trace: 2500 shows 2 s and becomes 1500, then 1
        // s and 500, then 0 s and -500, and the next tick reloads. The decrement also runs on the
        // reload tick, but the reply overwrites endTime.
        if (msg.what == 60001) {
            if (endTime < 0) {
                onRefresh();
            } else {
                timeText.setText(DateUtil.formatCountdownHms(endTime / 1000) + " 后今日冲榜结束");
                handler.sendEmptyMessageDelayed(60001, 1000);
            }

            endTime = endTime - 1000;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set in onPause, so returning from another screen, such as the game opened by
        // the go button, reloads the board. It is cleared first so each pause causes only one
        // reload.
        if (isDialogShown) {
            isDialogShown = false;
            onRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isDialogShown = true;
    }

}
