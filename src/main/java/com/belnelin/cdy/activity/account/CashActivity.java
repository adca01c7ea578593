/*
 * Runs the withdrawal screen: it loads the withdrawal choices, the account balance, an ad banner
 * and the bound Alipay account, then submits a withdrawal for the chosen amount and payout
 * channel. onRefresh starts these loads on open, on pull-to-refresh and after a successful
 * withdrawal. Their callbacks fill the fields balance, selectedChoice, thresholdChoice, alipayInfo
 * and adBanner, which the submit button then reads. Submitting either withdraws at once or first
 * asks for confirmation, and withdraw sends its request only after submitSensorData calls back
 * onConfirm. A broadcast receiver flags finance or profile changes so onResume reloads only what
 * changed, and a handler-driven countdown limits how often SMS codes can be requested.
 */
package com.belnelin.cdy.activity.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.adapter.CashChoiseAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.WeakHandler;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.main.DialogNoMoneyActivity;
import com.belnelin.cdy.activity.my.BindActivity;
import com.belnelin.cdy.dialog.TipDialog;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.entity.MainBannerEntity;
import com.belnelin.cdy.entity.NewLotteryShowEntity;
import com.belnelin.cdy.entity.fina.AccountEntity;
import com.belnelin.cdy.entity.fina.CashChoiseEntity;
import com.belnelin.cdy.entity.my.AlipayEntity;
import com.belnelin.cdy.entity.my.UserEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetMainBannerRequest;
import com.belnelin.cdy.http.request.account.RGetCashChoiseRequest;
import com.belnelin.cdy.http.request.account.RGoCashRequest;
import com.belnelin.cdy.http.request.my.RGetAlipayRequest;
import com.belnelin.cdy.http.request.my.RSendCodeRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.HomeBannerResult;
import com.belnelin.cdy.http.result.account.CashChoiseResult;
import com.belnelin.cdy.http.result.my.AlipayResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.newyearactivity.entity.NewYearCurrentSessionEntity;
import com.belnelin.cdy.util.HttpHelper;
import com.zzhoujay.richtext.b.k;
import com.zzhoujay.richtext.b_2;

/**
 * Listens for pull-to-refresh through onRefresh and receives delayed handler messages through
 * onMessage, which drive the code-button countdown.
 */
public class CashActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, WeakHandler.MessageCallback {

    private TitleView titleView;
    //提现选项
    private RecyclerView choiceList;
    private CashChoiseAdapter choiceAdapter;
    //id为7的提现选项，所选金额低于它时不再弹确认框
    private CashChoiseEntity thresholdChoice;
    //当前选中的提现
    private CashChoiseEntity selectedChoice;

    /**
     * Payout selectors: the selected state of these two layouts mirrors payType and is set
     * together with it in onSetupData and onClick.
     */
    private LinearLayout alipayLayout;
    private LinearLayout wechatLayout;

    /**
     * The Alipay label shows the bound account as payId(payName), and the go-label is shown
     * instead when no account is bound; loadAlipayAccount switches between the two.
     */
    private TextView alipayText;
    private TextView weixinText;
    private TextView goAlipayText;
    private TextView goWeixinText;
    //收款方式：1是支付宝，2是微信
    private int payType = 2, alipayType;
    //账户零钱数
    private float balance = -1;
    private TextView moneyText;
    /**
     * Stays null until loadAlipayAccount succeeds, and the Alipay click opens BindActivity instead
     * of selecting Alipay while it is null.
     */
    private AlipayEntity alipayInfo;

