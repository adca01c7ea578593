/*
 * Shows the lottery records returned by RGetMyLotteryRecordRequest as a paged vertical list with
 * pull-to-refresh and load-more on scroll. onCreate builds the views in onSetupData and then calls
 * onRefresh, which resets to page 1 and calls loadLotteryRecords. Reaching the list bottom
 * increments pageNumber and calls the same loader. Each response handler remembers the page it
 * asked for and ignores results once pageNumber has moved on; page 1 replaces the adapter's items
 * and later pages append. The isRefreshing flag stops the scroll listener from starting a second
 * load while one is running.
 */
package com.belnelin.cdy.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.MyLotteryAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.my.MyAddressActivity;
import com.belnelin.cdy.callback.ScrollAnimationListener;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.account.RGetMyLotteryRecordRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.account.MyLotteryListResult;
import com.belnelin.cdy.manager.RecyclerDividerDecoration;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

public class MyLotteryListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener {
    private TitleView titleView;
    private RecyclerView recyclerView;
    private MyLotteryAdapter adapter;
    private ListInitView listInitView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_normal_list);

        // onSetupData must run before onRefresh, because the load callbacks use listInitView and
        // adapter, which it assigns.
        onSetupData();

        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("我的抽奖");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        titleView.setRight("管理地址", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyAddressActivity.class));
            }
        });

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        recyclerView.setNestedScrollingEnabled(false);//禁止滑动
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(this, 0, R.drawable.divider_v_10));
        adapter = new MyLotteryAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ScrollAnimationListener(swipeRefresh) {
            @Override
            public void onReachBottom() {
                // Skips when the adapter reports no more items or a load is still running. Without
                // the isRefreshing check, repeated bottom events during one request would each
                // bump the page. For example, a second event while page 2 is loading would request
                // page 3 before page 2 has arrived.
                if (adapter.isNoMore() || isRefreshing) {
                    return;
                }
                pageNumber++;
                loadLotteryRecords();
            }
        });

        listInitView = (ListInitView) findViewById(R.id.v_init);
        listInitView.setNothingText("你还没有兑换记录");
        // Tapping the error state shows loading again and restarts from page 1.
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
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {

        }
    }

    @Override
    public void onRefresh() {
        // One request per refresh, matching the single endRefreshLoad call in this loader's
        // onComplete.
        pendingRequests = 1;

        // Resetting to 1 makes the handler treat the response as a replacement rather than an
        // append.
        pageNumber = 1;

        loadLotteryRecords();
    }

    private void loadLotteryRecords() {
        isRefreshing = true;
        // Captured so the callbacks can tell whether pageNumber changed after this request was
        // sent, for example when a pull-to-refresh resets it to 1 while page 3 is still loading.
        final int requestPage = pageNumber;

        HttpHelper.sendRequest(new RGetMyLotteryRecordRequest(pageNumber, pageSize),
                new JsonResponseHandler(context, MyLotteryListResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        // A newer refresh or page bump has changed pageNumber, so this response is
                        // dropped and does not touch the list.
                        if (requestPage != pageNumber) {
                            return;
                        }
                        MyLotteryListResult listResult = (MyLotteryListResult) result;
                        if (listResult == null || !listResult.isSuccess()) {
                            // Undoes the increment made in onReachBottom, so the next bottom event
                            // asks for the same page again. Page 1 is never decremented.
                            if (requestPage > 1) {
                                pageNumber--;
                            }
                            listInitView.showState(ListInitView.TYPE_ERR);
                            return;
                        }

                        // Page 1 replaces the list, or shows the empty state when no data comes
                        // back; later pages append. Both paths pass pageSize along with the data.
                        if (requestPage == 1) {
                            if (listResult.data == null || listResult.data.size() == 0) {
                                listInitView.showState(ListInitView.TYPE_NOTHING);
                            } else {
                                listInitView.hide();

                                adapter.setItemsWithLimit(listResult.data, pageSize);
                            }
                        } else {
                            adapter.appendItemsWithLimit(listResult.data, pageSize);
                        }
                    }

                    @Override
                    public void onFailed() {
                        // Same rollback as in handleResult, but only while no newer request has
                        // changed pageNumber.
                        if (requestPage > 1 && pageNumber == requestPage) {
                            pageNumber--;
                        }
                        listInitView.showState(ListInitView.TYPE_ERR);
                    }

                    @Override
                    public void onComplete() {
                        // Clearing the flag lets the next bottom event load another page.
                        endRefreshLoad();

                        isRefreshing = false;
                    }
                });
    }

}
