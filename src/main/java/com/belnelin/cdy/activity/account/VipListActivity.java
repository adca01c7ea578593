/*
 * Shows the VIP screen: a header from the app's cached user, the current VIP status, the huludou
 * balance and the list of VIP tiers. onRefresh sets pendingRequests to 3 and starts three
 * independent loads: the tier list, the account balance and the current VIP. Each load calls
 * endRefreshLoad once when it finishes. Only the tier list drives ListInitView's loading, empty
 * and error states; the other two loads change only their own text views. A finance-changed
 * broadcast sets financeChanged, and the next onResume reloads all three.
 */
package com.belnelin.cdy.activity.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.VipAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.entity.fina.AccountEntity;
import com.belnelin.cdy.entity.my.UserEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.my.RGetMyVipRequest;
import com.belnelin.cdy.http.request.my.RGetVipListRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.my.MyVipResult;
import com.belnelin.cdy.http.result.my.VipListResult;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

public class VipListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {
    private TitleView titleView;
    private RecyclerView recyclerView;
    private VipAdapter adapter;
    private ListInitView listInitView;

    private boolean financeChanged;

    /**
     * Only records the change; the reload is deferred to onResume so it runs when the screen is
     * visible again.
     */
    private BroadcastReceiver financeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.belnelin.cdy.action_finance_changed")) {
                financeChanged = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.belnelin.cdy.action_finance_changed");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(financeReceiver, intentFilter);

        setContentView(R.layout.activity_vip_list);

        onSetupData();

        // The user header is bound once at creation and is not refreshed by onRefresh.
        bindUserInfo();

        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("我的VIP");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        titleView.setDrak(Color.parseColor("#4A4C5B"));

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        recyclerView.setNestedScrollingEnabled(false);//禁止滑动
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VipAdapter(this);

        recyclerView.setAdapter(adapter);

        listInitView = (ListInitView) findViewById(R.id.v_init);
        // Tapping the error state shows loading and reloads all three sources.
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listInitView.showState(ListInitView.TYPE_LOADING);
                onRefresh();
            }
        });

        listInitView.showState(ListInitView.TYPE_LOADING);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (financeChanged) {
            onRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(financeReceiver);

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {

        }
    }

    @Override
    public void onRefresh() {

        // One count per load started below. Each load ends with exactly one endRefreshLoad in its
        // completion callback, so this number must change whenever a load is added or removed.
        pendingRequests = 3;

        pageNumber = 1;

        loadVipList();

        loadDouBalance();

        loadMyVip();
    }

    private void loadVipList() {
        // Set only here, but cleared by the onComplete of both loadVipList and loadMyVip,
        // whichever finishes.
        isRefreshing = true;

        HttpHelper.sendRequest(new RGetVipListRequest(),
                new JsonResponseHandler(context, VipListResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        VipListResult listResult = (VipListResult) result;
                        // A null or unsuccessful result shows the error state, which lets the user
                        // retry the whole refresh.
                        if (listResult == null || !listResult.isSuccess()) {
                            listInitView.showState(ListInitView.TYPE_ERR);
                            return;
                        }

                        // A successful but empty list shows the nothing state instead of an empty
                        // RecyclerView.
                        if (listResult.data == null || listResult.data.size() == 0) {
                            listInitView.showState(ListInitView.TYPE_NOTHING);
                        } else {
                            listInitView.hide();

                            adapter.setItems(listResult.data);
                        }
                    }

                    @Override
                    public void onFailed() {
                        listInitView.showState(ListInitView.TYPE_ERR);
                    }

                    @Override
                    public void onComplete() {
                        endRefreshLoad();

                        isRefreshing = false;
                    }
                });
    }

    private void loadDouBalance() {
        // Looked up before the request and declared final so the anonymous callback can write to
        // it.
        final TextView myDouText = (TextView) findViewById(R.id.tv_my_dou);
        // On success the balance is formatted by StringUtil.formatInt. On failure it shows 0.
        // onFinish counts down one of the three pending loads in either case.
        ApiRequests.loadAccount(context, new ApiRequests.AccountCallback() {
            @Override
            public void onSuccess(AccountEntity accountEntity) {
                myDouText.setText("葫芦豆：" + StringUtil.formatInt(accountEntity.huludou));
            }

            @Override
            public void onFailure() {
                myDouText.setText("葫芦豆：" + "0");
            }

            @Override
            public void onFinish() {
                endRefreshLoad();
            }
        });
    }

    private void loadMyVip() {
        HttpHelper.sendRequest(new RGetMyVipRequest(),
                new JsonResponseHandler(context, MyVipResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        MyVipResult listResult = (MyVipResult) result;
                        // A failed call leaves the status text as it was. A successful call with
                        // null data means no VIP, shown as 未开通VIP; otherwise the tier name is
                        // shown.
                        if (listResult == null || !listResult.isSuccess()) {
                            return;
                        }

                        TextView statusText = (TextView) findViewById(R.id.tv_status);
                        if (listResult.data == null) {
                            statusText.setText("未开通VIP");
                        } else {
                            statusText.setText(listResult.data.name);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Counts down the third pending load started in onRefresh.
                        endRefreshLoad();

                        isRefreshing = false;
                    }
                });
    }

    private void bindUserInfo() {
        // Expects app to hold a user with a non-null faceUrl, because Uri.parse throws
        // NullPointerException on null.
        UserEntity userEntity = app.getUserEntity();

        ImageLoader.loadImage((SimpleDraweeView) findViewById(R.id.iv_face),
                Uri.parse(userEntity.faceUrl));

        ((TextView) findViewById(R.id.tv_nickname)).setText(userEntity.nickName);
        ((TextView) findViewById(R.id.tv_id)).setText("用户ID: " + userEntity.userId);
    }
}