    private TextView tipsText;
    //广告
    private SimpleDraweeView adImage;
    /**
     * The first banner from loadBanner; the ad image is only made visible once this is set.
     */
    private MainBannerEntity adBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android delivers the sticky battery broadcast right after this registration, so the
        // battery fields get values at once. The same receiver is then registered again for the
        // two app actions, and the single unregisterReceiver in onDestroy removes both filters.
        registerReceiver(actionReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnelin.cdy.action_finance_changed");
        intentFilter.addAction("com.belnelin.cdy.action_my_info_changed");
        registerReceiver(actionReceiver, intentFilter);
        setContentView(R.layout.activity_cash);
        // onSetupData has to run after setContentView because it looks up views, and onRefresh
        // follows it so the views exist before any load callback writes to them.
        onSetupData();
        onRefresh();
        tipsText = findViewById(R.id.tv_tips);
        tipsText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The tips string comes from AppHelper, using the hidden variant when the stored is_cpl
        // value is 1, and is passed to b_2.b. The k callback parses the string it receives as
        // JumpEntity JSON, launches it with ActivityLauncher when the parse succeeds, and returns
        // true. The result is finally applied to tipsText.
        b_2.b(app.getInt("is_cpl", 0) == 1? AppHelper.getInstance().getTiXianTipsHide():AppHelper.getInstance().getTiXianTips())
                .a(new k() {
                    @Override
                    public boolean a(String s) {
                        JumpEntity entity = JSON.parseObject(s, JumpEntity.class);
                        if (entity != null) {
                            ActivityLauncher.jumpByEntity((Activity) context, entity, "");
                        }
                        return true;
                    }
                })
                .a(tipsText);
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        codeButton = findViewById(R.id.tv_code);
        codeButton.setOnClickListener(this);
        phoneEditText = findViewById(R.id.ed_phone);
        codeEditText = findViewById(R.id.ed_code);
        nameEditText = findViewById(R.id.ed_name);
        cardEditText = findViewById(R.id.ed_card);
        authLayout = findViewById(R.id.ll_renzheng);
        authLayout.setVisibility(View.GONE);
        cardLayout = findViewById(R.id.ll_card);
        infoLayout = findViewById(R.id.ll_info);
        infoLayout.setVisibility(View.GONE);
        authNameText = findViewById(R.id.tv_renzheng_name);
        userAvatar = findViewById(R.id.img_user);
        adImage = findViewById(R.id.img_ad);
        adImage.setOnClickListener(this);
        titleView = findViewById(R.id.v_title);
        titleView.setTitle("提现");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        swipeRefresh = findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        // id -1 sends the everyday-hongbao broadcast, and id 0 (the placeholder that
        // loadCashChoices inserts) checks lottery status. Only other ids become selectedChoice, so
        // tapping -1 or 0 keeps the previous selection.
        choiceAdapter = new CashChoiseAdapter(this, new CashChoiseAdapter.CashChoiseListener() {
            @Override
            public void onSelect(CashChoiseEntity entity) {
                if (entity.id == -1) {
                    sendBroadcast(new Intent("com.belnelin.cdy.action_to_everyday_hongbao"));
                } else if (entity.id == 0) {
                    loadLotteryStatus();
                } else {
                    selectedChoice = entity;
                }
            }
        });
        choiceList = findViewById(R.id.rv_choise);
        // Three-column grid with scrolling turned off in both directions, so the list itself never
        // scrolls.
        GridLayoutManager l = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        choiceList.setLayoutManager(l);
        choiceList.setHasFixedSize(true);
        choiceList.setAdapter(choiceAdapter);

        // The card image is the screen width minus 30dp wide and keeps a 345:113 ratio. For
        // example, on a 1080 px screen where 30dp is 90 px, w = 990 and h = 990 * 113 / 345 = 324
        // after integer division.
        int w = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 30);
        int h = w * 113 / 345;
        ImageView cardImage = findViewById(R.id.iv_card);
        DisplayUtil.setViewSize(this, cardImage, w, h);

        alipayLayout = findViewById(R.id.ll_alipay);
        wechatLayout = findViewById(R.id.ll_wx);
        wechatLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        findViewById(R.id.tv_btn).setOnClickListener(this);
        moneyText = findViewById(R.id.tv_money);
        AppHelper.getInstance().setDinTypeface(context, moneyText);

