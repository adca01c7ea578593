/*
 * Builds the account tab: a header padded below the status bar, logged-in or logged-out sections,
 * balance and income figures, red dots, entry rows and an auto-advancing banner carousel.
 * onViewCreated runs initViews and then onRefresh. onRefresh reads remote config flags, fires the
 * account requests (whose completions call stopRefresh) and loads banners unless is_cpl is 1.
 * Clicks arrive in onClick, and most targets open only after ApiRequests.requireLogin succeeds.
 * bannerHandler advances the carousel every 4000 ms through message 110010; loadBanners and the
 * pager's start callback schedule it, and the stop callback cancels it.
 */
package com.belnelin.cdy.activity.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.config.StatusBarUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.activity.LoginActivity;
import com.belnelin.cdy.activity.account.CashActivity;
import com.belnelin.cdy.activity.account.CashRecordActivity;
import com.belnelin.cdy.activity.account.LotteryCostActivity;
import com.belnelin.cdy.activity.account.VipListActivity;
import com.belnelin.cdy.activity.callback.LotteryCallback;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.callback.StartStopCallback;
import com.belnelin.cdy.activity.callback.StringListCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.activity.my.AddPhoneActivity;
import com.belnelin.cdy.activity.my.BindActivity;
import com.belnelin.cdy.activity.my.MsgActivity;
import com.belnelin.cdy.activity.my.MyHongbaoActivity;
import com.belnelin.cdy.activity.my.SettingActivity;
import com.belnelin.cdy.activity.task.GameActivity;
import com.belnelin.cdy.binding.FragmentTabMyBinding;
import com.belnelin.cdy.dialog.TipDialog;
import com.belnelin.cdy.entity.MainBannerEntity;
import com.belnelin.cdy.entity.NewLotteryShowEntity;
import com.belnelin.cdy.entity.fina.AccountEntity;
import com.belnelin.cdy.entity.fina.TodayAndAllEntity;
import com.belnelin.cdy.entity.my.UserEntity;
import com.belnelin.cdy.entity.task.JumpDataEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetInfoRequest;
import com.belnelin.cdy.http.request.RGetMainBannerRequest;
import com.belnelin.cdy.http.request.account.RGetMyTodayRequest;
import com.belnelin.cdy.http.request.my.RCheckHongbaoRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.HomeBannerResult;
import com.belnelin.cdy.http.result.UserResult;
import com.belnelin.cdy.http.result.account.HongbaoListResult;
import com.belnelin.cdy.http.result.account.TodayAndAllResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.newyearactivity.callback.SessionCallback;
import com.belnelin.cdy.newyearactivity.entity.NewYearCurrentSessionEntity;
import com.belnelin.cdy.shanhu.ad_v3.AppDownloadAdTask;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the swipe-refresh listener; row clicks reach onClick through the BaseFragment click
 * handling that it overrides.
 */
