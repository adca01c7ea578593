/*
 * Runs the daily red-packet screen. It loads the packet state and a task list from the server,
 * lays out the page by the packet's currentStatus, and turns each tap into a reward video, a
 * server request, a dialog or a step-by-step guide overlay. Videos are requested from the
 * HongbaoVideoManager singleton, which answers through onReward, or through onTip, which loads a
 * RewardVideoAdManager video whose listener ends in the same unlock, claim or boost request. Two
 * counters in application storage hold watched unlock videos and claim videos, and each is reset
 * to 0 when its request succeeds. Guides that first need the page scrolled set one pending flag,
 * disable the scroll view and wait for onScrollStop.
 */
package com.belnelin.cdy.everydayhongbao;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.activity.callback.GuideCallback;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.callback.TuiListCallback;
import com.belnelin.cdy.binding.EverydayHongbaoBinding;
import com.belnelin.cdy.entity.sign.TaskTuiListEntity;
import com.belnelin.cdy.everydayhongbao.adapter.EverydayHongBaoConfigAdapter;
import com.belnelin.cdy.everydayhongbao.adapter.EverydayHongBaoGunAdapter;
import com.belnelin.cdy.everydayhongbao.adapter.EverydayHongBaoHengAdapter;
import com.belnelin.cdy.everydayhongbao.callback.IndexCallback;
import com.belnelin.cdy.everydayhongbao.callback.RedPacketCallback;
import com.belnelin.cdy.everydayhongbao.dialog.EveryDayConfirmDialog;
import com.belnelin.cdy.everydayhongbao.dialog.EveryDayDetailDialog;
import com.belnelin.cdy.everydayhongbao.dialog.EveryDayReceivedDialog;
import com.belnelin.cdy.everydayhongbao.dialog.EveryDayRedPacketDialog;
import com.belnelin.cdy.everydayhongbao.dialog.EveryDayRewardDialog;
import com.belnelin.cdy.everydayhongbao.dialog.EveryDayUpgradeDialog;
import com.belnelin.cdy.everydayhongbao.request.CashListRequest;
import com.belnelin.cdy.everydayhongbao.request.OpenRedPackageRequest;
import com.belnelin.cdy.everydayhongbao.request.ReceiveRedPackageRequest;
import com.belnelin.cdy.everydayhongbao.request.ReceiveUptaskRequest;
import com.belnelin.cdy.everydayhongbao.request.ScrollListRequest;
import com.belnelin.cdy.everydayhongbao.request.UnlockRedPackageRequest;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayDetailEntity;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoConfigEntity;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoEntity;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoHengEntity;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoLinquEntity;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoTopEntity;
import com.belnelin.cdy.everydayhongbao.entity.EveryDayTiShengEntity;
import com.belnelin.cdy.everydayhongbao.entity.TaskFinishDataEntity;
import com.belnelin.cdy.everydayhongbao.result.EveryDayHongBaoGunResult;
import com.belnelin.cdy.everydayhongbao.result.EveryDayHongLingquResult;
import com.belnelin.cdy.everydayhongbao.result.EveryDayHongTiShengResult;
import com.belnelin.cdy.everydayhongbao.result.EveryDetailResult;
import com.belnelin.cdy.guide.GuideHelper;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.reward.AdCallback;
import com.belnelin.cdy.reward.HongbaoVideoManager;
import com.belnelin.cdy.rewardad.RewardVideoAdManager;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ScrollNestScrollView;

import java.util.ArrayList;
import java.util.List;

public class EveryDayHongBaoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdCallback {

    /**
     * Inflated in onCreateView and used for every view access afterwards, so it must exist before
     * initViews, bindClickListeners or any network callback touches a view.
     */
    private EverydayHongbaoBinding binding;

    /**
     * Adapter for the horizontal row of small video packets. Its callback receives the tapped
     * entity and index, or index -1 for a case handled separately in initViews.
     */
    private EverydayHongBaoHengAdapter upTaskVideoAdapter;
    /**
     * Adapter for the list of extra boost entries; each entry's doneStatus decides what a tap
     * does.
     */
    private EverydayHongBaoConfigAdapter upTaskMoreAdapter;
    /**
     * Adapter for the horizontal scrolling list, filled by fetchGunList whenever the response has
     * at least one item.
     */
    private EverydayHongBaoGunAdapter gunAdapter;
    /**
     * Working copies fed to the adapters. bindHongBaoData clears and refills them from the entity
     * before passing them to setItems.
     */
    private List<EveryDayHongBaoHengEntity> upTaskVideoList;
    private List<EveryDayHongBaoConfigEntity> upTaskMoreList;
    /**
     * Top-row packets copied from redPackageVOS. bindHongBaoData reads it only when there are at
     * least two entries, and reads the first three when there are more than two.
     */
    public List<EveryDayHongBaoTopEntity> topHongBaoList;
    /**
     * Task list from fetchTaskTuiList, indexed by taskIndex. It stays null until the first
     * non-empty response, and an empty response never replaces it.
     */
    private List<TaskTuiListEntity> taskTuiList;
    /**
     * Task shown on both task cards. showTask sets it, and openUpTask uses its jumpData;
     * openUpTask does nothing while it is null.
     */
    private TaskTuiListEntity currentTask;
    //红包数据
    private EveryDayHongBaoEntity hongBaoEntity;

    /**
     * Frame animation running on imgLingquAnim for status 3 or 4. Each successful load stops and
     * drops it before the layout may load a different drawable, so two animations never run at
     * once.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Last entry of type 3 found in upTaskMoreList. It decides whether a config video is still
     * offered and whether a boost counts as the last one. It keeps its previous value when a
     * reload's list has no type-3 entry.
     */
    public EveryDayHongBaoConfigEntity upTaskConfig;

    /**
     * onRefresh resets it to 0, and rotateTask and fetchTaskTuiList wrap it to 0 once it passes
     * the end of taskTuiList.
     */
    private int taskIndex;//当前切换的任务位置
    /**
     * One-shot flags read by onScrollStop in this order: lock, bad user, task, open, lingqu. The
     * first flag found set is cleared and its guide shown, so one scroll stop opens at most one
     * guide.
     */
    private boolean pendingLockScroll;
    private boolean pendingBadUserScroll;
    private boolean pendingTaskScroll;
    private boolean pendingOpenScroll;
    private boolean pendingLingquScroll;
    /**
     * Each dialog field holds at most one instance. Its dismiss listener sets the field back to
     * null, so the next show builds a fresh dialog with current data.
     */
    private EveryDayRedPacketDialog unlockDialog;
    private EveryDayRewardDialog guideDialog;
    private EveryDayConfirmDialog upDialog;
    private EveryDayDetailDialog detailDialog;
    private EveryDayReceivedDialog linquDialog;
    private EveryDayUpgradeDialog tishengDialog;
    /**
     * Set when an open request succeeds. On the next load it sends the packet row back to position
     * 0, and once a non-empty task list arrives fetchTaskTuiList clears it and starts the open
     * guide.
     */
    private boolean needRefreshAfterLingqu;
    /**
     * Set by openUpTask before leaving for a task. The next bindTaskState then skips one task-list
     * fetch and clears the flag, so the card still shows the same task afterwards.
     */
    private boolean skipTaskRefresh;
    /**
     * Set in onStop and consumed in onResume, so the packet data reloads once each time the page
     * comes back into view.
     */
    private boolean refreshOnResume;
    /**
     * Window y positions of reHongbao2 and llUser, recorded after the first layout. Comparing them
     * with the current position tells whether the page is still where the guides expect it. Zero
     * means not measured yet, and initViews measures only offsets that are still 0.
     */
    private int lockScrollOffset = 0;
    private int taskScrollOffset = 0;
    private int redScrollOffset = 0;