        alipayText = findViewById(R.id.tv_alipay);
        weixinText = findViewById(R.id.tv_weixin);
        goAlipayText = findViewById(R.id.tv_go_alipay);
        goWeixinText = findViewById(R.id.tv_go_weixin);
        alipayText.setVisibility(View.GONE);
        goAlipayText.setVisibility(View.GONE);
        // When no cached user exists, the nickname, avatar and name labels keep their layout
        // defaults.
        userInfo = YdApplication.getInstance().getUserEntity();
        if (userInfo != null) {
            goWeixinText.setText("昵称: " + userInfo.nickName);
            ImageLoader.loadImage(userAvatar, Uri.parse(userInfo.faceUrl));
            authNameText.setText(userInfo.nickName);
        }
        // WeChat starts selected to match the default payType of 2.
        alipayLayout.setSelected(false);
        wechatLayout.setSelected(true);
    }

    /**
     * Only their visibility and text are set in this class; the auth and info layouts are hidden
     * in onSetupData.
     */
    private LinearLayout authLayout;
    private LinearLayout cardLayout;
    private LinearLayout infoLayout;
    private TextView authNameText;
    private SimpleDraweeView userAvatar;

    private EditText cardEditText;
    private TextView codeButton;
    private EditText phoneEditText;
    private EditText codeEditText;
    private EditText nameEditText;
    /**
     * Created lazily by showTipDialog and set back to null when dismissed, so each later showing
     * builds a new dialog.
     */
    private TipDialog tipDialog;
    /**
     * Seconds left before another code can be requested; it is set to 60 after a successful send
     * and lowered by one on each message 11.
     */
    private int countdown;
    /**
     * Delivers message 11 to onMessage for the countdown; onDestroy clears its pending messages.
     */
    private final WeakHandler handler = new WeakHandler(this);
    /**
     * The cached user read in onSetupData; the name and avatar views are filled from it there.
     */
    private UserEntity userInfo;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // A banner with id 25 is routed through the new-year session lookup instead of the
            // generic jump.
            case R.id.img_ad:
                if (adBanner.id == 25) {
                    ApiRequests.loadNewYearSession(activity, (entity, errCode, errMessage) -> handleNewYearSession(entity, errCode, errMessage));
                    return;
                }
                ActivityLauncher.jumpByEntity(activity, adBanner, "");
                break;
            case R.id.ll_alipay:
                // Alipay can be chosen only once alipayInfo is non-null. Until then the bind
                // screen opens and payType stays unchanged.
                if (alipayInfo == null) {
                    startActivity(new Intent(context, BindActivity.class));
                } else {
                    alipayLayout.setSelected(true);
                    wechatLayout.setSelected(false);
                    payType = 1;
                }
                break;
            case R.id.ll_wx:
                alipayLayout.setSelected(false);
                wechatLayout.setSelected(true);
                payType = 2;
                break;
            case R.id.tv_code:
                sendVerifyCode();
                break;
            // The checks run in order: a choice must be selected, and the balance must be loaded
            // (it starts at -1). Amounts needing less than the id-7 choice then skip confirmation.
            // For example, with a threshold of 10, a choice needing 0.3 withdraws directly. A
            // choice needing 10 or more, or a list with no id-7 item, goes through confirmCash.
            case R.id.tv_btn:
                if (selectedChoice == null) {
                    ToastUtil.showToast(context, "请选择提现金额");
                    return;
                }
                if (balance < 0) {
                    ToastUtil.showToast(context, "正在加载数据，请稍后");
                    return;
                }
                if (thresholdChoice != null && selectedChoice.needLingqian < thresholdChoice.needLingqian) {
                    withdraw();
                    return;
                }
                confirmCash();
                break;
        }
    }

    /**
     * With a session: status 1 opens the landing page and status 0 opens the new-year screen. Any
     * other status opens the screen only if redEnvelopeCount is above 0, and the landing page
     * otherwise. Without a session, errors 18001 and 18006 show the server message, and any other
     * error opens the landing page.
     */
    private void handleNewYearSession(NewYearCurrentSessionEntity entity, int errCode, String errMessage) {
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
                ToastUtil.showToast(activity, errMessage);
            } else {
                ActivityLauncher.openNewYearLanding(activity);
            }
        }
    }

    /**
     * Compares the loaded balance with the choice's needLingqian. When the balance is short, it
     * opens DialogNoMoneyActivity, or shows a toast when is_cpl is 1. Otherwise it asks for
     * confirmation and withdraws only from the sure button.
     */
    private void confirmCash() {
        if (balance < selectedChoice.needLingqian) {
            if (app.getInt("is_cpl", 0) != 1) {
                startActivity(new Intent(context, DialogNoMoneyActivity.class));
            }else {
                ToastUtil.showToast(activity, "零钱不足");
            }
        } else {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setMessage(String.format("你确定要提现%s？将消耗%s零钱！", selectedChoice.title, StringUtil.formatFloat(selectedChoice.needLingqian, 2)))
                    .setButtons(new DialogButton(getString(R.string.cancel), null),
                            new DialogButton(getString(R.string.sure),
                                    context.getResources().getColor(R.color.soft),
                                    () -> dismissAndWithdraw(dialog)));
            // The dialog is shown only if the activity is not finishing and the dialog is not
            // already up, so it never attaches to a closing window.
            if (!activity.isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    private void dismissAndWithdraw(MessageDialog dialog) {
        dialog.dismiss();
        withdraw();
    }

    /**
     * Set by actionReceiver and cleared in onResume, so each burst of change broadcasts causes one
     * reload when the screen is next resumed.
     */
    private boolean financeChanged, myInfoChanged;

    /**
     * Handles the two app actions by setting flags instead of reloading at once, and handles the
     * battery broadcast by recording its state.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.belnelin.cdy.action_finance_changed")) {
                financeChanged = true;
            }
            if (action.equals("com.belnelin.cdy.action_my_info_changed")) {
                myInfoChanged = true;
            }
            if (action.equals(Intent.ACTION_BATTERY_CHANGED)){
                // Stores the level extra (default 0) in touchX and the status extra (default 1) in
                // touchY, then maps the status to a Chinese label in taskKey; an unlisted status
                // gives an empty label.
                touchX = intent.getIntExtra("level", 0);
                touchY = intent.getIntExtra("status", 1);
                switch (touchY) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        taskKey = "充电状态";
                        break;
                    case BatteryManager.BATTERY_STATUS_DISCHARGING:
                        taskKey = "放电中";
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        taskKey = "电池满";
                        break;
                    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        taskKey = "未充电";
                        break;
                    default:
                        taskKey = "";
                        break;
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        if (financeChanged) {
            financeChanged = false;
            loadBalance();
        }
        if (myInfoChanged) {
            myInfoChanged = false;
            // alipayType is set to 2 before every Alipay reload, as in onRefresh.
            alipayType = 2;
            loadAlipayAccount();
        }
    }
    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy. Clearing the handler's messages
        // afterwards stops any running countdown.
        unregisterReceiver(actionReceiver);
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRefresh() {
        pendingRequests = 2;
        loadCashChoices();
        loadBalance();
        loadBanner();
        alipayType = 2;
        loadAlipayAccount();
    }

    private void loadBanner() {
        // Requests banners with argument 4 and uses only the first item; an empty list, an
        // unsuccessful result or a network failure hides the ad image.
        HttpHelper.sendRequest(new RGetMainBannerRequest(4), new JsonResponseHandler(activity, HomeBannerResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                HomeBannerResult r = (HomeBannerResult) result;
                if (r != null && r.isSuccess() && r.data != null && r.data.size() > 0) {
                    adBanner = r.data.get(0);
                    adImage.setVisibility(View.VISIBLE);
                    int w = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 30);
                    // The image height follows the banner's own aspect ratio; for example, w = 990
                    // with a 690x200 banner gives a height of about 287.
                    DisplayUtil.setViewSize(activity, adImage, w, w * adBanner.height / adBanner.width);
                    ImageLoader.loadImage(adImage, Uri.parse(adBanner.imgSrc));
                } else {
                    adImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                adImage.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                endRefreshLoad();
            }
        });
    }

    private void loadCashChoices() {
        HttpHelper.sendRequest(new RGetCashChoiseRequest(), new JsonResponseHandler(context, CashChoiseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                CashChoiseResult r = (CashChoiseResult) result;
                if (r != null && r.isSuccess() && r.data != null && r.data.size() > 0) {
                    // Placeholder entry with id 0 and viewType 32, put at the front; selecting it
                    // runs loadLotteryStatus instead of choosing an amount.
                    CashChoiseEntity f = new CashChoiseEntity();
                    f.id = 0;
                    f.viewType = 32;
                    r.data.add(0, f);
                    // After the insert, index 1 is the first server item, so every successful
                    // refresh preselects it and replaces any earlier selection.
                    r.data.get(1).setSelected(true);
                    selectedChoice = r.data.get(1);
                    // The threshold is the first item with id 7. If a refresh returns none, the
                    // previous threshold stays in place.
                    for (CashChoiseEntity e : r.data) {
                        if (e.id == 7) {
                            thresholdChoice = e;
                            break;
                        }
                    }
                    choiceAdapter.setItems(r.data);
                }
            }

            @Override
            public void onComplete() {
                endRefreshLoad();
            }
        });
    }

    private void loadBalance() {
        // The balance is the account's hulubi value. A failure shows "0" but leaves balance as it
        // was, so if it never loaded it stays -1 and submit keeps asking the user to wait.
        ApiRequests.loadAccount(getApplicationContext(), new ApiRequests.AccountCallback() {
            @Override
            public void onSuccess(AccountEntity accountEntity) {
                balance = accountEntity.hulubi;
                moneyText.setText("余额：" + StringUtil.formatFloat(accountEntity.hulubi, 2) + "元");
            }

            @Override
            public void onFailure() {
                moneyText.setText("0");
            }

            @Override
            public void onFinish() {
                endRefreshLoad();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // initSensor runs each time the activity becomes visible, before any withdraw can call
        // submitSensorData.
        initSensor();
    }

    private void withdraw() {
        // The withdrawal request is sent only from onConfirm; onConfirmWithText has an empty body.
        submitSensorData(activity, new ActionCallback() {
            @Override
            public void onConfirm() {
                showLoadingDialog(context);
                // The request uses selectedChoice.id and payType as they are when onConfirm runs,
                // not when the button was tapped.
                HttpHelper.sendRequest(new RGoCashRequest(selectedChoice.id, payType), new JsonResponseHandler(context, BaseResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                // On success everything is reloaded so the balance and choices
                                // reflect the withdrawal, then the server message is shown in a
                                // one-button dialog.
                                onRefresh();
                                MessageDialog dialog = new MessageDialog(CashActivity.this);
                                dialog.setMessage(result.msg)
                                        .setButtons(new DialogButton(getString(R.string.sure),
                                                context.getResources().getColor(R.color.soft),
                                                new ClickListener() {
                                                    @Override
                                                    public void onClick() {
                                                        dialog.dismiss();
                                                        // After OK, the task dialog opens unless is_cpl is
                                                        // 1.
                                                        if (app.getInt("is_cpl", 0) != 1) {
                                                            ActivityLauncher.openTaskDialogDefault(activity);
                                                        }
                                                    }
                                                }));
                                if (!activity.isFinishing() && !dialog.isShowing()) {
                                    dialog.show();
                                }
                            } else {
                                ToastUtil.showToast(context, result.msg);
                            }
                        } else {
                            // A null result shows err0, while a network failure shows err1 through
                            // onFailed; the loading dialog closes in onComplete either way.
                            ToastUtil.showToast(context, getString(R.string.err0));
                        }
                    }

                    @Override
                    public void onFailed() {
                        ToastUtil.showToast(context, getString(R.string.err1));
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
            }

            @Override
            public void onConfirmWithText(String scene) {

            }
        });
    }

    private void loadAlipayAccount() {
        // Requests the account with argument 1; a failed or unsuccessful result leaves alipayInfo
        // and the labels as they were.
        HttpHelper.sendRequest(new RGetAlipayRequest(1), new JsonResponseHandler(context, AlipayResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                AlipayResult r = (AlipayResult) result;
                if (r != null && r.isSuccess()) {
                    alipayInfo = r.data;
                    // Null data or an empty payId shows the go-bind label. The data is stored even
                    // then, and the Alipay click only tests for null.
                    if(alipayInfo == null || TextUtils.isEmpty(alipayInfo.payId)){
                        alipayText.setVisibility(View.GONE);
                        goAlipayText.setVisibility(View.VISIBLE);
                        goAlipayText.setSelected(true);
                    }else {
                        alipayText.setText(alipayInfo.payId+"("+alipayInfo.payName+")");
                        alipayText.setVisibility(View.VISIBLE);
                        goAlipayText.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void sendVerifyCode() {
        // The trimmed number must be non-empty and pass StringUtil.isPhoneNumber before any
        // request is sent.
        String phoneNumber = phoneEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast(context, "请填写手机号");
        } else if (!StringUtil.isPhoneNumber(phoneNumber)) {
            ToastUtil.showToast(context, "手机号码格式不正确");
        } else {
            // The button is disabled before the request so repeat taps cannot send twice. Every
            // failure path enables it again, while success keeps it disabled through the
            // countdown.
            codeButton.setEnabled(false);
            showLoadingDialog(context);
            HttpHelper.sendRequest(new RSendCodeRequest(phoneNumber), new JsonResponseHandler(context, BaseResult.class) {
                @Override
                public void handleResult(BaseResult result) {
                    if (result != null) {
                        if (result.isSuccess()) {
                            ToastUtil.showToast(context, "短信已发送");
                            // The countdown starts at 60 with its first tick one second later, so
                            // the button keeps its old text for that first second.
                            countdown = 60;
                            handler.sendEmptyMessageDelayed(11, 1000);
                        } else {
                            ToastUtil.showToast(context, result.msg);
                            codeButton.setEnabled(true);
                        }
                    } else {
                        ToastUtil.showToast(context, getString(R.string.err0));
                        codeButton.setEnabled(true);
                    }
                }

                @Override
                public void onFailed() {
                    ToastUtil.showToast(context, getString(R.string.err1));
                    codeButton.setEnabled(true);
                }

                @Override
                public void onComplete() {
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Shows "N秒后重试" while countdown is above 0 and "发送验证码" otherwise; the button is enabled only
     * at 0 or below.
     */
    public void updateCodeButton() {
        if (countdown > 0) {
            codeButton.setText(countdown + "秒后重试");
        } else {
            codeButton.setText("发送验证码");
        }
        codeButton.setEnabled(countdown <= 0);
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 11) {
            countdown--;
            updateCodeButton();
            if (countdown > 0) {
                handler.sendEmptyMessageDelayed(11, 1000);
            }
        }
    }

//----------------------------------------------------提现满足要求才能提现--------------------------------------------------------//
    private boolean lotteryShown = false;

    private void loadLotteryStatus() {
        // Runs when the id-0 placeholder is tapped; the result goes to handleLotteryShow.
        ApiRequests.loadNewLotteryShow(activity, entity -> handleLotteryShow(entity));
    }

    private void handleLotteryShow(NewLotteryShowEntity entity) {
        // A missing or done status opens the one-cash screen with the current payType; otherwise
        // the entity's message is shown in the tip dialog.
        if (entity == null || entity.isDone()) {
            lotteryShown = false;
        } else {
            lotteryShown = true;
        }
        if (lotteryShown) {
            showTipDialog(entity.getMsg());
        } else {
            ActivityLauncher.openOneCashWithData(activity, payType);
        }
    }

    private void showTipDialog(String msg) {
        // Reuses the dialog if it still exists. The HTML content is set right after show, and only
        // when the activity is not finishing and the dialog is not already showing.
        if (tipDialog == null) {
            tipDialog = new TipDialog(activity, new ReloadCallback() {
                @Override
                public void onReloadStart() {}
                @Override
                public void onReloadEnd() {}
            });
        }
        if (!activity.isFinishing() && !tipDialog.isShowing()) {
            tipDialog.show();
            tipDialog.setContentHtml(msg);
        }
        // The dismiss listener is set on every call, even when show was skipped.
        tipDialog.setOnDismissListener(di -> onTipDismiss(di));
    }

    private void onTipDismiss(DialogInterface di) {
        // Dropping the reference makes the next showTipDialog build a new dialog.
        tipDialog = null;
    }
}
