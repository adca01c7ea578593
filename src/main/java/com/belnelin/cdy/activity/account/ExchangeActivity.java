/*
 * Lets the user convert account money (hulubi) into beans (huludou) from a fixed grid of amounts.
 * A refresh rebuilds the choices locally and loads the balance from the server. Each part calls
 * endRefreshLoad once, matching the count of 2 set in onRefresh. Exchanging checks the selection
 * and balance, asks for confirmation, posts the request, then reloads the balance. A
 * finance-changed broadcast, sent after payments or exchanges, marks the balance stale so it is
 * reloaded on the next onResume.
 */
package com.belnelin.cdy.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.ExchangeChoiseAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.main.DialogNoMoneyActivity;
import com.belnelin.cdy.entity.fina.AccountEntity;
import com.belnelin.cdy.entity.fina.ExchangeChoiseEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.account.RGoExchangeRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.RecyclerDividerDecoration;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class ExchangeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	private TitleView titleView;

	private RecyclerView choiceList;
	private ExchangeChoiseAdapter choiceAdapter;
	/**
	 * -1 means the balance is not loaded yet. It stays -1 if the first load fails, which keeps
	 * confirmExchange refusing to proceed.
	 */
	private float balance = -1;

	private TextView moneyText;
	private TextView douText;

    /**
     * Set by financeReceiver and consumed in onResume, so a change made while another screen is on
     * top is picked up on return.
     */
    private boolean financeChanged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.cdy.action_finance_changed");
        // Registered in onCreate and unregistered in onDestroy, so broadcasts are seen even while
        // this activity is in the background.
        registerReceiver(financeReceiver, filter);
		setContentView(R.layout.activity_exchange);
		onSetupData();
		onRefresh();

        ((TextView) findViewById(R.id.tv_tips)).setText(AppHelper.getInstance().getLingQianToHuludouTips());
	}

	@Override
	protected void onSetupData() {
		super.onSetupData();
		titleView = (TitleView) findViewById(R.id.v_title);
		titleView.setTitle("兑换葫芦豆");
		titleView.setListener(new TitleView.BackClickListener() {
			@Override
			public void onClickBack() {
				onBackPressed();
			}
		});

		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
		swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
		swipeRefresh.setOnRefreshListener(this);

		// Both the adapter's callback and the tv_btn button lead to confirmExchange.
		choiceAdapter = new ExchangeChoiseAdapter(this, this::confirmExchange);
		choiceList = (RecyclerView) findViewById(R.id.rv_choise);
		// Three columns with scrolling disabled in both directions, so the grid never scrolls on
		// its own.
		GridLayoutManager iLayoutManager = new GridLayoutManager(ExchangeActivity.this, 3) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}

			@Override
			public boolean canScrollHorizontally() {
				return false;
			}
		};
		choiceList.setLayoutManager(iLayoutManager);
		choiceList.addItemDecoration(new RecyclerDividerDecoration(ExchangeActivity.this, -1, R.drawable.divider_trans_15));
		choiceList.setHasFixedSize(true);
		choiceList.setAdapter(choiceAdapter);

		// The card spans the screen minus 15dp on each side, at a 345:113 ratio. For a 1080px
		// width less 30px of margin, iWidth 1050 gives iHeight 1050*113/345 = 343 after integer
		// division.
		int iWidth = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dp2px(activity, 15 * 2);
		int iHeight = iWidth * 113 / 345;
		DisplayUtil.setViewSize(ExchangeActivity.this, (ImageView) findViewById(R.id.iv_card), iWidth, iHeight);
		findViewById(R.id.tv_btn).setOnClickListener(this);

        moneyText = findViewById(R.id.tv_money);
        douText = findViewById(R.id.tv_dou);
        AppHelper.getInstance().setDinTypeface(context, moneyText);
        AppHelper.getInstance().setDinTypeface(context, douText);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tv_btn:
				confirmExchange();
				break;
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
        if (financeChanged) {
            financeChanged = false;
            refreshBalance();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(financeReceiver);
        super.onDestroy();
    }

    @Override
	public void onRefresh() {
		// Two loads follow: initChoices and refreshBalance each end with one endRefreshLoad call.
		pendingRequests = 2;
		initChoices();
		refreshBalance();
	}

	private void initChoices(){
        List<ExchangeChoiseEntity> entityList = new ArrayList<>();
        entityList.add(new ExchangeChoiseEntity(1));
        entityList.add(new ExchangeChoiseEntity(5));
        entityList.add(new ExchangeChoiseEntity(10));
        entityList.add(new ExchangeChoiseEntity(50));
        entityList.add(new ExchangeChoiseEntity(100));
        // An entry built with 0 is listed, but confirmExchange rejects a selection whose lingqian
        // is not positive.
        entityList.add(new ExchangeChoiseEntity(0));

        // The first choice is preselected, so the exchange button works without the user tapping a
        // cell.
        choiceAdapter.setSelected(entityList.get(0));
        choiceAdapter.setItems(entityList);

        endRefreshLoad();
    }

	private void refreshBalance() {
		ApiRequests.loadAccount(getApplicationContext(), new ApiRequests.AccountCallback() {

			@Override
			public void onSuccess(AccountEntity e) {
				balance = e.hulubi;

                moneyText.setText(StringUtil.formatFloat(e.hulubi, 2));
                douText.setText(StringUtil.formatLong(e.huludou));
			}

			@Override
			public void onFailure() {
                // On failure the labels show 0, but balance keeps its previous value, so later
                // checks use the last loaded amount or -1.
                moneyText.setText("0");
                douText.setText("0");
			}

			@Override
			public void onFinish() {
				endRefreshLoad();
			}

		});
	}

	private void confirmExchange() {
		ExchangeChoiseEntity exchangeChoiseEntity = choiceAdapter.getSelected();
		// Checks run in order: a valid selection, then a loaded balance, then sufficient funds.
		// Only then is a confirmation dialog shown.
		if(exchangeChoiseEntity == null || exchangeChoiseEntity.lingqian <= 0) {
			ToastUtil.showToast(context, "请选择需要转换的葫芦豆");
			return;
		}

		if (balance < 0) {
			ToastUtil.showToast(context, "正在加载数据，请稍后");
			return;
		}

		// For example, a balance of 8.5 with the 10 option selected fails this check, and the
		// insufficient-funds screen is opened instead.
		boolean hasEnough = balance >= exchangeChoiseEntity.lingqian;

		if (!hasEnough) {
            startActivity(new Intent(context, DialogNoMoneyActivity.class));
			return;
		}

        MessageDialog dialog = new MessageDialog(ExchangeActivity.this);
		dialog.setMessage(String.format("你确定要兑换%s葫芦豆吗？将消耗%s元零钱！", exchangeChoiseEntity.dou, StringUtil.formatFloat(exchangeChoiseEntity.lingqian, 2))).setButtons(new DialogButton(getString(R.string.cancel), null), new DialogButton(getString(R.string.sure), context.getResources().getColor(R.color.soft), () -> {
			dialog.dismiss();
			doExchange();
		}));
			// The dialog is only shown if this activity is not finishing and the dialog is not
			// already visible.
			if (!ExchangeActivity.this.activity.isFinishing() && !dialog.isShowing()) {
				dialog.show();
		}

	}

	private void doExchange() {
		showLoadingDialog(context);
		// The amount is read from the adapter's current selection at send time, not from the
		// entity that was confirmed.
		HttpHelper.sendRequest(new RGoExchangeRequest(choiceAdapter.getSelected().lingqian), new JsonResponseHandler(context, BaseResult.class) {
			@Override
			public void handleResult(BaseResult result) {
				if (result != null) {
					if (result.isSuccess()) {
                        // This also reaches this activity's own financeReceiver, which marks the
                        // balance stale for the next onResume. The success dialog's button reloads
                        // it right away.
                        sendBroadcast(new Intent("com.belnelin.cdy.action_finance_changed"));
						MessageDialog dialog = new MessageDialog(ExchangeActivity.this);
						dialog.setMessage("兑换成功").setButtons(new DialogButton(getString(R.string.sure), context.getResources().getColor(R.color.soft), () -> {
							dialog.dismiss();
							refreshBalance();
						}));
						if (!ExchangeActivity.this.activity.isFinishing() && !dialog.isShowing()) {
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
				ToastUtil.showToast(context, getString(R.string.err1));
			}

			@Override
			public void onComplete() {
				// Runs after either outcome, so the loading dialog opened at the start of
				// doExchange is always closed.
				dismissLoadingDialog();
			}
		});
	}

    private BroadcastReceiver financeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belnelin.cdy.action_finance_changed")) {
                financeChanged = true;
            }
        }
    };
}
