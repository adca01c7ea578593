/*
 * Shows a paged list of answer records, with pull-to-refresh and loading of more records when the
 * list reaches the bottom. onRefresh resets the list to page 1, while scrolling to the bottom
 * increments the page; both go through loadRecords. Page 1 replaces the list or shows an empty
 * state, and later pages are appended. Every request is tagged with a sequence number, and only
 * the newest request's callbacks change the UI or clear the loading flag.
 */
package com.belnelin.cdy.majiabao.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseViewBindActivity;
import com.belnelin.cdy.databinding.AnswerRecordBinding;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.callback.ScrollAnimationListener;
import com.belnelin.cdy.majiabao.adapter.AnswerRecordAdapter;
import com.belnelin.cdy.majiabao.request.AnswerMingxiRequest;
import com.belnelin.cdy.majiabao.result.AnswerMingxiResult;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

public class AnswerMixingActivity extends BaseViewBindActivity<AnswerRecordBinding> implements SwipeRefreshLayout.OnRefreshListener {

    private AnswerRecordAdapter recordAdapter;
    /**
     * startPage is always 1 and is copied into page on every refresh.
     */
    private int startPage;
    private int page;
    /**
     * loading blocks scroll-triggered loads while a request is in flight. It is cleared only in
     * the completion callback of the newest request.
     */
    private boolean loading;
    /**
     * requestSeq only grows. Each request captures its own value, and callbacks whose captured
     * value no longer matches do nothing.
     */
    private int requestSeq;

    @Override
    protected void initView() {
        binding = AnswerRecordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initData() {
        immersionBar.init();

        binding.titleText.setText("答题记录");

        binding.headerLayout.setPadding(0, statusBarHeight, 0, 0);

        // The layout's SwipeRefreshLayout is assigned to the inherited refreshLayout field, which
        // also receives the colors and the refresh listener below.
        refreshLayout = binding.refreshLayout;
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);

        recordAdapter = new AnswerRecordAdapter(activity);
        binding.recyclerView.setAdapter(recordAdapter);
        binding.recyclerView.setOnScrollListener(new ScrollAnimationListener(refreshLayout) {
            @Override
            public void onReachBottom() {
                // Nothing loads when the adapter reports no more data or a request is still
                // running. This stops fast scrolling from skipping pages.
                if (!recordAdapter.isNoMore() && !loading) {
                    page++;
                    loadRecords();
                }
            }
        });

        binding.listInitView.setNothingText("暂无数据");
        // The retry on the error view restarts from page 1 rather than retrying the page that
        // failed.
        binding.listInitView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.listInitView.showState(ListInitView.TYPE_LOADING);
                AnswerMixingActivity.this.onRefresh();
            }
        });
        binding.listInitView.showState(ListInitView.TYPE_LOADING);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initListener() {
        binding.backButton.setOnClickListener(view -> onBackClick(view));
    }

    @Override
    protected void initAdapter() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        startPage = 1;
        page = startPage;
        loadRecords();
    }

    /**
     * loading is set before the request goes out, so a bottom-reached event during the call is
     * ignored.
     */
    private void loadRecords() {
        loading = true;
        // Example: page 2 is loading as seq 3 when the user pulls to refresh, which sends seq 4.
        // When seq 3's response arrives it returns early, so page 2 records are not appended to
        // the new list. Only seq 4's onComplete resets loading.
        final int seq = ++requestSeq;

        HttpHelper.sendRequest(new AnswerMingxiRequest(page, pageSize), new JsonResponseHandler(activity, AnswerMingxiResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                if (seq != requestSeq) {
                    return;
                }
                AnswerMingxiResult recordResult = (AnswerMingxiResult) result;
                if (recordResult != null && recordResult.isSuccess()) {
                    // Page 1 replaces the adapter contents. A null or empty first page shows the
                    // "nothing" state instead of an empty list.
                    if (page == 1) {
                        if (recordResult.data == null || recordResult.data.size() == 0) {
                            binding.listInitView.showState(ListInitView.TYPE_NOTHING);
                        } else {
                            binding.listInitView.hide();
                            recordAdapter.setData(recordResult.data, pageSize);
                        }
                    } else {
                        // pageSize is passed to the adapter as well as to the request.
                        recordAdapter.addData(recordResult.data, pageSize);
                    }
                } else {
                    // A non-success result shows the error state even when a later page failed,
                    // covering records already shown.
                    binding.listInitView.hide();
                    binding.listInitView.showState(ListInitView.TYPE_ERR);
                }
            }

            @Override
            public void onFailed() {
                if (seq != requestSeq) {
                    return;
                }
                binding.listInitView.showState(ListInitView.TYPE_ERR);
            }

            @Override
            public void onComplete() {
                if (seq != requestSeq) {
                    return;
                }
                AnswerMixingActivity.this.finishLoading();
                loading = false;
            }
        });
    }

}
