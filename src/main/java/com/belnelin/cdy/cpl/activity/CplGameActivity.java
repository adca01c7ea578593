/*
 * Runs a ranking-game screen. On creation and on each pull-to-refresh it sends separate requests
 * for the rule text, the top-ranking reward rows, a promotion banner, the game title and time
 * range, and the first ranking list, and each response fills its own views in the binding. The two
 * ranking lists, of type 0 and -1, share one more/collapse toggle and the inherited pageNumber
 * field: page 1 rebuilds a list with the user's own row followed by the server rows, and page 2
 * appends extra rows that a second toggle press removes again. After a page-1 ranking load, the
 * detail of the row at index 1 is fetched and shown expanded, and tapping a row fetches that row's
 * detail. onSetupData and initBangLists must run before onRefresh, because the loaders write into
 * the lists and adapters those two methods create.
 */
package com.belnelin.cdy.cpl.activity;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.ItemClickCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.activity.callback.TuiListCallback;
import com.belnelin.cdy.binding.ActivityCplGameBinding;
import com.belnelin.cdy.cpl.adapter.BannerAdapter;
import com.belnelin.cdy.cpl.adapter.GameBangAdapter;
import com.belnelin.cdy.cpl.bean.CplGameBangItemEntity;
import com.belnelin.cdy.cpl.bean.CplGameRankListEntity;
import com.belnelin.cdy.cpl.request.ActivityRequest;
import com.belnelin.cdy.cpl.request.RankingDetailRequest;
import com.belnelin.cdy.cpl.request.RankingListRequest;
import com.belnelin.cdy.cpl.request.RankingTop3ImgRequest;
import com.belnelin.cdy.cpl.result.CplGameBangResult;
import com.belnelin.cdy.cpl.result.CplGameListResult;
import com.belnelin.cdy.cpl.result.CplGameRankResult;
import com.belnelin.cdy.cpl.result.CplGameZhedieDataResult;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.entity.sign.TaskTuiListEntity;
import com.belnelin.cdy.entity.task.JumpDataEntity;
import com.belnelin.cdy.guide.GuideHelper;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.DinTextView;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.b.k;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SwipeRefreshLayout.OnRefreshListener so that the pull gesture on the swipe layout,
 * registered in onSetupData, calls onRefresh. onCreate calls the same method for the first load.
 */
