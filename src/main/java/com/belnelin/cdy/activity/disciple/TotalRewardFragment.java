/*
 * Shows the total-earnings detail as a paged, pull-to-refresh list headed by a summary row. A
 * refresh resets pageIndex to 1, fetches the summary to store totalIncome and waitIncome, and then
 * loads page 1 of rewards. Reaching the bottom loads the next page. Each load captures its page
 * number, so responses for pages beyond the current pageIndex are dropped and a failed page rolls
 * pageIndex back.
 */
package com.belnelin.cdy.activity.disciple;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.disciple.TotalRewardAdapter;
import com.belnelin.cdy.callback.ScrollAnimationListener;
import com.belnelin.cdy.entity.disciple.TotalRewardEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.disciple.TotalRewardRequest;
import com.belnelin.cdy.http.request.invite.RGetInviteRecomRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.disciple.TotalRewardResult;
import com.belnelin.cdy.http.result.invite.InviteRecomResult;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 徒弟收益-总收益明细fragment
 */
public class TotalRewardFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;

    /**
     * Used only to build the empty-state rows; filled pages go straight to the adapter.
     */
    private List<TotalRewardEntity> rewards = new ArrayList<>();

    private TotalRewardAdapter adapter;

    /**
     * Kept from the last successful summary call. A failed summary leaves the previous values in
     * place.
     */
    private float totalIncome, waitIncome;
    private int loadMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_total_reward, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // initViews must run first, because onRefresh relies on the adapter and the refresh
        // layout.
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        refreshLayout = rootView.findViewById(R.id.lay_refresh);
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = rootView.findViewById(R.id.rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TotalRewardAdapter(activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new ScrollAnimationListener(refreshLayout) {
            @Override
            public void onReachBottom() {
                // Skipped when the adapter reports no more data or a load is running. Otherwise
                // pageIndex 1 becomes 2, for example, and page 2 is requested.
                if (adapter.isNoMore()) {
                    return;
                }
                if (!isLoading) {
                    pageIndex++;
                    loadRewards();
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        loadMode = 2;
        // Resetting to 1 here causes any later page still in flight to be dropped by loadRewards.
        pageIndex = 1;
        loadRecomInfo();
    }

    private void loadRecomInfo() {
        RGetInviteRecomRequest request = new RGetInviteRecomRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, InviteRecomResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                InviteRecomResult res = (InviteRecomResult) result;
                if (res != null && res.success && res.data != null) {
                    totalIncome = res.data.incomeAll;
                    waitIncome = res.data.incomeWaitAll;
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The reward load is chained from onComplete, so it runs after the totals are
                // stored and also when the summary call fails.
                stopRefresh();
                loadRewards();
            }
        });
    }

    private void loadRewards() {
        // Captured so the callbacks can compare the page they asked for with pageIndex, which may
        // change before the response arrives.
        final int page = pageIndex;
        TotalRewardRequest request = new TotalRewardRequest(page, pageSize);
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, TotalRewardResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                // A page past pageIndex was requested before a refresh reset it.
                if (page > pageIndex) {
                    return;
                }
                TotalRewardResult res = (TotalRewardResult) result;
                if (res != null && res.isSuccess()) {
                    if (page == 1) {
                        if (res.data == null || res.data.size() == 0) {
                            showEmptyState();
                        } else {
                            // Page 1 gets a summary row at index 0 built from the stored totals,
                            // so 10 rewards become 11 rows.
                            res.data.add(0, new TotalRewardEntity("", totalIncome, 0, 8, waitIncome));
                            adapter.setItemsWithLimit(res.data, pageSize);
                        }
                    } else {
                        // Later pages are passed to the adapter unchanged.
                        adapter.appendItemsWithLimit(res.data, pageSize);
                    }

                } else {
                    if (page == 1) {
                        showEmptyState();
                    }
                }


            }

            @Override
            public void onFailed() {
                super.onFailed();
                // A failed first page shows the empty layout. A failed later page rolls back only
                // if no refresh has moved pageIndex: page 3 failing while pageIndex is 3 sets it
                // to 2, so the next bottom reach retries page 3.
                if (page == 1) {
                    showEmptyState();
                } else if (pageIndex == page) {
                    pageIndex = page - 1;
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
     * 加載空白頁面
     */
    private void showEmptyState() {
        // Builds two rows from totalIncome with codes 8 and 9. The last argument, which carries
        // waitIncome on a filled page 1, is set to 0 here. The spinner is also stopped because
        // this can run straight from a failed first load.
        rewards.clear();
        rewards.add(0, new TotalRewardEntity("", totalIncome, 0, 8, 0));
        rewards.add(1, new TotalRewardEntity("", totalIncome, 0, 9, 0));
        adapter.setItemsWithLimit(rewards, pageSize);
        refreshLayout.setRefreshing(false);
    }
}
