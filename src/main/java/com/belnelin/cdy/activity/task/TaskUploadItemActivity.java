/*
 * Shows the screenshot upload screen for one task step that arrives in the launching Intent, and
 * closes at once when no step is supplied. onCreate reads the step and an optional task id, wires
 * the views through onSetupData, shows an open button only when a task id is present, and then
 * loads the step's items through onRefresh. The items view reports back through two
 * StatusCallbacks. submitListener drives the loading dialog and, on a result, broadcasts an
 * upload-submit action, checks card tickets, fetches today's cards and shows the reward dialog.
 * flowListener handles item-level failure and cancellation, and picked images come back through
 * onActivityResult.
 */
package com.belnelin.cdy.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.CardListCallback;
import com.belnelin.cdy.activity.callback.LoadingCallback;
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.entity.cardticket.CardTomorrowEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.entity.task.TaskUploadItemEntity;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.widget.TaskUploadItemsView;

import java.util.List;

public class TaskUploadItemActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    private TitleView titleView;
    private TaskUploadItemsView itemsView;
    private TextView submitButton;
    private TextView openButton;
    /**
     * Required; onCreate finishes the activity when this extra is missing, so the later methods
     * read it without a null check.
     */
    private TaskUploadStepEntity step;
    /**
     * Optional; it decides whether the open button is shown and which app that button launches.
     */
    private String taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        step = (TaskUploadStepEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        taskId = getIntent().getStringExtra("com.belnelin.cdy.key_data2");
        // Returning before setContentView means onSetupData never runs, so no view field is
        // assigned on an activity that is already finishing.
        if (step == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_task_upload_item);
        // This must run before openButton is used below, because onSetupData is where that view is
        // looked up.
        onSetupData();
        if (StringUtil.isNotEmpty(taskId)) {
            openButton.setVisibility(View.VISIBLE);
            openButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppHelper.getInstance().launchApp(activity, taskId);
                }
            });
        } else {
            openButton.setVisibility(View.GONE);
        }
        // The first load takes the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        openButton = (TextView) findViewById(R.id.tv_open);
        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setTitle("上传截图");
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
        itemsView = (TaskUploadItemsView) findViewById(R.id.v_task_items);
        // Both listeners are field initializers, so they already exist when onCreate hands them to
        // the items view here.
        itemsView.setFlowListener(submitListener, flowListener);
        submitButton = (TextView) findViewById(R.id.tv_go);
        // The activity itself handles the click, and onClick dispatches on the view id.
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_go) {
            itemsView.submit();
        }
    }

    @Override
    public void onRefresh() {
        // Records one outstanding request with the base class before the item load starts.
        pendingRequests = 1;
        itemsView
                .setStepEntity(step, new TaskUploadItemsView.ItemsLoadedListener() {
                    @Override
                    public void onItemsLoaded(List<TaskUploadItemEntity> items) {
                        updateSubmitButton();
                    }
                });
    }

    /**
     * Builds the label from the submit text followed by whatever getImgStr currently returns; it
     * runs after each load and each picked image, and the button is enabled every time.
     */
    private void updateSubmitButton() {
        int step_status = step.showStatus;
        submitButton.setText("提交" + itemsView.getImgStr());
        submitButton.setEnabled(true);
    }

    private StatusCallback submitListener = new StatusCallback() {

        @Override
        public void onCancelled() {
            dismissLoadingDialog();
        }

        @Override
        public void onFailed(String message) {
            ToastUtil.showToast(context, message);
            dismissLoadingDialog();
        }

        // onDone opens the dialog, and onCancelled, onFailed and onResult close it, so the dialog
        // covers the submit request.
        @Override
        public void onDone() {
            showLoadingDialog(context);
        }

        @Override
        public void onResult(String uid, String authInfo) {
            // Tells any registered receiver that an upload was submitted before the follow-up
            // calls run.
            sendBroadcast(new Intent("com.belnelin.cdy.action_upload_submit"));
            dismissLoadingDialog();
            // Chains two helper calls: checkCardTicket runs first, and its onLoadEnd then fetches
            // today's cards for this step id, so the reward dialog appears only after both have
            // returned.
            AppHelper.getInstance().checkCardTicket(activity, new LoadingCallback() {

                @Override
                public void onLoadEnd() {
                    AppHelper.getInstance().fetchTodayCards(activity, step.stepId, new CardListCallback() {

                        @Override
                        public void onCardListResult(boolean success, List<TicketEntity> tickets, boolean hasMore, CardTomorrowEntity tomorrowEntity) {
                            dismissLoadingDialog();
                            showHongbaoDialog(isLoading, tickets, tomorrowEntity);
                        }
                    });
                }

                @Override
                public void onLoadResult(boolean isLoading) {
                    // Copies the helper's loading state into the activity field that onLoaded
                    // passes to showHongbaoDialog.
                    TaskUploadItemActivity.this.isLoading = isLoading;
                }

                // Clears the flag at the start of each check, so a value left by an earlier submit
                // does not reach the reward dialog.
                @Override
                public void onLoadStart() {
                    isLoading = false;
                }
            });
        }
    };

    private StatusCallback flowListener = new StatusCallback() {

        @Override
        public void onCancelled() {
            // A cancelled flow ends the refresh load that onRefresh started, while a failure below
            // only shows its message.
            endRefreshLoad();
        }

        @Override
        public void onFailed(String message) {
            ToastUtil.showToast(context, message);
        }

        @Override
        public void onDone() {
        }

        @Override
        public void onResult(String itemName, String result) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 66 reaches the items view; cancelled picks and other
        // codes go only to the superclass.
        if (resultCode == Activity.RESULT_OK && requestCode == 66) {
            itemsView.handlePickedImage(data);
            updateSubmitButton();
        }
    }
}
