/*
 * Shows a paged, pull-to-refresh list of draw results for the type given in the key_type argument.
 * onRefresh restarts at page 1, and loadData fetches one page of pageSize rows. Reaching the
 * bottom of the list requests the next page, but only when the adapter reports more rows and no
 * request is running. isLoading is set for the span of each request and cleared in onComplete.
 * ListInitView covers the list with a loading, empty or error state until a non-empty first page
 * arrives.
 */
package com.belnelin.cdy.activity.g28;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.adapter.g28.G28ResultAdapter;
import com.belnelin.cdy.callback.ScrollAnimationListener;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.g28.RGetG28TrandRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.g28.G28TrandResult;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

public class G28AnalysisStaticFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private ListInitView initView;
    private G28ResultAdapter adapter;

    private int keyType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_g28_ani_statis, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before initViews, because the adapter is built with keyType and every request in
        // loadData sends it.
        keyType = getArguments().getInt("com.belnelin.cdy.key_type");

        initViews();
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();

        refreshLayout = rootView.findViewById(R.id.lay_refresh);
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = rootView.findViewById(R.id.rv_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new G28ResultAdapter(activity,keyType);
        recyclerView.setAdapter(adapter);

        recyclerView.setOnScrollListener(new ScrollAnimationListener(refreshLayout) {
            @Override
            public void onReachBottom() {//上拉加载
                // The isLoading check keeps repeated scroll events from requesting another page
                // while one request is still running.
                if (!adapter.isNoMore() && !isLoading) {
                    pageIndex += 1;
                    loadData();
                }
            }
        });

        //初始化界面
        initView = rootView.findViewById(R.id.v_init);
        initView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initView.showState(ListInitView.TYPE_LOADING);
                onRefresh();
            }
        });
        initView.showState(ListInitView.TYPE_LOADING);
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1 with 20 rows per page; a pull-down and a tap on the error view both
        // come through here.
        pageIndex = 1;
        startPage = 1;
        pageSize = 20;
        loadData();
    }

    private void loadData() {
        isLoading = true;
        HttpHelper.sendRequest(new RGetG28TrandRequest(pageIndex, pageSize, keyType),
                new JsonResponseHandler(activity, G28TrandResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        G28TrandResult result2 = (G28TrandResult) result;
                        if (result2 != null && result2.isSuccess()) {
                            // Page 1 either replaces the adapter's items or shows the empty state.
                            // Later pages append, so an empty later page adds nothing instead of
                            // showing the empty state.
                            if (pageIndex == 1) {
                                if (result2.data != null && result2.data.size() != 0) {
                                    initView.hide();
                                    adapter.setItemsWithLimit(result2.data, pageSize);
                                } else {
                                    initView.showState(ListInitView.TYPE_NOTHING);
                                }
                            } else {
                                adapter.appendItemsWithLimit(result2.data, pageSize);
                            }
                        } else {
                            // Rolls the page index back so that the next bottom reach asks for the
                            // same page again: a failed page 3 leaves pageIndex at 2, and the
                            // retry requests 3.
                            if (pageIndex > 1) pageIndex -= 1;
                            initView.showState(ListInitView.TYPE_ERR);
                        }
                    }

                    @Override
                    public void onFailed() {
                        if (pageIndex > 1) pageIndex -= 1;
                        initView.showState(ListInitView.TYPE_ERR);
                    }

                    @Override
                    public void onComplete() {
                        // Stops the refresh spinner and clears isLoading; until this runs,
                        // onReachBottom will not request another page.
                        stopRefresh();
                        isLoading = false;
                    }
                });

    }
}
