/*
 * Lists new-user tasks and lets the user claim each task's reward. onCreate builds the views and
 * then calls onRefresh, which fetches the task list into the adapter. A tap on a task reaches
 * claimReward through claimListener. A successful claim broadcasts a finance-changed intent and
 * calls onRefresh again, so the list is fetched anew. Tapping the top banner sends a hand-off
 * broadcast and closes this screen.
 */
package com.belnelin.cdy.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.entity.task.NewcomeTaskEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetDailyRewardRequest;
import com.belnelin.cdy.http.request.ad.RGetNewDailyTaskRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.TaskDailyNewResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.RecyclerDividerDecoration;
import com.belnelin.cdy.task.adapter.NewcomeTaskAdapter;
import com.belnelin.cdy.util.HttpHelper;

public class NewTaskActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;

    private RecyclerView recyclerView;
    private NewcomeTaskAdapter adapter;
    private SimpleDraweeView topImage;

    /**
     * Passes a tapped task to claimReward using only its taskId.
     */
    private NewcomeTaskAdapter.OnTaskClickListener claimListener = new NewcomeTaskAdapter.OnTaskClickListener() {
        @Override
        public void onTaskClick(NewcomeTaskEntity task) {
            claimReward(task.taskId);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_task);

        onSetupData();

        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        swipeRefresh = findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.showBottomLine();
        titleView.setTitle("新人礼包");
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.rv_new);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(this, 0, R.drawable.divider_trans_10));
        adapter = new NewcomeTaskAdapter(this, claimListener);
        recyclerView.setAdapter(adapter);

        topImage = (SimpleDraweeView) findViewById(R.id.iv_top);
        // The activity itself is the click listener, so banner taps arrive in onClick below, which
        // acts only on iv_top.
        topImage.setOnClickListener(this);
        int displayWidth = DisplayUtil.getDisplayWidth(context);
        // Loads the banner at the full display width from the value stored under the
        // imgNewTaskTopV2 config key.
        AppHelper.getInstance().loadRatioImage(this, topImage, displayWidth, AppHelper.getInstance().getConfigValue("imgNewTaskTopV2"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_top:
                // Same hand-off as the record screen: the action_to_cpl broadcast goes out only
                // when the stored is_cpl value is not 1, and the screen finishes either way.
                if (YdApplication.getInstance().getInt("is_cpl",0)!=1) {
                    sendBroadcast(new Intent("com.belnelin.cdy.action_to_cpl"));
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // This is both the swipe callback and the reload after a successful claim, and each call
        // starts a fresh full fetch of the list.
        pendingRequests = 1;

        loadNewUserTasks();
    }


    private void loadNewUserTasks() {
        JsonResponseHandler handler = new JsonResponseHandler(context, TaskDailyNewResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TaskDailyNewResult dailyResult = (TaskDailyNewResult) result;
                // Three toasts separate the outcomes: err2 when the call succeeds without data,
                // err1 when the result is null or unsuccessful, and err0 from onFailed. In each of
                // these cases the adapter keeps its current items.
                if (dailyResult != null && dailyResult.isSuccess()) {
                    if (dailyResult.data != null) {
                        adapter.setItems(dailyResult.data.newUserTask);
                    } else {
                        ToastUtil.showToast(context, getString(R.string.err2));
                    }
                } else {
                    ToastUtil.showToast(context, getString(R.string.err1));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getString(R.string.err0));
            }

            @Override
            public void onComplete() {
                // Closes the refresh cycle that onRefresh started and clears isRefreshing.
                endRefreshLoad();
                isRefreshing = false;
            }
        };
        HttpHelper.sendRequest(new RGetNewDailyTaskRequest(), handler);
    }

    private void claimReward(int taskId) {
        // The loading dialog opened here is dismissed in onComplete below.
        showLoadingDialog(context);
        JsonResponseHandler respListener = new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    // On success the finance-changed broadcast goes out before the server's
                    // message is shown, and onRefresh then reloads the list. A rejected claim
                    // shows only the server's message and reloads nothing.
                    if (result.isSuccess()) {
                        sendBroadcast(new Intent("com.belnelin.cdy.action_finance_changed"));
                        ToastUtil.showToast(context, result.msg);
                        onRefresh();
                    } else {
                        ToastUtil.showToast(context, result.msg);
                    }
                } else {
                    // A null result has no server message to show, so the generic err1 text is
                    // used instead.
                    ToastUtil.showToast(context, getString(R.string.err1));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getString(R.string.err0));
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }

        };
        HttpHelper.sendRequest(new RGetDailyRewardRequest(taskId), respListener);
    }

}
