/*
 * Shows a paged, pull-to-refresh list of account records of one type. onViewCreated reads the type
 * from the arguments, builds the views and calls onRefresh, which resets to page 1 and calls
 * loadRecords; reaching the list bottom bumps the page and loads again. Each load captures
 * loadGeneration, and its callbacks drop their work once a newer refresh has incremented it.
 * Responses fill or extend the adapter and switch a ListInitView between loading, empty and error
 * states, which then decides whether iv_yin is shown.
 */
package com.belnelin.cdy.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.adapter.AccountRecordAdapter;
import com.belnelin.cdy.callback.ScrollAnimationListener;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.account.RGetAccountRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.account.AccountListResult;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

public class AccountRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    protected int recordType;

    private RecyclerView recyclerView;
    private AccountRecordAdapter adapter;
    private ListInitView listInitView;
    private ImageView yinImageView;
    /**
     * Incremented by each onRefresh; a request whose captured value no longer matches is ignored,
     * so a slow page-3 response arriving after a pull-to-refresh cannot append to the new page-1
     * list.
     */
    private int loadGeneration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_normal_record, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set before the view is created; the value picks the request type,
        // adapter mode and empty-state text.
        recordType = getArguments().getInt("com.belnelin.cdy.key_type");
        initViews();
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.lay_refresh);
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_data);
        LinearLayoutManager linearManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearManager);

        adapter = new AccountRecordAdapter(activity, recordType);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new ScrollAnimationListener(refreshLayout) {
            @Override
            public void onReachBottom() {
                // Skipped while a request is in flight or when the adapter reports no more items,
                // so one scroll to the bottom cannot request the same next page twice.
                if (!adapter.isNoMore() && !isLoading) {
                    pageIndex++;
                    loadRecords();
                }
            }
        });

        listInitView = (ListInitView) rootView.findViewById(R.id.v_init);

        String topT = "你还没有";
        topT += (recordType == 0) ? "零钱" : "葫芦豆";
        topT += "流水";

        // Only type 0 gets the extra suffix, matching the nothing-click below, which acts only for
        // type 0.
        String bottomT = "";
        bottomT += (recordType == 0) ? "，立即去赚钱" : "";

        topT += bottomT;

        listInitView.setNothingText(topT);

        //去玩赚
        listInitView.setNothingClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Broadcasts the action and closes this activity; for any other type the click
                // does nothing.
                if (recordType == 0) {
                    Intent pIntent = new Intent("com.belnelin.cdy.action_to_main_earn");
                    activity.sendBroadcast(pIntent);
                    activity.finish();
                }
            }
        });

        //刷新
        listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listInitView.showState(ListInitView.TYPE_LOADING);
                onRefresh();
            }
        });

        listInitView.showState(ListInitView.TYPE_LOADING);

        yinImageView = (ImageView) rootView.findViewById(R.id.iv_yin);
        // Height is width scaled by 756/375, e.g. a width of 375 gives 756 and 750 gives 1512.
        DisplayUtil.setViewSize(activity, yinImageView, screenWidth, screenWidth * 756 / 375);
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes handleResult replace the list rather than append to it.
        pageIndex = 1;
        startPage = 1;
        loadGeneration++;

        loadRecords();
    }

    private void loadRecords() {
        isLoading = true;
        final int generation = loadGeneration;

        HttpHelper.sendRequest(new RGetAccountRequest(recordType, pageIndex, pageSize), new JsonResponseHandler(getContext(), AccountListResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                // Stale responses are dropped before touching the adapter or the state views.
                if (generation != loadGeneration) {
                    return;
                }
                AccountListResult pResult = (AccountListResult) result;
                if (pResult != null && pResult.isSuccess()) {
                    // pageIndex is read at response time; it cannot have moved since the request
                    // because onReachBottom waits for isLoading to clear.
                    if (pageIndex == 1) {
                        if (pResult.data != null && pResult.data.size() != 0) {
                            listInitView.hide();
                            adapter.setItemsWithLimit(pResult.data, pageSize);
                        } else {
                            listInitView.showState(ListInitView.TYPE_NOTHING);
                        }
                    } else {
                        adapter.appendItemsWithLimit(pResult.data, pageSize);
                    }
                } else {
                    // Covers a null result as well as one reporting failure.
                    listInitView.showState(ListInitView.TYPE_ERR);
                }
            }

            @Override
            public void onFailed() {
                if (generation != loadGeneration) {
                    return;
                }
                listInitView.showState(ListInitView.TYPE_ERR);
            }

            @Override
            public void onComplete() {
                // A stale request leaves isLoading alone; the newer request already set it true
                // and clears it in its own onComplete.
                if (generation != loadGeneration) {
                    return;
                }
                stopRefresh();
                isLoading = false;

                // Runs after handleResult or onFailed, so it follows the state they just chose:
                // the image shows only while the state view is hidden.
                if (listInitView.getVisibility() == View.VISIBLE) {
                    yinImageView.setVisibility(View.GONE);
                } else {
                    yinImageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
