/*
 * Shows the user's red packets in a paged pull-to-refresh list and lets them claim one packet or
 * all of them at once. onCreate wires the title bar, swipe layout, RecyclerView and ListInitView
 * in onSetupData and then calls onRefresh, which resets to page 1 and calls loadList. Reaching the
 * list bottom increments pageNumber and calls loadList again. Each list request is tagged with
 * listRequestSeq, so only the newest response touches the adapter, the state view or the inherited
 * isRefreshing flag. Claiming one packet updates that row in place, while claiming all reloads the
 * list from page 1.
 */
package com.belnelin.cdy.activity.my;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.OnClickListener;

import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.adapter.HongbaoAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.callback.ScrollAnimationListener;
import com.belnelin.cdy.entity.fina.HongbaoEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.my.RGetHongbaoAllRequest;
import com.belnelin.cdy.http.request.my.RGetHongbaoListRequest;
import com.belnelin.cdy.http.request.my.RGetHongbaoOneRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.account.HongbaoListResult;
import com.belnelin.cdy.http.result.account.HongbaoOpenResult;
import com.belnelin.cdy.manager.RecyclerDividerDecoration;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

/**
 * 我的红包
 */
public class MyHongbaoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    private RecyclerView recyclerView;
    private HongbaoAdapter adapter;
    private ListInitView initView;
    /**
     * Incremented by every loadList call, and callbacks carrying an older value return early.
     * Example: page 2 is loading with value 2, a pull-to-refresh starts request 3, and the late
     * page-2 reply is then ignored.
     */
    private int listRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_normal_list);

        onSetupData();

        // Must follow onSetupData, because the response callbacks use initView, adapter and
        // swipeRefresh found there.
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("我的红包");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        titleView.setRight("一键领取", new OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveAllHongbao();
            }
        });

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rv_data);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(this, 0, R.drawable.divider_line));
        adapter = new HongbaoAdapter(this,new HongbaoAdapter.OnHongbaoReceiveListener() {
            @Override
            public void onReceive(HongbaoEntity entity) {
                openHongbao(entity);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new ScrollAnimationListener() {
            @Override
            public void onReachBottom() {
                // Blocks another page while a load is in flight or after the adapter reports no
                // more items. isRefreshing stays true until the newest loadList request completes.
                if (!adapter.isNoMore() && !isRefreshing) {
                    pageNumber++;
                    loadList();
                }
            }
        });

        initView = (ListInitView) findViewById(R.id.v_init);
        initView.setNothingText("你还没有收到红包");
        initView.setNothingClick(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        initView.setErrClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initView.showState(ListInitView.TYPE_LOADING);
                onRefresh();
            }
        });
        // The loading state stays up until the first page's response shows either the list, the
        // nothing state or the error state.
        initView.showState(ListInitView.TYPE_LOADING);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        pendingRequests = 1;
        // Page 1 makes loadList's handler replace the adapter items instead of appending, and show
        // the nothing state when the result is empty.
        pageNumber = 1;
        loadList();
    }

    /**
     * 拆开红包领取
     */
    private void openHongbao(final HongbaoEntity entity) {
        // The dialog is dismissed in this handler's onComplete, whether the claim succeeded or
        // not.
        showLoadingDialog(context);
        RGetHongbaoOneRequest request = new RGetHongbaoOneRequest(entity.hongbaoId);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context,HongbaoOpenResult.class) {
            @Override
            public void handleResult(BaseResult rr) {
                HongbaoOpenResult result = (HongbaoOpenResult) rr;
                if (rr != null) {
                    if (rr.isSuccess()) {
                        ToastUtil.showToast(context,"领取成功");
                        // The entity is marked claimed in place and handed to updateHongbao, so
                        // only its row changes and the list is not reloaded.
                        entity.status = 1;
                        adapter.updateHongbao(entity);
                    } else {
                        ToastUtil.showToast(context,rr.msg);
                    }
                } else {
                    ToastUtil.showToast(context,getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context,getString(R.string.err1));
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 一键领取
     */
    private void receiveAllHongbao() {
        showLoadingDialog(context);
        RGetHongbaoAllRequest request = new RGetHongbaoAllRequest(0);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context,HongbaoOpenResult.class) {
            @Override
            public void handleResult(BaseResult rr) {
                HongbaoOpenResult result = (HongbaoOpenResult) rr;
                if (rr != null) {
                    if (rr.isSuccess()) {
                        ToastUtil.showToast(context,"领取成功");
                        // Every packet's status may have changed, so the list is reloaded from
                        // page 1 rather than patched row by row.
                        onRefresh();
                    } else {
                        ToastUtil.showToast(context,rr.msg);
                    }
                } else {
                    ToastUtil.showToast(context,getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context,getString(R.string.err1));
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    private void loadList() {
        isRefreshing = true;
        final int seq = ++listRequestSeq;

        RGetHongbaoListRequest request = new RGetHongbaoListRequest(pageNumber, pageSize);
        HttpHelper.sendRequest(request, new JsonResponseHandler(context,HongbaoListResult.class) {
            @Override
            public void handleResult(BaseResult rr) {
                // Replies from superseded requests are dropped, so an old page cannot overwrite or
                // append to the list after a newer request has started.
                if (seq != listRequestSeq) {
                    return;
                }
                HongbaoListResult result = (HongbaoListResult) rr;
                if (result != null && result.isSuccess()) {
                    // A null or empty first page shows the nothing state. On later pages, the data
                    // is appended even when it is empty.
                    if (pageNumber == 1) {
                        if (result.data != null && result.data.size() != 0) {
                            initView.hide();
                            adapter.setItemsWithLimit(result.data, pageSize);
                        } else {
                            initView.showState(ListInitView.TYPE_NOTHING);
                        }
                    } else {
                        adapter.appendItemsWithLimit(result.data, pageSize);
                    }
                } else {
                    // A null or unsuccessful result on any page shows the error state. Its retry
                    // click reloads from page 1.
                    initView.showState(ListInitView.TYPE_ERR);
                }
            }

            @Override
            public void onFailed() {
                if (seq != listRequestSeq) {
                    return;
                }
                initView.showState(ListInitView.TYPE_ERR);
            }

            @Override
            public void onComplete() {
                if (seq != listRequestSeq) {
                    return;
                }
                // Only the newest request ends the spinner and clears isRefreshing. An abandoned
                // older request therefore cannot re-enable onReachBottom while the newer one is
                // still running.
                endRefreshLoad();
                isRefreshing = false;
            }
        });
    }
}
