/*
 * Lists the example screenshots for one task step, whose id comes from the Intent. Each refresh
 * requests that step's upload items from the server, drops the requirement types that have no
 * example, and hands the rest to a SimpleTaskAdapter in a vertical RecyclerView. Pull-to-refresh
 * and the first load both go through onRefresh.
 */
package com.belnelin.cdy.activity.task;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.entity.task.TaskUploadItemEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetTaskUploadItemRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.TaskUploadItemResult;
import com.belnelin.cdy.task.adapter.SimpleTaskAdapter;
import com.belnelin.cdy.util.HttpHelper;

import java.util.List;

public class TaskUploadItemSimpleActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    private RecyclerView itemList;
    private int stepId;
    private SimpleTaskAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is absent the id defaults to 0, and that value is still sent in the
        // request.
        stepId = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
        setContentView(R.layout.activity_task_upload_item_simple);
        onSetupData();
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("示例截图");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0,
                R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        adapter = new SimpleTaskAdapter(this);
        itemList = (RecyclerView) findViewById(R.id.rv_data);
        // The list is vertical and not reversed, so items appear in the order the server returns
        // them.
        itemList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        itemList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }

    @Override
    public void onRefresh() {
        // Records one outstanding request with the base class, which onFinish ends below.
        pendingRequests = 1;
        loadUploadItems();
    }

    private void loadUploadItems() {
        // The step id and -1 are passed as the request's two arguments.
        HttpHelper.sendRequest(new RGetTaskUploadItemRequest(stepId, -1), new JsonResponseHandler(context, TaskUploadItemResult.class) {

            @Override
            public void onFinish() {
                // Runs whatever the outcome, so the refresh load ends on success, on a bad result
                // and on a network failure alike.
                endRefreshLoad();
            }

            @Override
            public void handleResult(BaseResult result) {
                TaskUploadItemResult res = (TaskUploadItemResult) result;
                // A null result, an unsuccessful one, or one with null data all show the err0
                // message; transport failures show err1 from onFailed instead.
                if (res != null && res.isSuccess() && res.data != null) {
                    // This is the same list object as res.data, so the removals below change the
                    // result's own list.
                    List<TaskUploadItemEntity> data = res.data;
                    // drop the item types that have no example screenshot
                    for (int i = res.data.size() - 1; i >= 0; i--) {
                        // Walking from the end keeps each index valid after remove(i). For
                        // example, types [1, 2, 3]: i=2 removes 3, i=1 keeps 2, i=0 removes 1,
                        // leaving [2].
                        if (res.data.get(i).requrieType == 1 || res.data.get(i).requrieType == 3 || res.data.get(i).requrieType == 4 || res.data.get(i).requrieType == 8) {
                            data.remove(i);
                        }
                    }
                    adapter.setItems(data);
                } else {
                    ToastUtil.showToast(context, getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getString(R.string.err1));
            }
        });
    }
}