    /**
     * The binding is inflated from the activity with no parent view. The view returned by
     * super.onCreateView is discarded and the binding root is used instead.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = EverydayHongbaoBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    /**
     * The order matters: views and adapters must exist before listeners are bound, and both must
     * exist before onRefresh binds data into them. loaded is an inherited flag set before the
     * first load.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        bindClickListeners();
        loaded = true;
        onRefresh();
    }

    /**
     * On every lazy load the status bar settings are reset, then full-screen mode and a white
     * status-bar font color are applied again.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
    }

    /**
     * Creates the working lists and adapters and schedules the offset measurements. onRefresh in
     * onViewCreated relies on these lists being non-null when bindHongBaoData runs.
     */
    @Override
    protected void initViews() {
        super.initViews();

        upTaskVideoList = new ArrayList<>();
        upTaskMoreList = new ArrayList<>();
        topHongBaoList = new ArrayList<>();

        // Window positions are only valid after layout, so each offset is read in a runnable
        // posted to the view. The lock and task offsets both record reHongbao2 at that moment and
        // differ only in which checks use them.
        if (lockScrollOffset == 0) {
            binding.reHongbao2.post(new Runnable() {
                @Override
                public void run() {
                    lockScrollOffset = GuideHelper.getInstance().getWindowLocation(binding.reHongbao2)[1];
                }
            });
        }
        if (taskScrollOffset == 0) {
            binding.reHongbao2.post(new Runnable() {
                @Override
                public void run() {
                    taskScrollOffset = GuideHelper.getInstance().getWindowLocation(binding.reHongbao2)[1];
                }
            });
        }
        if (redScrollOffset == 0) {
            binding.llUser.post(new Runnable() {
                @Override
                public void run() {
                    redScrollOffset = GuideHelper.getInstance().getWindowLocation(binding.llUser)[1];
                }
            });
        }

        // Heights scale from a 375-wide design using integer division. On a 1080-pixel screen the
        // top background becomes 1080 * 140 / 375 = 403 pixels high, and the claim images 1080 *
        // 62 / 375 = 178.
        DisplayUtil.setViewSize(activity, binding.imgTopBg, screenWidth, screenWidth * 140 / 375);
        DisplayUtil.setViewSize(activity, binding.llLingqu, screenWidth, screenWidth * 80 / 375);
        DisplayUtil.setViewSize(activity, binding.imgLingqu, screenWidth, screenWidth * 62 / 375);
        DisplayUtil.setViewSize(activity, binding.imgLingquAnim, screenWidth, screenWidth * 62 / 375);

        // A pull-to-refresh runs onRefresh, which restarts the whole load from the first task.
        refreshLayout = binding.swipe;
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);
        // Strikes through the original-price label that bindHongBaoData fills with the
        // initialMoney text.
        AppHelper.getInstance().applyStrikeThrough(binding.tvTwoYuanPrize);

        gunAdapter = new EverydayHongBaoGunAdapter(activity);
        binding.rvHengGun.setAdapter(gunAdapter);
        binding.rvHengGun.setNestedScrollingEnabled(false);

        // Handles taps on the small video packets. The adapter's -1 index only resets the current
        // small packet's status to 0 on the local entity. For other indices the tapped item's
        // status picks the action: 2 shows an already-claimed toast, -1 or -2 a not-yet-time
        // toast, and 0 plays the tap video, whose reward requests boost type 1 with its dialog.
        upTaskVideoAdapter = new EverydayHongBaoHengAdapter(activity, new IndexCallback() {
            @Override
            public void onIndexSelected(Object entity, int index) {
                EveryDayHongBaoHengEntity hengEntity = (EveryDayHongBaoHengEntity) entity;
                if (index == -1) {
                    // Each link of the chain is checked because the server may leave upTaskVideo
                    // or currentUpTasks out of the entity.
                    if (hongBaoEntity != null && hongBaoEntity.upTaskVideo != null && hongBaoEntity.upTaskVideo.currentUpTasks != null) {
                        hongBaoEntity.upTaskVideo.currentUpTasks.status = 0;
                    }
                } else {
                    if (hengEntity.status == 2) {
                        ToastUtil.showToast(activity, "该红包已领取啦～");
                    } else if (hengEntity.status == -2 || hengEntity.status == -1) {
                        ToastUtil.showToast(activity, "该红包还没到领取时间哦～");
                    } else if (hengEntity.status == 0) {
                        HongbaoVideoManager.getInstance().showDailyTapAd(activity);
                    }
                }
            }
        });
        binding.rvHongbao.setAdapter(upTaskVideoAdapter);
        binding.rvHongbao.setNestedScrollingEnabled(false);

