/*
 * Shows a paged list of invited users with pull-to-refresh and more loading when the list is
 * scrolled to the bottom. It mirrors the income tab but detects stale responses by comparing each
 * request's captured page with the current pageIndex. A response therefore counts only if
 * pageIndex has not moved since the request was sent. An unsuccessful result or a failure steps
 * pageIndex back, so the same page is requested again next time. A ListInitView overlay shows the
 * loading, empty and error states.
 */
package com.belnelin.cdy.activity.invite;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.invite.MyInviterAdapter;
import com.belnelin.cdy.callback.ScrollAnimationListener;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.invite.RGetMyInviteInviterRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.invite.MyInviteInviterResult;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

//邀请人tab页面
public class MyInviteUserFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    //界面控件
    private RecyclerView recyclerView;
    private MyInviterAdapter adapter;

    private ListInitView initView;
    /**
     * Item limit passed to the adapter's set and append calls.
     */
    private int limit = 20;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_normal_record, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //初始化布局
        initViews();

        //加载数据
        onRefresh();
    }

    //初始化布局
    @Override
    protected void initViews() {
        super.initViews();
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.lay_refresh);
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_data);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyInviterAdapter(activity);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new ScrollAnimationListener(refreshLayout) {
            @Override
            public void onReachBottom() {
                // Loads the next page only when no request is in flight and the adapter reports
                // more items.
                if (!adapter.isNoMore() && !isLoading) {
                    pageIndex++;
                    loadData();
                }
            }
        });

        //初始化无数据布局
        initView = (ListInitView) rootView.findViewById(R.id.v_init);
        initView.setNothingText("你还没有邀请人");
        initView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initView.showState(ListInitView.TYPE_LOADING);
                onRefresh();
            }
        });
        initView.showState(ListInitView.TYPE_LOADING);
    }

    @Override
    public void onRefresh() {
        // Resetting pageIndex to 1 also makes any pending later-page response stale, because the
        // check in handleResult compares against it.
        startPage = 1;
        pageIndex = 1;
        loadData();
    }

    /**=============================== 请求数据接口 ==================================*/
    private void loadData() {
        isLoading = true;
        // Captured so the handlers can tell whether a refresh or another load has moved pageIndex
        // since this request.
        final int page = pageIndex;
        RGetMyInviteInviterRequest request = new RGetMyInviteInviterRequest(pageIndex, 20);
        HttpHelper.sendRequest(request, new JsonResponseHandler(getContext(), MyInviteInviterResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                // For example, if page 2 is requested and a refresh then sets pageIndex to 1, the
                // page-2 response is dropped. Two page-1 requests both pass this check, and the
                // later response to arrive wins.
                if (page != pageIndex) return;
                MyInviteInviterResult bResult = (MyInviteInviterResult) result;
                if (bResult != null && bResult.isSuccess()) {
                    // After the check above, pageIndex equals the captured page here.
                    if (pageIndex == 1) {
                        if (bResult.data == null || bResult.data.size() == 0) {
                            initView.showState(ListInitView.TYPE_NOTHING);
                        } else {
                            initView.hide();
                            adapter.setItemsWithLimit(bResult.data, limit);
                        }
                    } else
                        adapter.appendItemsWithLimit(bResult.data, limit);
                } else {
                    // Stepping back makes the next bottom reach request the same page again; page
                    // 1 never goes below 1.
                    if (pageIndex > 1) pageIndex--;
                    initView.showState(ListInitView.TYPE_ERR);
                }
            }

            @Override
            public void onFailed() {
                // Steps back only if no refresh or other load has moved pageIndex since, so a
                // refresh's page 1 is left alone.
                if (page == pageIndex && pageIndex > 1) pageIndex--;
                initView.showState(ListInitView.TYPE_ERR);
            }

            @Override
            public void onComplete() {
                // Runs for every request, including ones whose results were ignored above, and
                // clears isLoading each time.
                stopRefresh();
                isLoading = false;
            }
        });
    }
}
