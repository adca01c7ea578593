/*
 * Shows one paged list of withdrawal records for the type passed in its arguments. onViewCreated
 * reads the type, wires the refresh layout, list, empty/error view and background image, then
 * loads page 1. Pull-to-refresh resets to page 1, and reaching the bottom advances pageIndex and
 * loads the next page unless the adapter reports no more or a load is running. Each response is
 * checked against the page it was sent for, and the isLoading flag blocks overlapping loads until
 * onComplete clears it.
 */
package com.belnelin.cdy.activity.account;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.CashRecordAdapter;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.callback.ScrollAnimationListener;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetCashRecordRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.account.CashRecordResult;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

public class CashRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private CashRecordAdapter adapter;
    private ListInitView initView;
    protected int recordType;
    private ImageView yinImageView;

    @Override
    public View onCreateView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_normal_record, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View layout, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(layout, savedInstanceState);
        // The type must be read before initViews, because the adapter is created with it.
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CashRecordAdapter(activity,recordType);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new ScrollAnimationListener(refreshLayout) {
            @Override
            public void onReachBottom() {
                // Stops another request while one is in flight or after the last page has arrived.
                if (adapter.isNoMore() || isLoading) {
                    return;
                } else {
                    pageIndex++;
                    loadRecords();
                }
            }
        });
        //init view
        initView = (ListInitView) rootView.findViewById(R.id.v_init);

        initView.setNothingText("你还没有提现流水");

        initView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying from the error state shows the loading state again and reloads from
                // page 1.
                initView.showState(ListInitView.TYPE_LOADING);
                onRefresh();
            }
        });
        initView.showState(ListInitView.TYPE_LOADING);


        yinImageView = (ImageView) rootView.findViewById(R.id.iv_yin);
        // Height scales with width at 756:375 using integer arithmetic, so a 375-pixel-wide screen
        // gives a 756-pixel-tall image.
        DisplayUtil.setImageLayoutSize(activity, yinImageView, screenWidth, 756 * screenWidth / 375);

    }
    @Override
    public void onRefresh() {
        startPage = 1;
        pageIndex = 1;
        loadRecords();
    }
    private void loadRecords(){
        // Set before the request is sent; onComplete clears it.
        isLoading = true;
        Logger.error("打印aaaa",""+recordType);
        // Type 3 goes to the server as type 2 with tixian 1, while types 2 and 1 are sent
        // unchanged with tixian 0, so the first tab (type 3) queries type 2 with a different flag.
        if (recordType == 3){
            requestRecords(2,1);
        }else {
            requestRecords(recordType,0);
        }
    }
    private void showLoadError(int page) {
        // A failed first page shows the error view; a failed later page rolls pageIndex back so
        // the next bottom scroll asks for it again. For example, if page 3 fails, pageIndex
        // returns to 2 and the next scroll requests page 3 again.
        if (page == 1) {
            initView.showState(ListInitView.TYPE_ERR);
        } else {
            pageIndex--;
        }
    }
    private void requestRecords(final int type,int tixian) {
        // Captured so the callbacks can tell whether a refresh or another page load has moved
        // pageIndex since this request was sent.
        final int page = pageIndex;
        HttpHelper.sendRequest(new RGetCashRecordRequest(type,page, pageSize, tixian),
                new JsonResponseHandler(getContext(), CashRecordResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        // A stale response is dropped, for example when a pull-to-refresh has
                        // reset pageIndex to 1 while page 4 was loading.
                        if (page != pageIndex) {
                            return;
                        }
                        CashRecordResult recordResult = (CashRecordResult) result;
                        if (recordResult!= null && recordResult.isSuccess()) {
                            // Page 1 replaces the list or shows the empty state; later pages are
                            // appended.
                            if (page ==1) {
                                if (recordResult.data != null && recordResult.data.size() != 0) {
                                    initView.hide();
                                    adapter.setItemsWithLimit(recordResult.data, pageSize);
                                } else {
                                    initView.showState(ListInitView.TYPE_NOTHING);
                                }
                            }else{
                                adapter.appendItemsWithLimit(recordResult.data, pageSize);
                            }
                        }else{
                            showLoadError(page);
                        }
                    }
                    @Override
                    public void onFailed() {
                        if (page == pageIndex) {
                            showLoadError(page);
                        }
                    }
                    @Override
                    public void onComplete() {
                        stopRefresh();
                        isLoading = false;
                        // The background image shows only while the list itself is showing, and it
                        // hides whenever the loading, empty or error view is visible.
                        if (initView.getVisibility() == View.VISIBLE){
                            yinImageView.setVisibility(View.GONE);
                        }else {
                            yinImageView.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

}
