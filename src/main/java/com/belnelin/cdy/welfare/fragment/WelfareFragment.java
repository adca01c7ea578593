/*
 * Shows a pull-to-refresh page made of three server-configured item lists, a game list and a
 * header image, each filled by its own asynchronous request. onViewCreated builds the adapters and
 * then calls onRefresh, which starts five independent loads; each response handler shows or hides
 * its section and hands the items to its adapter. Before display, items from dataType 1, 2 and 3
 * have their configData JSON parsed into a ConfigDataEntity. Every item click goes through
 * handleEntityClick, which picks an action from the item's aim. EventBus events reload either
 * every section or only the first list.
 */
package com.belnelin.cdy.welfare.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.presenter.RewardAdPresenter;
import com.belnelin.cdy.binding.WelfareBinding2;
import com.belnelin.cdy.event.KeyValueEvent;
import com.belnelin.cdy.event.RefreshEvent;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.welfare.adapter.CountdownWelfareAdapter;
import com.belnelin.cdy.welfare.adapter.GameAdapter;
import com.belnelin.cdy.welfare.adapter.WelfareButtonAdapter;
import com.belnelin.cdy.welfare.adapter.WelfareListAdapter;
import com.belnelin.cdy.welfare.entity.ConfigDataEntity;
import com.belnelin.cdy.welfare.entity.WelfareConfigEntity;
import com.belnelin.cdy.welfare.request.NanFengRankRequest;
import com.belnelin.cdy.welfare.request.WelfareModuleRequest;
import com.belnelin.cdy.welfare.result.WelfareConfigResult;
import com.belnelin.cdy.welfare.result.WelfareNanFengGameResult;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 福利页面Fragment
 */
