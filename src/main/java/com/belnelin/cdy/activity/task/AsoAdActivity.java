/*
 * Shows a centered, content-sized dialog-style screen that offers a download for the app described
 * by the TaskEntity passed in the intent. A TaskDownloadController bound to the progress view
 * holds the download state. That state decides whether the download button or the progress bar is
 * visible. On each resume the activity refreshes that state and closes itself once the app's
 * package is installed. On destroy it pauses the download.
 */
package com.belnelin.cdy.activity.task;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.helper.TaskDownloadController;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.LinerProgressView;

public class AsoAdActivity extends FragmentActivity implements View.OnClickListener, ContentSource {

    private Context context;
    private TaskEntity taskEntity;
    private LinerProgressView progressView;
    private LinearLayout rootView;
    private TextView downView;
    private ImageView closeView;
    private TextView tvApp;

    private TaskDownloadController downloadController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the entity the screen has nothing to show, so it finishes, toasts and returns
        // before initViews. downloadController then stays null, which is why onResume and
        // onDestroy check it.
        taskEntity = (TaskEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        if (taskEntity == null) {
            finish();
            ToastUtil.showToast(this, "数据异常，请重试");
            return;
        }
        setContentView(R.layout.dialog_aso_ad);
        context = this;

        // Gravity and WRAP_CONTENT sizing make the activity render as a centered dialog rather
        // than full screen.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initViews();
    }

    private void initViews() {
        tvApp = (TextView) findViewById(R.id.tv_app);
        tvApp.setText(taskEntity.marketName);

        progressView = (LinerProgressView) findViewById(R.id.progressView_open);
        rootView = (LinearLayout) findViewById(R.id.v_root);
        downView = (TextView) findViewById(R.id.tv_down);
        downView.setOnClickListener(this);
        closeView = (ImageView) findViewById(R.id.img_close);
        closeView.setOnClickListener(this);

        // The controller must get the task and refresh its market state before getActionState and
        // getSavedProgress are read.
        downloadController = new TaskDownloadController((Activity) context, progressView);
        downloadController.setTask(taskEntity);
        downloadController.refreshMarketState();
        // Only action state 3 with no saved progress shows the download button. Any other state,
        // or state 3 with progress above 0, goes straight to the progress bar so an interrupted
        // download shows where it stopped.
        if (downloadController.getActionState() == 3) {
            if (downloadController.getSavedProgress() > 0) {
                downView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
            } else {
                downView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
            }
        } else {
            downView.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.tv_down:
                downView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                // Swaps the button for the progress bar, then triggers whatever click handling is
                // attached to progressView, so the download starts from the same path as tapping
                // the bar.
                progressView.performClick();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (downloadController != null) {
            // Refreshing on resume picks up changes made while the user was away, such as in a
            // market app.
            downloadController.refreshMarketState();
        }
        if (taskEntity != null) {
            // Once the package reported by marketPackageId is installed, the task is done here and
            // the screen closes.
            if (AppHelper.getInstance().isAppInstalled(context, taskEntity.marketPackageId)) {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (downloadController != null) {
            // Pausing on destroy keeps the controller from driving the progress view after the
            // activity is gone.
            downloadController.pauseDownload();
        }
    }
}