public class TabMyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreateView; every view access below goes through it, so no method may run before
     * the view is created.
     */
    private com.belnelin.cdy.binding.FragmentTabMyBinding binding;

    /**
     * Written both by the page-change listener (manual swipes) and by bannerHandler
     * (auto-advance), so the timer continues from whatever page is on screen; reset to 0 on each
     * banner reload.
     */
    private int bannerIndex; //viewpage当前索引
    /**
     * Null until the first successful banner response; the adapter reports zero pages while it is
     * null or empty.
     */
    private List<MainBannerEntity> banners; //广告条列表

    /**
     * Holds the masked display form, not the raw number, e.g. 13812345678 becomes 138****678.
     */
    private String phone;
    /**
     * Becomes true only after a successful user-info response; until then the phone row shows a
     * wait toast instead of opening anything.
     */
    private boolean phoneBound;

    /**
     * Raw JSON from the activity_jump_data config entry; when non-empty, the one-cash row jumps
     * with it instead of opening the default one-cash screen.
     */
    private String jumpData;

    /**
     * Recomputed on every one-cash click from the latest lottery-show response.
     */
    private boolean lotteryShowing = false;

    private boolean firstLoad;

    /**
     * Reused between refreshes; onRefresh clears it first so repeated pulls do not pile up
     * duplicate keys.
     */
    private List<String> flagKeys = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // 填充布局
        binding = FragmentTabMyBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // initViews must run before onRefresh because onRefresh uses refreshLayout, which is
        // assigned in initViews.
        initViews();
        firstLoad = true;
        onRefresh();
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // Switches the status bar to full-screen mode with light text, so content draws under it;
        // initViews pads the header by the status bar height for that reason.
        ImmersionBar.with(context)
                .reset()
                .statusBarDarkFont(false, 0.5f)
                .flymeOSStatusBarFontColor(R.color.white)
                .fullScreen(true)
                .init();
    }

    /**
     * Shows or hides the section 28 entry and its divider together; onRefresh drives it from the
     * 28showFlag config value.
     */
    public void setOverlayVisible(boolean visible) {
        if (visible) {
            binding.layoutSection28.setVisibility(View.VISIBLE);
            binding.dividerView.setVisibility(View.VISIBLE);
        } else {
            binding.layoutSection28.setVisibility(View.GONE);
            binding.dividerView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        int topMargin = DisplayUtil.dp2px(context, 15);
        // Pushes the header content below the transparent status bar, e.g. a 72 px bar plus 15 dp
        // converted to 45 px gives 117 px of top padding.
        binding.topMarginLayout.setPadding(0, statusBarHeight + topMargin, 0, 0);

        // refreshLayout is an inherited field; onRefresh and stopRefresh rely on it being assigned
        // here.
        refreshLayout = binding.layRefresh;
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);

        // Every row below uses this fragment as its listener, so clicks are told apart only by
        // view id in onClick.
        binding.alipayLayout.setOnClickListener(this);
        binding.accountLayout.setOnClickListener(this);
        binding.settingLayout.setOnClickListener(this);
        binding.serviceLayout.setOnClickListener(this);
        binding.messageLayout.setOnClickListener(this);
        binding.vipLayout.setOnClickListener(this);
        binding.loginLayout.setOnClickListener(this);
        binding.redPacketLayout.setOnClickListener(this);
        binding.phoneLayout.setOnClickListener(this);
        binding.quizLayout.setOnClickListener(this);
        binding.oneCashLayout.setOnClickListener(this);
        binding.cashText.setOnClickListener(this);
        binding.taskRecordLayout.setOnClickListener(this);
        binding.cashRecordLayout.setOnClickListener(this);
        binding.noLoginLayout.setOnClickListener(this);
        // The red-packet dot starts hidden and appears only when loadHongbaoStatus reports a count
        // above zero.
        binding.redPacketText.setVisibility(View.GONE);
        binding.incomeLayout.setOnClickListener(this);

        // The lambda set at the end of this method replaces this listener, so invite clicks go to
        // onEntryClick.
        binding.inviteLayout.setOnClickListener(this);
        binding.layoutSection28.setOnClickListener(this);
        binding.lotteryLayout.setOnClickListener(this);
        binding.balanceLayout.setOnClickListener(this);

        AppHelper.getInstance().setDinTypeface(context, binding.priceText);
        AppHelper.getInstance().setDinTypeface(context, binding.totalMoneyText);

        // Header sizing waits for the first layout pass; see updateHeaderLayout.
        updateHeaderLayout();

        updateCplVisibility();

        AppHelper.getInstance().setDinTypeface(context, binding.priceText);
        // The pager reports start and stop through this callback; onStart clears any pending
        // 110010 message before posting a new one, so only one advance timer is ever queued.
        binding.viewPager.setListen(new StartStopCallback() {
            @Override
            public void onStart() {
                bannerHandler.removeCallbacks(null);
                bannerHandler.removeMessages(110010);
                bannerHandler.sendEmptyMessageDelayed(110010, 4000);
            }

            @Override
            public void onStop() {
                // Removing the pending message breaks the handler's self-reposting loop and stops
                // auto-advance.
                bannerHandler.removeMessages(110010);
                bannerHandler.removeCallbacks(null);
            }
        });
        // Keeps bannerIndex and the dot row in step with manual swipes; with one banner no dots
        // are added, so the loop runs zero times.
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                bannerIndex = position;
                // Exactly one dot gets the selected drawable, the one whose child index equals the
                // page position.
                for (int i = 0; i < binding.bannerTipsLayout.getChildCount(); i++) {
                    // 高亮选中的点
                    if (position == i) {
                        binding.bannerTipsLayout.getChildAt(i).setBackgroundResource(R.drawable.dot_select);
                    } else {
                        binding.bannerTipsLayout.getChildAt(i).setBackgroundResource(R.drawable.dot);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.inviteLayout.setOnClickListener((view) -> {
            onEntryClick(view);
        });
    }

    /**
     * The view argument is not used; every invite click opens the same screen.
     */
    private void onEntryClick(View view) {
        ActivityLauncher.openInvite(context);
    }


    /**
     * is_cpl is a stored app setting; value 1 shows withdraw record and answer rows and hides task
     * record, red packet, service and record rows, and any other value does the reverse; cashText
     * is shown in both modes.
     */
    private void updateCplVisibility() {
        int cpl = YdApplication.getInstance().getInt("is_cpl", 0);
        if (cpl == 1) {
            show2(binding.withdrawRecordLayout, binding.cashText,
                    binding.answerLayout);
            hide(binding.taskRecordLayout, binding.redPacketLayout,
                    binding.serviceLayout, binding.recordLayout);
        } else {
            hide(binding.withdrawRecordLayout,
                    binding.answerLayout);
            show2(binding.cashText,
                    binding.taskRecordLayout, binding.redPacketLayout,
                    binding.serviceLayout, binding.recordLayout);
        }
    }

    /**
     * Most branches follow one pattern: report a statistic key, store a tag string on the view,
     * then pass that tag to requireLogin, whose onIsLogin opens the target; section 28, help,
     * login, one-cash and settings skip the login gate here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll28:
                ActivityLauncher.openG28(context);
                break;
            case R.id.ll_account:
            // Both ids share one branch, so the account row and the income row open the same
            // record screen.
            case R.id.ll_shouru:
                ApiRequests.reportStatis(context, "my.account", 2, "");
            {
                // The tag is written to the view and read straight back as a string, which
                // identifies the entry to requireLogin.
                v.setTag("my_ll_account");
                ApiRequests.requireLogin(context, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                        //账户流水
                        ActivityLauncher.openAccountRecord(context);
                    }
                }, v.getTag().toString());
                break;
            }
            case R.id.ll_alipay:
                //支付宝
                ApiRequests.reportStatis(context, "my.alipay", 2, "");
            {
                v.setTag("my_ll_alipay");
                ApiRequests.requireLogin(context, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                        //绑定支付宝
                        Intent intent = new Intent(context, BindActivity.class);
                        context.startActivity(intent);
                    }
                }, v.getTag().toString());
                break;
            }
            case R.id.ll_cash_jilu:
            case R.id.ll_tixianjulu:
                //提现记录
                ApiRequests.reportStatis(context, "my.cash_record", 2, "");
            {
                v.setTag("my_ll_cash_record");
                ApiRequests.requireLogin(context, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                        Intent intent1 = new Intent(context, CashRecordActivity.class);
                        context.startActivity(intent1);
                    }
                }, v.getTag().toString());
                break;
            }
            case R.id.ll_dati:
                //答题
                ApiRequests.reportStatis(context, "my.dati", 2, "");
                v.setTag("my_ll_dati");
                ApiRequests.requireLogin(context, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                        Intent intent1 = new Intent(context, GameActivity.class);
                        context.startActivity(intent1);
                    }
                }, v.getTag().toString());
                break;
            case R.id.ll_hongbao:
                //我的红包
                ApiRequests.reportStatis(context, "my.red", 2, "");
            {
                v.setTag("my_ll_hongbao");
                ApiRequests.requireLogin(context, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                        Intent intent = new Intent(getContext(), MyHongbaoActivity.class);
                        startActivity(intent);
                    }
                }, v.getTag().toString());
                break;
            }
            case R.id.ll_kefu:
                //客服帮助
                ApiRequests.reportStatis(context, "my.service", 2, "");
                ActivityLauncher.openKefuHelp(context);
                break;
            case R.id.ll_lottery:
                //竞猜记录
                ApiRequests.reportStatis(context, "my.lottery", 2, "");
            {
                v.setTag("my_ll_lottery");
                ApiRequests.requireLogin(context, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                        Intent intent1 = new Intent(context, LotteryCostActivity.class);
                        context.startActivity(intent1);
                    }
                }, v.getTag().toString());
                break;
            }
            // Unlike the neighbouring rows, the message center sends no statistic before the login
            // gate.
            case R.id.ll_msg:
                //消息中心
            {
                v.setTag("my_rl_msg");
                ApiRequests.requireLogin(context, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                        Intent intent = new Intent(getContext(), MsgActivity.class);
                        startActivity(intent);
                    }
                }, v.getTag().toString());
                break;
            }

            case R.id.ll_myvip:
                ApiRequests.reportStatis(context, "my.face_title", 2, "");
            {
                v.setTag("my_ll_islogin");
                ApiRequests.requireLogin(context, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                        Intent intent = new Intent(getContext(), VipListActivity.class);
                        startActivity(intent);
                    }
                }, v.getTag().toString());
                break;
            }
            // The logged-out header opens the login screen directly, with no gate.
            case R.id.ll_nologin:
                startActivity(new Intent(context, LoginActivity.class));
                break;
            case R.id.ll_onecash:
                // One-cash does its own lottery check and login gate in handleLotteryShow.
                onOneCashClick();
                break;
            // After login, three outcomes: user info not yet loaded gives a wait toast, an empty
            // phone opens AddPhoneActivity, and a stored phone gives an already-bound toast.
            case R.id.ll_phone:
                //手机绑定
                ApiRequests.reportStatis(context, "my.phone", 2, "");
            {
                v.setTag("my_ll_phone");
                ApiRequests.requireLogin(context, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                        //添加手机号
                        if (!phoneBound) {
                            ToastUtil.showToast(getContext(), getString(R.string.wait));
                        } else {
                            // An empty phone here comes from loadUserInfo turning a null number
                            // into the empty string.
                            if (TextUtils.isEmpty(phone)) {
                                Intent intent = new Intent(getContext(), AddPhoneActivity.class);
                                startActivity(intent);
                            } else {
                                ToastUtil.showToast(getContext(), "您已绑定手机号");
                            }
                        }
                    }
                }, v.getTag().toString());
                break;
            }
            case R.id.ll_setting:
                //设置
                ApiRequests.reportStatis(context, "my.setting", 2, "");
                context.startActivity(new Intent(context, SettingActivity.class));
                break;

            case R.id.ll_task_jilu:
            {
                ApiRequests.reportStatis(context, "my.task_record", 2, "");
                v.setTag("my_ll_my_task");
                ApiRequests.requireLogin(context, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                        ActivityLauncher.openMyTaskRecord(context);
                    }
                }, v.getTag().toString());
                break;
            }
            // The balance row and the cash text share one branch, both opening the withdrawal
            // screen.
            case R.id.ll_yue:
            case R.id.tv_cash:
            {//提现
                ApiRequests.reportStatis(context, "my.cash", 2, "");
                v.setTag("my_tv_cash");
                ApiRequests.requireLogin(context, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                        context.startActivity(new Intent(context, CashActivity.class));
                    }
                }, v.getTag().toString());
                break;
            }
        }

    }

    /**
     * Asks for the current lottery-show state first; the decision happens in handleLotteryShow
     * once the response arrives.
     */
    private void onOneCashClick() {
        ApiRequests.loadNewLotteryShow(context, (LotteryCallback) entity -> {
            handleLotteryShow(entity);
        });
    }

    /**
     * A null entity or one marked done means nothing to show, so the click falls through to the
     * login-gated jump; any other entity shows its message in the notice dialog and opens nothing.
     */
    private void handleLotteryShow(NewLotteryShowEntity entity) {
        if (entity == null || entity.isDone()) {
            lotteryShowing = false;
        } else {
            lotteryShowing = true;
        }

        if (lotteryShowing) {
            showNoticeDialog(entity.getMsg());
        } else {
            ApiRequests.requireLogin(context, new ApiRequests.LoginCallback() {
                @Override
                public void onIsLogin() {
                    // A non-empty jumpData from config takes precedence over the default one-cash
                    // screen.
                    if (StringUtil.isNotEmpty(jumpData)) {
                        ActivityLauncher.jumpByJson(context, jumpData, "");
                    } else {
                        ActivityLauncher.openOneCash(context);
                    }
                }
            }, "");
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first means the key list holds only 28showFlag on every refresh.
        flagKeys.clear();
        flagKeys.add("28showFlag");
        AppHelper.getInstance().fetchConfigItems(context, "showFlag", flagKeys, new StringListCallback() {
            @Override
            public void onStringsLoaded(List<String> strings) {
                //true是显示,false是不显示
                if (strings.size() > 0 && StringUtil.isNotEmpty(strings.get(0))
                        && strings.get(0).equals("true")) {
                    setOverlayVisible(true);
                } else {
                    setOverlayVisible(false);
                }
            }
        });
        AppHelper.getInstance().fetchConfigList(context,
                new String[]{"activity_jump_data"},
                new StringListLoadCallback() {
                    @Override
                    public void onFinished() {
                        binding.oneCashLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onStringsLoaded(List<String> strings) {
                        // An empty list or empty first string leaves the previous jumpData and
                        // title unchanged.
                        if (strings.size() > 0 && StringUtil.isNotEmpty(strings.get(0))) {
                            jumpData = strings.get(0);
                            binding.oneCashLayout.setVisibility(View.VISIBLE);

                            // Malformed JSON is caught here and only the custom title is lost;
                            // jumpData is already stored, so the click still uses jumpByJson.
                            try {
                                JumpDataEntity jumpDataEntity = JSON.parseObject(jumpData, JumpDataEntity.class);
                                if (jumpDataEntity != null && StringUtil.isNotEmpty(jumpDataEntity.title)) {
                                    binding.oneCashText.setText(jumpDataEntity.title);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

        // The account requests run only when logged in. Their completion handlers call
        // stopRefresh, so refreshCount is set before any of them start. When logged out, the spinner is
        // stopped directly here.
        if (ApiRequests.isLoggedIn()) {
            // The four requests whose completions call stopRefresh are the balance, income, user
            // info and red packet loads; loadMsgUnread has no completion hook, and loadBanners
            // also calls stopRefresh when it finishes.
            refreshCount = 4;
            loadAccountBalance();
            loadTodayIncome();
            loadUserInfo();
            loadHongbaoStatus();
            loadMsgUnread();
        } else {
            refreshLayout.setRefreshing(false);
        }
        // Runs on every refresh, logged in or not, using the cached user rather than a network
        // call.
        refreshUserInfo();
        int cpl = YdApplication.getInstance().getInt("is_cpl", 0);
        // In cpl mode no banner request is made, so the carousel keeps whatever state it had.
        if (cpl != 1) {
            loadBanners();
        }
    }

    /**
     * Switches between the logged-in and logged-out headers from the application's cached login
     * state and user entity, e.g. userId 1024 is shown as "ID: 1024".
     */
    private void refreshUserInfo() {
        if (YdApplication.getInstance().isLoggedIn()) {
            hide(binding.noLoginLayout);
            show2(binding.loginLayout);
            UserEntity userEntity = YdApplication.getInstance().getUserEntity();
            ImageLoader.loadImage(binding.ivFace, Uri.parse(userEntity.faceUrl));
            binding.nicknameText.setText(userEntity.nickName);
            binding.idText.setText(String.format("ID: %d", userEntity.userId));
        } else {
            show2(binding.noLoginLayout);
            hide(binding.loginLayout);
            // Clears any balance left over from a previous session once logged out.
            binding.priceText.setText("0");
        }
        // Registers another one-shot layout listener so the header background is resized after the
        // header swap.
        updateHeaderLayout();
    }

    /**
     * Fetches income figures and shows allIncome formatted with two decimals; a failed or empty
     * response shows "0".
     */
    private void loadTodayIncome() {
        RGetMyTodayRequest request = new RGetMyTodayRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(getContext(), TodayAndAllResult.class) {

            @Override
            public void handleResult(BaseResult baseResult) {
                TodayAndAllResult result = (TodayAndAllResult) baseResult;
                if (result != null && result.isSuccess() && result.data != null) {
                    TodayAndAllEntity data = result.data;
                    binding.totalMoneyText.setText(StringUtil.formatFloat(data.allIncome, 2));
                } else {
                    binding.totalMoneyText.setText("0");
                }
            }

            @Override
            public void onComplete() {
                // Counts this request as finished for the pull-to-refresh spinner, whether or not
                // it succeeded.
                stopRefresh();
            }

        });
    }

    /**
     * Shows the account's hulubi value with two decimals on success and "0" on failure; onFinish
     * releases one refresh slot in both cases.
     */
    private void loadAccountBalance() {
        AppHelper.getInstance().setDinTypeface(context, binding.priceText);
        ApiRequests.loadAccount(getContext(), new ApiRequests.AccountCallback() {

            @Override
            public void onSuccess(AccountEntity entity) {
                binding.priceText.setText(StringUtil.formatFloat(entity.hulubi, 2));
            }

            @Override
            public void onFailure() {
                binding.priceText.setText("0");
            }

            @Override
            public void onFinish() {
                stopRefresh();
            }
        });
    }

    /**
     * A count of zero or below hides the red-packet dot; any positive count shows it.
     */
    public void setHongbaoRedDot(int num) {
        if (num > 0) {
            show2(binding.redPacketText);
        } else {
            hide(binding.redPacketText);
        }
    }

    private void loadHongbaoStatus() {
        RCheckHongbaoRequest request = new RCheckHongbaoRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(getContext(), HongbaoListResult.class) {

            @Override
            public void handleResult(BaseResult baseResult) {
                HongbaoListResult result = (HongbaoListResult) baseResult;
                // A failed response leaves the dot as it was rather than hiding it.
                if (result != null && result.isSuccess()) {
                    setHongbaoRedDot(result.count);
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
     * On success, marks the phone as loaded, masks the number, toggles the expert badge and shows
     * the referrer id; a failed response changes nothing.
     */
    public void loadUserInfo() {
        RGetInfoRequest request = new RGetInfoRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(context, UserResult.class) {

            @Override
            public void handleResult(BaseResult baseResult) {
                UserResult result = (UserResult) baseResult;
                if (result != null && result.isSuccess()) {
                    // Set even when data is null, so the phone row then treats the number as empty
                    // and opens AddPhoneActivity.
                    phoneBound = true;
                    if (result.data != null) {
                        phone = result.data.phone;
                        phone = (phone == null ? "" : phone);
                        // Numbers of six characters or fewer are shown as they are; longer ones
                        // keep three characters at each end, e.g. 1234567 becomes 123****567.
                        if (phone.length() > 6) {
                            phone = phone.substring(0, 3) + "****" + phone.substring(phone.length() - 3, phone.length());
                        }
                        binding.phoneText.setText(phone);
                        // Only values 1 and 0 change the badge; any other value leaves its
                        // visibility as it was.
                        if (result.data.inviteExpert == 1) {
                            binding.imgDaren.setVisibility(View.VISIBLE);
                        } else if (result.data.inviteExpert == 0) {
                            binding.imgDaren.setVisibility(View.GONE);
                        }

                        binding.masterText.setText("ID: " + result.data.recomUserId);
                    }
                }
            }

            @Override
            public void onComplete() {
                stopRefresh();
            }

        });
    }

    /**
     * 加载消息未读数量
     */
    private void loadMsgUnread() {
        // Toggles the message red dot from the unread count; zero hides it.
        ApiRequests.loadMsgNoReadCount(context, new ApiRequests.MsgCountCallback() {
            @Override
            public void onCount(int count) {
                binding.messageRedDot.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Waits for the next global layout, then sizes the top background to the display width plus
     * one pixel and a height of width*182/375, e.g. 1080 gives 1081 by 524 after integer division;
     * the listener removes itself so it fires once per registration.
     */
    private void updateHeaderLayout() {
        final ViewTreeObserver observer = binding.bgLayout.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = DisplayUtil.getDisplayWidth(context);
                int height = width * 182 / 375;

                DisplayUtil.setViewSize(context, binding.ivTopBg, width + 1, height);
                binding.bgLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });
    }

    private void loadBanners() {
        // The request asks for banner position type 5.
        int type = 5; //个人中心使用这个广告条

        RGetMainBannerRequest request = new RGetMainBannerRequest(type);
        HttpHelper.sendRequest(request, new JsonResponseHandler(getContext(), HomeBannerResult.class) {

            @Override
            public void handleResult(BaseResult baseResult) {
                HomeBannerResult result = (HomeBannerResult) baseResult;
                // A failed, null or empty response hides the whole carousel area.
                if (result != null && result.isSuccess() && result.data != null && result.data.size() > 0) {
                    show2(binding.viewPageLayout);
                    banners = result.data;
                    binding.bannerTipsLayout.removeAllViews();
                    // 为indicator添加底部小圆点
                    if (banners.size() > 1) {
                        int w = DisplayUtil.dp2px(context, 5);
                        for (int i = 0; i < banners.size(); i++) {
                            View indicate = new View(context);
                            indicate.setBackgroundResource(i == 0 ? R.drawable.dot_select : R.drawable.dot);
                            LinearLayout.LayoutParams indicatorLp = new LinearLayout.LayoutParams(w, w);
                            indicatorLp.leftMargin = 10;
                            indicatorLp.rightMargin = 10;
                            indicate.setLayoutParams(indicatorLp);
                            binding.bannerTipsLayout.addView(indicate);
                        }
                    }

                    int screenWidth = DisplayUtil.getScreenWidth(context);
                    int width = screenWidth - DisplayUtil.dp2px(context, 20);
                    // The height follows the first banner's aspect ratio: screen 1080 px minus 20
                    // dp (say 60 px) gives 1020, and a 750 by 300 banner gives 1020*300/750 = 408;
                    // a width of 0 skips resizing and avoids dividing by zero.
                    if (banners.get(0).width > 0) {
                        int height = width * banners.get(0).height / banners.get(0).width;
                        DisplayUtil.setImageSize(context, binding.viewPageLayout, DisplayUtil.getScreenWidth(context), height);
                    }
                    // A new adapter is built on every load so the pager reads the fresh list; up
                    // to 5 pages on each side stay alive off-screen.
                    SimpleOverlayAdapter adapter = new SimpleOverlayAdapter(context);
                    binding.viewPager.setOffscreenPageLimit(5);
                    binding.viewPager.setAdapter(adapter);
                    binding.viewPager.setCurrentItem(0, false);
                    bannerIndex = 0;

                    // Restarts the timer from page 0 so an old pending advance cannot fire against
                    // the new list.
                    bannerHandler.removeMessages(110010);
                    bannerHandler.removeCallbacks(null);
                    bannerHandler.sendEmptyMessageDelayed(110010, 4000);
                } else {
                    binding.viewPageLayout.setVisibility(View.GONE);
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
     * Created on the thread that builds the fragment; each 110010 message moves one page forward
     * and posts the next, so the loop runs every 4000 ms until the message is removed.
     */
    private Handler bannerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 110010) {
                bannerIndex++;
                // Wraps to the first page, e.g. with three banners the order is 0, 1, 2, 0.
                if (bannerIndex >= banners.size()) {
                    bannerIndex = 0;
                }
                Logger.error("index====", bannerIndex + "=====");
                // Jumps without animation; the page-change listener then updates the dots.
                binding.viewPager.setCurrentItem(bannerIndex, false);
                bannerHandler.removeMessages(110010);
                bannerHandler.sendEmptyMessageDelayed(110010, 4000);
            }
        }
    };

    /**
     * Reads the fragment's banners field directly, so its count changes only when a new adapter is
     * set after a reload.
     */
    public class SimpleOverlayAdapter extends PagerAdapter {
        private Context context;

        public SimpleOverlayAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            if (banners == null || banners.size() <= 0) {
                return 0;
            } else {
                return banners.size();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(context, R.layout.item_home_banner_layout, null);
            SimpleDraweeView imgLogo = view.findViewById(R.id.img_banner);
            ImageLoader.loadImage(imgLogo, Uri.parse(banners.get(position).imgSrc));
            imgLogo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Counted at most once a day, before any branch by banner id.
                    EventReporter.onEventOncePerDay(TabMyFragment.this.context, "um_my_banner");
                    MainBannerEntity entity = banners.get(position);
                    String tag = "banner_" + position;
                    ApiRequests.reportStatis(TabMyFragment.this.context, "banner_place1", 2, "" + entity.id);

                    // Banner id 22 builds a task with stepOne 0.2 and adId -1 and starts a
                    // download-ad task with it; id 24 loads the current session; any other id
                    // jumps through the entity with tag banner_ plus its position.
                    if (entity.id == 22) {
                        task = new TaskEntity();
                        task.stepOne = 0.2f;
                        task.adId = -1;

                        AppDownloadAdTask task2 = new AppDownloadAdTask(TabMyFragment.this.context, 103, task);
                        task2.startTask();
                    } else if (entity.id == 24) {
                        ApiRequests.loadNewYearSession(TabMyFragment.this.context, (SessionCallback) (entity1, code, msg) -> {
                            handleNewYearSession(entity1, code, msg);
                        });
                    } else {
                        ActivityLauncher.jumpByEntity(TabMyFragment.this.context, entity, tag);
                    }
                }

                // With a session: status 1 opens the landing page, status 0 opens the session, any
                // other status opens the session only when it has red envelopes and the landing
                // page otherwise. With no session: codes 18001 and 18006 toast the server message,
                // and every other code opens the landing page.
                private void handleNewYearSession(NewYearCurrentSessionEntity entity, int code, String msg) {
                    if (entity != null) {
                        if (entity.status == 1) {
                            ActivityLauncher.openNewYearLanding(TabMyFragment.this.context);
                        } else if (entity.status == 0) {
                            ActivityLauncher.openNewYear(TabMyFragment.this.context, entity);
                        } else if (entity.redEnvelopeCount > 0) {
                            //有红包
                            ActivityLauncher.openNewYear(TabMyFragment.this.context, entity);
                        } else {
                            ActivityLauncher.openNewYearLanding(TabMyFragment.this.context);
                        }
                    } else {
                        if (code == 18001 || code == 18006) {
                            ToastUtil.showToast(TabMyFragment.this.context, msg);
                        } else {
                            ActivityLauncher.openNewYearLanding(TabMyFragment.this.context);
                        }
                    }
                }

            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Built lazily and dropped on dismiss, so each notice after a dismissal gets a fresh dialog.
     */
    private TipDialog noticeDialog;

    private void showNoticeDialog(String msg) {
        if (noticeDialog == null) {
            noticeDialog = new TipDialog(context, new ReloadCallback() {

                @Override
                public void onReloadStart() {
                }

                @Override
                public void onReloadEnd() {
                }
            });
        }
        // Skips showing while the host activity is finishing or the dialog is already up; the
        // content is set after show.
        if (!context.isFinishing() && !noticeDialog.isShowing()) {
            noticeDialog.show();
            noticeDialog.setContentHtml(msg);
        }
        // Attached on every call, including calls that did not show the dialog.
        noticeDialog.setOnDismissListener(dialog -> onNoticeDismissed(dialog));
    }

    private void onNoticeDismissed(DialogInterface dialog) {
        // Clearing the reference makes the next showNoticeDialog build a new dialog.
        noticeDialog = null;
    }
}
