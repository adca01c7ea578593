/*
 * Builds a home tab: it sizes header and card views from the screen width, shows a once-a-day
 * sign-in prompt, wires buttons to routes, and fills three lists plus an answer total from four
 * network requests. The base class calls initView, initData, initListener and initAdapter, and
 * initAdapter starts the first load through onRefresh. The same onRefresh runs on pull-to-refresh
 * and on each return from a pause. Each request's handler updates its own view in handleResult and
 * calls finishLoading in onComplete. The share button opens a dialog activity whose result is
 * handed to a SharePresenter, which reports progress through taskCallback.
 */
package com.belnelin.cdy.majiabao.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.util.ViewUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseViewBindActivity;
import com.belnelin.cdy.activity.invite.DialogShareActivity;
import com.belnelin.cdy.databinding.TabMajiaBaoBinding;
import com.belnelin.cdy.entity.my.UserEntity;
import com.belnelin.cdy.helper.SharePresenter;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.majiabao.adapter.AllLookAdapter;
import com.belnelin.cdy.majiabao.adapter.HomeBangAdapter;
import com.belnelin.cdy.majiabao.adapter.MajiaBaoAdapter;
import com.belnelin.cdy.majiabao.entity.HomeBangEntity;
import com.belnelin.cdy.majiabao.request.AllLookRequest;
import com.belnelin.cdy.majiabao.request.HomeBangRequest;
import com.belnelin.cdy.majiabao.request.RGetTabAnswerRequest;
import com.belnelin.cdy.majiabao.request.RGetTabMaojiabaoRequest;
import com.belnelin.cdy.majiabao.result.TabAnswerResult;
import com.belnelin.cdy.majiabao.result.TabHomeAllLookResult;
import com.belnelin.cdy.majiabao.result.TabHomeBangResult;
import com.belnelin.cdy.majiabao.result.TabMajiaBaoAnswerResult;
import com.belnelin.cdy.manager.ActionRouter;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class TabMajiaBaoActivity extends BaseViewBindActivity<TabMajiaBaoBinding> implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the list shown in rvMajiabao; loadMaojiabaoList only swaps its contents, so a failed
     * or empty reload keeps the old rows, hidden behind the empty view.
     */
    private MajiaBaoAdapter majiaBaoAdapter;
    private HomeBangAdapter bangAdapter;
    /**
     * Created once in initData and reused: loadHomeBang clears and refills this same list before
     * giving it to bangAdapter.
     */
    private List<HomeBangEntity> bangEntities;
    /**
     * Created lazily on the first non-empty response, because the banner takes its adapter only
     * then; later loads call setData instead.
     */
    private AllLookAdapter allLookAdapter;
    /**
     * Written by the list request's handleResult or onFailed and read in its onComplete to pick
     * list or empty view; a null response leaves the previous value in place.
     */
    private boolean hasData;
    private SharePresenter signHelper;

    @Override
    protected void initView() {
        binding = TabMajiaBaoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        // taskCallback is a field initializer, so it is already set when this runs even though it
        // is declared further down.
        signHelper = new SharePresenter(this, 1, taskCallback);

        immersionBar.reset().init();

        bangEntities = new ArrayList<>();
        refreshLayout = binding.swipeRefresh;
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);

        // Heights keep fixed design ratios. Integer multiply comes before divide. For example, a
        // 1080 px screen where 38 dp is 114 px gives mendW 966 and a top bar height of 966*40/337
        // = 114.
        int mendW = screenWidth - ViewUtil.dp2px(activity, 38);
        ViewUtil.setViewSize(activity, binding.topBar, mendW, mendW * 40 / 337);
        // Same example: the background becomes 1080 by 1080*900/375 = 2592 px, taller than the
        // screen.
        ViewUtil.setViewSize(activity, binding.ivBackground, screenWidth, screenWidth * 900 / 375);

        // Pushes the header below the status bar, because immersionBar lets content draw under it.
        int marginTop = statusBarHeight + ViewUtil.dp2px(activity, 32);
        binding.layoutHeader.setPadding(0, marginTop, 0, 0);

        // With 12 dp = 36 px on a 1080 px screen, queryW is 1044, giving card heights 609, 529 and
        // 609 (1044*212/363, 1044*184/363).
        int queryW = screenWidth - ViewUtil.dp2px(activity, 12);
        ViewUtil.setViewSize(activity, binding.llCardFirst, queryW, queryW * 212 / 363);
        ViewUtil.setViewSize(activity, binding.llCardSecond, queryW, queryW * 184 / 363);
        ViewUtil.setViewSize(activity, binding.llCardThird, queryW, queryW * 212 / 363);

        majiaBaoAdapter = new MajiaBaoAdapter(activity);
        binding.rvMajiabao.setAdapter(majiaBaoAdapter);

        bangAdapter = new HomeBangAdapter(activity);
        binding.rvBang.setAdapter(bangAdapter);

        refreshSignState();
    }

    /**
     * Outcome depends on the stored day. If it equals today, the "already signed" text shows.
     * Otherwise the flag is reset, the red dot shows and the sign button gets a listener.
     */
    private void refreshSignState() {
        String takeTime = YdApplication.getInstance().getString("tabSignMajiabaotime", "");
        String nowTime = DateUtil.formatDay(System.currentTimeMillis());
        // the sign flag only holds for the day it was stored
        if (!nowTime.equals(takeTime)) {
            YdApplication.getInstance().putBoolean("tabSignMajiabao", false);
        }
        // Once the stored day differs from today the flag has just been cleared, so both tests
        // pass. When the stored day is today the second test fails, and the else branch runs
        // whatever the flag holds.
        if (!YdApplication.getInstance().getBoolean("tabSignMajiabao", false) && !takeTime.equals(nowTime)) {
            binding.tvSignTip.setText("今天还没签到，赶快点击右侧签到吧～");
            binding.ivSignDot.setVisibility(View.VISIBLE);
            // nowTime is captured when the listener is attached, so a tap stores that day even if
            // the date has changed since.
            binding.btnSign.setOnClickListener(v -> onSignClick(nowTime, v));
        } else {
            binding.ivSignDot.setVisibility(View.GONE);
            binding.tvSignTip.setText("已经完成签到啦，记得明日再来哦～");
        }
    }

    /**
     * Stores the flag and the day together, then redraws. With the day now equal to today,
     * refreshSignState takes the signed branch.
     */
    private void onSignClick(String nowTime, View v) {
        YdApplication.getInstance().putBoolean("tabSignMajiabao", true);
        YdApplication.getInstance().putString("tabSignMajiabaotime", nowTime);
        refreshSignState();
    }

    private void openUserCenter(View v) {
        ActionRouter.toUserCenter(activity);
    }

    @Override
    protected void initListener() {
        binding.layoutUserCenter.setOnClickListener(this::openUserCenter);
        binding.btnShare.setOnClickListener(this::openShareDialog);
        binding.btnComingSoon.setOnClickListener(this::showComingSoon);
        binding.btnPoints.setOnClickListener(this::openPointsCenter);
        binding.btnPointsAlt.setOnClickListener(this::openPointsCenterAlt);
        binding.btnRedeem.setOnClickListener(this::openRedeem);
        // 生活常识
        binding.layoutLife.setOnClickListener(this::openLifeKnowledge);
        // 历史文化
        binding.layoutHistory.setOnClickListener(this::openHistoryCulture);
        // 影视音乐
        binding.layoutVideoMusic.setOnClickListener(this::openVideoMusic);
        // 地理知识
        binding.layoutGeography.setOnClickListener(this::openGeography);
        // 饮食健康
        binding.layoutDiet.setOnClickListener(this::openHealthyDiet);
    }

    /**
     * The request code 16450 must match the check in onActivityResult, or the chosen share item is
     * ignored.
     */
    private void openShareDialog(View v) {
        Intent intent = new Intent(activity, DialogShareActivity.class);
        startActivityForResult(intent, 16450);
    }

    private void showComingSoon(View v) {
        ToastUtil.show(activity, "敬请期待");
    }

    private void openPointsCenter(View v) {
        ActionRouter.toPointsCenter(activity);
    }

    private void openPointsCenterAlt(View v) {
        ActionRouter.toPointsCenter(activity);
    }

    private void openRedeem(View v) {
        ActionRouter.toRedeem(activity);
    }

    private void openLifeKnowledge(View v) {
        ActionRouter.toCategoryAnswer(activity, "生活常识");
    }

    private void openHistoryCulture(View v) {
        ActionRouter.toCategoryAnswer(activity, "历史文化");
    }

    private void openVideoMusic(View v) {
        ActionRouter.toCategoryAnswer(activity, "影视音乐");
    }

    private void openGeography(View v) {
        ActionRouter.toCategoryAnswer(activity, "地理知识");
    }

    private void openHealthyDiet(View v) {
        ActionRouter.toCategoryAnswer(activity, "饮食健康");
    }


    /**
     * requestCount 4 matches the four network loads started by onRefresh, each of which calls
     * finishLoading in its onComplete; loadUserInfo reads local data and makes no request.
     */
    @Override
    protected void initAdapter() {
        showLoading();
        requestCount = 4;
        onRefresh();
    }

    /**
     * Runs from initAdapter, from the swipe layout and from onResume after a pause. The five loads
     * are started together and finish in any order.
     */
    @Override
    public void onRefresh() {
        YdApplication.getInstance().putInt("is_cpl", 1);
        loadUserInfo();
        loadAnswerCount();
        loadHomeBang();
        loadMaojiabaoList();
        loadHomeAllLook();
    }

    /**
     * Success with rows fills the adapter; success with no rows, a server error (with its message
     * toasted) or a failed call sets hasData false. onComplete then shows either the list or
     * viewEmpty.
     */
    private void loadMaojiabaoList() {
        HttpHelper.sendRequest(new RGetTabMaojiabaoRequest(), new JsonResponseHandler(activity, TabMajiaBaoAnswerResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                TabMajiaBaoAnswerResult response = (TabMajiaBaoAnswerResult) result;
                if (response != null) {
                    if (response.success) {
                        if (response.data == null || response.data.size() <= 0) {
                            hasData = false;
                        } else {
                            majiaBaoAdapter.setList(response.data);
                            hasData = true;
                        }
                    } else {
                        hasData = false;
                        ToastUtil.show(activity, response.msg);
                    }
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                hasData = false;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                finishLoading();
                if (hasData) {
                    binding.rvMajiabao.setVisibility(View.VISIBLE);
                    binding.viewEmpty.setVisibility(View.GONE);
                } else {
                    binding.rvMajiabao.setVisibility(View.GONE);
                    binding.viewEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reads the cached user rather than requesting one; an empty avatar URL or nickname leaves the
     * current view content as it is.
     */
    private void loadUserInfo() {
        UserEntity user = YdApplication.getInstance().getUserEntity();
        if (user != null) {
            if (StringUtil.isNotEmpty(user.faceUrl)) {
                ImageLoader.loadImage(binding.ivAvatar, Uri.parse(user.faceUrl));
            }
            if (StringUtil.isNotEmpty(user.nickName)) {
                binding.tvNickname.setText(user.nickName);
            }
        }
    }

    /**
     * On success the total is shown with two decimals via StringUtil.formatDecimal. On a server
     * error the message is toasted and the old total stays.
     */
    private void loadAnswerCount() {
        HttpHelper.sendRequest(new RGetTabAnswerRequest(), new JsonResponseHandler(activity, TabAnswerResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                TabAnswerResult response = (TabAnswerResult) result;
                if (response != null) {
                    if (response.success && response.data != null) {
                        binding.tvTotal.setText(StringUtil.formatDecimal(response.data.total, 2));
                    } else {
                        ToastUtil.show(activity, response.msg);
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
                finishLoading();
            }
        });
    }

    /**
     * Unlike the other handlers, this one does not call super.handleResult. Its onComplete is the
     * only one that also calls dismissLoading, so the loading view from initAdapter is hidden when
     * this request ends.
     */
    private void loadHomeBang() {
        HttpHelper.sendRequest(new HomeBangRequest(0), new JsonResponseHandler(activity, TabHomeBangResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TabHomeBangResult response = (TabHomeBangResult) result;
                if (response != null) {
                    if (response.success) {
                        // An empty successful response keeps the previous ranking instead of
                        // clearing it.
                        if (response.data != null && response.data.size() > 0) {
                            bangEntities.clear();
                            bangEntities.addAll(response.data);
                            bangAdapter.setList(bangEntities);
                        }
                    } else {
                        ToastUtil.show(activity, response.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                finishLoading();
                dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed result from the share dialog is handled; other request codes pass
        // straight to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 16450) {
            int itemId = data.getIntExtra("com.belnelin.cdy.key_data", -1);
            boolean hasInnerSharedApp = data.getBooleanExtra("com.belnelin.cdy.key_data2", false);
            // The dialog puts -1 by default, so only a positive item id starts a share;
            // hasInnerSharedApp is forwarded unchanged.
            if (itemId > 0) {
                signHelper.share(itemId, 0, hasInnerSharedApp);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void loadHomeAllLook() {
        HttpHelper.sendRequest(new AllLookRequest(), new JsonResponseHandler(activity, TabHomeAllLookResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TabHomeAllLookResult response = (TabHomeAllLookResult) result;
                if (response != null) {
                    if (response.success) {
                        if (response.data != null && response.data.size() > 0) {
                            // The adapter gets the first data set in its constructor; later
                            // refreshes only replace its data, so the banner keeps the same
                            // adapter.
                            if (allLookAdapter == null) {
                                allLookAdapter = new AllLookAdapter(activity, response.data);
                                binding.allLookBanner.setAdapter(allLookAdapter);
                            } else {
                                allLookAdapter.setData(response.data);
                            }
                            // bannerStarted makes sure start() runs once, however many refreshes
                            // deliver data.
                            if (!bannerStarted) {
                                bannerStarted = true;
                                binding.allLookBanner.start();
                            }
                        }
                    } else {
                        ToastUtil.show(activity, response.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                finishLoading();
            }
        });
    }

    /**
     * Passed to SharePresenter in initView, so share progress shows and hides the loading view here.
     */
    private StatusCallback taskCallback = new StatusCallback() {
        // Called by SharePresenter while a share is in progress, so it shows loading; the other
        // three callbacks end that state by dismissing it.
        @Override
        public void onDone() {
            showLoading();
        }

        @Override
        public void onFailed(String msg) {
            ToastUtil.show(activity, msg);
            dismissLoading();
        }

        @Override
        public void onResult(String msg, String dataStr) {
            dismissLoading();
        }

        @Override
        public void onCancelled() {
            dismissLoading();
        }
    };

    /**
     * Set in onPause and cleared in onResume, so the first onResume after creation does not reload
     * on top of initAdapter's load.
     */
    public boolean paused;
    public boolean bannerStarted;

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    /**
     * Any return after a pause reloads everything, including coming back from the share dialog or
     * a routed screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            onRefresh();
        }
    }

}
