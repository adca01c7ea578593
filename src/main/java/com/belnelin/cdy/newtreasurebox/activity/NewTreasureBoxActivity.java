/*
 * Shows a four-box reward screen with a header, a four-column progress grid, a vertical list of
 * boxes and a horizontal strip of recent winners. onCreate builds the views, wires the listeners,
 * creates the lists and adapters, prepares rewarded-video ads, then loads boxes and winners
 * through ApiRequests; pull-to-refresh repeats both loads. A tap on a list row plays a rewarded
 * video, opens the task dialog or claims a reward. A finished video adds one to a per-box counter
 * kept in application storage. The last tapped box is held in selectedEntity, which the ad
 * callbacks and the reward dialog read.
 */
package com.belnelin.cdy.newtreasurebox.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ScrollView;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.img_selecter.util.ScreenUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.binding.NewTreasureBoxBinding2;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.newtreasurebox.adapter.TreasureBoxAdapter;
import com.belnelin.cdy.newtreasurebox.adapter.TreasureBoxGridAdapter;
import com.belnelin.cdy.newtreasurebox.adapter.WinnerListAdapter;
import com.belnelin.cdy.newtreasurebox.bean.NewTreasureBoxAutoEntity;
import com.belnelin.cdy.newtreasurebox.bean.NewTreasureBoxEntity;
import com.belnelin.cdy.newtreasurebox.dialog.TreasureBoxRotateDialog;
import com.belnelin.cdy.reward.RewardVideoManager;
import com.belnelin.cdy.rewardad.RewardVideoAdManager;

import java.util.ArrayList;
import java.util.List;