        // Handles taps on boost entries. With doneStatus 0, type 3 plays the config video, whose
        // reward requests boost type 3, and other types open their jumpData. With doneStatus 1 the
        // boost for the entry's type is claimed at once. With doneStatus 2 a toast says it was
        // already claimed. Other values do nothing.
        upTaskMoreAdapter = new EverydayHongBaoConfigAdapter(activity, new IndexCallback() {
            @Override
            public void onIndexSelected(Object object, int index) {
                EveryDayHongBaoConfigEntity entity = (EveryDayHongBaoConfigEntity) object;
                if (entity.doneStatus == 0) {
                    if (entity.type == 3) {
                        HongbaoVideoManager.getInstance().showDailyConfigAd(activity);
                    } else {
                        ActivityLauncher.jumpByJson(activity, entity.jumpData, "");
                    }
                } else if (entity.doneStatus == 1) {
                    requestTisheng(entity.type, false);
                } else if (entity.doneStatus == 2) {
                    ToastUtil.showShortToast(activity, "您已经领取过了");
                }
            }
        });
        binding.rvConfig.setAdapter(upTaskMoreAdapter);
        binding.rvConfig.setNestedScrollingEnabled(false);
    }

    /**
     * Preloads the ad videos and registers this fragment as the HongbaoVideoManager callback
     * before any button can ask for a video. onDestroyView clears the registration.
     */
    private void bindClickListeners() {

        //加载广告
        HongbaoVideoManager.getInstance().initAds();
        HongbaoVideoManager.getInstance().loadTopRedPacketAd();
        HongbaoVideoManager.getInstance().loadDailyConfigAd();
        HongbaoVideoManager.getInstance().loadDailyOpenAd();
        HongbaoVideoManager.getInstance().loadDailyTapAd();
        HongbaoVideoManager.getInstance().setCallback(this);

        // Both copies of the task controls, llHuanyihuan and llHuanyihuan1, and llTaskGo and
        // llTaskGo1, are wired to the same logic. Either copy works on whichever copy is visible.
        binding.tvEverydayHongbaoGonglue.setOnClickListener(this::onRuleClick);     //规则
        binding.reVideoClick.setOnClickListener(this::onVideoClick);                //解锁
        binding.imgLingqu.setOnClickListener(this::onMainButtonClick);              //主要按钮
        binding.imgLingquAnim.setOnClickListener(this::onLingquClick);              //领取动画
        binding.tvMingxi.setOnClickListener(this::onDetailClick);                   //提现明细
        binding.llHuanyihuan.setOnClickListener(this::onTaskRotateClick);           //换一换
        binding.llHuanyihuan1.setOnClickListener(this::onSecondaryTaskClick);       //换一换
        binding.llTaskGo.setOnClickListener(this::onUpTaskClick);                   //去完成
        binding.llTaskGo1.setOnClickListener(this::onUpTaskDetailClick);            //去完成

        binding.scroll.setOnScrollStatusListener(new ScrollNestScrollView.ScrollStateListener() {
            @Override
            public void onScrollStart() {

            }

            // Every guide requested during a programmatic scroll waits here. The requesting code
            // disabled the scroll view, so it is enabled again before the guide appears.
            @Override
            public void onScrollStop() {
                binding.scroll.setEnabled(true);

                if (pendingLockScroll) {
                    pendingLockScroll = false;
                    showLockGuide();
                } else if (pendingBadUserScroll) {
                    pendingBadUserScroll = false;
                    showTaskGuide();
                } else if (pendingTaskScroll) {
                    pendingTaskScroll = false;
                    showTaskVideoGuide();
                } else if (pendingOpenScroll) {
                    pendingOpenScroll = false;
                    showOpenGuide();
                } else if (pendingLingquScroll) {
                    pendingLingquScroll = false;
                    showRedGuide();
                }
            }
        });
    }

    /**
     * The rule page address is read from the remote config value everyDayHongBaoRule.
     */
    private void onRuleClick(View view) {
        ActivityLauncher.openHelpPage(activity, AppHelper.getInstance().getConfigValue("everyDayHongBaoRule"));
    }

    /**
     * Plays the unlock video. Its reward raises the stored unlock count and may send the unlock
     * request straight away through refreshLockState(true).
     */
    private void onVideoClick(View view) {
        HongbaoVideoManager.getInstance().showDailyOpenAd(activity);
    }

    /**
     * Status 1 or -1 means the packet is locked. New users unlock once the stored video count
     * reaches watchVideoCount and are otherwise led to the unlock guide. Other users without
     * badUser are always led to the unlock guide, which opens a video whose reward unlocks once
     * the count is met. badUser users unlock once the extra task is done (upTaskEx.ex present) and
     * otherwise get the task guide. Status 2 leads to the small-packet guide, and status 0 only
     * shows a toast.
     */
    private void onMainButtonClick(View view) {
        if (hongBaoEntity == null) return;
        if (hongBaoEntity.currentStatus == 1 || hongBaoEntity.currentStatus == -1) {
            if (hongBaoEntity.newUser) {
                if (YdApplication.getInstance().getInt("sp_key_everyday_hongbao_open_lock_hongbao", 0) >=
                        hongBaoEntity.watchVideoCount) {
                    requestOpenLock();
                } else {
                    // If reHongbao2 is no longer at its measured position, the page has been
                    // scrolled. It is sent back to the top and the guide waits for onScrollStop.
                    // For example, measured 600 and now 200 after a 400-pixel scroll takes the
                    // flag path; equal values show the guide at once.
                    if (lockScrollOffset != GuideHelper.getInstance().getWindowLocation(binding.reHongbao2)[1]) {
                        binding.scroll.fling(0);
                        binding.scroll.smoothScrollTo(0, 0);
                        pendingLockScroll = true;
                        binding.scroll.setEnabled(false);
                    } else {
                        showLockGuide();
                    }
                }
            } else {
                if (!hongBaoEntity.badUser) {
                    if (lockScrollOffset != GuideHelper.getInstance().getWindowLocation(binding.reHongbao2)[1]) {
                        binding.scroll.fling(0);
                        binding.scroll.smoothScrollTo(0, 0);
                        pendingLockScroll = true;
                        binding.scroll.setEnabled(false);
                    } else {
                        showLockGuide();
                    }
                } else {
                    // For badUser users a finished extra task is the unlock condition, so the
                    // request is sent without checking the video count.
                    if (hongBaoEntity.upTaskEx != null && hongBaoEntity.upTaskEx.ex != null) {
                        requestOpenLock();
                    } else {
                        if (lockScrollOffset != GuideHelper.getInstance().getWindowLocation(binding.reHongbao2)[1]) {
                            binding.scroll.fling(0);
                            binding.scroll.smoothScrollTo(0, 0);
                            pendingBadUserScroll = true;
                            binding.scroll.setEnabled(false);
                        } else {
                            showTaskGuide();
                        }
                    }
                }
            }
        } else if (hongBaoEntity.currentStatus == 2) {
            // Status 2 scrolls by reHongbao2's current window y. At scrollY 0 it always scrolls.
            // Otherwise it shows the guide directly only when taskScrollOffset minus scrollY
            // equals the current y; for example, offset 600, scrollY 100 and y 500 match.
            int[] localLoc = GuideHelper.getInstance().getWindowLocation(binding.reHongbao2);
            if (binding.scroll.getScrollY() == 0) {
                binding.scroll.fling(localLoc[1]);
                binding.scroll.smoothScrollBy(0, localLoc[1]);
                pendingTaskScroll = true;
                binding.scroll.setEnabled(false);
            } else {
                if (taskScrollOffset - binding.scroll.getScrollY() == localLoc[1]) {
                    showTaskVideoGuide();
                } else {
                    binding.scroll.fling(localLoc[1]);
                    binding.scroll.smoothScrollBy(0, localLoc[1]);
                    pendingTaskScroll = true;
                    binding.scroll.setEnabled(false);
                }
            }
        } else if (hongBaoEntity.currentStatus == 0) {
            ToastUtil.showToast(activity, "这红包要明日才能领呢，可以先去提升它的金额哦!!");
        }
    }

    /**
     * Status 3 means the packet can be claimed. A stored claim-video count of at least 1 sends the
     * claim request directly. Otherwise new users get the reward dialog and other users the unlock
     * dialog. Both dialogs lead to the top packet video, whose reward raises the count and claims.
     * Status 4 sends the open request instead.
     */
    private void onLingquClick(View view) {
        if (hongBaoEntity == null) return;
        if (hongBaoEntity.currentStatus == 3) {
            if (hongBaoEntity.newUser) {
                if (YdApplication.getInstance().getInt("sp_key_everyday_hongbao_lingqu_hongbao", 0) >= 1) {
                    requestLingqu();
                } else {
                    showGuideDialog();
                }
            } else {
                if (YdApplication.getInstance().getInt("sp_key_everyday_hongbao_lingqu_hongbao", 0) >= 1) {
                    requestLingqu();
                } else {
                    showUnlockDialog();
                }
            }
        } else if (hongBaoEntity.currentStatus == 4) {
            requestOpenRed();
        }
    }

    private void onDetailClick(View view) {
        fetchDetail();
    }

    private void onTaskRotateClick(View view) {
        rotateTask();
    }

    private void onSecondaryTaskClick(View view) {
        rotateTask();
    }

    /**
     * doneStatus 1 claims the boost for upTaskEx.type, 2 does nothing, and any other value opens
     * the current task. A missing upTaskEx ignores the tap.
     */
    private void onUpTaskClick(View view) {
        if (hongBaoEntity != null && hongBaoEntity.upTaskEx != null) {
            if (hongBaoEntity.upTaskEx.doneStatus == 1) {
                requestTisheng(hongBaoEntity.upTaskEx.type, false);
            } else if (hongBaoEntity.upTaskEx.doneStatus != 2) {
                openUpTask();
            }
        }
    }

    /**
     * Applies the same rules as onUpTaskClick for the second copy of the task card.
     */
    private void onUpTaskDetailClick(View view) {
        if (hongBaoEntity != null && hongBaoEntity.upTaskEx != null) {
            if (hongBaoEntity.upTaskEx.doneStatus == 1) {
                requestTisheng(hongBaoEntity.upTaskEx.type, false);
            } else if (hongBaoEntity.upTaskEx.doneStatus != 2) {
                openUpTask();
            }
        }
    }

    /**
     * A null result shows nothing, a failed result shows the server message, and a success with
     * data opens the detail dialog. The loading dialog is dismissed in onComplete.
     */
    public void fetchDetail() {
        showLoading(activity);
        HttpHelper.sendRequest(new CashListRequest(), new JsonResponseHandler(activity, EveryDetailResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                super.handleResult(baseResult);
                EveryDetailResult result = (EveryDetailResult) baseResult;
                if (result != null) {
                    if (result.success) {
                        if (result.data != null)
                            showDetailDialog(result.data);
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
     * openUpTask sets skipTaskRefresh before jumping. The reload after returning then keeps the
     * current task list and card instead of fetching a new one.
     */
    public void openUpTask() {
        if (currentTask != null) {
            skipTaskRefresh = true;
            ActivityLauncher.jumpByJson(activity, currentTask.jumpData, "");
        }
    }

    /**
     * Moves taskIndex forward and wraps it past the end. With three tasks, index 2 becomes 3 and
     * then 0, so the first task shows again. A null or empty list does nothing.
     */
    private void rotateTask() {
        if (taskTuiList != null && taskTuiList.size() > 0) {
            taskIndex++;
            if (taskIndex > taskTuiList.size() - 1) {
                taskIndex = 0;
            }
            showTask(taskTuiList.get(taskIndex));
        }
    }


    /**
     * Starts again from the first task; pageIndex is an inherited field reset here. The packet
     * load and the scroll-list load both call stopRefresh when they finish.
     */
    @Override
    public void onRefresh() {
        taskIndex = 0;
        pageIndex = 1;
        loadHongBaoData(false);
    }

    /**
     * An empty or missing list keeps the adapter's previous items. The redraw is requested from
     * the list view, not from the adapter.
     */
    public void fetchGunList() {
        HttpHelper.sendRequest(new ScrollListRequest(), new JsonResponseHandler(activity, EveryDayHongBaoGunResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                super.handleResult(baseResult);
                EveryDayHongBaoGunResult result = (EveryDayHongBaoGunResult) baseResult;
                if (result != null) {
                    if (result.success) {
                        if (result.data != null && result.data.size() > 0) {
                            gunAdapter.setItems(result.data);
                            binding.rvHengGun.notifyDataChanged();
                        }
                    } else {
                        ToastUtil.showToast(activity, result.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                stopRefresh();
            }
        });
    }

    /**
     * isFinishLingqu only decides whether a loading dialog is shown first, and dismissLoading runs
     * whenever the packet callback fires. The scroll list is requested right after the packet
     * request starts, without waiting for it.
     */
    private void loadHongBaoData(boolean isFinishLingqu) {
        if (isFinishLingqu) {
            showLoading(activity);
        }
        AppHelper.getInstance().fetchEverydayHongbao(activity, new RedPacketCallback() {
            @Override
            public void onResult(EveryDayHongBaoEntity entity, Object object) {
                // A null entity keeps the previous entity and layout; only the refresh and loading
                // indicators stop.
                if (entity != null) {
                    hongBaoEntity = entity;
                    bindHongBaoData();
                    refreshLockState(false);
                    bindTaskState();
                    // Stops the animation from the previous load before the status branches may
                    // load another drawable into imgLingquAnim.
                    if (animationDrawable != null) {
                        animationDrawable.stop();
                        animationDrawable = null;
                    }
                    // These defaults are applied before the status branches: status 0 replaces the
                    // text, and status 4 shows re4 again.
                    binding.tvDayStatus.setText("拆下方红包 提升今日红包金额");
                    binding.re4.setVisibility(View.GONE);
                    // currentStatus picks which block appears under the packet, reVideo for the
                    // unlock video, llAdTask for the task or ll3, and which main button image is
                    // shown. Values outside -1 to 4 leave those views as they were.
                    if (hongBaoEntity.currentStatus == -1 || hongBaoEntity.currentStatus == 1) {
                        if (hongBaoEntity.newUser) {
                            EventReporter.onEventOncePerDay(activity, "um_everyday_hongbao_jiesuo_viedeo_noopen_newuser");
                            binding.reVideo.setVisibility(View.VISIBLE);
                            binding.llAdTask.setVisibility(View.GONE);
                            binding.ll3.setVisibility(View.GONE);
                        } else {
                            if (!hongBaoEntity.badUser) {
                                EventReporter.onEventOncePerDay(activity, "um_everyday_hongbao_jiesuo_viedeo_noopen_olduser");
                                binding.reVideo.setVisibility(View.VISIBLE);
                                binding.llAdTask.setVisibility(View.GONE);
                                binding.ll3.setVisibility(View.GONE);
                            } else {
                                // For a badUser user the task block replaces the video block;
                                // unlocking then depends on the task, as in onMainButtonClick.
                                EventReporter.onEventOncePerDay(activity, "um_everyday_hongbao_jiesuo_task");
                                binding.reVideo.setVisibility(View.GONE);
                                binding.llAdTask.setVisibility(View.VISIBLE);
                                binding.ll3.setVisibility(View.GONE);
                            }
                        }
                        binding.imgLingqu.setEnabled(true);
                        binding.imgLingqu.setImageResource(R.mipmap.btn_everyday_jiesuo);
                        binding.imgLingqu.setVisibility(View.VISIBLE);
                        binding.imgLingquAnim.setVisibility(View.GONE);
                    } else if (hongBaoEntity.currentStatus == 0) {
                        EventReporter.onEventOncePerDay(activity, "um_everyday_hongbao_tishen_tomorrow");
                        binding.imgLingqu.setImageResource(R.mipmap.btn_everyday_tisheng);
                        binding.reVideo.setVisibility(View.GONE);
                        binding.llAdTask.setVisibility(View.GONE);
                        binding.ll3.setVisibility(View.VISIBLE);
                        binding.imgLingqu.setEnabled(true);
                        binding.imgLingqu.setVisibility(View.VISIBLE);
                        binding.imgLingquAnim.setVisibility(View.GONE);
                        binding.tvDayStatus.setText("拆下方红包 提升明日红包金额");
                    } else if (hongBaoEntity.currentStatus == 2) {
                        // Statuses 2 and 3 show the unlock video block for new users and ll3 for
                        // everyone else.
                        if (hongBaoEntity.newUser) {
                            binding.reVideo.setVisibility(View.VISIBLE);
                            binding.llAdTask.setVisibility(View.GONE);
                            binding.ll3.setVisibility(View.GONE);
                        } else {
                            binding.reVideo.setVisibility(View.GONE);
                            binding.llAdTask.setVisibility(View.GONE);
                            binding.ll3.setVisibility(View.VISIBLE);
                        }
                        binding.imgLingqu.setEnabled(true);
                        binding.imgLingqu.setImageResource(R.mipmap.btn_everyday_liji_one);
                        binding.imgLingqu.setVisibility(View.VISIBLE);
                        binding.imgLingquAnim.setVisibility(View.GONE);
                    } else if (hongBaoEntity.currentStatus == 3) {
                        // Status 3 hides the still button and shows the animated one, whose tap
                        // goes to onLingquClick.
                        if (hongBaoEntity.newUser) {
                            binding.reVideo.setVisibility(View.VISIBLE);
                            binding.llAdTask.setVisibility(View.GONE);
                            binding.ll3.setVisibility(View.GONE);
                        } else {
                            binding.reVideo.setVisibility(View.GONE);
                            binding.llAdTask.setVisibility(View.GONE);
                            binding.ll3.setVisibility(View.VISIBLE);
                        }
                        binding.imgLingqu.setVisibility(View.GONE);
                        binding.imgLingquAnim.setVisibility(View.VISIBLE);
                        binding.imgLingquAnim.setEnabled(true);
                        binding.imgLingquAnim.setImageResource(R.drawable.every_day_lingqu_anim);
                        // The drawable is read back after setImageResource and cast, so the
                        // resource must be an animation list for the cast to succeed.
                        animationDrawable = (AnimationDrawable) binding.imgLingquAnim.getDrawable();
                        animationDrawable.start();
                    } else if (hongBaoEntity.currentStatus == 4) {
                        // Status 4 hides all three blocks, shows re4, and starts the open
                        // animation; a tap sends the open request.
                        binding.reVideo.setVisibility(View.GONE);
                        binding.llAdTask.setVisibility(View.GONE);
                        binding.ll3.setVisibility(View.GONE);
                        binding.re4.setVisibility(View.VISIBLE);
                        binding.imgLingqu.setVisibility(View.GONE);
                        binding.imgLingquAnim.setVisibility(View.VISIBLE);
                        binding.imgLingquAnim.setImageResource(R.drawable.every_day_open_anim);
                        animationDrawable = (AnimationDrawable) binding.imgLingquAnim.getDrawable();
                        animationDrawable.start();

                    }
                }
                stopRefresh();
                dismissLoading();
            }
        }, true);
        fetchGunList();
    }

    /**
     * Each section is refreshed only when the entity carries non-empty data for it. Otherwise its
     * views keep what the previous load put there.
     */
    private void bindHongBaoData() {
        if (hongBaoEntity.upTaskVideo != null &&
                hongBaoEntity.upTaskVideo.upTaskVideoList != null &&
                hongBaoEntity.upTaskVideo.upTaskVideoList.size() > 0) {

            upTaskVideoList.clear();
            upTaskVideoList.addAll(hongBaoEntity.upTaskVideo.upTaskVideoList);
            upTaskVideoAdapter.setItems(upTaskVideoList);

            // After an open the row returns to its first item. Otherwise a current packet past the
            // fourth is scrolled to the left edge at videoId - 1, treating videoId as 1-based; for
            // example, videoId 6 puts item 5 at the edge. Packets 1 to 4 cause no scroll.
            if (hongBaoEntity.upTaskVideo.currentUpTasks != null) {
                if (needRefreshAfterLingqu) {
                    LinearLayoutManager lm = (LinearLayoutManager) binding.rvHongbao.getLayoutManager();
                    if (lm != null) {
                        lm.scrollToPositionWithOffset(0, 0);
                    }
                } else {
                    if (hongBaoEntity.upTaskVideo.currentUpTasks.videoId > 4) {
                        Logger.error("打印当前红包位置", "---" + hongBaoEntity.upTaskVideo.currentUpTasks.videoId);
                        int position = hongBaoEntity.upTaskVideo.currentUpTasks.videoId - 1;
                        LinearLayoutManager lm = (LinearLayoutManager) binding.rvHongbao.getLayoutManager();
                        if (lm != null) {
                            lm.scrollToPositionWithOffset(position, 0);
                        }
                    }
                }
            }
        }

        if (hongBaoEntity.upTaskMore != null &&
                hongBaoEntity.upTaskMore.upTaskMoreList != null &&
                hongBaoEntity.upTaskMore.upTaskMoreList.size() > 0) {

            upTaskMoreList.clear();
            upTaskMoreList.addAll(hongBaoEntity.upTaskMore.upTaskMoreList);
            // Entries at odd positions get viewType 1, so from the top they alternate with the
            // even ones, which keep the viewType they arrived with. The loop also picks the last
            // type-3 entry as upTaskConfig.
            for (int i = 0; i < upTaskMoreList.size(); i++) {
                if (upTaskMoreList.get(i).type == 3) {
                    upTaskConfig = upTaskMoreList.get(i);
                }
                if (i % 2 != 0) {
                    upTaskMoreList.get(i).viewType = 1;
                }
            }
            upTaskMoreAdapter.setItems(upTaskMoreList);
        }

        // Needs at least two top packets. With three or more, the first slot shows item 0, the
        // middle slot item 1 with its original price and boost, and the last slot item 2's tips.
        // With exactly two, the first slot becomes INVISIBLE, keeping its space, and the items
        // shift left.
        if (hongBaoEntity.redPackageVOS != null && hongBaoEntity.redPackageVOS.size() > 1) {
            topHongBaoList.clear();
            topHongBaoList.addAll(hongBaoEntity.redPackageVOS);

            if (topHongBaoList.size() > 2) {
                binding.reHongbao1.setVisibility(View.VISIBLE);
                if (StringUtil.isNotEmpty(topHongBaoList.get(0).tips))
                    binding.tvOneNum.setText(topHongBaoList.get(0).tips);
                binding.tvOnePrize.setText(String.format("¥%s", StringUtil.formatFloat(topHongBaoList.get(0).receiveMoney, 2)));

                if (StringUtil.isNotEmpty(topHongBaoList.get(1).tips))
                    binding.tvTwoStatus.setText(topHongBaoList.get(1).tips);
                binding.tvTwoPrize.setText(String.format("¥%s", StringUtil.formatFloat(topHongBaoList.get(1).receiveMoney, 2)));
                binding.tvTwoYuanPrize.setText(String.format("原%s元", topHongBaoList.get(1).initialMoney));
                binding.tvXuanfuPrize.setText(StringUtil.formatFloat(topHongBaoList.get(1).upMoney, 2));

                if (StringUtil.isNotEmpty(topHongBaoList.get(2).tips))
                    binding.tvThreeStatus.setText(topHongBaoList.get(2).tips);
            } else {
                binding.reHongbao1.setVisibility(View.INVISIBLE);
                if (StringUtil.isNotEmpty(topHongBaoList.get(0).tips))
                    binding.tvTwoStatus.setText(topHongBaoList.get(0).tips);
                binding.tvTwoPrize.setText(String.format("¥%s", StringUtil.formatFloat(topHongBaoList.get(0).receiveMoney, 2)));
                binding.tvTwoYuanPrize.setText(String.format("原%s元", topHongBaoList.get(0).initialMoney));
                binding.tvXuanfuPrize.setText("" + StringUtil.formatFloat(topHongBaoList.get(0).upMoney, 2));

                if (StringUtil.isNotEmpty(topHongBaoList.get(1).tips))
                    binding.tvThreeStatus.setText(topHongBaoList.get(1).tips);
            }
        }

        // The avatar is loaded only for a non-empty faceUrl; otherwise the earlier image stays.
        if (StringUtil.isNotEmpty(hongBaoEntity.faceUrl)) {
            ImageLoader.loadImage(binding.imgUser, Uri.parse(hongBaoEntity.faceUrl));
        }
        binding.tvDayNum.setText("已领" + hongBaoEntity.redCount + "天红包");
        binding.tvZongPrize.setText("总额" + StringUtil.formatFloat(hongBaoEntity.redSumMoney, 2) + "元");

        // The boost amount is shown with one decimal, while the other money values use two.
        if (hongBaoEntity.upTaskEx != null) {
            binding.tvTaskTisheng.setText(StringUtil.formatFloat(hongBaoEntity.upTaskEx.upMoney, 1));
        }

        // The floating boost label is hidden for new users and shown for everyone else.
        if (hongBaoEntity.newUser) {
            binding.llXuanfu.setVisibility(View.GONE);
        } else {
            binding.llXuanfu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Compares the stored unlock-video count with watchVideoCount. With 2 of 3 watched it shows
     * 2/3. After the third reward the count is 3, 3 >= 3 shows done, and because showDialog is
     * true the unlock request is sent at once. loadHongBaoData passes false, so a load never
     * unlocks by itself.
     */
    private void refreshLockState(boolean showDialog) {
        binding.tvLookVideo.setText(String.format("去看%d个视频 解锁今日红包", hongBaoEntity.watchVideoCount));
        if (hongBaoEntity.currentStatus == -1 || hongBaoEntity.currentStatus == 1) {
            // This check runs only for locked statuses 1 and -1; every other status shows done
            // whatever the count is.
            if (YdApplication.getInstance().getInt("sp_key_everyday_hongbao_open_lock_hongbao", 0) >= hongBaoEntity.watchVideoCount) {
                binding.tvVideoNum.setVisibility(View.GONE);
                binding.tvVideoStatus.setText("已完成");
                if (showDialog) {
                    requestOpenLock();
                }
            } else {
                binding.tvVideoNum.setVisibility(View.VISIBLE);
                binding.tvVideoNum.setText(String.format("%d/%d",
                        YdApplication.getInstance().getInt("sp_key_everyday_hongbao_open_lock_hongbao", 0),
                        hongBaoEntity.watchVideoCount));
                binding.tvVideoStatus.setText("次");
            }
        } else {
            binding.tvVideoNum.setVisibility(View.GONE);
            binding.tvVideoStatus.setText("已完成");
        }
    }

    /**
     * On success the stored unlock count is reset to 0 and the whole page reloads from the first
     * task. On failure the count is kept, so a later main-button tap by a new user sends the
     * request again without more videos.
     */
    public void requestOpenLock() {
        showLoading(activity);
        HttpHelper.sendRequest(new UnlockRedPackageRequest(), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                if (result != null) {
                    if (result.success) {
                        if (hongBaoEntity != null && hongBaoEntity.badUser)
                            EventReporter.onEventOncePerDay(activity, "um_everyday_hongbao_jiesuo_task_finish");
                        YdApplication.getInstance().putInt2("sp_key_everyday_hongbao_open_lock_hongbao", 0);
                        onRefresh();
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
     * upTaskEx.ex present marks the extra task as done. Both task cards then switch to the done
     * state and show reward plus newReward (for example 1.5 + 0.5 gives 2), and no task list is
     * fetched. Otherwise both cards return to the open state and the list is reloaded, unless
     * skipTaskRefresh asks to skip once.
     */
    private void bindTaskState() {
        if (hongBaoEntity != null && hongBaoEntity.upTaskEx != null && hongBaoEntity.upTaskEx.ex != null) {
            // A finished task outside the locked statuses is reported as its own once-per-day
            // event.
            if (hongBaoEntity.currentStatus != -1 && hongBaoEntity.currentStatus != 1) {
                EventReporter.onEventOncePerDay(activity, "um_everyday_hongbao_task_finish");
            }
            binding.tvTaskTishengDes.setText("已增加 ");
            binding.imgTishengStatus.setVisibility(View.GONE);
            binding.tvTaskFinishPrizeCenter.setVisibility(View.VISIBLE);
            binding.tvTaskFinishPrizeCenter.setText(String.format("任务奖励%s元已入账", StringUtil.formatFloat(hongBaoEntity.upTaskEx.ex.reward +
                    hongBaoEntity.upTaskEx.ex.newReward, 2)));
            binding.tvTaskFinishPrize.setVisibility(View.VISIBLE);
            binding.tvTaskFinishPrize.setText(String.format("任务奖励%s元已入账", StringUtil.formatFloat(hongBaoEntity.upTaskEx.ex.reward +
                    hongBaoEntity.upTaskEx.ex.newReward, 2)));
            binding.tvTaskPrize.setVisibility(View.GONE);
            binding.tvTaskPrize1.setVisibility(View.GONE);
            binding.llCard.setVisibility(View.GONE);
            binding.llCard1.setVisibility(View.GONE);
            binding.llHuanyihuan.setVisibility(View.INVISIBLE);
            binding.llHuanyihuan1.setVisibility(View.INVISIBLE);
            binding.tvTaskNum.setVisibility(View.GONE);
            binding.tvTaskStatus.setText("已完成");
            binding.tvGo.setSelected(true);
            binding.tvGo1.setSelected(true);
            binding.tvGo.setText("已完成");
            binding.tvGo1.setText("已完成");
            // Logo, title and step text replace the card contents only when they are non-empty;
            // otherwise the previous task's values stay.
            TaskFinishDataEntity taskFinishDataEntity = hongBaoEntity.upTaskEx.ex;
            if (StringUtil.isNotEmpty(taskFinishDataEntity.logo)) {
                ImageLoader.loadImage(binding.imgTaskIcon, Uri.parse(taskFinishDataEntity.logo));
                ImageLoader.loadImage(binding.imgTaskIcon1, Uri.parse(taskFinishDataEntity.logo));
            }
            if (StringUtil.isNotEmpty(taskFinishDataEntity.title)) {
                binding.tvTaskTitle.setText(taskFinishDataEntity.title);
                binding.tvTaskTitle1.setText(taskFinishDataEntity.title);
            }
            if (StringUtil.isNotEmpty(taskFinishDataEntity.adStepName)) {
                binding.tvTaskDes.setText(taskFinishDataEntity.adStepName);
                binding.tvTaskDes1.setText(taskFinishDataEntity.adStepName);
            }
        } else {
            binding.tvTaskTishengDes.setText("提升 ");
            binding.tvTaskFinishPrizeCenter.setVisibility(View.GONE);
            binding.imgTishengStatus.setVisibility(View.VISIBLE);
            binding.tvTaskFinishPrize.setVisibility(View.GONE);
            binding.tvTaskPrize.setVisibility(View.VISIBLE);
            binding.tvTaskPrize1.setVisibility(View.VISIBLE);
            binding.llHuanyihuan.setVisibility(View.VISIBLE);
            binding.llHuanyihuan1.setVisibility(View.VISIBLE);
            binding.tvTaskNum.setVisibility(View.VISIBLE);
            binding.tvTaskStatus.setText("次");
            binding.tvGo.setSelected(false);
            binding.tvGo1.setSelected(false);
            binding.tvGo.setText("去完成");
            binding.tvGo1.setText("去完成");
            if (!skipTaskRefresh) {
                fetchTaskTuiList();
            } else {
                skipTaskRefresh = false;
            }
        }
    }

    /**
     * Keeps taskIndex while it still fits the new list and otherwise starts again at 0; for
     * example, index 4 with a three-item list becomes 0. A null or empty list leaves the old list
     * and card unchanged but still stops the refresh indicator.
     */
    private void fetchTaskTuiList() {
        ApiRequests.loadTaskTuiList(activity, new TuiListCallback() {
            @Override
            public void callBack(List<TaskTuiListEntity> list) {
                if (list != null && list.size() > 0) {
                    Logger.error("打印task位置", "---" + taskIndex);
                    taskTuiList = list;
                    if (taskIndex > taskTuiList.size() - 1) {
                        taskIndex = 0;
                    }
                    Logger.error("打印task位置111", "---" + taskIndex);
                    showTask(taskTuiList.get(taskIndex));
                    // After an open, the page is brought to the top and the open guide shown,
                    // either at once when already at the top or through pendingOpenScroll.
                    if (needRefreshAfterLingqu) {
                        needRefreshAfterLingqu = false;
                        if (binding.scroll.getScrollY() != 0) {
                            binding.scroll.fling(0);
                            binding.scroll.smoothScrollTo(0, 0);
                            pendingOpenScroll = true;
                            binding.scroll.setEnabled(false);
                        } else {
                            showOpenGuide();
                        }
                    }
                }
                stopRefresh();
            }
        });
    }

    /**
     * Fills both task cards from one task, whose step must be non-null. With an addition bonus,
     * the cards show reward plus addition formatted to two decimals, plus a bonus line; reward 1.2
     * and addition 0.3 give a sum of 1.5. Without a bonus, the raw reward value is printed and the
     * bonus lines are hidden.
     */
    public void showTask(TaskTuiListEntity task) {
        currentTask = task;
        if (currentTask.step.addition > 0) {
            binding.llCard.setVisibility(View.VISIBLE);
            binding.tvTaskPrize.setText(String.format("任务奖励%s元", StringUtil.formatFloat(currentTask.step.reward + currentTask.step.addition, 2)));
            binding.tvCardPrize.setText(String.format("奖励卡已加%s", StringUtil.formatFloat(currentTask.step.addition, 1)));
            binding.llCard1.setVisibility(View.VISIBLE);
            binding.tvTaskPrize1.setText(String.format("任务奖励%s元", StringUtil.formatFloat(currentTask.step.reward + currentTask.step.addition, 2)));
            binding.tvCardPrize1.setText(String.format("奖励卡已加%s", StringUtil.formatFloat(currentTask.step.addition, 1)));
        } else {
            binding.llCard.setVisibility(View.GONE);
            binding.llCard1.setVisibility(View.GONE);
            binding.tvTaskPrize.setText(String.format("任务奖励%s元", currentTask.step.reward));
            binding.tvTaskPrize1.setText(String.format("任务奖励%s元", currentTask.step.reward));
        }
        if (StringUtil.isNotEmpty(currentTask.logo)) {
            ImageLoader.loadImage(binding.imgTaskIcon, Uri.parse(currentTask.logo));
            ImageLoader.loadImage(binding.imgTaskIcon1, Uri.parse(currentTask.logo));
        }

        if (StringUtil.isNotEmpty(currentTask.title)) {
            binding.tvTaskTitle.setText(currentTask.title);
            binding.tvTaskTitle1.setText(currentTask.title);
        }
        if (StringUtil.isNotEmpty(task.step.comment)) {
            binding.tvTaskDes.setText(task.step.comment);
            binding.tvTaskDes1.setText(task.step.comment);
        }
    }

    /**
     * Each key names the HongbaoVideoManager video that finished. The unlock video raises the
     * unlock count and may unlock at once. The config video claims boost type 3. The top packet
     * video raises the claim count and claims. The small-packet tap video claims boost type 1 with
     * showDialog true.
     */
    @Override
    public void onReward(String key, boolean isReward, Object object) {
        if (key.equals("每日红包开启视频红包")) {
            YdApplication.getInstance().putInt2("sp_key_everyday_hongbao_open_lock_hongbao",
                    YdApplication.getInstance().getInt("sp_key_everyday_hongbao_open_lock_hongbao", 0) + 1);
            refreshLockState(true);
        } else if (key.equals("每日红包配置看视频")) {
            requestTisheng(3, false);
        } else if (key.equals("上面的大红包领取")) {
            // The claim count goes up by one before the request, so a failed claim leaves it at 1
            // or more and the next tap on the animated button claims without a video.
            int times = YdApplication.getInstance().getInt("sp_key_everyday_hongbao_lingqu_hongbao", 0);
            times += 1;
            YdApplication.getInstance().putInt2("sp_key_everyday_hongbao_lingqu_hongbao", times);
            requestLingqu();
        } else if (key.equals("每日红包点击小红包看视频")) {
            requestTisheng(1, true);
        }
    }

    /**
     * For the same four keys as onReward, loads the matching RewardVideoAdManager video and
     * registers a listener. Each listener repeats the onReward action only when its own key
     * matches.
     */
    @Override
    public void onTip(String key) {
        if (key.equals("每日红包开启视频红包")) {
            RewardVideoAdManager.getInstance().loadOpenAd(activity);
            RewardVideoAdManager.getInstance().setOpenCallback((key1, object) -> onEventOpenLock(key1, object));
        } else if (key.equals("每日红包配置看视频")) {
            RewardVideoAdManager.getInstance().loadConfigAd(activity);
            RewardVideoAdManager.getInstance().setConfigCallback((key1, object) -> onEventConfigVideo(key1, object));
        } else if (key.equals("上面的大红包领取")) {
            RewardVideoAdManager.getInstance().loadExpressAd(activity);
            RewardVideoAdManager.getInstance().setLingquCallback((key1, object) -> onEventLingqu(key1, object));
        } else if (key.equals("每日红包点击小红包看视频")) {
            RewardVideoAdManager.getInstance().loadRedPacketAd(activity);
            RewardVideoAdManager.getInstance().setRedPacketCallback((key1, object) -> onEventTapVideo(key1, object));
        }
    }

    /**
     * Listener for the RewardVideoAdManager unlock video; it raises the stored unlock count and
     * re-checks the lock with showDialog true.
     */
    private void onEventOpenLock(String key, Object object) {
        if (key.equals("优量汇每日红包开启视频红包")) {
            YdApplication.getInstance().putInt2("sp_key_everyday_hongbao_open_lock_hongbao",
                    YdApplication.getInstance().getInt("sp_key_everyday_hongbao_open_lock_hongbao", 0) + 1);
            refreshLockState(true);
        }
    }

    /**
     * Listener for the RewardVideoAdManager config video; on a matching key it claims boost type
     * 3.
     */
    private void onEventConfigVideo(String key, Object object) {
        if (key.equals("优量汇每日红包配置看视频")) {
            requestTisheng(3, false);
        }
    }

    /**
     * Listener for the RewardVideoAdManager top packet video; it raises the claim count before
     * sending the claim request.
     */
    private void onEventLingqu(String key, Object object) {
        if (key.equals("优量汇上面的大红包领取")) {
            int times = YdApplication.getInstance().getInt("sp_key_everyday_hongbao_lingqu_hongbao", 0);
            times += 1;
            YdApplication.getInstance().putInt2("sp_key_everyday_hongbao_lingqu_hongbao", times);
            requestLingqu();
        }
    }

    /**
     * Listener for the RewardVideoAdManager tap video; it claims boost type 1 with showDialog
     * true, as onReward does.
     */
    private void onEventTapVideo(String key, Object object) {
        if (key.equals("优量汇每日红包点击小红包看视频")) {
            requestTisheng(1, true);
        }
    }

    /**
     * Reloads without resetting taskIndex, unlike onRefresh, so the task card can keep its
     * position.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (refreshOnResume) {
            refreshOnResume = false;
            loadHongBaoData(false);
        }
    }

    /**
     * Clears every listener registered with the two ad singletons before the view is destroyed, so
     * those singletons no longer hold this fragment.
     */
    @Override
    public void onDestroyView() {
        HongbaoVideoManager.getInstance().setCallback(null);
        RewardVideoAdManager.getInstance().setOpenCallback(null);
        RewardVideoAdManager.getInstance().setConfigCallback(null);
        RewardVideoAdManager.getInstance().setLingquCallback(null);
        RewardVideoAdManager.getInstance().setRedPacketCallback(null);
        super.onDestroyView();
    }

    /**
     * Every stop marks the page for a reload on the next onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        refreshOnResume = true;
    }

    /**
     * An existing dialog is reused with the entity it was built with. The dismiss listener is set
     * after show and clears the field, so the next fetch builds a fresh dialog.
     */
    private void showDetailDialog(EveryDayDetailEntity entity) {
        if (detailDialog == null) {
            detailDialog = new EveryDayDetailDialog(activity, entity, null);
        }
        if (!activity.isFinishing()) {
            if (!detailDialog.isShowing()) {
                detailDialog.show();
            }
        }
        detailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                detailDialog = null;
            }
        });
    }

    /**
     * onReloadStart leads to the reward dialog and its claim video. onReloadEnd points the user
     * toward boosting. With the extra task done, it shows the confirm dialog while the small
     * packet or config video is still open, and a toast otherwise. Without it, the page scrolls
     * toward llUser and the swap guide is shown.
     */
    public void showUnlockDialog() {
        if (hongBaoEntity == null) return;
        if (unlockDialog == null) {
            unlockDialog = new EveryDayRedPacketDialog(activity, hongBaoEntity, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    showGuideDialog();
                }

                @Override
                public void onReloadEnd() {
                    // The confirm dialog is offered while the current small packet is open (status
                    // 0) or the type-3 config entry is not yet claimed; in any other case a toast
                    // is shown.
                    if (hongBaoEntity.upTaskEx != null && hongBaoEntity.upTaskEx.ex != null) {
                        if (hongBaoEntity.upTaskVideo != null && hongBaoEntity.upTaskVideo.currentUpTasks != null &&
                                hongBaoEntity.upTaskVideo.currentUpTasks.status == 0) {
                            showUpDialog();
                        } else {
                            if (upTaskConfig != null) {
                                if (upTaskConfig.doneStatus != 2) {
                                    showUpDialog();
                                } else {
                                    ToastUtil.showToast(activity, "去底部更多看看还有没有未完成的吧～");
                                }
                            } else {
                                ToastUtil.showToast(activity, "去底部更多看看还有没有未完成的吧～");
                            }
                        }
                    } else {
                        // Scrolls unless the page is aligned with redScrollOffset and already
                        // scrolled more than 200 pixels. For example, offset 900, scrollY 300 and
                        // current y 600 show the guide at once.
                        int[] localLoc = GuideHelper.getInstance().getWindowLocation(binding.llUser);
                        if (binding.scroll.getScrollY() == 0) {
                            scrollToOffset(localLoc[1]);
                        } else {
                            if (redScrollOffset - binding.scroll.getScrollY() == localLoc[1]) {
                                if (binding.scroll.getScrollY() > 200)
                                    showRedGuide();
                                else
                                    scrollToOffset(localLoc[1]);
                            } else {
                                scrollToOffset(localLoc[1]);
                            }
                        }
                    }
                }
            });
        }
        if (!activity.isFinishing()) {
            if (!unlockDialog.isShowing()) {
                unlockDialog.show();
            }
        }
        unlockDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unlockDialog = null;
            }
        });
    }

    /**
     * Scrolls by the offset minus 50dp and shows the swap guide when the scroll stops. At density
     * 3, an offset of 800 pixels scrolls 800 - 150 = 650.
     */
    private void scrollToOffset(int offset) {
        binding.scroll.fling(offset - DisplayUtil.dp2px(activity, 50));
        binding.scroll.smoothScrollBy(0, offset - DisplayUtil.dp2px(activity, 50));
        pendingLingquScroll = true;
        binding.scroll.setEnabled(false);
    }

    /**
     * On success the claim count is reset to 0 and the received dialog shown. The page is not
     * reloaded here; the dialog's start callback sends the open request, and that request reloads
     * the page.
     */
    private void requestLingqu() {
        showLoading(activity);
        HttpHelper.sendRequest(new ReceiveRedPackageRequest(), new JsonResponseHandler(activity, EveryDayHongLingquResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                super.handleResult(baseResult);
                EveryDayHongLingquResult result = (EveryDayHongLingquResult) baseResult;
                if (result != null) {
                    if (result.success) {
                        if (hongBaoEntity != null && hongBaoEntity.newUser)
                            EventReporter.onEventOncePerDay(activity, "um_everyday_hongbao_lingqu_newuser");
                        // The count is reset only after the server accepts the claim, so a failure
                        // keeps the video already watched.
                        YdApplication.getInstance().putInt2("sp_key_everyday_hongbao_lingqu_hongbao", 0);
                        if (result.data != null)
                            showLinquDialog(result.data);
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
     * The start callback sends the open request; the end callback does nothing.
     */
    private void showLinquDialog(EveryDayHongBaoLinquEntity entity) {
        if (linquDialog == null) {
            linquDialog = new EveryDayReceivedDialog(activity, entity, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    requestOpenRed();
                }

                @Override
                public void onReloadEnd() {

                }
            });
        }
        if (!activity.isFinishing()) {
            if (!linquDialog.isShowing()) {
                linquDialog.show();
            }
        }
        linquDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                linquDialog = null;
            }
        });
    }

    /**
     * No loading dialog is shown here, because loadHongBaoData(true) shows one. Success sets
     * needRefreshAfterLingqu before reloading, so the reload resets the packet row and runs the
     * open guide.
     */
    private void requestOpenRed() {
        HttpHelper.sendRequest(new OpenRedPackageRequest(), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                super.handleResult(baseResult);
                if (baseResult != null) {
                    if (baseResult.success) {
                        // The flag must be set before loadHongBaoData, because bindHongBaoData and
                        // fetchTaskTuiList read it during that load.
                        needRefreshAfterLingqu = true;
                        loadHongBaoData(true);
                    } else {
                        ToastUtil.showToast(activity, baseResult.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    /**
     * The dialog's start callback plays the top packet video, whose reward raises the claim count
     * and claims. A dialog is built only while hongBaoEntity is set.
     */
    public void showGuideDialog() {
        if (hongBaoEntity != null && guideDialog == null) {
            guideDialog = new EveryDayRewardDialog(activity, hongBaoEntity, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    HongbaoVideoManager.getInstance().showTopRedPacketAd(activity);
                }

                @Override
                public void onReloadEnd() {

                }
            });
        }
        if (!activity.isFinishing()) {
            if (!guideDialog.isShowing()) {
                guideDialog.show();
            }
        }
        guideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                guideDialog = null;
            }
        });
    }

    /**
     * Picks the tap video while the current small packet is open (status 0), and the config video
     * otherwise.
     */
    public void showUpDialog() {
        if (upDialog == null) {
            upDialog = new EveryDayConfirmDialog(activity, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    if (hongBaoEntity != null && hongBaoEntity.upTaskVideo != null &&
                            hongBaoEntity.upTaskVideo.currentUpTasks != null &&
                            hongBaoEntity.upTaskVideo.currentUpTasks.status == 0) {
                        HongbaoVideoManager.getInstance().showDailyTapAd(activity);
                    } else {
                        HongbaoVideoManager.getInstance().showDailyConfigAd(activity);
                    }
                }

                @Override
                public void onReloadEnd() {

                }
            });
        }
        if (!activity.isFinishing()) {
            if (!upDialog.isShowing()) {
                upDialog.show();
            }
        }
        upDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                upDialog = null;
            }
        });
    }

    /**
     * guideHelper is an inherited field holding the visible guide's controller: it is cleared when
     * a guide starts and set when one is shown. Every step of this guide plays the unlock video.
     */
    public void showLockGuide() {
        if (hongBaoEntity != null) {
            GuideHelper.getInstance().showHongBaoVideoGuide(activity, hongBaoEntity, binding.reVideoClick, binding.reHongbao2, binding.reVideo, new GuideCallback() {
                @Override
                public void onGuideStart() {
                    guideHelper = null;
                }

                @Override
                public void onGuideStep(int index) {
                    HongbaoVideoManager.getInstance().showDailyOpenAd(activity);
                }

                @Override
                public void onGuideShown(com.app.hubert.guide.core.Controller controller) {
                    guideHelper = controller;
                }
            });
        }
    }

    /**
     * Scrolls to the top before the guide is shown. Step 2 swaps the task and step 3 opens it.
     */
    public void showTaskGuide() {
        if (hongBaoEntity != null) {
            binding.scroll.fling(0);
            binding.scroll.smoothScrollTo(0, 0);
            GuideHelper.getInstance().showHongBaoTaskGuide(activity, hongBaoEntity.currentReceiveMoney, binding.reHongbao2, binding.llAdTask, binding.llHuanyihuan, binding.llTaskGo, new GuideCallback() {
                @Override
                public void onGuideStart() {
                    guideHelper = null;
                }

                @Override
                public void onGuideStep(int index) {
                    if (index == 2) {
                        rotateTask();
                    } else if (index == 3) {
                        openUpTask();
                    }
                }

                @Override
                public void onGuideShown(com.app.hubert.guide.core.Controller controller) {
                    guideHelper = controller;
                }
            });
        }
    }

    /**
     * Needs a loaded task list and does nothing without one. Steps 2 and 3 act on the task, and
     * step 4 plays the small-packet or config video.
     */
    public void showTaskVideoGuide() {
        if (hongBaoEntity != null && taskTuiList != null && taskTuiList.size() > 0) {
            GuideHelper.getInstance().showHongBaoListGuide(activity, hongBaoEntity, binding.llHongbaoAndTask, binding.reHongbao2,
                    taskIndex, taskTuiList, upTaskVideoList, new GuideCallback() {
                        @Override
                        public void onGuideStart() {
                            guideHelper = null;
                        }

                        @Override
                        public void onGuideStep(int index) {
                            if (index == 2) {
                                rotateTask();
                            } else if (index == 3) {
                                openUpTask();
                            } else if (index == 4) {
                                playConfigVideo();
                            }
                        }

                        @Override
                        public void onGuideShown(com.app.hubert.guide.core.Controller controller) {
                            guideHelper = controller;
                        }
                    });
        }
    }

    /**
     * Without a task list it fetches one instead. That fetch shows this guide only if
     * needRefreshAfterLingqu is still set.
     */
    public void showOpenGuide() {
        if (taskTuiList != null && taskTuiList.size() > 0) {
            GuideHelper.getInstance().showHongBaoOpenGuide(activity, binding.llHongbaoAndTask, binding.reHongbao2, binding.rvHongbao, binding.llHuanyihuan1, binding.llTaskGo1, new GuideCallback() {

                @Override
                public void onGuideStart() {
                    guideHelper = null;
                }

                @Override
                public void onGuideStep(int index) {
                    if (index == 2) {
                        rotateTask();
                    } else if (index == 3) {
                        openUpTask();
                    } else if (index == 4) {
                        playConfigVideo();
                    }
                }

                @Override
                public void onGuideShown(com.app.hubert.guide.core.Controller controller) {
                    guideHelper = controller;
                }
            });
        } else {
            fetchTaskTuiList();
        }
    }

    /**
     * Shows the swap guide on llTask from the current taskIndex; step 2 swaps the task and step 3
     * opens it.
     */
    public void showRedGuide() {
        if (hongBaoEntity != null && taskTuiList != null && taskTuiList.size() > 0) {
            GuideHelper.getInstance().showHuanyihuanGuide(activity, hongBaoEntity, binding.llTask, taskIndex, taskTuiList, new GuideCallback() {
                @Override
                public void onGuideStart() {
                    guideHelper = null;
                }

                @Override
                public void onGuideStep(int index) {
                    if (index == 2) {
                        rotateTask();
                    } else if (index == 3) {
                        openUpTask();
                    }
                }

                @Override
                public void onGuideShown(com.app.hubert.guide.core.Controller controller) {
                    guideHelper = controller;
                }
            });
        }
    }

    /**
     * type selects the boost: 1 after the tap video, 3 after the config video, or the entry's own
     * type for direct claims. On success the dialog is shown and the page reloaded through
     * onRefresh, which resets taskIndex to 0.
     */
    public void requestTisheng(int type, boolean showDialog) {
        showLoading(activity);
        HttpHelper.sendRequest(new ReceiveUptaskRequest(type), new JsonResponseHandler(activity, EveryDayHongTiShengResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                super.handleResult(baseResult);
                EveryDayHongTiShengResult result = (EveryDayHongTiShengResult) baseResult;
                if (result != null) {
                    if (result.success && result.data != null) {
                        // isLast is true when the type-3 config entry is missing or already claimed, or when
                        // this claim reaches its standardNum. For example, doneNum 4 and
                        // standardNum 5 gives 5 >= 5, so true. It is computed from upTaskConfig
                        // whatever type was requested.
                        boolean isLast;
                        if (upTaskConfig == null || upTaskConfig.doneStatus == 2) {
                            isLast = true;
                        } else {
                            isLast = upTaskConfig.doneNum + 1 >= upTaskConfig.standardNum;
                        }
                        showTishengDialog(result.data, isLast, showDialog);
                        onRefresh();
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
     * isLast and entity are used only when a new dialog is built; a dialog already open keeps its
     * first values. Its start callback plays the config video.
     */
    private void showTishengDialog(EveryDayTiShengEntity entity, boolean isLast, boolean isVideo) {
        if (tishengDialog == null) {
            tishengDialog = new EveryDayUpgradeDialog(activity, hongBaoEntity, isLast, entity, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    HongbaoVideoManager.getInstance().showDailyConfigAd(activity);
                }

                @Override
                public void onReloadEnd() {

                }
            });
        }
        if (!activity.isFinishing()) {
            if (!tishengDialog.isShowing()) {
                tishengDialog.show();
            }
        }
        tishengDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tishengDialog = null;
            }
        });
    }

    /**
     * Prefers the small-packet tap video while the current small packet is open; otherwise it
     * falls back to showConfigVideoTip.
     */
    public void playConfigVideo() {
        if (hongBaoEntity != null && hongBaoEntity.upTaskVideo != null && hongBaoEntity.upTaskVideo.currentUpTasks != null) {
            if (hongBaoEntity.upTaskVideo.currentUpTasks.status == 0) {
                HongbaoVideoManager.getInstance().showDailyTapAd(activity);
            } else {
                showConfigVideoTip();
            }
        } else {
            showConfigVideoTip();
        }
    }

    /**
     * Offers the config video only while a type-3 entry exists and is not claimed (doneStatus not
     * 2); otherwise shows a toast.
     */
    private void showConfigVideoTip() {
        if (upTaskConfig != null && upTaskConfig.doneStatus != 2) {
            HongbaoVideoManager.getInstance().showDailyConfigAd(activity);
        } else {
            ToastUtil.showToast(activity, "暂时没有可观看的视频啦，晚点再看下哦～");
        }
    }

    /**
     * Ad errors are not handled here, so counters, flags and layout stay as they were.
     */
    @Override
    public void onError(int error, String key, String msg) {

    }
}
