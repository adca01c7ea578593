/*
 * Builds the home tab from many independent HTTP loads, and each load's completion callback calls
 * stopRefresh so the pull-to-refresh spinner can settle. onRefresh starts the loads; for logged-in
 * users loadPopupConfig chains into loadTaskTop, which then loads income, sign-in, the doing list,
 * banners, the all-look feed and both rank lists. Two handlers drive the periodic UI: mainHandler
 * runs self-rescheduling loops for the shake animations, the ad countdown and three
 * one-row-at-a-time feeds, while timerHandler delivers the ticking number and banner auto-paging
 * to onMessage. Draggable floating views save their position as "x|y" preference strings and read
 * them back on setup. loadNewYearState decides whether the ad view or one of the two new-year
 * views is visible.
 */
package com.belnelin.cdy.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.robinhood.ticker.TickerView;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.MyDragView1;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.presenter.RewardAdPresenter;
import com.belnelin.cdy.adapter.home.AllLookAdapter;
import com.belnelin.cdy.adapter.home.DoingAdapter;
import com.belnelin.cdy.adapter.home.DoingTagAdapter;
import com.belnelin.cdy.adapter.home.GameBangAdapter;
import com.belnelin.cdy.adapter.home.HomeBangAdapter;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.activity.WeakHandler;
import com.belnelin.cdy.activity.callback.ItemClickCallback;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.callback.SignCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.activity.callback.TopTodayCallback;
import com.belnelin.cdy.binding.BottomPrizeBinding;
import com.belnelin.cdy.binding.FragmentTabMainBinding;
import com.belnelin.cdy.cpl.bean.CplGameBangItemEntity;
import com.belnelin.cdy.cpl.request.RankingListRequest;
import com.belnelin.cdy.cpl.result.CplGameBangResult;
import com.belnelin.cdy.dialog.TipDialog;
import com.belnelin.cdy.entity.AdVideoEntity;
import com.belnelin.cdy.entity.HomeTopEntity;
import com.belnelin.cdy.entity.fina.TodayAndAllEntity;
import com.belnelin.cdy.entity.home.HomeBangEntity;
import com.belnelin.cdy.entity.home.TabHomeAllLookEntity;
import com.belnelin.cdy.entity.home.TabHomeDoingListEntity;
import com.belnelin.cdy.entity.invite.InvitePollEntity;
import com.belnelin.cdy.entity.sign.CommenSignEntity;
import com.belnelin.cdy.entity.task.TaskTopTodayEntity;
import com.belnelin.cdy.event.RefreshEvent;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetAdVideoRequest;
import com.belnelin.cdy.http.request.RGetMainTopRequest;
import com.belnelin.cdy.http.request.account.RGetMyTodayRequest;
import com.belnelin.cdy.http.request.home.RMainDoingRequest;
import com.belnelin.cdy.http.request.home.RMainTaskRequest;
import com.belnelin.cdy.http.request.home.RecentAccountRequest;
import com.belnelin.cdy.http.request.home.TopAccountDetailRequest;
import com.belnelin.cdy.http.request.home.TopAccountRequest;
import com.belnelin.cdy.http.request.invite.RGetInviteScrollRequest;
import com.belnelin.cdy.http.result.AdVideoResult;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.TabHomeTopResult;
import com.belnelin.cdy.http.result.account.TodayAndAllResult;
import com.belnelin.cdy.http.result.home.TabHomeAllLookResult;
import com.belnelin.cdy.http.result.home.TabHomeBangResult;
import com.belnelin.cdy.http.result.home.TabHomeDoingResult;
import com.belnelin.cdy.http.result.home.TabHomeZhedieResult;
import com.belnelin.cdy.http.result.invite.InviteScrollResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.CountdownManager;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.newyearactivity.http.BuoyShowRequest;
import com.belnelin.cdy.newyearactivity.http.NewYearIsShowResult;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.recyclerpager.HorizontalPageLayoutManager;
import com.belnelin.cdy.widget.recyclerpager.PagingScrollHelper;
import com.belnelin.cdy.widget.recyclerpager.SlideFadeItemAnimator;
import com.belnelin.cdy.widget.recyclerpager.SpaceDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnRefreshListener so layRefresh calls onRefresh, and WeakHandler.MessageCallback so
 * messages posted to timerHandler arrive in onMessage.
 */
