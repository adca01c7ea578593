/*
 * Lets the user pick an amount option and a pay type, then confirm a withdrawal that spends the
 * balance. onRefresh loads the option list and the balance in parallel. The adapter's selection
 * callback stores the chosen option, and the two pay rows set payType. The button checks the
 * selection and the balance before a confirmation dialog calls submitWithdraw. balance stays at -1
 * until the account load succeeds, which is how the button tells that data is not yet available.
 */
package com.belnelin.cdy.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.CashChoiseAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.main.DialogNoMoneyActivity;
import com.belnelin.cdy.entity.fina.AccountEntity;
import com.belnelin.cdy.entity.fina.CashChoiseEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.account.RGetCashChoiseRequest;
import com.belnelin.cdy.http.request.account.RGoCashRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.account.CashChoiseResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;

/**
 * 充值页面
 */
public class ChargeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TitleView titleView;
    private RecyclerView choiseRecyclerView;
    private CashChoiseAdapter choiseAdapter;
    /**
     * Last option picked in the grid; it stays null until the user selects one.
     */
    private CashChoiseEntity selectedChoise;//现金 item
    /**
     * -1 means not loaded yet; only a successful account load replaces it.
     */
    private float balance = -1;//余额

    //1 支付宝支付 2微信支付
    private int payType;
    /**
     * payType is sent with the withdrawal request and changes only through clicks on these two
     * rows.
     */
    private LinearLayout alipayLayout, wxLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash);
        // Setup wires the click listeners, so it must come before performClick below.
        onSetupData();
        onRefresh();
        // Simulates a tap so Alipay is the default: its row is highlighted and payType is set to
        // 1.
        alipayLayout.performClick();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("充值");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        //list
        choiseAdapter = new CashChoiseAdapter(this, new CashChoiseAdapter.CashChoiseListener() {
            @Override
            public void onSelect(CashChoiseEntity entity) {
                selectedChoise = entity;
            }
        });

        choiseRecyclerView = (RecyclerView) findViewById(R.id.rv_choise);
        // Four columns with scrolling turned off in both directions, so the grid lays out every
        // option in place inside the page.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        choiseRecyclerView.setLayoutManager(layoutManager);
        choiseRecyclerView.setHasFixedSize(true);
        choiseRecyclerView.setAdapter(choiseAdapter);


        int advW = DisplayUtil.getScreenWidth(context);
        // Keeps a 335:125 aspect ratio with integer division; a 1080-pixel-wide screen gives
        // 125*1080/335 = 402.
        int advH = 125 * advW / 335;
        ImageView cardImgView = (ImageView) findViewById(R.id.iv_card);
        DisplayUtil.setImageSize(this, cardImgView, advW, advH);

        alipayLayout = (LinearLayout) findViewById(R.id.ll_alipay);
        wxLayout = (LinearLayout) findViewById(R.id.ll_wx);
        // Both pay rows and the submit button are handled in onClick below.
        wxLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        findViewById(R.id.tv_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The two pay cases keep exactly one row selected and payType matching it.
            case R.id.ll_alipay:
                alipayLayout.setSelected(true);
                wxLayout.setSelected(false);
                payType = 1;
                break;
            case R.id.ll_wx:
                alipayLayout.setSelected(false);
                wxLayout.setSelected(true);
                payType = 2;
                break;
            case R.id.tv_btn:
                // The checks run in order: an option is chosen, the balance is loaded, and the
                // balance is enough.
                if (selectedChoise == null) {
                    ToastUtil.showToast(context, "请选择提现金额");
                } else {
                    if (balance < 0) {
                        ToastUtil.showToast(context, "正在加载数据，请稍后");
                    } else {
                        // For example, a balance of 5.00 and an option needing 10 opens the
                        // no-money screen instead of the confirmation dialog.
                        if (balance < selectedChoise.needLingqian) {//余额不足
                            Intent intent = new Intent(context, DialogNoMoneyActivity.class);
                            startActivity(intent);
                        } else {
                            // Declared final so the confirm listener can dismiss it before
                            // submitting.
                            final MessageDialog dialog = new MessageDialog(this);
                            dialog.setMessage(String.format("你确定要提现%s？将消耗%s零钱！", selectedChoise.title,
                                    StringUtil.formatFloat(selectedChoise.needLingqian, 2)))
                                    .setButtons(
                                            new DialogButton(getString(R.string.cancel), null),
                                            new DialogButton(getString(R.string.sure), context.getResources().getColor(R.color.soft),
                                                    new ClickListener() {
                                                        @Override
                                                        public void onClick() {
                                                            dialog.dismiss();
                                                            submitWithdraw();
                                                        }
                                                    })
                                    );
                            // Prevents showing the dialog when the activity is finishing or the
                            // dialog is already up.
                            if (!activity.isFinishing() && !dialog.isShowing()) {
                                dialog.show();
                            }
                        }
                    }

                }
                break;
        }
    }


    @Override
    public void onRefresh() {
        // The count of 2 matches the two requests started below, and the completion callback of
        // each calls endRefreshLoad.
        pendingRequests = 2;//并行2个请求
        loadCashOptions();
        loadBalance();
    }
    private void loadCashOptions() {
        HttpHelper.sendRequest(new RGetCashChoiseRequest(),
                new JsonResponseHandler(context, CashChoiseResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        CashChoiseResult cashResult = (CashChoiseResult) result;
                        // A failed or empty response leaves the current options in place.
                        if (cashResult != null && cashResult.isSuccess() && cashResult.data != null) {
                            choiseAdapter.setItems(cashResult.data);
                        }
                    }

                    @Override
                    public void onComplete() {
                        endRefreshLoad();
                    }
                });
    }

    /**
     * 加载余额
     */
    private void loadBalance() {
        // The view is looked up and given its typeface again on every refresh.
        final TextView moneyView = (TextView) findViewById(R.id.tv_money);
        AppHelper.getInstance().setDinTypeface(context, moneyView);

        ApiRequests.loadAccount(getApplicationContext(), new ApiRequests.AccountCallback() {
            @Override
            public void onSuccess(AccountEntity entity) {
                // Only this callback makes balance usable by the button. On failure the text reads
                // 0, but balance keeps its previous value, which is still -1 on the first load.
                balance = entity.hulubi;
                moneyView.setText(StringUtil.formatFloat(entity.hulubi, 2));
            }
            @Override
            public void onFailure() {
                moneyView.setText("0");
            }

            @Override
            public void onFinish() {
                endRefreshLoad();
            }
        });
    }



    /**
     * 提交提现
     */
    private void submitWithdraw() {
        showLoadingDialog(context);
        // Sends the option and payType that are current when the confirm button is tapped.
        HttpHelper.sendRequest(new RGoCashRequest(selectedChoise.id,payType),
                new JsonResponseHandler(context, BaseResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        if (result != null) {
                            // On success the server message appears in a dialog whose OK closes
                            // this screen. A server-side failure shows its message as a toast, and
                            // a null result shows a generic error.
                            if (result.isSuccess()) {
                                final MessageDialog dialog = new MessageDialog(ChargeActivity.this);
                                dialog.setMessage(result.msg).setButtons(
                                        new DialogButton(getString(R.string.sure), context.getResources().getColor(R.color.soft), new ClickListener() {
                                            @Override
                                            public void onClick() {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        }));
                                if (!activity.isFinishing() && !dialog.isShowing()) {
                                    dialog.show();
                                }
                            } else {
                                ToastUtil.showToast(context, result.msg);
                            }
                        } else {
                            ToastUtil.showToast(context, getString(R.string.err0));
                        }
                    }
                    @Override
                    public void onFailed() {
                        // Handles a network-level failure; onComplete still dismisses the loading
                        // dialog.
                        ToastUtil.showToast(context, getString(R.string.err1));
                    }
                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
    }
}