public class WelfareFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Inflated in onCreateView; every load callback writes into its views to update a section.
     */
    private WelfareBinding2 binding;

    /**
     * Created in onViewCreated with a fixed label; handleEntityClick checks it for null before
     * asking it to show an ad.
     */
    private RewardAdPresenter videoAdHelper;

    /**
     * Holds the rank-list games, which are shown inside gameLayout.
     */
    private GameAdapter gameAdapter;
    /**
     * Holds the dataType 1 items and also owns the timers that onDestroy cancels.
     */
    private CountdownWelfareAdapter configAdapter;
    /**
     * Holds the dataType 2 items, which are shown in hongbaoList.
     */
    private WelfareListAdapter topAdapter;
    /**
     * Holds the dataType 3 items, which are shown in otherList.
     */
    private WelfareButtonAdapter bottomAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated from the activity's inflater without a parent; the returned root becomes the
        // fragment's view.
        binding = WelfareBinding2.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before the loaded items can be tapped, because a watch_video click without it
        // shows no ad.
        videoAdHelper = new RewardAdPresenter(activity, "福利页面看视频");
        initViews();
        bindListeners();
        // Set only after the views and listeners exist; the first data load starts right after.
        viewCreated = true;
        // First data load; swipe-to-refresh and the KeyValueEvent handler use this same entry
        // point.
        onRefresh();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Resets the immersion bar on each lazy load and sets light status-bar text, with a
        // separate font-color call for Flyme OS.
        ImmersionBar.with(activity)
                .reset()
                .statusBarDarkFont(false)
                .flymeOSStatusBarFontColor(R.color.white)  //修改flyme OS状态栏字体颜色
                .init();
    }

    private void onHeaderClick(View view) {
        ActivityLauncher.openNanfengDetail(activity);
    }

    private void bindListeners() {
        // A tap anywhere on the game section opens the detail screen; individual games have no
        // handler here.
        binding.gameLayout.setOnClickListener(view -> onHeaderClick(view));
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Stored in the inherited refreshLayout field; because this fragment is its listener, a
        // swipe calls onRefresh.
        refreshLayout = (binding.swipeRefresh);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);

        // 配置列表（上）
        configAdapter = new CountdownWelfareAdapter(activity, (item, position) -> onConfigItemClick(item, position));
        binding.configList.setAdapter(configAdapter);

        // 领红包（中）
        topAdapter = new WelfareListAdapter(activity, (item, position) -> onTopItemClick(item, position));
        binding.hongbaoList.setAdapter(topAdapter);

        // 其它列表（下）
        bottomAdapter = new WelfareButtonAdapter(activity, (item, position) -> onBottomItemClick(item, position));
        binding.otherList.setAdapter(bottomAdapter);

        // 游戏列表
        gameAdapter = new GameAdapter(activity);
        // GameAdapter gets no click callback; taps are handled on the enclosing gameLayout
        // instead.
        binding.gameList.setAdapter(gameAdapter);
    }

    /**
     * All three list click handlers are identical: each casts the item and delegates, so the
     * action depends on the item's aim and not on its list. Adapters must supply
     * WelfareConfigEntity items, or the cast throws ClassCastException.
     */
    private void onConfigItemClick(Object item, int position) {
        WelfareConfigEntity entity = (WelfareConfigEntity) item;
        handleEntityClick(entity);
    }

    private void onTopItemClick(Object item, int position) {
        WelfareConfigEntity entity = (WelfareConfigEntity) item;
        handleEntityClick(entity);
    }

    private void onBottomItemClick(Object item, int position) {
        WelfareConfigEntity entity = (WelfareConfigEntity) item;
        handleEntityClick(entity);
    }

    /**
     * Null entities are ignored. watch_video may show an ad, shanhu opens a list screen,
     * tuia_activity jumps only when allowed, and every other aim, null included, jumps using the
     * item's jumpData.
     */
    private void handleEntityClick(WelfareConfigEntity entity) {
        if (entity != null) {
            if ("watch_video".equals(entity.aim)) {
                // Example: count 5 with todayCount 5 fails the check and nothing happens, not even
                // a toast; todayCount 3 passes. A watch_video item whose configDataEntity was
                // never parsed also does nothing.
                if (entity.configDataEntity != null && entity.configDataEntity.todayCount < entity.configDataEntity.count) {
                    // A time of 0 or less means the countdown has ended and the ad may show; a
                    // positive time shows the wait toast instead.
                    if (entity.configDataEntity.time <= 0) {
                        if (videoAdHelper != null) {
                            videoAdHelper.showPendingAd();
                        }
                    } else {
                        ToastUtil.showToast(activity, "倒计时进行中,请等待");
                    }
                }

            } else if ("shanhu".equals(entity.aim)) {
                ActivityLauncher.openShanhuList(activity);
            } else if ("tuia_activity".equals(entity.aim)) {
                // A missing configDataEntity counts as allowed, so a tuia_activity item with empty
                // configData always jumps.
                if (entity.configDataEntity == null || entity.configDataEntity.isCanDo) {

                    ActivityLauncher.jumpByJson(activity, entity.jumpData, "");
                } else {

                    // When not allowed, shows the tipsMsg that was parsed from the server JSON.
                    ToastUtil.showToast(activity, entity.configDataEntity.tipsMsg);
                }


            } else {
                ActivityLauncher.jumpByJson(activity, entity.jumpData, "");
            }
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 4;

        // The five loads run concurrently, and responses arrive in no fixed order; each one
        // updates only its own section.
        loadBackgroundImage();
        loadTopConfigs();
        loadMiddleConfigs();
        loadBottomConfigs();
        loadNanFengGames();
    }

    private void loadBackgroundImage() {
        // Fetches one config value, welfarePageBGImg, read as comma-separated parts: an image URL
        // at index 0, then the width and height used for the ratio.
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"welfarePageBGImg"},new StringListLoadCallback() {
            @Override
            public void onStringsLoaded(List<String> strings) {
                if (strings != null && strings.size() > 0 && StringUtil.isNotEmpty(strings.get(0))) {
                    String[] propertiesList = strings.get(0).split(",");
                    // Needs at least three parts; anything shorter, like an empty or missing
                    // value, falls back to the default image at a 375:200 ratio, e.g. screenWidth
                    // 720 gives height 720*200/375 = 384.
                    if (propertiesList.length > 2) {
                        // Multiplying before dividing keeps integer precision: "url,750,500" with
                        // screenWidth 720 gives 720*500/750 = 480. A non-numeric part throws
                        // NumberFormatException, and a zero width throws ArithmeticException.
                        DisplayUtil.setRatioHeight(activity, binding.backgroundImage, screenWidth, screenWidth * Integer.parseInt(propertiesList[2]) / Integer.parseInt(propertiesList[1]));
                        ImageLoader.loadImage(binding.backgroundImage, Uri.parse(propertiesList[0]));
                    } else {
                        DisplayUtil.setRatioHeight(activity, binding.backgroundImage, screenWidth, screenWidth * 200 / 375);
                        ImageLoader.loadImage(binding.backgroundImage, Uri.parse("http://static.welfare.example/app/img/welfarePage/bg_fuli.png"));
                    }
                } else {
                    DisplayUtil.setRatioHeight(activity, binding.backgroundImage, screenWidth, screenWidth * 200 / 375);
                    ImageLoader.loadImage(binding.backgroundImage, Uri.parse("http://static.welfare.example/app/img/welfarePage/bg_fuli.png"));
                }

            }

            @Override
            public void onFinished() {
                DisplayUtil.setRatioHeight(activity, binding.backgroundImage, screenWidth, screenWidth * 200 / 375);
                ImageLoader.loadImage(binding.backgroundImage, Uri.parse("http://static.welfare.example/app/img/welfarePage/bg_fuli.png"));

            }
        });
    }

    private void loadNanFengGames() {
        // On success, an empty or null game list hides the section, and a non-empty one shows and
        // fills it. A failed result only toasts its msg and leaves the section as it was; a null
        // result does nothing.
        HttpHelper.sendRequest(new NanFengRankRequest(), new JsonResponseHandler(activity, WelfareNanFengGameResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                WelfareNanFengGameResult gameResult = (WelfareNanFengGameResult) result;
                if (gameResult != null) {
                    if (gameResult.success) {
                        if (gameResult.data != null && gameResult.data.size() > 0) {
                            binding.gameLayout.setVisibility(View.VISIBLE);
                            gameAdapter.setItems(gameResult.data);
                        } else {
                            binding.gameLayout.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.showToast(activity, gameResult.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Each of the four HTTP loads calls stopRefresh from its onComplete; the
                // background-image load does not.
                stopRefresh();
            }
        });
    }

    // 请求配置列表
    public void loadTopConfigs() {
        // dataType 1 feeds configList. Unlike the other loaders this one is public, and
        // getHomeWatchFinishEvent also calls it on its own.
        HttpHelper.sendRequest(new WelfareModuleRequest(1), new JsonResponseHandler(activity, WelfareConfigResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                WelfareConfigResult configResult = (WelfareConfigResult) result;
                if (configResult != null) {
                    if (configResult.success) {
                        // On success, null or empty data hides the list. A failed response only
                        // shows a toast and keeps the previous items.
                        if (configResult.data != null && configResult.data.size() > 0) {
                            binding.configList.setVisibility(View.VISIBLE);

                            // Parses configData only for watch_video and tuia_activity items; for
                            // any other aim, or when configData is empty, configDataEntity stays
                            // null, and handleEntityClick then acts according to the aim.
                            for (int i = 0; i < configResult.data.size(); i++) {
                                // 处理json数据
                                if (StringUtil.isNotEmpty(configResult.data.get(i).configData)) {
                                    if ("watch_video".equals(configResult.data.get(i).aim)) {
                                        ConfigDataEntity configDataEntity = new ConfigDataEntity();
                                        JSONObject jsonDataObject = JSON.parseObject(configResult.data.get(i).configData);
                                        // fastjson's getInteger returns a boxed Integer, so a
                                        // missing count key unboxes null and throws
                                        // NullPointerException; the same holds for every key read
                                        // into a primitive field in these loops.
                                        configDataEntity.count = jsonDataObject.getInteger("count");
                                        // time is read only for watch_video items;
                                        // handleEntityClick treats it as the remaining countdown.
                                        configDataEntity.time = jsonDataObject.getLong("time");
                                        configDataEntity.tipsMsg = jsonDataObject.getString("tipsMsg");
                                        configDataEntity.todayCount = jsonDataObject.getInteger("todayCount");
                                        configResult.data.get(i).configDataEntity = configDataEntity;
                                    } else if ("tuia_activity".equals(configResult.data.get(i).aim)) {
                                        ConfigDataEntity configDataEntity = new ConfigDataEntity();
                                        JSONObject jsonDataObject = JSON.parseObject(configResult.data.get(i).configData);
                                        // tuia_activity items get isCanDo but no time, so their
                                        // time stays 0.
                                        configDataEntity.isCanDo = jsonDataObject.getBoolean("isCanDo");
                                        configDataEntity.tipsMsg = jsonDataObject.getString("tipsMsg");
                                        configDataEntity.count = jsonDataObject.getInteger("count");
                                        configDataEntity.todayCount = jsonDataObject.getInteger("todayCount");
                                        configResult.data.get(i).configDataEntity = configDataEntity;
                                    }
                                }

                            }

                            // The items were changed in place before this call, so the adapter
                            // receives them with configDataEntity already set.
                            configAdapter.setItems(configResult.data);
                        } else {
                            binding.configList.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.showToast(activity, configResult.msg);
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
                // Only this loader dismisses the loading dialog, which pairs with both event
                // handlers that show it before calling onRefresh or loadTopConfigs.
                dismissLoading();
            }
        });
    }

    private void loadMiddleConfigs() {
        // dataType 2 goes into topAdapter, and hongbaoLayout, not the list itself, is shown or
        // hidden. The configData parsing repeats that of the other two loaders, so a change to it
        // must be made in all three.
        HttpHelper.sendRequest(new WelfareModuleRequest(2), new JsonResponseHandler(activity, WelfareConfigResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                WelfareConfigResult configResult = (WelfareConfigResult) result;
                if (configResult != null) {
                    if (configResult.success) {
                        if (configResult.data != null && configResult.data.size() > 0) {
                            binding.hongbaoLayout.setVisibility(View.VISIBLE);

                            for (int i = 0; i < configResult.data.size(); i++) {
                                // 处理json数据
                                if (StringUtil.isNotEmpty(configResult.data.get(i).configData)) {
                                    if ("watch_video".equals(configResult.data.get(i).aim)) {
                                        ConfigDataEntity configDataEntity = new ConfigDataEntity();
                                        JSONObject jsonDataObject = JSON.parseObject(configResult.data.get(i).configData);
                                        configDataEntity.count = jsonDataObject.getInteger("count");
                                        configDataEntity.time = jsonDataObject.getLong("time");
                                        configDataEntity.tipsMsg = jsonDataObject.getString("tipsMsg");
                                        configDataEntity.todayCount = jsonDataObject.getInteger("todayCount");
                                        configResult.data.get(i).configDataEntity = configDataEntity;
                                    } else if ("tuia_activity".equals(configResult.data.get(i).aim)) {
                                        ConfigDataEntity configDataEntity = new ConfigDataEntity();
                                        JSONObject jsonDataObject = JSON.parseObject(configResult.data.get(i).configData);
                                        configDataEntity.isCanDo = jsonDataObject.getBoolean("isCanDo");
                                        configDataEntity.tipsMsg = jsonDataObject.getString("tipsMsg");
                                        configDataEntity.count = jsonDataObject.getInteger("count");
                                        configDataEntity.todayCount = jsonDataObject.getInteger("todayCount");
                                        configResult.data.get(i).configDataEntity = configDataEntity;
                                    }
                                }

                            }

                            topAdapter.setItems(configResult.data);
                        } else {
                            binding.hongbaoLayout.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.showToast(activity, configResult.msg);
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

    private void loadBottomConfigs() {
        // dataType 3 goes into bottomAdapter, and otherLayout is shown or hidden; the parsing
        // repeats that of the other two loaders.
        HttpHelper.sendRequest(new WelfareModuleRequest(3), new JsonResponseHandler(activity, WelfareConfigResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                WelfareConfigResult configResult = (WelfareConfigResult) result;
                if (configResult != null) {
                    if (configResult.success) {
                        if (configResult.data != null && configResult.data.size() > 0) {
                            binding.otherLayout.setVisibility(View.VISIBLE);

                            for (int i = 0; i < configResult.data.size(); i++) {
                                // 处理json数据
                                if (StringUtil.isNotEmpty(configResult.data.get(i).configData)) {
                                    if ("watch_video".equals(configResult.data.get(i).aim)) {
                                        ConfigDataEntity configDataEntity = new ConfigDataEntity();
                                        JSONObject jsonDataObject = JSON.parseObject(configResult.data.get(i).configData);
                                        configDataEntity.count = jsonDataObject.getInteger("count");
                                        configDataEntity.time = jsonDataObject.getLong("time");
                                        configDataEntity.tipsMsg = jsonDataObject.getString("tipsMsg");
                                        configDataEntity.todayCount = jsonDataObject.getInteger("todayCount");
                                        configResult.data.get(i).configDataEntity = configDataEntity;
                                    } else if ("tuia_activity".equals(configResult.data.get(i).aim)) {
                                        ConfigDataEntity configDataEntity = new ConfigDataEntity();
                                        JSONObject jsonDataObject = JSON.parseObject(configResult.data.get(i).configData);
                                        configDataEntity.isCanDo = jsonDataObject.getBoolean("isCanDo");
                                        configDataEntity.tipsMsg = jsonDataObject.getString("tipsMsg");
                                        configDataEntity.count = jsonDataObject.getInteger("count");
                                        configDataEntity.todayCount = jsonDataObject.getInteger("todayCount");
                                        configResult.data.get(i).configDataEntity = configDataEntity;
                                    }
                                }

                            }

                            bottomAdapter.setItems(configResult.data);
                        } else {
                            binding.otherLayout.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUtil.showToast(activity, configResult.msg);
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

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (configAdapter != null) {
            // Stops the timers that configAdapter holds once the fragment is destroyed.
            configAdapter.cancelAllTimers();
        }
    }

    /**
     * Runs on the main thread. Only the matching key shows the loading dialog and reloads every
     * section, and loadTopConfigs dismisses the dialog when it completes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWelfareEvent(KeyValueEvent keyEvent) {
        if (keyEvent != null) {
            if ("推啊任务领取成功".equals(keyEvent.key)) {
                showLoading(activity);
                onRefresh();
            }
        }
    }

    /**
     * Any non-null RefreshEvent reloads only the dataType 1 list, which updates its counts and
     * countdown times; the loading dialog closes when that load completes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHomeWatchFinishEvent(RefreshEvent refreshEvent) {
        if (refreshEvent != null) {
            showLoading(activity);
            loadTopConfigs();
        }
    }

}
