/*
 * Shows the player's bet history for one game type as a paged list, with month, week and day
 * totals above it. onRefresh resets to page 1 and starts two requests, the list and the totals;
 * each calls endRefreshLoad when it completes. Reaching the bottom of the list loads the next
 * page. pageNumber, pageSize, isRefreshing and pendingRequests are shared with the base activity
 * and decide which page is fetched and whether another load may start. ListInitView covers the
 * list while loading, when it is empty or after an error.
 */
package com.belnelin.cdy.activity.g28;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.adapter.g28.G28MyBetAdapter;
import com.belnelin.cdy.callback.ScrollAnimationListener;
import com.belnelin.cdy.entity.g28.G28MyStatisEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.g28.RGetG28MyListRequest;
import com.belnelin.cdy.http.request.g28.RGetG28MyStatisRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.g28.G28MyListResult;
import com.belnelin.cdy.http.result.g28.G28MyStatisResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

public class G28MyListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    private int type;
    private TextView monthText;
    private TextView weekText;
    private TextView dayText;
    private RecyclerView listRecycler;
    private G28MyBetAdapter adapter;
    private ListInitView initView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Game type from the intent (default 1); used for the adapter and for both requests.
        type = getIntent().getIntExtra("com.belnelin.cdy.key_type", 1);
        setContentView(R.layout.activity_g28_mylist);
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
                G28MyListActivity.this.onBackPressed();
            }
        });

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        listRecycler = (RecyclerView) findViewById(R.id.rv_list);
        LinearLayoutManager broadManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        listRecycler.setLayoutManager(broadManager);
        adapter = new G28MyBetAdapter(this,type);
        listRecycler.setAdapter(adapter);
        listRecycler.setOnScrollListener(new ScrollAnimationListener() {
            @Override
            public void onReachBottom() {
                // Does not page while a load is running or once the adapter reports no more items;
                // otherwise it moves to the next page before fetching.
                if (!adapter.isNoMore() && !isRefreshing) {
                    pageNumber++;
                    loadBetList();
                }
            }
        });

        initView = (ListInitView) findViewById(R.id.v_init);
        // An empty history shows this text, and tapping it closes the screen, returning to the
        // previous screen.
        initView.setNothingText("您还没有投注记录\n立即开始");
        initView.setNothingClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                G28MyListActivity.this.finish();
            }
        });
        initView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying after an error puts the loading state back up and repeats the full
                // two-request refresh.
                initView.showState(ListInitView.TYPE_LOADING);
                G28MyListActivity.this.onRefresh();
            }
        });
        initView.showState(ListInitView.TYPE_LOADING);

        monthText = (TextView) findViewById(R.id.tv_month);
        weekText = (TextView) findViewById(R.id.tv_week);
        dayText = (TextView) findViewById(R.id.tv_day);
        AppHelper.getInstance().setDinTypeface(context, monthText);
        AppHelper.getInstance().setDinTypeface(context, weekText);
        AppHelper.getInstance().setDinTypeface(context, dayText);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
    }

    @Override
    public void onRefresh() {
        // Set to match the two loads started below, each of which calls endRefreshLoad when it
        // completes.
        pendingRequests = 2;
        pageNumber = 1;
        loadBetList();
        loadStats();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadBetList() {
        isRefreshing = true;
        // Captures the page this request was made for, so the callbacks can tell whether it is
        // still the current one.
        final int requestPage = pageNumber;
        HttpHelper.sendRequest(new RGetG28MyListRequest(type, requestPage, pageSize), new JsonResponseHandler(context, G28MyListResult.class) {
            @Override
            public void handleResult(BaseResult br) {
                // Drops a stale reply. For example, if page 3 is in flight and a pull-to-refresh
                // resets pageNumber to 1, the page 3 reply must not be appended to the new list.
                if (requestPage != pageNumber) {
                    return;
                }
                G28MyListResult result = (G28MyListResult) br;
                if (result != null && result.isSuccess() && result.data != null) {
                    // Page 1 replaces the list or shows the empty state; later pages are appended.
                    // Both use pageSize to limit the rows.
                    if (pageNumber == 1) {
                        if (result.data.size() > 0) {
                            initView.hide();
                            adapter.setItemsWithLimit(result.data, pageSize);
                        } else {
                            initView.showState(ListInitView.TYPE_NOTHING);
                        }
                    } else {
                        adapter.appendItemsWithLimit(result.data, pageSize);
                    }
                } else {
                    if (pageNumber > 1) {
                        // Undoes the page increment from onReachBottom, so the next scroll asks
                        // for the same page again. For example, if page 2 fails, pageNumber goes
                        // back to 1 and the next request is page 2.
                        pageNumber--;
                    }
                    initView.showState(ListInitView.TYPE_ERR);
                }
            }

            @Override
            public void onFailed() {
                if (requestPage != pageNumber) {
                    return;
                }
                if (pageNumber > 1) {
                    pageNumber--;
                }
                initView.showState(ListInitView.TYPE_ERR);
            }

            @Override
            public void onComplete() {
                // Runs for stale replies too, so isRefreshing is always cleared and paging is
                // never left blocked.
                endRefreshLoad();
                isRefreshing = false;
            }
        });
    }

    private void loadStats() {
        HttpHelper.sendRequest(new RGetG28MyStatisRequest(type), new JsonResponseHandler(context, G28MyStatisResult.class) {
            @Override
            public void handleResult(BaseResult br) {
                G28MyStatisResult result = (G28MyStatisResult) br;
                // Only a successful reply changes the three totals; otherwise the previous text
                // stays.
                if (result != null && result.isSuccess() && result.data != null) {
                    G28MyStatisEntity statis = result.data;
                    // A positive total gets a plus sign and the green colour, e.g. 1200 shows with
                    // a leading "+". A total of zero or less is shown as formatted, in red.
                    if (statis.monthNum > 0) {
                        monthText.setText("+" + StringUtil.formatLong(statis.monthNum));
                        monthText.setTextColor(getResources().getColor(R.color.greena));
                    } else {
                        monthText.setText(StringUtil.formatLong(statis.monthNum));
                        monthText.setTextColor(getResources().getColor(R.color.reda));
                    }

                    if (statis.weekNum > 0) {
                        weekText.setText("+" + StringUtil.formatLong(statis.weekNum));
                        weekText.setTextColor(getResources().getColor(R.color.greena));
                    } else {
                        weekText.setText(StringUtil.formatLong(statis.weekNum));
                        weekText.setTextColor(getResources().getColor(R.color.reda));
                    }

                    if (statis.dayNum > 0) {
                        dayText.setText("+" + StringUtil.formatLong(statis.dayNum));
                        dayText.setTextColor(getResources().getColor(R.color.greena));
                    } else {
                        dayText.setText(StringUtil.formatLong(statis.dayNum));
                        dayText.setTextColor(getResources().getColor(R.color.reda));
                    }
                }
            }

            @Override
            public void onComplete() {
                // No onFailed here, but this still runs, so the refresh count is reduced even when
                // the totals fail to load.
                endRefreshLoad();
            }
        });
    }
}
