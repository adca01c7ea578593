/*
 * Shows the user's task reward records as a paged list grouped by date, together with three reward
 * totals. A refresh goes back to page 1 and sends two separate requests, one for the list and one
 * for the totals, and their responses may arrive in either order. Reaching the bottom of the list
 * asks for the next page, guarded by isRefreshing, which loadRecords sets and its onComplete
 * clears. Each page passes through assignTimeLabels, whose date state carries over from page to
 * page and is reset only when page 1 comes back with rows.
 */
package com.belnelin.cdy.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.callback.ScrollAnimationListener;
import com.belnelin.cdy.entity.task.TaskRecordEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetTaskRecordNumRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskRecordRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.TaskRecordResult;
import com.belnelin.cdy.task.adapter.TaskRecordAdapter;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

import java.util.ArrayList;
import java.util.List;

public class MyTaskRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    private TextView goldText;
    private TextView yinText;
    private TextView tongText;

    private RecyclerView recyclerView;
    private TaskRecordAdapter adapter;
    private ListInitView initView;
    private List<TaskRecordEntity> records = new ArrayList<>();

    /**
     * These two fields persist across pages, so a date run that continues from one page into the
     * next gets no second label; both are reset when page 1 returns rows.
     */
    private String lastTimeStr;
    private boolean headerShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_record);


        onSetupData();

        // onSetupData must run first because onRefresh and loadRecords use the initView,
        // recyclerView and adapter it creates.
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("领奖记录");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        goldText = findViewById(R.id.tv_gold);
        yinText = findViewById(R.id.tv_yin);
        tongText = findViewById(R.id.tv_tong);

        swipeRefresh = findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        recyclerView = findViewById(R.id.rv_data);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new TaskRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new ScrollAnimationListener() {
            @Override
            public void onReachBottom() {

                // While a load is in flight isRefreshing is already true, so repeated bottom hits
                // cannot advance pageNumber and request further pages before the current one
                // completes.
                if (adapter.isNoMore() || isRefreshing) return;
                pageNumber++;
                loadRecords();
            }
        });

        initView = (ListInitView) findViewById(R.id.v_init);
        initView.setNothingText("暂无任务记录～");
        initView.setNothingClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action_to_cpl broadcast goes out only when the stored is_cpl value is not 1,
                // with 0 passed as the fallback; the screen closes either way.
                if (YdApplication.getInstance().getInt("is_cpl",0)!=1) {
                    sendBroadcast(new Intent("com.belnelin.cdy.action_to_cpl"));
                }
                finish();
            }
        });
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
        pendingRequests = 1;

        pageNumber = 1;
        loadRecords();

        loadRecordTotals();
    }

    private void loadRecordTotals() {
        JsonResponseHandler handler = new JsonResponseHandler(activity, TaskRecordResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                TaskRecordResult taskResult = (TaskRecordResult) result;
                if (taskResult != null) {
                    if (taskResult.success) {
                        if (taskResult.data != null) {
                            // Each total is written with %d, so it must be an integer value; when
                            // data is null the three labels keep their previous text.
                            goldText.setText(String.format("%d", taskResult.data.jin));
                            yinText.setText(String.format("%d", taskResult.data.yin));
                            tongText.setText(String.format("%d", taskResult.data.tong));
                        }
                    } else {
                        ToastUtil.showShortToast(activity, taskResult.msg);
                    }
                }
            }
        };
        HttpHelper.sendRequest(new RGetTaskRecordNumRequest(), handler);
    }

    private void loadRecords() {
        isRefreshing = true;
        pageSize = 50;
        initView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        RGetTaskRecordRequest request = new RGetTaskRecordRequest(pageNumber, pageSize);
        // Captures the page this request asked for, because pageNumber may advance before the
        // response arrives; the handlers branch on this copy rather than on the field.
        final int requestPage = pageNumber;
        JsonResponseHandler listener = new JsonResponseHandler(context, TaskRecordResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TaskRecordResult taskResult = (TaskRecordResult) result;

                // Only a successful result with a non-empty list counts as data. A null, failed or
                // empty result changes the screen only for page 1, where it shows the nothing
                // state. For later pages it leaves the list as it was.
                if (taskResult != null && taskResult.isSuccess() && taskResult.data != null && taskResult.data.list.size() > 0) {
                    if (requestPage == 1) {
                        initView.hide();
                        lastTimeStr = "";
                        headerShown = false;
                        adapter.setItemsWithLimit(assignTimeLabels(taskResult.data.list), pageSize);
                    } else {
                        int loadCount = taskResult.data.list.size();
                        adapter.appendItemsWithLimit(assignTimeLabels(taskResult.data.list), pageSize);
                    }
                } else if (requestPage == 1) {
                    initView.showState(ListInitView.TYPE_NOTHING);
                    initView.setNothingText("暂无任务记录～");
                }
            }

            @Override
            public void onFailed() {
                // A failure replaces the list with the error view only on page 1, and that view's
                // retry click reloads from page 1; a failed later page leaves the rows already
                // shown.
                if (requestPage == 1) {
                    initView.showState(ListInitView.TYPE_ERR);
                }
            }

            @Override
            public void onComplete() {
                endRefreshLoad();
                isRefreshing = false;
            }
        };

        HttpHelper.sendRequest(request, listener);
    }


    // Sets the date label on the first entry of each new date
    private List<TaskRecordEntity> assignTimeLabels(List<TaskRecordEntity> list) {
        // Replaces the records field with the incoming page and sets labels on its entries in
        // place, so the returned list is that same page.
        this.records = list;

        for (TaskRecordEntity item : records) {
            // Right after the page-1 reset, the first item's date seeds lastTimeStr, so that item
            // takes the same-date branch below and receives the header.
            if (!StringUtil.isNotEmpty(lastTimeStr)) {
                lastTimeStr = DateUtil.formatDate(item.createTime);
            }

            // Worked case: page 1 dated A, A, B puts A on the first item, nothing on the second
            // and B on the third. If page 2 then starts B, C, its first B stays unlabelled and C
            // is labelled. Only the first same-date match since the reset is labelled through
            // headerShown, which stays true until the next page-1 reset.
            if (lastTimeStr.equals(DateUtil.formatDate(item.createTime))) {
                if (!headerShown) {
                    headerShown = true;
                    item.timeStr = lastTimeStr;
                }
                continue;
            }

            lastTimeStr = DateUtil.formatDate(item.createTime);
            item.timeStr = lastTimeStr;
        }

        return records;
    }


}