public class CplGameActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ActivityCplGameBinding binding;
    /**
     * Promotion entries kept after the dataType filter in loadTaskTui. The list is created in
     * onSetupData and cleared only when a non-empty response arrives, so a null or empty response
     * keeps the previous entries.
     */
    private List<TaskTuiListEntity> tuiEntries;
    /**
     * Top-ranking rows from the latest successful loadRankList response. The setRank helpers index
     * into this list, so it must be assigned before they run.
     */
    private List<CplGameRankListEntity> rankList;
    /**
     * Banner pages of up to four entries each, at most two pages. The same list instance is
     * cleared and refilled on each load and is the one handed to the adapter.
     */
    private List<TaskTuiListEntity> tuiPages;
    /**
     * Created on the first non-empty banner load and updated through setData afterwards, so the
     * banner view receives an adapter only once.
     */
    private BannerAdapter tuiAdapter;
    /**
     * Rows of the first ranking. On page 1 the user's own row, when present, sits at index 0,
     * followed by the server list; page-2 rows are appended after them.
     */
    private List<CplGameBangItemEntity> firstBangItems;
    /**
     * Rows added by the last page-2 load of the first ranking, kept so the collapse branch of
     * onMoreClick can remove exactly those rows. It stays null until such a load returns a
     * non-empty list.
     */
    private List<CplGameBangItemEntity> firstBangExtraItems;
    private GameBangAdapter firstBangAdapter;
    private List<CplGameBangItemEntity> secondBangItems;
    /**
     * Same role as firstBangExtraItems for the second ranking, except that a page-2 response with
     * a non-null but empty list is also stored here.
     */
    private List<CplGameBangItemEntity> secondBangExtraItems;
    private GameBangAdapter secondBangAdapter;
    /**
     * Set once the banner has been started, so later refreshes never call start again, even if the
     * page count drops.
     */
    private boolean tuiAutoStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCplGameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Two events are reported on every creation: the first each time, the second through the
        // once-per-day variant.
        EventReporter.onEvent(activity, "um_dafuweng_avtivity_num");
        EventReporter.onEventOncePerDay(activity, "um_dafuweng_avtivity");
        // onSetupData creates tuiEntries and wires the swipe layout, and initBangLists creates the
        // ranking lists and adapters. Both must run before onRefresh, whose loaders write into
        // these objects.
        onSetupData();
        initBangLists();
        bindClickListeners();
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        tuiEntries = new ArrayList<>();
        // 设置背景尺寸
        DisplayUtil.setViewSize(activity, binding.imgBg, screenHeight, screenHeight * 800 / 375);
        DisplayUtil.setViewSize(activity, binding.imgTopBg1, screenHeight, screenHeight * 110 / 375);
        DisplayUtil.setViewSize(activity, binding.imgTopBg2, screenHeight, screenHeight * 50 / 375);

        // 加载默认背景图
        ImageLoader.loadImage(binding.imgBg, Uri.parse("http://static.example/images/bg_fuweng_home.png"));
        // 设置标题栏透明
        binding.vTitle.setTransStyle();
        // waitCount is the sum of statusBarHeight and dip2px(activity, 45). For example, a 60 px
        // status bar and a dip2px result of 135 give 195.
        waitCount = statusBarHeight + DisplayUtil.dip2px(activity, 45);
        // The inherited swipeRefresh field is pointed at this layout's swipe view before the
        // colour scheme and listener are set on it.
        swipeRefresh = binding.swipe;
        binding.vTitle.setDrakNoRight(tabIndex, true);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        // Registers this activity as the listener, so a pull gesture runs the same full reload as
        // the first load.
        swipeRefresh.setOnRefreshListener(this);
    }

    /**
     * 加载并显示活动规则
     */
    private void loadRuleText() {
        // Requests a single config key; the callback reads only the first string of the returned
        // list.
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"cpl_dafuwen_rule"}, new StringListLoadCallback() {
            @Override
            public void onStringsLoaded(List<String> list) {
                // An empty first string leaves tvRule untouched, so a refresh that returns no rule
                // keeps the previously rendered text.
                if (StringUtil.isNotEmpty(list.get(0))) {
                    RichText.b(list.get(0)).a(new k() {
                        @Override
                        public boolean a(String url) {
                            // The string handed to this callback is parsed as JSON into a
                            // JumpEntity, which is passed to ActivityLauncher.jumpByEntity with an
                            // empty third argument; the callback returns true for every string.
                            JumpEntity jumpEntity = JSON.parseObject(url, JumpEntity.class);
                            ActivityLauncher.jumpByEntity(activity, jumpEntity, "");
                            return true;
                        }
                    }).a(binding.tvRule);
                }
            }

            // Nothing is needed when the config fetch finishes. Unlike the other loaders, the rule
            // request never calls endRefreshLoad.
            @Override
            public void onFinished() {

            }
        });
    }

    private void initBangLists() {
        // The extra-item lists are not created here; they stay null until a page-2 load assigns
        // them.
        tuiPages = new ArrayList<>();
        firstBangItems = new ArrayList<>();
        secondBangItems = new ArrayList<>();
        // Tapping a row of the first ranking fetches that row's detail with flag 3.
        // loadPlayerDetail maps flag 3 to ranking type 0 and redraws only the tapped position. A
        // null entity is ignored.
        firstBangAdapter = new GameBangAdapter(activity, new ItemClickCallback() {
            @Override
            public void itemOnClickCallback(Object itemEntity, int position) {
                CplGameBangItemEntity entity = (CplGameBangItemEntity) itemEntity;
                if (entity != null) {
                    loadPlayerDetail(3, entity, firstBangAdapter.getItems(), position);
                }
            }
        });
        binding.rvToday.setAdapter(firstBangAdapter);

        // Same wiring for the second ranking, using flag 4, which loadPlayerDetail maps to ranking
        // type -1.
        secondBangAdapter = new GameBangAdapter(activity, new ItemClickCallback() {
            @Override
            public void itemOnClickCallback(Object itemEntity, int position) {
                CplGameBangItemEntity entity = (CplGameBangItemEntity) itemEntity;
                if (entity != null) {
                    loadPlayerDetail(4, entity, secondBangAdapter.getItems(), position);
                }
            }
        });
        binding.rvTorrow.setAdapter(secondBangAdapter);

    }

    private void bindClickListeners() {
        binding.vTitle.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                finish();
            }
        });
        // Method references route each click to a handler below; none of the handlers uses the
        // view passed in.
        binding.viewRule.setOnClickListener(this::scrollToBangSection);
        binding.tvThis.setOnClickListener(this::showFirstTab);
        binding.tvShang.setOnClickListener(this::showSecondTab);
        binding.llMore.setOnClickListener(this::onMoreClick);
    }

    private void scrollToBangSection(View v) {
        // GuideHelper returns an int array for imgBottom. Its second element is used both as the
        // fling velocity and as the vertical distance for smoothScrollBy.
        int[] loc = GuideHelper.getInstance().getWindowLocation(binding.imgBottom);
        binding.scroll.fling(loc[1]);
        binding.scroll.smoothScrollBy(0, loc[1]);
    }

    /**
     * Makes the first ranking the visible one: its tab gets the selected background, the other
     * tab's background is cleared, the two recycler views swap visibility, and the list reloads
     * from page 1 with the loading dialog.
     */
    private void showFirstTab(View v) {
        binding.tvThis.setBackgroundResource(R.mipmap.btn_fuweng_home_paihang_qian);
        binding.tvShang.setBackground(null);
        binding.rvTorrow.setVisibility(View.GONE);
        binding.rvToday.setVisibility(View.VISIBLE);
        // Resetting pageNumber to 1 makes loadFirstBang replace the list instead of appending to
        // it, and leaves the more toggle in its collapsed state for the next press.
        pageNumber = 1;
        loadFirstBang(true);
    }

    /**
     * Mirror of showFirstTab for the second ranking. The rvToday visibility set here is what
     * onMoreClick and onRefresh later test to tell which ranking is active.
     */
    private void showSecondTab(View v) {
        binding.tvShang.setBackgroundResource(R.mipmap.btn_fuweng_home_paihang_qian);
        binding.tvThis.setBackground(null);
        binding.rvTorrow.setVisibility(View.VISIBLE);
        binding.rvToday.setVisibility(View.GONE);
        pageNumber = 1;
        loadSecondBang(true);
    }

    /**
     * One toggle serves both rankings. The ranking it acts on is read from rvToday's visibility,
     * and pageNumber holds its state: 1 means collapsed, 2 means expanded.
     */
    private void onMoreClick(View v) {
        if (binding.rvToday.getVisibility() == View.VISIBLE) {
            // Collapsed: switching to page 2 and loading fetches the next page; the handler
            // appends those rows and relabels the toggle 收起.
            if (pageNumber == 1) {
                pageNumber = 2;
                loadFirstBang(true);
            } else if (pageNumber == 2) {
                pageNumber = 1;
                binding.tvMoreDes.setText("查看更多");
                binding.imgMore.setSelected(false);
                // removeAll deletes every element equal to one in the extra list. Any exception
                // here is printed, and the adapter keeps its previous items.
                try {
                    firstBangItems.removeAll(firstBangExtraItems);
                    firstBangAdapter.setItems(firstBangItems);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // The same two-state toggle, applied to the second ranking and its adapter.
            if (pageNumber == 1) {
                pageNumber = 2;
                loadSecondBang(true);
            } else if (pageNumber == 2) {
                pageNumber = 1;
                binding.tvMoreDes.setText("查看更多");
                binding.imgMore.setSelected(false);
                try {
                    secondBangItems.removeAll(secondBangExtraItems);
                    secondBangAdapter.setItems(secondBangItems);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void onRefresh() {
        // pageNumber returns to 1 so the ranking handler replaces its list, and pendingRequests is
        // reset to 3 before the requests start. endRefreshLoad is called from the onComplete of
        // the game-info, top-ranking, ranking-list and player-detail handlers.
        pageNumber = 1;
        pendingRequests = 3;
        loadRuleText();
        // The top rows follow the visible tab: type 0 when rvToday is visible, -1 otherwise.
        // loadFirstBang below is called whichever tab is showing.
        loadRankList(binding.rvToday.getVisibility() == View.VISIBLE ? 0 : -1);
        loadTaskTui();
        loadGameInfo();
        // Passing false skips the loading dialog, so the matching onComplete won't dismiss one
        // either.
        loadFirstBang(false);
    }

    private void loadGameInfo() {
        HttpHelper.sendRequest(new ActivityRequest(), new JsonResponseHandler(activity, CplGameListResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                CplGameListResult baseResult = (CplGameListResult) result;
                // A successful result with null data changes nothing; a failed one toasts the
                // server message.
                if (baseResult.isSuccess()) {
                    if (baseResult.data != null) {
                        binding.tvQi.setText(baseResult.data.title);
                        // The start and end values are joined with a hyphen; for example, start
                        // "A" and end "B" give "A-B".
                        binding.tvTime.setText(String.format("%s-%s", baseResult.data.start, baseResult.data.end));
                    }
                } else {
                    ToastUtil.showToast(activity, baseResult.msg);
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
            }

            @Override
            public void onComplete() {
                endRefreshLoad();
            }
        });
    }

    /**
     * type selects which ranking's top rows are fetched: onRefresh passes 0 while rvToday is
     * visible and -1 otherwise.
     */
    private void loadRankList(int type) {
        HttpHelper.sendRequest(new RankingTop3ImgRequest(type), new JsonResponseHandler(activity, CplGameRankResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                CplGameRankResult baseResult = (CplGameRankResult) result;
                if (baseResult != null) {
                    if (baseResult.success) {
                        if (baseResult.data != null) {
                            // The header shows TOP followed by the total, so a total of 6 gives
                            // TOP6. It is set even when the list below is empty.
                            binding.tvTopBang.setText("TOP" + baseResult.data.getRankingTotal());
                            // A null or empty list leaves the six rows as the previous load left
                            // them.
                            if (baseResult.data.getRankingList() != null && baseResult.data.getRankingList().size() > 0) {
                                rankList = baseResult.data.getRankingList();
                                // Rows are filled by count. For sizes 1 to 5, that many rows are
                                // shown and the rest hidden. Six or more entries show all six
                                // rows, filled from the first six entries, so later entries are
                                // not displayed. Icons are set only for the first three positions.
                                switch (rankList.size()) {
                                    case 1:
                                        showViews(binding.ll1);
                                        hideViews(binding.ll2, binding.ll3, binding.ll4, binding.ll5, binding.ll6);
                                        setRankReward(binding.tvPrize1, 0);
                                        setRankTitle(0, binding.tvNum1);
                                        setRankIcon(0, binding.img1);
                                        break;
                                    case 2:
                                        showViews(binding.ll1, binding.ll2);
                                        hideViews(binding.ll3, binding.ll4, binding.ll5, binding.ll6);
                                        setRankReward(binding.tvPrize1, 0);
                                        setRankTitle(0, binding.tvNum1);
                                        setRankIcon(0, binding.img1);
                                        setRankReward(binding.tvPrize2, 1);
                                        setRankTitle(1, binding.tvNum2);
                                        setRankIcon(1, binding.img2);
                                        break;
                                    case 3:
                                        showViews(binding.ll1, binding.ll2, binding.ll3);
                                        hideViews(binding.ll4, binding.ll5, binding.ll6);
                                        setRankReward(binding.tvPrize1, 0);
                                        setRankTitle(0, binding.tvNum1);
                                        setRankIcon(0, binding.img1);
                                        setRankReward(binding.tvPrize2, 1);
                                        setRankTitle(1, binding.tvNum2);
                                        setRankIcon(1, binding.img2);
                                        setRankReward(binding.tvPrize3, 2);
                                        setRankTitle(2, binding.tvNum3);
                                        setRankIcon(2, binding.img3);
                                        break;
                                    case 4:
                                        showViews(binding.ll1, binding.ll2, binding.ll3, binding.ll4);
                                        hideViews(binding.ll5, binding.ll6);
                                        setRankReward(binding.tvPrize1, 0);
                                        setRankTitle(0, binding.tvNum1);
                                        setRankIcon(0, binding.img1);
                                        setRankReward(binding.tvPrize2, 1);
                                        setRankTitle(1, binding.tvNum2);
                                        setRankIcon(1, binding.img2);
                                        setRankReward(binding.tvPrize3, 2);
                                        setRankTitle(2, binding.tvNum3);
                                        setRankIcon(2, binding.img3);
                                        setRankReward(binding.tvPrize4, 3);
                                        setRankTitle(3, binding.tvNum4);
                                        break;
                                    case 5:
                                        showViews(binding.ll1, binding.ll2, binding.ll3, binding.ll4, binding.ll5);
                                        hideViews(binding.ll6);
                                        setRankReward(binding.tvPrize1, 0);
                                        setRankTitle(0, binding.tvNum1);
                                        setRankIcon(0, binding.img1);
                                        setRankReward(binding.tvPrize2, 1);
                                        setRankTitle(1, binding.tvNum2);
                                        setRankIcon(1, binding.img2);
                                        setRankReward(binding.tvPrize3, 2);
                                        setRankTitle(2, binding.tvNum3);
                                        setRankIcon(2, binding.img3);
                                        setRankReward(binding.tvPrize4, 3);
                                        setRankTitle(3, binding.tvNum4);
                                        setRankReward(binding.tvPrize5, 4);
                                        setRankTitle(4, binding.tvNum5);
                                        break;
                                    default:
                                        showViews(binding.ll1, binding.ll2, binding.ll3, binding.ll4, binding.ll5, binding.ll6);
                                        setRankReward(binding.tvPrize1, 0);
                                        setRankTitle(0, binding.tvNum1);
                                        setRankIcon(0, binding.img1);
                                        setRankReward(binding.tvPrize2, 1);
                                        setRankTitle(1, binding.tvNum2);
                                        setRankIcon(1, binding.img2);
                                        setRankReward(binding.tvPrize3, 2);
                                        setRankTitle(2, binding.tvNum3);
                                        setRankIcon(2, binding.img3);
                                        setRankReward(binding.tvPrize4, 3);
                                        setRankTitle(3, binding.tvNum4);
                                        setRankReward(binding.tvPrize5, 4);
                                        setRankTitle(4, binding.tvNum5);
                                        setRankReward(binding.tvPrize6, 5);
                                        setRankTitle(5, binding.tvNum6);
                                        break;
                                }
                            }
                        }
                    } else {
                        // A non-success result toasts the server message and leaves the rows
                        // untouched.
                        ToastUtil.showToast(activity, baseResult.msg);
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

    private void setRankIcon(int position, SimpleDraweeView imgIcon) {
        // An empty icon URL leaves whatever image the view already had.
        if (StringUtil.isNotEmpty(rankList.get(position).getIcon())) {
            ImageLoader.loadImage(imgIcon, Uri.parse(rankList.get(position).getIcon()));
        }
    }

    private void setRankReward(DinTextView tvReward, int position) {
        // Prefixes the reward with a plus sign; for example, a reward of 500 is shown as +500.
        tvReward.setText(String.format("+%d", rankList.get(position).getReward()));
    }

    private void setRankTitle(int position, TextView tvTitle) {
        // Titles are wrapped as 第%s名, so a title of 3 becomes 第3名. An empty title keeps the view's
        // previous text.
        if (StringUtil.isNotEmpty(rankList.get(position).getTitle())) {
            tvTitle.setText(String.format("第%s名", rankList.get(position).getTitle()));
        }
    }

    private void loadTaskTui() {
        // Rebuilds the banner from the promotion list. A null or empty response leaves both the
        // banner and tuiEntries unchanged.
        ApiRequests.loadTaskTuiList(activity, new TuiListCallback() {
            @Override
            public void callBack(List<TaskTuiListEntity> entities) {
                if (entities != null && entities.size() > 0) {
                    tuiEntries.clear();
                    for (int i = 0; i < entities.size(); i++) {
                        // 只保留 dataType 为 1 的推广
                        String jumpstr = entities.get(i).jumpData;
                        // An entry is dropped when its jumpData is empty, fails to parse, or
                        // parses to null. Parse exceptions are printed and the loop continues with
                        // the next entry.
                        if (StringUtil.isNotEmpty(jumpstr)) {
                            try {
                                JumpDataEntity jumpEntity = JSON.parseObject(entities.get(i).jumpData, JumpDataEntity.class);
                                if (jumpEntity != null && jumpEntity.dataType == 1) {
                                    tuiEntries.add(entities.get(i));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // If no entry survives the filter, reNew3's visibility and the banner are left
                    // as they were.
                    if (tuiEntries.size() > 0) {
                        binding.reNew3.setVisibility(View.VISIBLE);
                        List<TaskTuiListEntity> page1 = new ArrayList<>();
                        List<TaskTuiListEntity> page2 = new ArrayList<>();
                        // Entries 0 to 3 go to the first page and entries 4 to 7 to the second.
                        // With 10 entries, entries 8 and 9 are dropped and two pages result; with
                        // 3 entries only one page is built.
                        for (int i = 0; i < tuiEntries.size(); i++) {
                            if (i < 4) {
                                page1.add(tuiEntries.get(i));
                            } else if (i < 8) {
                                page2.add(tuiEntries.get(i));
                                // 只显示两页
                            }
                        }
                        tuiPages.clear();
                        // Each page is wrapped in a TaskTuiListEntity built from its sub-list. The
                        // second page is added only when it has entries.
                        tuiPages.add(new TaskTuiListEntity(page1));
                        if (page2.size() > 0) {
                            tuiPages.add(new TaskTuiListEntity(page2));
                        }
                        if (tuiAdapter == null) {
                            tuiAdapter = new BannerAdapter(activity, tuiPages);
                            binding.bannerTui.setAdapter(tuiAdapter);
                        } else {
                            tuiAdapter.setData(tuiPages);
                        }
                        // The banner is started once, and only when more than four entries exist,
                        // which is exactly when a second page was built. tuiAutoStarted stops
                        // later refreshes from starting it again.
                        if (!tuiAutoStarted && tuiEntries.size() > 4) {
                            tuiAutoStarted = true;
                            binding.bannerTui.start();
                        }
                    }
                }
            }
        });
    }

    /**
     * Loads page pageNumber of ranking type 0 into the first list. pageNumber is read again when
     * the response arrives, so a toggle press or tab change in between changes which branch
     * handles the response.
     */
    private void loadFirstBang(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog(activity);
        }
        HttpHelper.sendRequest(new RankingListRequest(0, pageNumber, pageSize), new JsonResponseHandler(activity, CplGameBangResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                CplGameBangResult baseResult = (CplGameBangResult) result;
                if (baseResult != null) {
                    if (baseResult.success) {
                        if (baseResult.data != null) {
                            // A null or empty list changes nothing, so on page 1 the rows from the
                            // previous load remain.
                            if (baseResult.data.list != null && baseResult.data.list.size() > 0) {
                                if (pageNumber == 1) {
                                    firstBangItems.clear();
                                    // 自己的添加到第一位
                                    if (baseResult.data.userRanking != null) {
                                        // The user's own row is given view type 40 and placed at
                                        // index 0, ahead of the server list.
                                        baseResult.data.userRanking.setViewType(40);
                                        firstBangItems.add(baseResult.data.userRanking);
                                    }
                                    if (baseResult.data.list.size() > 0) {
                                        // The reward of the first list entry is stored in the
                                        // application under a fixed key before the rows are added.
                                        YdApplication.getInstance().putInt2("cpl_game_config_prize", baseResult.data.list.get(0).reward);
                                        // 透传金额
                                        firstBangItems.addAll(baseResult.data.list);
                                        firstBangAdapter.setItems(firstBangItems);
                                        showViews(binding.llMore, binding.viewMore);
                                    } else {
                                        goneViews(binding.llMore, binding.viewMore);
                                    }
                                    binding.tvMoreDes.setText("查看更多");
                                    binding.imgMore.setSelected(false);
                                } else {
                                    // A page-2 response is kept in firstBangExtraItems, so a later
                                    // collapse can remove it, and is appended to the adapter. The
                                    // toggle then reads 收起 and is marked selected.
                                    firstBangExtraItems = baseResult.data.list;
                                    firstBangItems.addAll(firstBangExtraItems);
                                    firstBangAdapter.appendItems(firstBangExtraItems);
                                    binding.tvMoreDes.setText("收起");
                                    binding.imgMore.setSelected(true);
                                }
                            }
                        }
                    } else if (pageNumber == 1) {
                        // A failed page-1 response replaces the rows with a single entity built
                        // with 41; a failed page-2 response changes nothing.
                        firstBangAdapter.setItem(new CplGameBangItemEntity(41));
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                endRefreshLoad();
                // After a page-1 load with at least two rows, the row at index 1 has its detail
                // fetched and expanded; when the user's own row sits at index 0, this is the first
                // server entry. Page-2 loads skip this step because pageNumber is then 2.
                if (firstBangItems.size() > 1) {
                    if (pageNumber == 1) {
                        // 尝试加载用户1的详情
                        loadPlayerDetail(1, firstBangItems.get(1), firstBangItems, 1);
                    }
                }
                // showDialog is captured from the call, so the dialog is dismissed only by the
                // load that showed it.
                if (showDialog) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Same flow as loadFirstBang, using ranking type -1 and the second adapter, with the
     * differences noted below.
     */
    private void loadSecondBang(boolean showDialog) {
        if (showDialog) {
            showLoadingDialog(activity);
        }
        HttpHelper.sendRequest(new RankingListRequest(-1, pageNumber, pageSize), new JsonResponseHandler(activity, CplGameBangResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                CplGameBangResult baseResult = (CplGameBangResult) result;
                if (baseResult != null) {
                    if (baseResult.success) {
                        if (baseResult.data != null) {
                            // Here the page-1 branch runs even when the list is null or empty, and
                            // the user's own row is still placed first in secondBangItems.
                            if (pageNumber == 1) {
                                secondBangItems.clear();
                                // 自己的添加到第一位
                                if (baseResult.data.userRanking != null) {
                                    baseResult.data.userRanking.setViewType(40);
                                    secondBangItems.add(baseResult.data.userRanking);
                                }
                                // Like the first ranking, this checks list for null before its
                                // size.
                                if (baseResult.data.list != null && baseResult.data.list.size() > 0) {
                                    YdApplication.getInstance().putInt2("cpl_game_config_prize", baseResult.data.list.get(0).reward);
                                    // 透传金额
                                    secondBangItems.addAll(baseResult.data.list);
                                    secondBangAdapter.setItems(secondBangItems);
                                    showViews(binding.llMore, binding.viewMore);
                                } else {
                                    // With no list entries, the more toggle is hidden and the
                                    // adapter is given only the 41 entity instead of the rows.
                                    goneViews(binding.llMore, binding.viewMore);
                                    secondBangAdapter.setItem(new CplGameBangItemEntity(41));
                                }
                                binding.tvMoreDes.setText("查看更多");
                                binding.imgMore.setSelected(false);
                            } else if (baseResult.data.list != null) {
                                secondBangExtraItems = baseResult.data.list;
                                secondBangItems.addAll(secondBangExtraItems);
                                secondBangAdapter.appendItems(secondBangExtraItems);
                                binding.tvMoreDes.setText("收起");
                                binding.imgMore.setSelected(true);
                            }
                        }
                    } else if (pageNumber == 1) {
                        secondBangAdapter.setItem(new CplGameBangItemEntity(41));
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                endRefreshLoad();
                // Expands the row at index 1 with flag 2, which maps to type -1, just as
                // loadFirstBang does with flag 1.
                if (secondBangItems.size() > 1) {
                    if (pageNumber == 1) {
                        // 尝试加载用户1的详情
                        loadPlayerDetail(2, secondBangItems.get(1), secondBangItems, 1);
                    }
                }
                if (showDialog) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * 加载用户详情
     */
    private void loadPlayerDetail(int flag, CplGameBangItemEntity bangItemEntity, List<CplGameBangItemEntity> datalist, int i) {
        // flag encodes both the ranking and the caller. Flags 1 and 3 use type 0, and flags 2 and
        // 4 use type -1. Flags 1 and 2 come from the automatic load after a page-1 ranking load,
        // flags 3 and 4 from a row tap.
        int type = 0;
        if (flag == 2 || flag == 4) {
            type = -1;
        }
        // The detail is requested by the row's userId and the ranking type. For example, a tap in
        // the second ranking passes flag 4, so type becomes -1.
        HttpHelper.sendRequest(new RankingDetailRequest(bangItemEntity.userId, type), new JsonResponseHandler(activity, CplGameZhedieDataResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                CplGameZhedieDataResult baseResult = (CplGameZhedieDataResult) result;
                if (baseResult != null) {
                    if (baseResult.success) {
                        // A successful result with null or empty data changes no row; a failed
                        // result toasts the server message.
                        if (baseResult.data != null && baseResult.data.size() > 0) {
                            // Flags 1 and 2 write the detail into datalist at index i, mark that
                            // row expanded through isZhankai, and set the whole list on the
                            // adapter again. In these cases datalist is the same list object the
                            // ranking loader filled.
                            if (flag == 1) {
                                datalist.get(i).cplGameZhedieList = baseResult.data;
                                datalist.get(i).isZhankai = true;
                                firstBangAdapter.setItems(datalist);
                            } else if (flag == 2) {
                                datalist.get(i).cplGameZhedieList = baseResult.data;
                                datalist.get(i).isZhankai = true;
                                secondBangAdapter.setItems(datalist);
                            } else if (flag == 3) {
                                bangItemEntity.cplGameZhedieList = baseResult.data;
                                firstBangAdapter.notifyItemChanged(i);
                            } else if (flag == 4) {
                                bangItemEntity.cplGameZhedieList = baseResult.data;
                                secondBangAdapter.notifyItemChanged(i);
                            }
                        }
                    } else {
                        ToastUtil.showToast(activity, baseResult.msg);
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
                // Every detail request ends with endRefreshLoad, including those started by a tap
                // outside any refresh.
                endRefreshLoad();
            }
        });
    }
}
