/*
 * Shows the numbers of one saved bet with the current payout rates for its period. The bet record
 * and lottery type arrive as intent extras, and onCreate builds the views before it starts the
 * first refresh. Each refresh sends one period-info request. A successful reply copies its 28
 * rates into the bet's own list, which then goes to the adapter. A failed or empty reply swaps the
 * list for an error view, and tapping that view retries.
 */
package com.belnelin.cdy.activity.g28;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.g28.G28BetNumAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.entity.g28.G28MyBetEntity;
import com.belnelin.cdy.entity.g28.G28QiInfoEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.g28.RGetG28QiInfoRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.g28.G28QiInfoResult;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

public class G28MyListDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;

    private RecyclerView recyclerView;

    private G28BetNumAdapter adapter;
    private ListInitView initView;

    private G28MyBetEntity betEntity;
    private int lotteryType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be present: loadQiRates reads its qiId and list with no null check.
        betEntity = (G28MyBetEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        // Falls back to type 1 when the caller gave no type extra.
        lotteryType = getIntent().getIntExtra("com.belnelin.cdy.key_type", 1);
        setContentView(R.layout.activity_g28_mylist_detail);
        // Views, adapter and initView must exist before onRefresh, because the response handler
        // writes straight into them.
        onSetupData();
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("我的投注");
        titleView.setListener(new TitleView.BackClickListener() {

            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the bet and type up front, but it shows no rows until handleResult
        // calls setItems.
        adapter = new G28BetNumAdapter(this, betEntity, lotteryType);
        recyclerView.setAdapter(adapter);

        initView = (ListInitView) findViewById(R.id.v_init);
        // Retry from the error state shows the spinner again and reruns the same single request.
        initView.setErrClick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                initView.showState(ListInitView.TYPE_LOADING);
                onRefresh();
            }
        });
        // The loading overlay stays until the first response either hides it or turns it into the
        // error state.
        initView.showState(ListInitView.TYPE_LOADING);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        }

    }

    @Override
    public void onRefresh() {
        // One request per refresh here, so one pending count for endRefreshLoad to settle.
        pendingRequests = 1;
        loadQiRates();
    }

    private void loadQiRates() {
        // Set for the length of the request and cleared again in onComplete.
        isRefreshing = true;
        HttpHelper.sendRequest(new RGetG28QiInfoRequest(betEntity.qiId, lotteryType), new JsonResponseHandler(context, G28QiInfoResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                G28QiInfoResult rst = (G28QiInfoResult) result;
                // A null result, a failure flag or missing data all show the error view and leave
                // the adapter as it was.
                if (rst == null || !rst.isSuccess() || rst.data == null) {
                    initView.showState(ListInitView.TYPE_ERR);
                } else {
                    // When bettingRate is absent, the list is still shown with whatever rates came
                    // in the intent extra.
                    G28QiInfoEntity rt = rst.data.bettingRate;
                    if (rt != null) {
                        // Position i takes field n{i}rate, for example index 13 takes n13rate. The
                        // list must hold at least 28 entries (indexes 0 to 27) or get throws.
                        betEntity.getList().get(0).rate = rt.n0rate;
                        betEntity.getList().get(1).rate = rt.n1rate;
                        betEntity.getList().get(2).rate = rt.n2rate;
                        betEntity.getList().get(3).rate = rt.n3rate;
                        betEntity.getList().get(4).rate = rt.n4rate;
                        betEntity.getList().get(5).rate = rt.n5rate;
                        betEntity.getList().get(6).rate = rt.n6rate;
                        betEntity.getList().get(7).rate = rt.n7rate;
                        betEntity.getList().get(8).rate = rt.n8rate;
                        betEntity.getList().get(9).rate = rt.n9rate;
                        betEntity.getList().get(10).rate = rt.n10rate;
                        betEntity.getList().get(11).rate = rt.n11rate;
                        betEntity.getList().get(12).rate = rt.n12rate;
                        betEntity.getList().get(13).rate = rt.n13rate;
                        betEntity.getList().get(14).rate = rt.n14rate;
                        betEntity.getList().get(15).rate = rt.n15rate;
                        betEntity.getList().get(16).rate = rt.n16rate;
                        betEntity.getList().get(17).rate = rt.n17rate;
                        betEntity.getList().get(18).rate = rt.n18rate;
                        betEntity.getList().get(19).rate = rt.n19rate;
                        betEntity.getList().get(20).rate = rt.n20rate;
                        betEntity.getList().get(21).rate = rt.n21rate;
                        betEntity.getList().get(22).rate = rt.n22rate;
                        betEntity.getList().get(23).rate = rt.n23rate;
                        betEntity.getList().get(24).rate = rt.n24rate;
                        betEntity.getList().get(25).rate = rt.n25rate;
                        betEntity.getList().get(26).rate = rt.n26rate;
                        betEntity.getList().get(27).rate = rt.n27rate;
                    }
                    // The rate edits change the shared betEntity in place, so the adapter gets the
                    // same list object with new rates.
                    initView.hide();
                    adapter.setItems(betEntity.getList());
                }
            }

            @Override
            public void onFailed() {
                initView.showState(ListInitView.TYPE_ERR);
            }

            @Override
            public void onComplete() {
                // endRefreshLoad runs first, then the flag is cleared so a later refresh is not
                // treated as busy.
                endRefreshLoad();
                isRefreshing = false;
            }
        });

    }

}
