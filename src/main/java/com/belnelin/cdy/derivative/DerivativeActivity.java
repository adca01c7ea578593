/*
 * Shows a single trial task handed over in the intent and walks it through to a cash withdrawal.
 * While the task is open, BaseActivity's timer polls the foreground package and calls
 * checkPackageUsage, which adds timeoutSeconds to a play-time counter kept in app preferences per
 * cashId. Once that counter reaches taskTime the server is asked to confirm, and on success
 * updateButtonState flips the page to withdraw mode. A guide layer asks for usage access and the
 * overlay permission, and onResume re-checks both after the user returns from settings. Back is
 * ignored, so the page closes from the close icon, the dialog's cancel or a withdraw result.
 */
package com.belnelin.cdy.derivative;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.listener.DerivativeDialogCallback;
import com.belnelin.cdy.analytics.AnalyticsTracker;
import com.belnelin.cdy.databinding.DerivativeLayoutBinding;
import com.belnelin.cdy.dialog.DerivativeConfirmDialog;
import com.belnelin.cdy.entity.DerivativeEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.DerivativeCashRequest;
import com.belnelin.cdy.http.request.RGetDerivativeTimeRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.DerivativeCashResult;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.DerivativeTaskManager;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.util.HttpHelper;

public class DerivativeActivity extends BaseActivity {
    /**
     * Set only when the server confirms the play time; from then on checkPackageUsage returns at
     * once.
     */
    public boolean taskCompleted;
    private DerivativeEntity derivativeEntity;
    private DerivativeConfirmDialog confirmDialog;
    /**
     * 2 picks the first channel label and is the default when the extra is missing; any other
     * value shows the other label. It is sent unchanged with the withdraw request.
     */
    public int cashChannel = 2;
    /**
     * Passed to every tracking call; it is null when the intent lacks the extra, since
     * getStringExtra returns null then.
     */
    public String pageExtra = "";



    private DerivativeLayoutBinding binding;
    /**
     * Created only while the task is unfinished (status not 2), so code touching it either
     * null-checks or runs only on that path.
     */
    private DerivativeTaskManager taskManager;
    // 目标应用是否在前台（只在切换时提示一次）
    private boolean isInTargetApp;
    /**
     * Pixel widths computed in adjustImageSizes from the screen size.
     */
    private int guideBarWidth;
    private int guideImageWidth;
    private View guideLayout;
    private ImageView guideBarView;
    private ImageView guideImageFirst;
    private ImageView guideImageSecond;
    private TextView guideButtonFirst;
    private TextView guideButtonSecond;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        binding = DerivativeLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventReporter.onEvent(activity, "um_derivative_show");
        // The entity is null if the extra is missing; initData then skips all setup, leaving the
        // views empty and no polling started.
        derivativeEntity = (DerivativeEntity) getIntent().getSerializableExtra("com.belnelin.cdy.key_data");
        cashChannel = getIntent().getIntExtra("com.belnelin.cdy.key_data2", 2);
        pageExtra = getIntent().getStringExtra("com.belnelin.cdy.key_data3");
        initData();
        // timeoutSeconds keeps its prior value unless this config is set. A non-numeric
        // value throws NumberFormatException here.
        if (StringUtil.isNotEmpty(AppHelper.getInstance().getConfigValue("cpaInteSecond"))) {
            timeoutSeconds = Integer.parseInt(AppHelper.getInstance().getConfigValue("cpaInteSecond"));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if(derivativeEntity!=null){
            // Runs first so the task or withdraw layout and the task manager exist before the rest
            // of setup.
            updateButtonState();
            binding.tvTitle.setText(derivativeEntity.title);
            binding.tvCashAmount.setText(derivativeEntity.cashAmount);
            if(StringUtil.isNotEmpty(derivativeEntity.logo))
                ImageUtil.loadImage(binding.ivLogo, Uri.parse(derivativeEntity.logo));

            // Must come before refreshState, which reads guideLayout assigned here.
            adjustImageSizes();
            bindClickListeners();
            refreshState();
        }


    }