public class TabMainFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, WeakHandler.MessageCallback {
    /**
     * Created in onCreateView and read by every loader and handler branch, so none of them may run
     * before the view exists.
     */
    public FragmentTabMainBinding binding;
    /**
     * Filled by loadAdVideo. Message 110010 decrements its time field once per second, and
     * tryStartVideoTask needs it to be non-null before showing the ad.
     */
    private AdVideoEntity adVideoEntity;
    /**
     * One Animation instance, loaded in onViewCreated and shared by the ad view, the treasure box
     * and the new-year view.
     */
    public Animation shakeAnimation;
    private DoingAdapter doingAdapter;
    private DoingTagAdapter bannerAdapter;
    private HomeBangAdapter todayBangAdapter; // 今日赚
    private HomeBangAdapter yesterdayBangAdapter; // 昨日赚
    private AllLookAdapter allLookAdapter; // 众人围观界面adapter
    /**
     * Refilled in place by loadTodayBang, so loadBangDetail and the adapter keep working on the
     * same list object across reloads.
     */
    private List<HomeBangEntity> todayBangList; // 今日榜单集合
    private List<HomeBangEntity> yesterdayBangList; // 昨日榜单集合
    private GameBangAdapter gameBangAdapter; // 大富翁榜单
    private InvitePollAdapter invitePollAdapter;
    private CashRollAdapter leftScrollAdapter; // 左滚Adapter
    private CashRollAdapter rightScrollAdapter; // 右滚Adapter
    private WeakHandler timerHandler;
    /**
     * Holds the items from the last successful loadBanners; setupPagingScroll checks its size
     * before syncing the page dots.
     */
    private List<TabHomeDoingListEntity> doingList;
    /**
     * Index of the highlighted banner dot. onMessage advances it for auto-paging and
     * setBannerIndex sets it when the page changes.
     */
    private int bannerIndex;
    /**
     * Starts at 1 and goes up by one after each non-empty loadBanners response, so each later load
     * asks the server for the next page.
     */
    private int bannerPage = 1;
    /**
     * Reset to false at the start of every loadNewYearState and set to true only by a successful
     * response whose data flag is true.
     */
    private boolean newYearVisible;
    List<TabHomeAllLookEntity> allLookList;
    List<TabHomeAllLookEntity> recentAllLookList;
    /**
     * Next position in allLookList for the feed loop to insert. It counts down, and a value below
     * zero makes the loop reload the list and start again from the end.
     */
    private int allLookIndex = 0;
    List<CplGameBangItemEntity> gameBangList;
    private int gameBangIndex = 0;
    List<InvitePollEntity> invitePollList;
    private int inviteIndex = 0;
    /**
     * Tracks which rank list is visible, so a tap on view_bang reloads only that list.
     */
    public boolean todayBangSelected = true;
    private long countdownSeconds;
    /**
     * Created in setupPagingScroll. loadBanners and onMessage call it, so both depend on initViews
     * having run first.
     */
    PagingScrollHelper pagingHelper;
    public HomeTopEntity topEntity; // 公告文字 配置
    TipDialog tipDialog;
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that creates the
     * fragment. Every branch removes its own pending message before posting again, which keeps at
     * most one message of each kind queued.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Ad countdown tick. For example, with time 2 the ticks show 1, then 0, then time
            // becomes -1, the loop stops and the ready text appears, which tryStartVideoTask
            // compares against.
            if (msg.what == 110010) {
                adVideoEntity.time--;
                if (adVideoEntity.time < 0) {
                    mainHandler.removeMessages(110010);
                    binding.tvAdTime.setText("马上看");
                } else {
                    updateCountdown();
                }
            } else if (msg.what == 11003) { // 广告红包----->抖
                mainHandler.removeMessages(11003);
                binding.adView.startAnimation(shakeAnimation);
                mainHandler.sendEmptyMessageDelayed(11003, 1000);
            } else if (msg.what == 11004) { // 宝箱抖动
                mainHandler.removeMessages(11004);
                binding.mdvNewTreasureBox.startAnimation(shakeAnimation);
                mainHandler.sendEmptyMessageDelayed(11004, 1000);
            } else if (msg.what == 100022) { // 众人围观滚动
                if (allLookCycling) {
                    if (allLookIndex < 0) {
                        allLookIndex = allLookList.size();
                        loadAllLook(true);
                        mainHandler.removeMessages(100022);
                        mainHandler.sendEmptyMessage(100022);
                        return;
                    }
                    if (allLookIndex >= allLookList.size()) {
                        allLookIndex = allLookList.size() - 1;
                    }

                    allLookAdapter.insertItemFirst(allLookList.get(allLookIndex));
                    binding.rvAllLook.scrollToPosition(0);
                    allLookIndex--;
                }
                // Runs even while cycling is paused and keeps at most five rows by dropping the
                // last one.
                if (allLookAdapter.getItems().size() > 5) {
                    allLookAdapter.removeItem(allLookAdapter.getItems().size() - 1);
                }
                mainHandler.removeMessages(100022);
                mainHandler.sendEmptyMessageDelayed(100022, 2000);
            } else if (msg.what == 100023) { // 大富翁数字滚动
                if (gameBangIndex < 0) {
                    gameBangIndex = gameBangList.size();
                    mainHandler.removeMessages(100023);
                    mainHandler.sendEmptyMessage(100023);
                    return;
                }
                if (gameBangIndex >= gameBangList.size()) {
                    gameBangIndex = gameBangList.size() - 1;
                }
                gameBangAdapter.insertItemFirst(gameBangList.get(gameBangIndex));
                binding.rvDafuwen.scrollToPosition(0);
                gameBangIndex--;
                if (gameBangAdapter.getItems().size() > 2) {
                    gameBangAdapter.removeItem(gameBangAdapter.getItems().size() - 1);
                }
                mainHandler.removeMessages(100023);
                mainHandler.sendEmptyMessageDelayed(100023, 2000);
            } else if (msg.what == 100024) { // 邀请滚动
                if (inviteIndex < 0) {
                    inviteIndex = invitePollList.size();
                    loadInviteScroll(true);
                    mainHandler.removeMessages(100024);
                    mainHandler.sendEmptyMessage(100024);
                    return;
                }
                if (inviteIndex >= invitePollList.size()) {
                    inviteIndex = invitePollList.size() - 1;
                }
                invitePollAdapter.insertItemFirst(invitePollList.get(inviteIndex));
                binding.rvInvite.scrollToPosition(0);
                inviteIndex--;
                if (invitePollAdapter.getItems().size() > 2) {
                    invitePollAdapter.removeItem(invitePollAdapter.getItems().size() - 1);
                }
                mainHandler.removeMessages(100024);
                mainHandler.sendEmptyMessageDelayed(100024, 2000);
            } else if (msg.what == 11005) {  // 新年红包
                Logger.error("红包图标移动====", "yes====");
                mainHandler.removeMessages(11005);
                binding.atNewyearNotime.startAnimation(shakeAnimation);
                mainHandler.sendEmptyMessageDelayed(11005, 1000);
            }
        }
    };

    /**
     * While false, message 100022 keeps rescheduling and trimming but inserts no new rows.
     */
    public boolean allLookCycling = true;
    /**
     * Created at the end of initViews; tryStartVideoTask calls showPendingAd on it.
     */
    private RewardAdPresenter homeVideoTask; // 上方视频任务

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated from the activity's inflater with no parent; the binding root becomes the
        // fragment's view.
        binding = FragmentTabMainBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lists must exist before initViews, whose adapter callbacks read them, and before
        // onRefresh, whose loaders write into them.
        shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
        recentAllLookList = new ArrayList<>();
        allLookList = new ArrayList<>();
        todayBangList = new ArrayList<>();
        yesterdayBangList = new ArrayList<>();
        doingList = new ArrayList<>();
        initViews();
        viewCreated = true;
        onRefresh();
        // The value is currentTimeMillis / 5000 minus a fixed constant, so it grows by one every
        // five seconds. This first text has no currency sign; onMessage adds one from the next
        // update on.
        binding.tvAnimNum.setText("" + StringUtil.formatThousands(String.valueOf(System.currentTimeMillis() / 5000 - 314364311L)));
        // Starts the five-second 10001 loop that onMessage keeps alive.
        this.timerHandler = new WeakHandler(this);
        timerHandler.removeMessages(10001);
        timerHandler.sendEmptyMessageDelayed(10001, 5000);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Marks the page as loaded and switches the status bar back to light text each time the
        // lazy load fires.
        loaded = true;
        ImmersionBar.with(activity).reset().statusBarDarkFont(false).flymeOSStatusBarFontColor(R.color.white).init();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Positions the three draggable views from saved preferences before the rest of the layout
        // is set up.
        setupTreasureBox();
        bindTreasureBoxClick();
        setupNewYearPosition();
        setupAdView();
        binding.llCard.setPadding(0, statusBarHeight, 0, 0);
        // The height follows a 148:375 ratio of the screen width; a 1080 px width gives 1080 * 148
        // / 375 = 426 px after integer division.
        DisplayUtil.setViewSize(activity, binding.flTwo, screenWidth, screenWidth * 148 / 375);
        refreshLayout = binding.layRefresh;
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);
        binding.flClickMe.setOnClickListener(this);
        binding.tvTodaybang.setOnClickListener(this);
        binding.tvTorrowbang.setOnClickListener(this);
        binding.tvTodaybang.setSelected(true);
        binding.imgTopClose.setOnClickListener(this);
        binding.llDoing.setOnClickListener(this);
        binding.llJingxuan.setOnClickListener(this);
        binding.llAllIncome.setOnClickListener(this);
        binding.llTodayIncome.setOnClickListener(this);
        binding.llCard.setOnClickListener(this);
        Glide.with(activity).asGif().load(R.mipmap.gif_home_dianwo).into(binding.ivGif);
        // loadBanners fills this adapter and builds one dot for every two items.
        bannerAdapter = new DoingTagAdapter(activity);
        binding.rvTask.setAdapter(bannerAdapter);
        HorizontalPageLayoutManager horizontalPageLayoutManager1 = new HorizontalPageLayoutManager(1, 2);
        binding.rvTask.setLayoutManager(horizontalPageLayoutManager1);
        setupPagingScroll();
        doingAdapter = new DoingAdapter(activity);
        binding.rvIng.setAdapter(doingAdapter);
        HashMap<String, Integer> spaceSize = new HashMap<>();
        // A negative left offset of 8 dp, passed to SpaceDecoration under the key
        // "left_decoration".
        spaceSize.put("left_decoration", DisplayUtil.dp2px(activity, -8));
        binding.rvIng.addItemDecoration(new SpaceDecoration(spaceSize));
        // 榜单宽高设置
        int reBangWidth = screenWidth - DisplayUtil.dp2px(activity, 24);
        DisplayUtil.setViewSize(activity, binding.reBang, reBangWidth, reBangWidth * 50 / 351);
        binding.viewBang.setOnClickListener(this);
        // A row click passes pageType 3, so loadBangDetail attaches the detail list to the clicked
        // entity and redraws only that row; the yesterday adapter below uses 4.
        todayBangAdapter = new HomeBangAdapter(activity, new ItemClickCallback() {
            @Override
            public void itemOnClickCallback(Object objEntity, int position) {
                HomeBangEntity homeBangEntity = (HomeBangEntity) objEntity;
                if (homeBangEntity != null) {
                    loadBangDetail(3, homeBangEntity, todayBangAdapter.getItems(), position);
                }
            }
        });
        binding.rvToday.setAdapter(todayBangAdapter);
        yesterdayBangAdapter = new HomeBangAdapter(activity, new ItemClickCallback() {
            @Override
            public void itemOnClickCallback(Object objEntity, int position) {
                HomeBangEntity homeBangEntity = (HomeBangEntity) objEntity;
                if (homeBangEntity != null) {
                    loadBangDetail(4, homeBangEntity, yesterdayBangAdapter.getItems(), position);
                }
            }
        });
        binding.rvTorrow.setAdapter(yesterdayBangAdapter);
        binding.llTop.setPadding(0, statusBarHeight, 0, 0);
        allLookAdapter = new AllLookAdapter(activity);
        binding.rvAllLook.setAdapter(allLookAdapter);
        binding.rvAllLook.setItemAnimator(new SlideFadeItemAnimator(new LinearInterpolator()));
        // 大富翁排行榜adapter
        gameBangAdapter = new GameBangAdapter(activity);
        binding.rvDafuwen.setAdapter(gameBangAdapter);
        binding.rvDafuwen.setItemAnimator(new SlideFadeItemAnimator(new LinearInterpolator()));
        // 邀请好友滚动
        invitePollAdapter = new InvitePollAdapter(activity);
        binding.rvInvite.setAdapter(invitePollAdapter);
        binding.rvInvite.setItemAnimator(new SlideFadeItemAnimator(new LinearInterpolator()));
        leftScrollAdapter = new CashRollAdapter(activity);
        binding.rvCash1.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.rvCash1.setAdapter(leftScrollAdapter);
        rightScrollAdapter = new CashRollAdapter(activity);
        binding.rvCash2.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        binding.rvCash2.setAdapter(rightScrollAdapter);
        binding.rvCash1.setOffectwidth(4);
        binding.rvCash2.setOffectwidth(4);
        binding.rvCash1.setOffectHeight(0);
        binding.rvCash2.setOffectHeight(0);
        // The first vertical scroll in either direction stores the preference flag and hides
        // imgHua; after that the flag check skips the write.
        binding.nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY > oldScrollY) {
                // 向下滑动
                if (!YdApplication.getInstance().getBoolean("sp_key_home_shanghua", false)) {
                    YdApplication.getInstance().putBoolean2("sp_key_home_shanghua", true);
                    hide(binding.imgHua);
                }
            } else if (scrollY < oldScrollY) {
                if (!YdApplication.getInstance().getBoolean("sp_key_home_shanghua", false)) {
                    YdApplication.getInstance().putBoolean2("sp_key_home_shanghua", true);
                    hide(binding.imgHua);
                }
            }
        });
        // Applies the same flag at setup, so the hint stays hidden on later visits once the page
        // has been scrolled.
        if (YdApplication.getInstance().getBoolean("sp_key_home_shanghua", false)) {
            hide(binding.imgHua);
        } else {
            show2(binding.imgHua);
        }
        AppHelper.getInstance().setDinTypeface(activity, binding.tvAnimNum);
        binding.tvAnimNum.setAnimationDuration(500L);
        binding.tvAnimNum.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP);
        binding.tvAnimNum.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Each tap reports a once-per-day event under its key before opening the screen.
        binding.reDafuwen.setOnClickListener(v -> {
            // 大富翁
            EventReporter.onEventOncePerDay(activity, "um_home_dafuweng_moudle_dafuweng");
            ActivityLauncher.openCplGame(activity);
        });
        binding.reInvite.setOnClickListener(v -> {
            // 邀请好友
            EventReporter.onEventOncePerDay(activity, "UM_HOME_DAFUWENG_MOUDLE_invite");
            ActivityLauncher.openInvite(activity);
        });
        // The label passed here is used by RewardAdPresenter; tryStartVideoTask checks that this
        // object exists before using it.
        homeVideoTask = new RewardAdPresenter(activity, "首页看视频");
        binding.imgU.setOnClickListener(v -> {
            requestHomeVideo();
        });
    }

    /**
     * Shows a loading dialog until loadNewLotteryShow answers. If isDone is false the server
     * message appears in a tip dialog; otherwise the cash screen opens. A null entity only
     * dismisses the loading dialog.
     */
    private void requestHomeVideo() {
        showLoading(activity);
        ApiRequests.loadNewLotteryShow(activity, entity -> {
            dismissLoading();
            if (entity != null) {
                if (!entity.isDone()) {
                    showTipDialog(entity.getMsg());
                } else {
                    ActivityLauncher.openOneCash(activity);
                }
            }
        });
    }

    /**
     * Reuses one TipDialog while it exists. Content is set only when the dialog is newly shown,
     * nothing is shown if the activity is finishing, and dismissal clears the field so the next
     * call builds a new dialog.
     */
    private void showTipDialog(String msg) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(activity, new ReloadCallback() {
                @Override
                public void onReloadStart() {

                }

                @Override
                public void onReloadEnd() {

                }
            });
        }
        if (!activity.isFinishing()) {
            if (!tipDialog.isShowing()) {
                tipDialog.show();
                tipDialog.setContentHtml(msg);
            }
        }
        // Registered on every call. Because dismissal clears the field, a later call always gets a
        // dialog with its listener attached.
        tipDialog.setOnDismissListener(dialog -> {
            this.tipDialog = null;
        });
    }

    /**
     * Fetches the detail list for one rank entry by userId. pageType 1 or 2 comes from the list
     * loaders: it sets list and isZhankai on data[position] and resets the whole adapter. pageType
     * 3 or 4 comes from a row click: it sets list on the clicked entity and redraws only that row.
     * An empty or missing list changes nothing.
     */
    private void loadBangDetail(int pageType, HomeBangEntity homeBangEntity, List<HomeBangEntity> data, int position) {
        HttpHelper.sendRequest(new TopAccountDetailRequest(homeBangEntity.userId), new JsonResponseHandler(activity, TabHomeZhedieResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                TabHomeZhedieResult res = (TabHomeZhedieResult) result;
                if (res != null) {
                    if (res.success) {
                        if (res.data != null && res.data.size() > 0) {
                            if (pageType == 1) {
                                data.get(position).list = res.data;
                                data.get(position).isZhankai = true;
                                todayBangAdapter.setItems(data);
                            } else if (pageType == 2) {
                                data.get(position).list = res.data;
                                data.get(position).isZhankai = true;
                                yesterdayBangAdapter.setItems(data);
                            } else if (pageType == 3) {
                                homeBangEntity.list = res.data;
                                todayBangAdapter.notifyItemChanged(position);
                            } else if (pageType == 4) {
                                homeBangEntity.list = res.data;
                                yesterdayBangAdapter.notifyItemChanged(position);
                            }
                        }
                    } else {
                        ToastUtil.showToast(activity, res.msg);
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
                stopRefresh();
            }
        });
        // Runs on every call as soon as the request is sent, not in the callback; with no stored
        // config it shows 300 followed by the unit.
        binding.tvDafuwenPrize.setText(String.format(YdApplication.getInstance().getInt("cpl_game_config_prize", 300) + "元"));
    }

    /**
     * A saved "x|y" becomes a new WRAP_CONTENT layout with those left and top margins, and a parse
     * failure only prints the stack trace. Without a saved value it uses the screen size: width
     * 1080 at density 3 gives x = 1080 - 228 = 852, and y sits 258 dp above the screen bottom. The
     * cast assumes a RelativeLayout parent.
     */
    private void setupTreasureBox() {
        String boxPos = YdApplication.getInstance().getPrefString("sp_tab_main_new_treasure_box_position");
        binding.mdvNewTreasureBox.setScreen((px, py) -> saveTreasureBoxPosition(px, py));
        if (StringUtil.isNotEmpty(boxPos)) {
            try {
                String[] pos = boxPos.split("\\|");
                RelativeLayout.LayoutParams layoutParamsDelete = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsDelete.setMargins(Integer.parseInt(pos[0]), Integer.parseInt(pos[1]), 0, 0);
                binding.mdvNewTreasureBox.setLayoutParams(layoutParamsDelete);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int width = DisplayUtil.getScreenWidth(activity);
            int height = DisplayUtil.getScreenHeight(activity);
            int dp2px = (int) (76 * DisplayUtil.getDensity(activity));
            int x = width - dp2px;
            int y = height - DisplayUtil.dp2px(activity, 258);
            RelativeLayout.LayoutParams layoutParamsDelete = (RelativeLayout.LayoutParams) binding.mdvNewTreasureBox.getLayoutParams();
            layoutParamsDelete.setMargins(x, y, 0, 0);
            binding.mdvNewTreasureBox.setLayoutParams(layoutParamsDelete);
        }
    }

    /**
     * Stores the position in the same "x|y" form that setupTreasureBox splits, for example
     * "852|1500".
     */
    private static void saveTreasureBoxPosition(int px, int py) {
        String pos = px + "|" + py;
        YdApplication.getInstance().putString2("sp_tab_main_new_treasure_box_position", pos);
    }

    private void onTreasureClick(View view) {
        ActivityLauncher.openNewTreasureBox(activity);
    }

    private void bindTreasureBoxClick() {
        binding.mdvNewTreasureBox.setOnClickListener(this::onTreasureClick);
    }

    /**
     * The ready check compares the displayed text with the text set when the countdown passes zero
     * or when the server time is already zero. Any other text shows a wait toast instead of the
     * ad.
     */
    public void tryStartVideoTask() {
        if (!binding.tvAdTime.getText().toString().equals("马上看")) {
            ToastUtil.showToast(activity, "倒计时进行中,请等待");
            return;
        }
        if (adVideoEntity != null && homeVideoTask != null) {
            homeVideoTask.showPendingAd();
        }
    }

    /**
     * refreshCount is 4 for logged-out users and 11 for logged-in users. Income, sign-in, doing
     * list, banners, the all-look feed and both rankings load only through loadPopupConfig
     * followed by loadTaskTop, so a logged-out refresh skips them.
     */
    @Override
    public void onRefresh() {
        refreshCount = 4;
        if (ApiRequests.isLoggedIn()) {
            refreshCount = 11;
            loadPopupConfig(); // 加载弹窗
        }
        // These loads run whether or not the user is logged in.
        loadTreasureBox(); // 宝箱
        loadTopBanner();
        refreshData();
        loadCplGameBang(false);
        loadInviteScroll(false);  // 加载邀请
        resetState();
        // Chooses between the ad view and the new-year views, and loads the ad video on the
        // branches where the new-year views end up hidden.
        loadNewYearState();
    }

    /**
     * The argument 0 here and -1 in loadYesterdayBang choose which list the server returns. A
     * non-empty response replaces todayBangList in place. onComplete runs even after a failure, so
     * the first entry of whatever list is held is expanded through loadBangDetail(1, ...).
     */
    private void loadTodayBang(boolean dialogShow) {
        if (dialogShow) {
            showLoading(activity);
        }
        // When the call comes from view_bang, dialogShow is true and the loading dialog stays up
        // until onComplete.
        HttpHelper.sendRequest(new TopAccountRequest(0), new JsonResponseHandler(activity, TabHomeBangResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TabHomeBangResult res = (TabHomeBangResult) result;
                if (res != null) {
                    if (res.success) {
                        if (res.data != null && res.data.size() > 0) {
                            todayBangList.clear();
                            todayBangList.addAll(res.data);
                            todayBangAdapter.setItems(todayBangList);
                        }
                    } else {
                        ToastUtil.showToast(activity, res.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                stopRefresh();
                if (todayBangList.size() > 0) {
                    loadBangDetail(1, todayBangList.get(0), todayBangList, 0);
                }
                if (dialogShow) {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * Mirror of loadTodayBang for yesterdayBangList, expanding its first entry with pageType 2.
     */
    private void loadYesterdayBang(boolean dialogShow) {
        if (dialogShow) {
            showLoading(activity);
        }
        HttpHelper.sendRequest(new TopAccountRequest(-1), new JsonResponseHandler(activity, TabHomeBangResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TabHomeBangResult res = (TabHomeBangResult) result;
                if (res != null) {
                    if (res.success) {
                        if (res.data != null && res.data.size() > 0) {
                            yesterdayBangList.clear();
                            yesterdayBangList.addAll(res.data);
                            yesterdayBangAdapter.setItems(yesterdayBangList);
                        }
                    } else {
                        ToastUtil.showToast(activity, res.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                stopRefresh();
                if (yesterdayBangList.size() > 0) {
                    loadBangDetail(2, yesterdayBangList.get(0), yesterdayBangList, 0);
                }
                if (dialogShow) {
                    dismissLoading();
                }
            }
        });
    }

    /**
     * With isCycle false it rebuilds the visible feed from the three newest items, counted from
     * the end of the list, and restarts the 100022 loop after one second. With isCycle true it
     * only swaps in the new list and leaves the running loop and its index alone.
     */
    private void loadAllLook(boolean isCycle) {
        HttpHelper.sendRequest(new RecentAccountRequest(), new JsonResponseHandler(activity, TabHomeAllLookResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TabHomeAllLookResult res = (TabHomeAllLookResult) result;
                if (res != null) {
                    if (res.success) {
                        if (res.data != null && res.data.size() > 0) {
                            if (!isCycle) {
                                recentAllLookList.clear();
                                allLookList.clear();
                                allLookList = res.data;
                                // 只取最新的3个数据
                                for (int i = allLookList.size() - 1; i >= 0; i--) {
                                    if (recentAllLookList.size() < 3) {
                                        recentAllLookList.add(allLookList.get(i));
                                        allLookIndex = i - 1;
                                    }
                                }
                                allLookAdapter.setItems(recentAllLookList);
                                mainHandler.removeMessages(100022);
                                mainHandler.sendEmptyMessageDelayed(100022, 1000);
                            } else {
                                allLookList = res.data;
                            }
                        }
                    } else {
                        ToastUtil.showToast(activity, res.msg);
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
                stopRefresh();
            }
        });
    }

    // 钱口袋 banner
    private void loadBanners() {
        // Requests page bannerPage. A non-empty result replaces doingList, advances the page,
        // shows the pager and dot strip, and restarts auto-paging from page 0 after three seconds.
        HttpHelper.sendRequest(new RMainTaskRequest(bannerPage), new JsonResponseHandler(activity, TabHomeDoingResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TabHomeDoingResult res = (TabHomeDoingResult) result;
                if (res != null) {
                    if (res.success) {
                        if (res.data != null && res.data.size() > 0) {
                            doingList.clear();
                            doingList.addAll(res.data);
                            bannerPage += 1;
                            show2(binding.rvTask);
                            show2(binding.llBannerTips);
                            hide(binding.imgJingxuan);
                            binding.llBannerTips.removeAllViews();
                            for (int i = 0; i < doingList.size(); i++) {
                                // One dot per even index, so 5 items give dots at 0, 2 and 4,
                                // which is 3 dots; the first dot starts selected.
                                if (i % 2 == 0) {
                                    View llTips = LayoutInflater.from(activity).inflate(R.layout.item_home_banner_tips, null);
                                    if (i == 0) {
                                        llTips.setSelected(true);
                                    }
                                    binding.llBannerTips.addView(llTips);
                                }
                            }
                            bannerAdapter.setItems(doingList);
                            timerHandler.removeMessages(10055);
                            pagingHelper.scrollToPage(0);
                            timerHandler.sendEmptyMessageDelayed(10055, 3000);
                        }
                    } else {
                        ToastUtil.showToast(activity, res.msg);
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
     * Entries with type -1 are given viewType 37. When 8 or more entries arrive, one extra entity
     * built with 38 is appended, so 8 items become 9 rows. The placeholder image is hidden only
     * when data arrives.
     */
    private void loadDoingList() {
        HttpHelper.sendRequest(new RMainDoingRequest(), new JsonResponseHandler(activity, TabHomeDoingResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TabHomeDoingResult res = (TabHomeDoingResult) result;
                if (res != null) {
                    if (res.success) {
                        if (res.data != null && res.data.size() > 0) {
                            for (TabHomeDoingListEntity entity : res.data) {
                                if (entity.type == -1) {
                                    entity.viewType = 37;
                                }
                            }
                            if (res.data.size() >= 8) {
                                res.data.add(new TabHomeDoingListEntity(38));
                            }
                            doingAdapter.setItems(res.data);
                            hide(binding.imgDoing);
                        }
                    } else {
                        ToastUtil.showToast(activity, res.msg);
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

    // 签到
    private void loadSignList() {
        AppHelper.getInstance().fetchSignInfo(activity, new SignCallback() {
            @Override
            public void onSignResult(CommenSignEntity entity) {
                stopRefresh();
                if (entity != null) {
                    if (entity.signList != null) {
                        boolean todaySign = false;
                        for (int i = 0; i < entity.signList.size(); i++) {
                            BottomPrizeBinding bottomPrizeBinding = BottomPrizeBinding.bind(LayoutInflater.from(activity).inflate(R.layout.home_sign, null));
                            bottomPrizeBinding.progressImage.setImageResource(DisplayUtil.getDrawableId(activity, "img_home_qiandao_tiao" + i));
                            if (entity.signList.get(i).status == 1) {
                                hide(bottomPrizeBinding.prizeText);
                                show2(bottomPrizeBinding.okImage);
                                show2(bottomPrizeBinding.bottomOtherText);
                                hide(bottomPrizeBinding.bottomTodayText);
                                bottomPrizeBinding.bottomOtherText.setText(String.valueOf(entity.signList.get(i).reward));
                                if (entity.signList.get(i).day.equals("今天")) {
                                    todaySign = true;
                                }
                            } else {
                                bottomPrizeBinding.prizeText.setText(String.valueOf(entity.signList.get(i).reward));
                                if (entity.signList.get(i).day.equals("今天")) {
                                    show2(bottomPrizeBinding.prizeText);
                                    hide(bottomPrizeBinding.okImage);
                                    hide(bottomPrizeBinding.bottomOtherText);
                                    show2(bottomPrizeBinding.bottomTodayText);
                                    bottomPrizeBinding.prizeText.setSelected(true);
                                } else if (entity.signList.get(i).day.equals("明天")) {
                                    if (todaySign) {
                                        show2(bottomPrizeBinding.prizeText);
                                        hide(bottomPrizeBinding.okImage);
                                        hide(bottomPrizeBinding.bottomOtherText);
                                        show2(bottomPrizeBinding.bottomTodayText);
                                        bottomPrizeBinding.prizeText.setSelected(true);
                                        bottomPrizeBinding.bottomTodayText.setText(entity.signList.get(i).day);
                                    } else {
                                        show2(bottomPrizeBinding.prizeText);
                                        hide(bottomPrizeBinding.okImage);
                                        hide(bottomPrizeBinding.bottomOtherText);
                                        hide(bottomPrizeBinding.bottomTodayText);
                                        bottomPrizeBinding.prizeText.setSelected(false);
                                    }
                                } else {
                                    show2(bottomPrizeBinding.prizeText);
                                    hide(bottomPrizeBinding.okImage);
                                    hide(bottomPrizeBinding.bottomOtherText);
                                    hide(bottomPrizeBinding.bottomTodayText);
                                    bottomPrizeBinding.prizeText.setSelected(false);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    // 公告文字 配置
    private void loadTopBanner() {
        // Expects URL-encoded content split on "|" into at least two parts: part 0 for the status
        // line and part 1 for the marquee. For example "a|b" shows both, while "a" or empty
        // content hides llTop.
        HttpHelper.sendRequest(new RGetMainTopRequest(), new JsonResponseHandler(getContext(), TabHomeTopResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                TabHomeTopResult result = (TabHomeTopResult) baseResult;
                if (result != null && result.isSuccess() && result.data != null) {
                    topEntity = result.data;
                    boolean hasTopInfo = false;
                    if (StringUtil.isNotEmpty(topEntity.content)) {
                        String contentDecode = StringUtil.urlDecode(topEntity.content);
                        String[] split = contentDecode.split("\\|");
                        if (split.length >= 2) {
                            hasTopInfo = true;
                            show2(binding.llTop);
                            // llTop already carries the status bar padding set in initViews, so
                            // llCard drops its own; each hiding path puts that padding back.
                            binding.llCard.setPadding(0, 0, 0, 0);
                            binding.tvTopStatus.setText(StringUtil.fromHtml(split[0]));
                            binding.tvTopGun.setText(StringUtil.fromHtml(split[1]));

                            // The marquee scrolls only while the TextView is single-line and
                            // selected, which is why these calls come together.
                            binding.tvTopGun.setEllipsize(TextUtils.TruncateAt.MARQUEE); //设置跑马灯效果
                            binding.tvTopGun.setSingleLine(true);
                            binding.tvTopGun.setSelected(true);
                            binding.tvTopGun.setFocusable(true);
                            binding.tvTopGun.setFocusableInTouchMode(true);

                        }
                    }
                    if (!hasTopInfo) {
                        hide(binding.llTop);
                        binding.llCard.setPadding(0, statusBarHeight, 0, 0);
                    }
                } else {
                    hide(binding.llTop);
                    binding.llCard.setPadding(0, statusBarHeight, 0, 0);
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                hide(binding.llTop);
                binding.llCard.setPadding(0, statusBarHeight, 0, 0);
            }

            @Override
            public void onComplete() {
                stopRefresh();
            }
        });
    }

    /**
     * Logged-out users see zero for both figures instead of a request.
     */
    public void refreshIncome() {
        loadTopBanner();
        if (ApiRequests.isLoggedIn()) {
            loadTodayIncome();
        } else {
            binding.dtvTodayIncome.setText("0");
            binding.dtvAllIncome.setText("0");
        }
    }

    /**
     * Both figures are shown with two decimals. A null, unsuccessful or empty result shows "0" for
     * both.
     */
    private void loadTodayIncome() {
        HttpHelper.sendRequest(new RGetMyTodayRequest(), new JsonResponseHandler(getContext(), TodayAndAllResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                TodayAndAllResult result = (TodayAndAllResult) baseResult;
                if (result != null && result.isSuccess() && result.data != null) {
                    TodayAndAllEntity todayAndAllEntity = result.data;
                    binding.dtvTodayIncome.setText(StringUtil.formatFloat(todayAndAllEntity.todayIncome, 2));
                    binding.dtvAllIncome.setText(StringUtil.formatFloat(todayAndAllEntity.allIncome, 2));
                } else {
                    binding.dtvTodayIncome.setText("0");
                    binding.dtvAllIncome.setText("0");
                }
            }

            @Override
            public void onComplete() {
                stopRefresh();
            }
        });
    }

    /**
     * The rank tabs only switch which list is visible and reload nothing; view_bang reloads the
     * visible one with a loading dialog. ll_doing and ll_jingxuan only send broadcasts with their
     * action strings.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_click_me:
                EventReporter.onEventOncePerDay(activity, "sp_key_mhome_zhuanyixia_click");
                ActivityLauncher.openTaskDialogDefault(activity);
                break;
            case R.id.img_top_close:
                hide(binding.llTop);
                binding.llCard.setPadding(0, statusBarHeight, 0, 0);
                break;
            case R.id.ll_all_income:
                // 累计收益
                ActivityLauncher.openAccountRecord(activity);
                break;
            case R.id.ll_anim:
                EventReporter.onEventOncePerDay(activity, "sp_key_mhome_zhuanyixia_click");
                ActivityLauncher.openTaskDialogDefault(activity);
                break;
            case R.id.ll_card:
                ActivityLauncher.openCardTicket(activity, 0);
                break;
            case R.id.ll_doing:
                // 任务
                activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_doing"));
                break;
            case R.id.ll_jingxuan:
                activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_upload"));
                break;
            case R.id.ll_today_income:
                // 今日收益
                ActivityLauncher.openCash(activity);
                break;
            case R.id.tv_todaybang:
                // 今日榜单
                binding.tvTagDes.setText("今日赚(元)");
                todayBangSelected = true;
                binding.tvTodaybang.setSelected(true);
                binding.tvTorrowbang.setSelected(false);
                show2(binding.rvToday);
                hide(binding.rvTorrow);
                break;
            case R.id.tv_torrowbang:
                // 昨日榜单
                binding.tvTagDes.setText("昨日赚(元)");
                todayBangSelected = false;
                binding.tvTodaybang.setSelected(false);
                binding.tvTorrowbang.setSelected(true);
                hide(binding.rvToday);
                show2(binding.rvTorrow);
                break;
            case R.id.view_bang:
                if (todayBangSelected) {
                    loadTodayBang(true);
                } else {
                    loadYesterdayBang(true);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The loaded flag follows the resume and pause state, and onLazyLoad also sets it.
        loaded = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        loaded = false;
    }

    /**
     * Clears every mainHandler loop and both timer loops so none of them touch the binding
     * afterwards. CountdownManager is a shared instance, so this cancels whatever countdown it
     * holds.
     */
    @Override
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        if (timerHandler != null) {
            timerHandler.removeMessages(10001);
            timerHandler.removeMessages(10055);
        }
        CountdownManager.getInstance().cancel();
        super.onDestroy();
    }

    /**
     * Shows the remaining time and schedules the next 110010 tick, so it and the handler branch
     * form a one-second loop.
     */
    private void updateCountdown() {
        binding.tvAdTime.setText(DateUtil.formatCountdownHms(adVideoEntity.time));
        mainHandler.sendEmptyMessageDelayed(110010, 1000);
    }

    /**
     * Has the same effect as setAllLookCycling(!pause).
     */
    public void setCyclingPaused(final boolean pause) {
        if (!pause) {
            allLookCycling = true;
        } else {
            allLookCycling = false;
        }
    }

    public void refreshData() {

    }

    private void resetState() {

    }

    /**
     * Reloads income, sign-in, the doing list and the prize label, but not banners, rankings or
     * the feeds.
     */
    public void refreshAll() {
        refreshData();
        loadTodayIncome();
        loadSignList();
        loadDoingList();
        refreshPrize();
    }

    public void setAllLookCycling(boolean cycling) {
        allLookCycling = cycling;
    }

    /**
     * Fetches one config value and, if it is present and non-empty, parses it into pageIndex for
     * showTaskPopup. Both callbacks go on to loadTaskTop, which holds the rest of the logged-in
     * loading chain.
     */
    public void loadPopupConfig() {
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"todayTask_popupWindow_time"}, new StringListLoadCallback() {
            @Override
            public void onFinished() {
                loadTaskTop();
                stopRefresh();
            }

            @Override
            public void onStringsLoaded(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    if (StringUtil.isNotEmpty(strings.get(0))) {
                        pageIndex = Integer.parseInt(strings.get(0));
                    }
                }
                loadTaskTop();
                stopRefresh();
            }
        });
    }

    /**
     * Stores topTask, then starts the logged-in loads. The all-look feed is requested here only
     * while allLookList is empty; later refreshes leave it to the feed loop's own reloads.
     */
    private void loadTaskTop() {
        AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
            @Override
            public void callbackData(TaskTopTodayEntity entity) {
                topTask = entity;
                stopRefresh();
                loadTodayIncome();
                loadSignList();
                loadDoingList();
                loadBanners(); // 钱口袋 banner
                if (allLookList != null && allLookList.size() > 0) {
                    stopRefresh();
                } else {
                    loadAllLook(false);
                }
                loadTodayBang(false); // 加载今日赚
                loadYesterdayBang(false);
            }
        });
    }

    /**
     * Uses pageIndex and topTask from the popup and task loads, so it has the server values only
     * after those have completed.
     */
    public void showTaskPopup(String url) {
        AppHelper.getInstance().handleJump(activity, url, pageIndex, topTask);
    }

    private void loadCplGameBang(boolean isCycling) {
        // Asks for the first page with pageSize from the base class. With isCycling false it shows
        // item 0 and starts the loop after one second. Because gameBangIndex starts at 0, the
        // first tick inserts item 0 again and then wraps to the end of the list.
        HttpHelper.sendRequest(new RankingListRequest(0, 1, pageSize), new JsonResponseHandler(activity, CplGameBangResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                CplGameBangResult res = (CplGameBangResult) result;
                if (res != null && res.isSuccess() && res.data != null && res.data.list.size() > 0) {
                    if (!isCycling) {
                        gameBangList = res.data.list;
                        gameBangAdapter.setItem(gameBangList.get(0));
                        mainHandler.removeMessages(100023);
                        mainHandler.sendEmptyMessageDelayed(100023, 1000);
                    } else {
                        gameBangList = res.data.list;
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

    private void loadInviteScroll(boolean isCycling) {
        // Same pattern as loadCplGameBang with inviteIndex. Failures are silent here, with no
        // toast.
        HttpHelper.sendRequest(new RGetInviteScrollRequest(), new JsonResponseHandler(activity, InviteScrollResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                InviteScrollResult res = (InviteScrollResult) result;
                if (res != null) {
                    if (res.isSuccess()) {
                        if (res.data != null && res.data.size() > 0) {
                            if (!isCycling) {
                                invitePollList = res.data;
                                invitePollAdapter.setItem(invitePollList.get(0));
                                mainHandler.removeMessages(100024);
                                mainHandler.sendEmptyMessageDelayed(100024, 1000);
                            } else {
                                invitePollList = res.data;
                            }

                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                stopRefresh();
            }
        });
    }

    @Override
    public void onMessage(Message msg) {
        // The same five-second formula as onViewCreated, now with a currency sign, rescheduled
        // every five seconds.
        if (msg.what == 10001) { // 滚动金额数字
            binding.tvAnimNum.setText("¥" + StringUtil.formatThousands(String.valueOf(System.currentTimeMillis() / 5000 - 314364311L)));
            timerHandler.removeMessages(10001);
            timerHandler.sendEmptyMessageDelayed(10001, 5000);
        } else if (msg.what == 10055) { // 任务轮播
            Logger.error("打印数据---", "--" + bannerIndex);
            if (pagingHelper.canScroll()) {
                if (bannerIndex == (binding.llBannerTips.getChildCount() - 1)) {
                    bannerIndex = 0;
                    pagingHelper.scrollToPage(0);
                } else {
                    bannerIndex = bannerIndex + 1;
                    pagingHelper.scrollToPage(bannerIndex);
                }
            }
            Logger.error("打印数据---1111", "--" + bannerIndex);
            timerHandler.removeMessages(10055);
            timerHandler.sendEmptyMessageDelayed(10055, 3000);
        }
    }

    public void refreshPrize() {
        // The stored prize amount, or 300 when none is saved, shown with the unit.
        binding.tvDafuwenPrize.setText(String.format("%d元", YdApplication.getInstance().getInt("cpl_game_config_prize", 300)));
    }

    /**
     * 设置选中项
     */
    public void setBannerIndex(int position) {
        // Only highlights the dot when the position is within range, but stores the index anyway.
        // Restarting the three-second timer means a manual swipe postpones the next automatic page
        // change.
        if (binding.llBannerTips.getChildCount() > 0) {
            if (position < binding.llBannerTips.getChildCount()) {
                for (int i = 0; i < binding.llBannerTips.getChildCount(); i++) {
                    if (position == i) {
                        binding.llBannerTips.getChildAt(i).setSelected(true);
                    } else {
                        binding.llBannerTips.getChildAt(i).setSelected(false);
                    }
                }
            }
            bannerIndex = position;
            timerHandler.removeMessages(10055);
            timerHandler.sendEmptyMessageDelayed(10055, 3000);
        }
    }

    public void setupPagingScroll() {
        pagingHelper = new PagingScrollHelper();
        RecyclerView recyclerView = binding.rvTask;
        pagingHelper.setUpRecyclerView(recyclerView);
        // Page changes update the dots only when doingList holds more than one item.
        pagingHelper.setOnPageChangeListener(new PagingScrollHelper.OnPageChangeListener() {
            @Override
            public void onPageChanged(int index) {
                Logger.error("打印数据index", "---" + index);
                if (doingList != null && doingList.size() > 0) {
                    if (doingList.size() > 1) {
                        TabMainFragment.this.setBannerIndex(index);
                    }
                }
            }
        });
    }

    public void refreshAdVideo() {
        loadAdVideo();
    }

    /**
     * Hides the ad view when todayCount has reached count; with count 5 and todayCount 5 it stays
     * hidden. Otherwise a positive time starts the countdown and zero or less shows the ready text
     * at once. onComplete starts the shake loop after 200 ms only if the view ended up visible.
     */
    private void loadAdVideo() {
        HttpHelper.sendRequest(new RGetAdVideoRequest(), new JsonResponseHandler(activity, AdVideoResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                Logger.error("msg+++", new Gson().toJson(result));
                AdVideoResult res = (AdVideoResult) result;
                if (res != null && res.isSuccess() && res.data != null) {
                    mainHandler.removeMessages(110010);
                    adVideoEntity = res.data;
                    if (adVideoEntity.todayCount >= adVideoEntity.count) {
                        binding.adView.setVisibility(View.GONE);
                    } else {
                        binding.adView.setVisibility(View.VISIBLE);
                        if (adVideoEntity.time > 0) {
                            binding.adView.setEnabled(true);
                            startCountdown(binding.tvAdTime, 110010);
                        } else {
                            binding.tvAdTime.setText("马上看");
                            binding.adView.setEnabled(true);
                        }
                    }
                } else {
                    binding.adView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                binding.adView.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                stopRefresh();
                if (binding.adView.getVisibility() == View.VISIBLE) {
                    mainHandler.removeMessages(11003);
                    mainHandler.sendEmptyMessageDelayed(11003, 200);
                } else {
                    mainHandler.removeMessages(11003);
                    if (binding.adView.getAnimation() != null) {
                        binding.adView.getAnimation().cancel();
                    }
                }
            }
        });
    }

    /**
     * Only tag 110010 is handled: it shows the starting value at once and leaves the first
     * decrement to the handler one second later.
     */
    private void startCountdown(TextView tvTime, int tag) {
        mainHandler.removeMessages(tag);
        if (tag == 110010) {
            tvTime.setText(DateUtil.formatCountdownHms(adVideoEntity.time));
            mainHandler.sendEmptyMessageDelayed(tag, 1000);
        }
    }


    /**
     * Shows the treasure box and starts its shake loop only when the server says isShow. A null
     * entity or a false flag hides the box, clears its animation and stops the loop.
     */
    private void loadTreasureBox() {
        ApiRequests.loadNewTreasureBoxShow(activity, 1, entity -> {
            if (entity != null) {
                if (entity.isShow) {
                    show2(binding.mdvNewTreasureBox);
                    // 宝箱动画===抖
                    binding.mdvNewTreasureBox.setAnimation(shakeAnimation);
                } else {
                    hide(binding.mdvNewTreasureBox);
                    binding.mdvNewTreasureBox.setAnimation(null);
                }
            } else {
                hide(binding.mdvNewTreasureBox);
                binding.mdvNewTreasureBox.setAnimation(null);
            }
            if (binding.mdvNewTreasureBox.getVisibility() == View.VISIBLE) {
                mainHandler.removeMessages(11004);
                mainHandler.sendEmptyMessageDelayed(11004, 200);
            } else {
                mainHandler.removeMessages(11004);
                if (binding.mdvNewTreasureBox.getAnimation() != null) {
                    binding.mdvNewTreasureBox.getAnimation().cancel();
                }
            }
        });
    }

    /**
     * Same saved-or-default placement as the treasure box, except that the saved path adds a right
     * margin of 10 and the default y is 161 dp above the screen bottom.
     */
    private void setupAdView() {
        binding.adView.setOnClickListener(this::onAdClick);
        String pos = YdApplication.getInstance().getPrefString("sp_tabmain_ad_view");
        binding.adView.setScreen((px, py) -> saveAdPosition(px, py));
        if (StringUtil.isNotEmpty(pos)) {
            try {
                String[] posS = pos.split("\\|");
                RelativeLayout.LayoutParams layoutParamsDelete = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsDelete.setMargins(Integer.parseInt(posS[0]), Integer.parseInt(posS[1]), 10, 0);
                binding.adView.setLayoutParams(layoutParamsDelete);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int width = DisplayUtil.getScreenWidth(activity);
            int height = DisplayUtil.getScreenHeight(activity);
            int dp2px = (int) (76 * DisplayUtil.getDensity(activity));
            int x = width - dp2px;
            int y = height - DisplayUtil.dp2px(activity, 161);
            RelativeLayout.LayoutParams layoutParamsDelete = (RelativeLayout.LayoutParams) binding.adView.getLayoutParams();
            layoutParamsDelete.setMargins(x, y, 0, 0);
            binding.adView.setLayoutParams(layoutParamsDelete);
        }
    }

    private void onAdClick(View view) {
        EventReporter.onEventOncePerDay(activity, "um_home_play_video");
        tryStartVideoTask();
    }

    private static void saveAdPosition(int px, int py) {
        String pos = px + "|" + py;
        YdApplication.getInstance().putString2("sp_tabmain_ad_view", pos);
    }

    /**
     * Both new-year views share one saved position, and only drags of atNewyearNotime store it. On
     * the saved path a single LayoutParams object is assigned to both views. The default matches
     * the ad view's, and loadNewYearState hides the ad view whenever a new-year view is shown.
     */
    private void setupNewYearPosition() {
        binding.atNewyearNotime.setOnClickListener(this::onNewYearBannerClick);
        binding.atNewyear.setOnClickListener(this::onNewYearEntryClick);
        binding.atNewyearNotime.setScreen((px, py) -> saveNewYearPosition(px, py));
        String pos = YdApplication.getInstance().getPrefString("sp_tab_main_new_year_position");
        if (StringUtil.isNotEmpty(pos)) {
            try {
                String[] posS = pos.split("\\|");
                RelativeLayout.LayoutParams layoutParamsDelete = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsDelete.setMargins(Integer.parseInt(posS[0]), Integer.parseInt(posS[1]), 10, 0);
                binding.atNewyearNotime.setLayoutParams(layoutParamsDelete);
                binding.atNewyear.setLayoutParams(layoutParamsDelete);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int width = DisplayUtil.getScreenWidth(activity);
            int height = DisplayUtil.getScreenHeight(activity);
            int dp2px = (int) (76 * DisplayUtil.getDensity(activity));
            int x = width - dp2px;
            int y = height - DisplayUtil.dp2px(activity, 161);
            RelativeLayout.LayoutParams layoutParamsDelete = (RelativeLayout.LayoutParams) binding.atNewyearNotime.getLayoutParams();
            layoutParamsDelete.setMargins(x, y, 0, 0);
            binding.atNewyearNotime.setLayoutParams(layoutParamsDelete);
            RelativeLayout.LayoutParams layoutParamsDelete1 = (RelativeLayout.LayoutParams) binding.atNewyear.getLayoutParams();
            layoutParamsDelete1.setMargins(x, y, 0, 0);
            binding.atNewyear.setLayoutParams(layoutParamsDelete1);
        }
    }

    private void onNewYearBannerClick(View view) {
        openNewYearDialog();
    }

    private void onNewYearEntryClick(View view) {
        openNewYearDialog();
    }

    private static void saveNewYearPosition(int px, int py) {
        String pos = px + "|" + py;
        YdApplication.getInstance().putString2("sp_tab_main_new_year_position", pos);
    }

    /**
     * Status 1 opens the landing page and 0 opens the new-year screen. Any other status opens the
     * new-year screen only when redEnvelopeCount is positive. With no entity, error codes 18001
     * and 18006 hide the new-year view and load the ad video instead; other errors open the
     * landing page.
     */
    private void openNewYearDialog() {
        ApiRequests.loadNewYearSession(activity, (entity, errCode, errMsg) -> {
            if (entity != null) {
                if (entity.status == 1) {
                    ActivityLauncher.openNewYearLanding(activity);
                } else if (entity.status == 0) {
                    ActivityLauncher.openNewYear(activity, entity);
                } else {
                    if (entity.redEnvelopeCount > 0) {
                        ActivityLauncher.openNewYear(activity, entity);
                    } else {
                        ActivityLauncher.openNewYearLanding(activity);
                    }
                }
            } else {
                if (errCode == 18001 || errCode == 18006) {
                    mainHandler.removeMessages(11005);
                    if (binding.atNewyearNotime.getAnimation() != null) {
                        binding.atNewyearNotime.getAnimation().cancel();
                    }
                    binding.atNewyearNotime.setAnimation(null);
                    binding.atNewyearNotime.setVisibility(View.GONE);
                    loadAdVideo();
                } else {
                    ActivityLauncher.openNewYearLanding(activity);
                }
            }
        });
    }

    /**
     * Works in two steps: the buoy request decides visibility, then a session load picks the view.
     * redEnvelopeCount above zero with status -1 shows the shaking atNewyearNotime. Otherwise
     * atNewyear shows a countdown of the smaller remaining time; for 3600 and 120 it counts 120
     * seconds.
     */
    public void loadNewYearState() {
        newYearVisible = false;
        HttpHelper.sendRequest(new BuoyShowRequest(), new JsonResponseHandler(activity, NewYearIsShowResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                NewYearIsShowResult res = (NewYearIsShowResult) result;
                if (res != null && res.success && res.data) {
                    newYearVisible = true;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (newYearVisible) {
                    ApiRequests.loadNewYearSession(activity, (entity, errCode, errMsg) -> {
                        if (entity != null) {
                            // Cancels any earlier countdown so that only the one started below
                            // remains.
                            CountdownManager.getInstance().cancel(); // 取消倒计时
                            if (entity.redEnvelopeCount > 0 && entity.status == -1) {
                                hideView(11003, binding.adView);
                                binding.atNewyear.setVisibility(View.GONE);
                                binding.atNewyearNotime.setVisibility(View.VISIBLE);
                                mainHandler.removeMessages(11005);
                                mainHandler.sendEmptyMessageDelayed(11005, 200);
                            } else {
                                hideView(11003, binding.adView);
                                hideView(11005, binding.atNewyearNotime);
                                binding.atNewyear.setVisibility(View.VISIBLE);
                                countdownSeconds = Math.min(entity.untilEndSecond, entity.untilNextSessionSecond);
                                binding.tvNewYearTime.setText(DateUtil.formatElapsedHms(countdownSeconds));
                                if (countdownSeconds > 0) {
                                    // The callback runs loadNewYearState again, so the view choice
                                    // is recomputed from the server rather than switched locally.
                                    CountdownManager.getInstance().startCountdown(countdownSeconds, binding.tvNewYearTime, o -> {
                                        onCountdownTick(o);
                                    });
                                }
                            }
                        } else {
                            binding.atNewyear.setVisibility(View.GONE);
                            hideView(11005, binding.atNewyearNotime);
                            loadAdVideo();
                        }
                    });
                } else {
                    binding.atNewyear.setVisibility(View.GONE);
                    hideView(11005, binding.atNewyearNotime);
                    loadAdVideo();
                }
            }

            // Calls the outer loadNewYearState, restarting the whole two-step check.
            private void onCountdownTick(Object o) {
                loadNewYearState();
            }
        });
    }

    /**
     * Stops the loop posted under handleWhat before hiding, so the shake does not restart on a
     * hidden view.
     */
    private void hideView(int handleWhat, MyDragView1 myDragView) {
        mainHandler.removeMessages(handleWhat);
        myDragView.setAnimation(null);
        myDragView.setVisibility(View.GONE);
    }

    /**
     * Delivered on the main thread. Any non-null RefreshEvent reloads the ad video and its
     * countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHomeWatchFinishEvent(RefreshEvent event) {
        if (event != null) {
            loadAdVideo();
        }
    }
}
