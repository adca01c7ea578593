/*
 * Lists the lottery cost options and shows the user's huludou balance. onRefresh sets
 * pendingRequests to 2 and loads the options and the account, and each load ends with
 * endRefreshLoad. A receiver registered in onCreate and unregistered in onDestroy marks
 * finance-changed broadcasts, such as the one sent after a draw wins. onResume reloads the balance
 * once for each such mark. The drag view opens the help screen.
 */
package com.belnelin.cdy.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.MyDragView;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.LotteryCostAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.entity.fina.AccountEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.account.RGetLotteryChoiseRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.account.LotteryChoiseResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.RecyclerDividerDecoration;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.AccountView;

public class LotteryCostActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView choiceList;
    private LotteryCostAdapter choiceAdapter;

    private AccountView accountView;

    /**
     * Only a flag: the receiver does no network work itself. The account is reloaded in onResume,
     * once no matter how many broadcasts arrived.
     */
    private boolean financeChanged;
    private BroadcastReceiver financeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.belnelin.cdy.action_finance_changed")) {
                financeChanged = true;
            }
        }
    };

    private MyDragView dragView;
    private TitleView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.cdy.action_finance_changed");
        // Registered before the content is set up so that broadcasts sent while another screen is
        // on top are caught. It is paired with unregisterReceiver in onDestroy.
        registerReceiver(financeReceiver, filter);
        setContentView(R.layout.activity_lottery_cost);
        onSetupData();
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        dragView = (MyDragView) findViewById(R.id.re_view);
        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("选择场次");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        dragView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.openKefuHelp(activity);
            }
        });
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        choiceAdapter = new LotteryCostAdapter(this);
        choiceList = (RecyclerView) findViewById(R.id.rv_choise);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        choiceList.setLayoutManager(layoutManager);
        choiceList.addItemDecoration(new RecyclerDividerDecoration(this, 0, R.drawable.divider_trans_10));
        choiceAdapter = new LotteryCostAdapter(this);
        choiceList.setAdapter(choiceAdapter);
        choiceList.setHasFixedSize(true);
        choiceList.setAdapter(choiceAdapter);

        accountView = (AccountView) findViewById(R.id.v_account);
        accountView.setShowLottery(false);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (financeChanged) {
            // Cleared before the request so that a later resume without a new broadcast does not
            // reload again.
            financeChanged = false;
            requestAccount();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(financeReceiver);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Matches the two requests below, each of which calls endRefreshLoad when it finishes.
        pendingRequests = 2;
        requestLotteryChoices();
        requestAccount();
    }

    private void requestLotteryChoices() {
        HttpHelper.sendRequest(new RGetLotteryChoiseRequest(), new JsonResponseHandler(context, LotteryChoiseResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                LotteryChoiseResult result = (LotteryChoiseResult) baseResult;
                // A null result, a failure, or missing data shows a toast and leaves the current
                // list unchanged.
                if (result == null || !result.isSuccess() || result.data == null) {
                    ToastUtil.showToast(context, getString(R.string.err0));
                } else {
                    choiceAdapter.setItems(result.data);
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getString(R.string.err1));
            }

            @Override
            public void onComplete() {
                endRefreshLoad();
            }
        });
    }

    private void requestAccount() {
        ApiRequests.loadAccount(getApplicationContext(), new ApiRequests.AccountCallback() {
            @Override
            public void onSuccess(AccountEntity model) {
                accountView.setDou(model.huludou);
            }

            @Override
            public void onFailure() {
                // On failure the balance is shown as 0 rather than keeping the last value.
                accountView.setDou(0L);
            }

            @Override
            public void onFinish() {
                endRefreshLoad();
            }
        });
    }

}