    private void updateButtonState() {
        // Status 2 means the reward can be claimed: the page shows the withdraw button and channel
        // instead of the task list, and no polling is scheduled.
        if(derivativeEntity.status == 2){
            binding.tvWithdraw.setText("立即提现");
            binding.btnWithdraw.setVisibility(View.VISIBLE);
            binding.layoutTask.setVisibility(View.GONE);
            binding.layoutChannel.setVisibility(View.VISIBLE);
            binding.tvSubTitle.setVisibility(View.GONE);

            if(cashChannel==2) binding.tvChannel.setText("微信");
            else binding.tvChannel.setText("支付宝");
        }else{
            binding.layoutTask.setVisibility(View.VISIBLE);
            binding.btnWithdraw.setVisibility(View.GONE);
            binding.tvSubTitle.setVisibility(View.VISIBLE);
            binding.layoutChannel.setVisibility(View.GONE);
            binding.tvWithdraw.setText("提现");
            binding.tvSubTitle.setText("【" + derivativeEntity.subTitle + "】");
            // A fresh manager on each call drives the task rows inside layoutTask; it is the
            // object the confirm dialog starts.
            taskManager = new DerivativeTaskManager(activity, derivativeEntity, binding.layoutTask);
            // Polls the foreground app every timeoutSeconds; BaseActivity hands each package to
            // checkPackageUsage.
            scheduleTaskCheck();
        }
    }

    public void adjustImageSizes() {
        // BaseActivity keeps the screen width in screenHeight. The bar spans the screen minus 198dp and keeps a 179:21 ratio, e.g. a 716px width gives
        // an 84px height.
        guideBarWidth = screenHeight - DisplayUtil.dp2px(activity, 145+53);
        // Guide images span the screen minus 50dp at a 325:200 ratio, e.g. 650px wide gives 400px
        // high.
        guideImageWidth = screenHeight - DisplayUtil.dp2px(activity, 50);
        guideLayout = binding.includeGuide.layoutGuide;
        guideBarView = binding.includeGuide.ivGuideBar;
        guideImageFirst = binding.includeGuide.ivGuideFirst;
        guideImageSecond = binding.includeGuide.ivGuideSecond;
        guideButtonFirst = binding.includeGuide.btnGuideFirst;
        guideButtonSecond = binding.includeGuide.btnGuideSecond;
        DisplayUtil.setViewSize(activity, guideBarView, guideBarWidth, guideBarWidth * 21 / 179);
        DisplayUtil.setViewSize(activity, guideImageFirst, guideImageWidth, guideImageWidth * 200 / 325);
        DisplayUtil.setViewSize(activity, guideImageSecond, guideImageWidth, guideImageWidth * 200 / 325);
    }

    public void bindClickListeners() {
        // The close icon doubles as the main action: it leaves once the reward is claimable and
        // otherwise opens the confirm dialog.
        binding.ivClose.setOnClickListener(view -> onMainButtonClick(view));

        binding.includeGuide.btnGuideFirst.setOnClickListener(view -> onSecondaryClick(view));

        binding.includeGuide.btnGuideSecond.setOnClickListener(view -> onLaunchClick(view));

        binding.btnWithdraw.setOnClickListener(view -> submitWithdraw(view));
    }

    private void onMainButtonClick(View view) {
        if (derivativeEntity != null) {
            if(derivativeEntity.status == 2)
                finish();
            else{
                EventReporter.onEvent(activity, "um_derivative_click");
                showOpenAppDialog(derivativeEntity.subTitle);
            }
        }
    }

    private void onSecondaryClick(View view){
        // onResume re-checks the permissions when the user comes back.
        needRefresh = true;
        openUsageAccessSettings(activity);
    }

    private void onLaunchClick(View view){
        // onResume re-checks the permissions when the user comes back.
        needRefresh = true;
        requestOverlayPermission(activity);
    }