public class NewTreasureBoxActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private NewTreasureBoxBinding2 binding;

    /**
     * This one instance is cleared and refilled in place on each successful load and then handed
     * to both the list and the grid adapter.
     */
    private List<NewTreasureBoxEntity> entities;
    private List<NewTreasureBoxAutoEntity> autoEntities;

    private TreasureBoxAdapter listAdapter;
    private TreasureBoxGridAdapter gridAdapter;
    private WinnerListAdapter winnerAdapter;
    /**
     * Box from the latest list tap; the ad reward callbacks bump the video counter for its sort
     * and the reward dialog reads its rewardReal, so both expect a tap to have happened first.
     */
    private NewTreasureBoxEntity selectedEntity;
    /**
     * Set when a task dialog is opened from the list so that onResume reloads the boxes once when
     * the user returns.
     */
    private boolean reloadOnResume;
    private TreasureBoxRotateDialog rewardDialog;

    //是否使用穿山甲广告
    private boolean useCsjAd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewTreasureBoxBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventReporter.onEventOncePerDay(activity, "um_new_treasure_box_activity_show");
        initViews();
        bindListeners();
        initLists();
        initAdapters();
        // onPrepare registers the ad callbacks and starts loading the first provider's video
        // before any tap can ask for it.
        onPrepare();
        // Runs last because its response handlers write into the lists and adapters created above.
        loadData();
    }

    public void initViews() {
        ImmersionBar.with(this).reset().statusBarDarkFont(false).flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
        binding.vTitle.setTransStyle();
        binding.vTitle.setDrakNoRight(tabIndex, true);
        // Sizes are fixed ratios of screenHeight: with screenHeight 375 the star images get 561
        // and the top image 464 as their second size argument.
        DisplayUtil.setViewSize(activity, binding.ivStarOne, screenHeight, screenHeight * 561 / 375);
        DisplayUtil.setViewSize(activity, binding.ivStarTwo, screenHeight, screenHeight * 561 / 375);
        DisplayUtil.setViewSize(activity, binding.ivTop, screenHeight, screenHeight * 464 / 375);
        ImageLoader.loadImage(binding.ivTop, Uri.parse("http://static.cdn.example/img/recom/fudai1026.png"));
        // Pushes the winner strip below the status bar, since the bar is set to full screen above.
        binding.flAuto.setPadding(0, ScreenUtil.getStatusBarHeight(activity), 0, 0);

        // swipeRefresh is an inherited field that bindListeners reads, so it has to be assigned
        // before that call.
        swipeRefresh = binding.srlTreasureBox;
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
    }

    private void bindListeners() {
        binding.vTitle.setListener(this::finish);
        swipeRefresh.setOnRefreshListener(this);
    }

    private void initLists() {
        //lists
        entities = new ArrayList<>();
        autoEntities = new ArrayList<>();
    }

    private void initAdapters() {
        //grid adapter
        gridAdapter = new TreasureBoxGridAdapter(activity);
        binding.rvProgress.setLayoutManager(new GridLayoutManager(activity, 4));
        binding.rvProgress.setAdapter(gridAdapter);
        // A grid cell tap only scrolls the page to that box's part of the list.
        gridAdapter.setListener((entity, i) -> {
            scrollToSort(entity, i);
        });
        //list adapter
        listAdapter = new TreasureBoxAdapter(activity);
        binding.rvBox.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvBox.setAdapter(listAdapter);
        listAdapter.setListener(new TreasureBoxAdapter.TreasureBoxListener() {
            // Only boxes in status 0 or 1 react. A video-only box plays a rewarded video while the
            // stored count for its sort is below videoNum (videoNum 3 with 2 stored plays one
            // more). A game-only box with games left opens the default task dialog and flags a
            // reload on resume. Boxes that need both videos and games do nothing here.
            @Override
            public void onVideoClick(NewTreasureBoxEntity entity, int position) {
                if (entity.status == 0 || entity.status == 1) {
                    selectedEntity = entity;
                    if (entity.videoNum > 0 && entity.gameNum == 0) {
                        if (entity.videoNum > getVideoTimes(entity.sort)) {
                            // useCsjAd turns false once the first provider reports an error, after
                            // which the second provider's treasure-box ad is used.
                            if (useCsjAd) {
                                RewardVideoManager.getInstance().showBonusAd(activity);
                            } else {
                                RewardVideoAdManager.getInstance().showTreasureBoxAd(activity);
                            }
                            if (entity.sort == 1) {
                                EventReporter.onEventOncePerDay(activity, "um_new_treasure_box_one_watch");
                            }
                        }
                    } else if (entity.gameNum > 0 && entity.videoNum == 0 && entity.gameNum > entity.gameNumDone) {
                        reloadOnResume = true;
                        ActivityLauncher.openTaskDialogDefault(activity);
                    }
                }
            }

            // Unlike onVideoClick, this plays a video whenever the stored count is below videoNum,
            // without checking the box's game settings.
            @Override
            public void onGameClick(NewTreasureBoxEntity entity, int position) {
                if (entity.status == 0 || entity.status == 1) {
                    selectedEntity = entity;
                    if (entity.videoNum > getVideoTimes(entity.sort)) {
                        if (useCsjAd) {
                            RewardVideoManager.getInstance().showBonusAd(activity);
                        } else {
                            RewardVideoAdManager.getInstance().showTreasureBoxAd(activity);
                        }
                        if (entity.sort == 1) {
                            EventReporter.onEventOncePerDay(activity, "um_new_treasure_box_one_watch");
                        }
                    }
                }
            }

            // Opens the task dialog with argument 1 while fewer than gameNum games are done; the
            // list reloads on return through reloadOnResume.
            @Override
            public void onBoxOpenClick(NewTreasureBoxEntity entity, int position) {
                if (entity.status == 0 || entity.status == 1) {
                    selectedEntity = entity;
                    if (entity.gameNum > entity.gameNumDone) {
                        reloadOnResume = true;
                        ActivityLauncher.openTaskDialog(activity, 1);
                    }
                }
            }

            // Status 2 (already claimed) and -1 (previous box unclaimed) only show a toast.
            // Otherwise the box can be claimed once done games plus stored videos reach the total
            // requirement. For example, gameNum 2, videoNum 3, gameNumDone 2 and 3 stored videos
            // gives 5 >= 5, so claimReward runs with the box's sort as the id.
            @Override
            public void onReceiveClick(NewTreasureBoxEntity entity, int position) {
                selectedEntity = entity;
                if (entity.status == 2) {
                    ToastUtil.showToast(activity, "该福袋奖励已领取，可到账户明细查看～");
                } else if (entity.status == -1) {
                    ToastUtil.showToast(activity, "领取上一个福袋奖励后才可开启哦～");
                } else {
                    int videoNum = getVideoTimes(entity.sort);
                    if (entity.gameNumDone + videoNum >= entity.gameNum + entity.videoNum) {
                        claimReward(entity.sort);
                    } else {
                        ToastUtil.showToast(activity, "完成以上要求后即可领取该奖励哦～");
                    }
                }
            }
        });
    }

    /**
     * Targets are fractions of the scroll content's measured height: sort 2 goes to a fifth and
     * sort 3 to half, so 2000 px of content gives 400 and 1000. Sorts 1 and 4 jump to the top and
     * bottom, and any other sort does not scroll.
     */
    private void scrollToSort(NewTreasureBoxEntity entity, int position) {
        switch (entity.sort) {
            case 1:
                binding.nsvScroll.fullScroll(ScrollView.FOCUS_UP);
                break;
            case 2:
                binding.nsvScroll.smoothScrollTo(0, binding.nsvScroll.getChildAt(0).getMeasuredHeight() / 5);
                break;
            case 3:
                binding.nsvScroll.smoothScrollTo(0, binding.nsvScroll.getChildAt(0).getMeasuredHeight() / 2);
                break;
            case 4:
                binding.nsvScroll.fullScroll(ScrollView.FOCUS_DOWN);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after the reload, so later resumes skip it until another task dialog
        // is opened.
        if (reloadOnResume) {
            loadEntities(true);
            reloadOnResume = false;
        }
    }

    private void loadData() {
        loadEntities(true);
        loadAutoList(true);
    }

    /**
     * Each sort from 1 to 4 has its own storage key, so counts survive restarts; any other sort
     * reads as 0. Nothing in this class lowers a count.
     */
    private int getVideoTimes(int sort) {
        int times = 0;
        switch (sort) {
            case 1:
                times = YdApplication.getInstance().getInt("com.belnelin.cdy.sp_new_treasure_box_video_times_one", 0);
                break;
            case 2:
                times = YdApplication.getInstance().getInt("com.belnelin.cdy.sp_new_treasure_box_video_times_two", 0);
                break;
            case 3:
                times = YdApplication.getInstance().getInt("com.belnelin.cdy.sp_new_treasure_box_video_times_three", 0);
                break;
            case 4:
                times = YdApplication.getInstance().getInt("com.belnelin.cdy.sp_new_treasure_box_video_times_four", 0);
                break;
        }
        return times;
    }

    /**
     * Writes for sorts outside 1 to 4 are dropped, so getVideoTimes keeps returning 0 for them.
     */
    private void setVideoTimes(int sort, int times) {
        switch (sort) {
            case 1:
                YdApplication.getInstance().putInt2("com.belnelin.cdy.sp_new_treasure_box_video_times_one", times);
                break;
            case 2:
                YdApplication.getInstance().putInt2("com.belnelin.cdy.sp_new_treasure_box_video_times_two", times);
                break;
            case 3:
                YdApplication.getInstance().putInt2("com.belnelin.cdy.sp_new_treasure_box_video_times_three", times);
                break;
            case 4:
                YdApplication.getInstance().putInt2("com.belnelin.cdy.sp_new_treasure_box_video_times_four", times);
                break;
        }
    }

    /**
     * The dialog is built lazily and reused while it exists. It is shown only if the activity is
     * not finishing and the dialog is not already showing, and its progress is set from
     * selectedEntity.rewardReal right after show.
     */
    private void showRewardDialog() {
        if (rewardDialog == null) {
            rewardDialog = new TreasureBoxRotateDialog(activity, new ReloadCallback() {
                @Override
                public void onReloadStart() {

                }

                @Override
                public void onReloadEnd() {

                }
            });
        }
        if (!activity.isFinishing()) {
            if (!rewardDialog.isShowing()) {
                rewardDialog.show();
                rewardDialog.setProgress(selectedEntity.rewardReal);
            }
        }
        // Dropping the reference on dismiss makes the next claim build a fresh dialog.
        rewardDialog.setOnDismissListener(this::onRewardDialogDismissed);
    }

    private void onRewardDialogDismissed(DialogInterface dialogInterface) {
        rewardDialog = null;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        //广告初始化
        RewardVideoManager.getInstance().init();

        RewardVideoManager.getInstance().setBonusCallback(new RewardVideoManager.BonusCallback() {
            @Override
            public void onBonusResult(String id, boolean rewardVerify, Object reward) {
                // Only callbacks carrying this id count. The tapped box's counter goes up by one
                // and the unchanged list is passed back to both adapters, since the count lives in
                // storage rather than in the entities.
                if ("新人福袋看视频签到回调".equals(id)) {
                    int times = getVideoTimes(selectedEntity.sort);
                    setVideoTimes(selectedEntity.sort, times + 1);
                    listAdapter.setItems(entities);
                    gridAdapter.setItems(entities);
                }
            }

            @Override
            public void onBonusError() {
                //广告加载失败,用第二个广告
                Logger.error("ad============adcsj", "onFailed");
                // From here on taps use the second provider; nothing in this class switches back.
                useCsjAd = false;
                initYlhAd();
            }
        });
        RewardVideoManager.getInstance().loadBonusAd();

    }

    /**
     * Starts loading the second provider's ad and registers its reward callback; it runs each time
     * the first provider reports an error.
     */
    private void initYlhAd() {
        Logger.error("ad============adylh", "init");
        RewardVideoAdManager.getInstance().loadTreasureBoxAd();
        RewardVideoAdManager.getInstance().setTreasureCallback((s, b, o) -> onYlhRewardCallback(s, b, o));
    }

    private void onYlhRewardCallback(String s, boolean b, Object o) {
        // Same effect as the first provider's reward callback, keyed on this provider's own id.
        if ("新人福袋看视频签到回调之优量汇".equals(s)) {
            int times = getVideoTimes(selectedEntity.sort);
            setVideoTimes(selectedEntity.sort, times + 1);
            listAdapter.setItems(entities);
            gridAdapter.setItems(entities);
        }
    }


    @Override
    public void onRefresh() {
        // Both loads pass false, so each one ends by stopping the refresh spinner instead of
        // dismissing a loading dialog.
        loadEntities(false);
        loadAutoList(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the winner strip's scrolling as the screen is torn down.
        binding.rvAuto.stopScroll();
    }

    /**
     * isDialog picks the progress UI: a loading dialog that the response dismisses, or the swipe
     * spinner that it stops. A null or empty response leaves the current boxes on screen.
     */
    private void loadEntities(boolean isDialog) {
        if (isDialog) {
            showLoadingDialog(activity);
        }
        ApiRequests.loadNewTreasureBoxList(activity, list -> {
            if (list != null && list.size() > 0) {
                if (entities != null && entities.size() > 0) {
                    entities.clear();
                }
                if (entities != null) {
                    entities.addAll(list);
                }
                listAdapter.setItems(entities);
                gridAdapter.setItems(entities);
            }
            if (isDialog) {
                dismissLoadingDialog();
            } else {
                binding.srlTreasureBox.setRefreshing(false);
            }
        });
    }

    private void claimReward(int boxId) {
        showLoadingDialog(activity);
        // The result is cast to boolean. True reloads the boxes and opens the reward dialog, false
        // only closes the loading dialog, and null shows a failure toast.
        ApiRequests.receiveNewTreasureBox(activity, boxId, result -> {
            if (result != null) {
                boolean res = (boolean) result;
                if (res) {
                    loadEntities(true);
                    showRewardDialog();
                }
            } else {
                ToastUtil.showToast(activity, "领取失败～");
            }
            dismissLoadingDialog();
        });
    }

    /**
     * Each non-empty response refills autoEntities, builds a new horizontal adapter over it and
     * restarts polling; a null or empty response keeps the old strip. isDialog only decides
     * whether the response dismisses a dialog or stops the spinner.
     */
    private void loadAutoList(boolean isDialog) {
        ApiRequests.loadNewTreasureBoxAuto(activity, list -> {
            if (list != null && list.size() > 0) {
                if (autoEntities != null) {
                    if (autoEntities.size() > 0) {
                        autoEntities.clear();
                    }
                    autoEntities.addAll(list);
                }
                if (autoEntities != null && autoEntities.size() > 0) {
                    winnerAdapter = new WinnerListAdapter(activity, autoEntities);
                    binding.rvAuto.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                    binding.rvAuto.setAdapter(winnerAdapter);
                    binding.rvAuto.startPolling();
                }
            }
            if (isDialog) {
                dismissLoadingDialog();
            } else {
                binding.srlTreasureBox.setRefreshing(false);
            }
        });
    }
}