    private void  submitWithdraw(View view){
        if (derivativeEntity != null) {
            // The loading dialog is dismissed in onComplete, whichever way the request ends.
            showLoadingDialog(activity);
            HttpHelper.sendRequest(new DerivativeCashRequest(derivativeEntity.taskId, derivativeEntity.cashId,cashChannel), new JsonResponseHandler(activity, DerivativeCashResult.class) {
                @Override
                public void handleResult(BaseResult result) {
                    super.handleResult(result);
                    // A null result does nothing here. On success the page closes and the channel
                    // is tracked; on failure the server message is shown, and code 10027 also
                    // closes the page.
                    if (result != null) {
                        if (result.success) {
                            finish();
                            AnalyticsTracker.getInstance().track("导量提现成功",cashChannel==2?"微信":"支付宝",pageExtra);
                        } else {
                            ToastUtil.show(DerivativeActivity.this.activity, result.msg);
                            if(result.code==10027){
                                finish();
                            }
                        }
                    }
                }

                @Override
                public void onFailed() {
                    super.onFailed();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Left empty so the back key never closes the page.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before refreshing so each trip to settings triggers one re-check.
        if (needRefresh) {
            needRefresh = false;
            refreshState();
        }
        // Resumed on every return to the page, e.g. after the user comes back from the trial app.
        if(taskManager!=null) taskManager.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is created per page instance, so it is released with the page.
        if(taskManager!=null) taskManager.release();
        AnalyticsTracker.getInstance().track("导量","页面关闭",pageExtra);
    }


    private void showOpenAppDialog(String appName) {
        // The dialog is cached while shown; the dismiss listener clears it, so the next click
        // builds a new one with the current subtitle.
        if (confirmDialog == null) {
            confirmDialog = new DerivativeConfirmDialog(activity, appName, new DerivativeDialogCallback() {
                @Override
                public void onConfirm() {
                    // taskManager is non-null here because the dialog only opens while status is
                    // not 2, the branch that creates it.
                    taskManager.startTask();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        }

        // Skipped when the activity is finishing or the dialog is already visible.
        if (!activity.isFinishing() && !confirmDialog.isShowing())
            confirmDialog.show();
        confirmDialog.setOnDismissListener(di -> onDialogDismiss(di));
    }

    /**
     * The guide stays up until usage access and the overlay permission are both granted.
     */
    private void refreshState() {
        // Fills hasUsageAccess and hasOverlayPermission in BaseActivity before they are read.
        refreshPermissionState();
        guideLayout.setVisibility(hasUsageAccess && hasOverlayPermission ? View.GONE : View.VISIBLE);
    }

    private void onDialogDismiss(DialogInterface di) {
        confirmDialog = null;
    }

    /**
     * Called once per poll with the foreground package. The first part only toasts on transitions:
     * once on entering the target app or the system package, and once on leaving them for any app
     * other than this one.
     */
    public void checkPackageUsage(String packageName) {
        if (taskCompleted) return;
        if (derivativeEntity != null) {
            if (packageName.equals(derivativeEntity.packageName)
                    || packageName.equals("android")) {
                if (!isInTargetApp) {
                    isInTargetApp = true;
                    ToastUtil.show(activity, "请按要求试玩~");
                }
            } else if (packageName.equals("com.belnelin.cdy")) {
                // own app in the foreground: no prompt
            } else {
                if (isInTargetApp) {
                    isInTargetApp = false;
                    ToastUtil.show(activity, "时间还没到，再试玩一会儿吧~");
                }
            }
        }

        //处理时间
        if (
            derivativeEntity != null && StringUtil.isNotEmpty(packageName) && StringUtil.isNotEmpty(derivativeEntity.packageName)
            && !taskCompleted && (packageName.equals(derivativeEntity.packageName) || packageName.equals("android"))
            ) {
            // The counter lives in app preferences under the cashId, so time from earlier visits
            // to this page counts. E.g. with timeoutSeconds 10 and taskTime 30, three polls store
            // 10, 20 and 30, and the fourth sends the request.
            int curTime = YdApplication.getInstance().getInt(
                    "sp_derivative_time" + derivativeEntity.cashId, 0);
            // Until a success sets taskCompleted, every matching poll at or past the threshold
            // sends this request again.
            if (curTime >= derivativeEntity.taskTime) {
                HttpHelper.sendRequest(new RGetDerivativeTimeRequest(derivativeEntity.taskId
                        ,derivativeEntity.logo,derivativeEntity.title), new JsonResponseHandler(activity, BaseResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        if (result!=null && result.isSuccess()){
                            derivativeEntity.status = 2;
                            taskCompleted = true;
                            // Switches the page to withdraw mode; the status-2 branch of
                            // updateButtonState schedules no new poll.
                            updateButtonState();
                            // Drops pending handler messages once the task is done.
                            messageHandler.removeMessages(MSG_COUNTDOWN);
                            messageHandler.removeMessages(MSG_ARRIVE_TOP);
                            messageHandler.removeMessages(MSG_CONTINUES_CHECK);
                            // The counter is reset so a later task with the same cashId starts
                            // from zero.
                            YdApplication.getInstance().putInt2("sp_derivative_time" + derivativeEntity.cashId, 0);
                        }
                    }

                    @Override
                    public void onFailed() {
                        // On failure the counter keeps its value, so the next matching poll
                        // retries.
                        ToastUtil.show(DerivativeActivity.this.activity, "操作失败.");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                // Each matching poll counts as one full interval of play.
                curTime = curTime + timeoutSeconds;
                YdApplication.getInstance().putInt2(
                        "sp_derivative_time" + derivativeEntity.cashId,
                        curTime);
            }
        }
    }

}
