/*
 * Hosts one ToDayTaskFragment in a ViewPager and follows the trial-play task held by
 * floatController. checkTaskPackage receives a package name. While the task status is 0, it toasts
 * when the user moves into or out of the task's app, using isBackground so each move toasts once.
 * Unless the controller is missing or in action state 1, it then asks the server whether enough
 * time has been spent, and on completion it refreshes the fragment and cancels the timer messages.
 * setCurrentTask and loadUploadItems build xuanfuData for the floating panel. onResume and the
 * 4047 activity result re-check overlay and usage access before the float progress is shown.
 */
package com.belnelin.cdy.activity.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.MyPageAdapter;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.dialog.TodayTaskBackDialog;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskUploadItemEntity;
import com.belnelin.cdy.entity.xuanfu.SuspensionEntity;
import com.belnelin.cdy.entity.xuanfu.XuanfuDataInfoEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetTaskCpaDetailTimeRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskUploadItemRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.TaskCpaDetailTimeResult;
import com.belnelin.cdy.http.result.task.TaskUploadItemResult;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

public class TodayTaskActivity extends BaseActivity {
    private ViewPager viewPager;
    private MyPageAdapter pagerAdapter;

    private ToDayTaskFragment taskFragment;
    private TodayTaskBackDialog confirmDialog;
    /**
     * Refreshed from floatController each time checkTaskPackage runs.
     */
    private TaskEntity currentTask;

    /**
     * packageName must not be null: when the task status is 0, equals is called on it before any
     * emptiness check.
     */
    public void checkTaskPackage(String packageName) {
        if (floatController != null) {
            currentTask = floatController.getTask();
        }
        if (currentTask != null && currentTask.status == 0) {
            // "android" counts the same as the task package. If the package matches and
            // isBackground is false, it becomes true and the "please play as required" toast
            // shows. The app's own package leaves isBackground unchanged. Any other package flips
            // it back to false and shows the "time not up yet" toast.
            if (packageName.equals(currentTask.packageId) || packageName.equals("android")) {
                if (!isBackground) {
                    isBackground = true;
                    ToastUtil.showToast(activity, "请按要求试玩~");

                }
            } else if (!packageName.equals("com.belnelin.cdy")) {
                if (isBackground) {
                    isBackground = false;
                    ToastUtil.showToast(activity, "时间还没到，再试玩一会儿吧~");
                }
            }
        }

        // With no controller, or state 1, pending MSG_ARRIVE_TOP, MSG_CONTINUES_CHECK and
        // MSG_COUNTDOWN messages are cancelled and no request is sent.
        if (floatController == null || floatController.getActionState() == 1) {

            messageHandler.removeMessages(MSG_ARRIVE_TOP);
            messageHandler.removeMessages(MSG_CONTINUES_CHECK);
            messageHandler.removeMessages(MSG_COUNTDOWN);
        } else if (currentTask != null && StringUtil.isNotEmpty(packageName) && StringUtil.isNotEmpty(currentTask.packageId)) {
            if (packageName.equals(currentTask.packageId) || packageName.equals("android")) {
                // The request carries the task's adId, the current timeoutSeconds and the task's
                // stepId.
                HttpHelper.sendRequest(
                        new RGetTaskCpaDetailTimeRequest(currentTask.adId, timeoutSeconds, currentTask.stepId),
                        new JsonResponseHandler(context, TaskCpaDetailTimeResult.class) {
                            @Override
                            public void handleResult(BaseResult result) {
                                TaskCpaDetailTimeResult result1 = (TaskCpaDetailTimeResult) result;
                                if (result1 != null && result1.isSuccess()) {
                                    // data 1 means the task is done. The fragment is refreshed
                                    // only if its view exists, a delayed reward toast is shown,
                                    // and all three timer messages are cancelled. Any other value
                                    // leaves the messages queued.
                                    if (result1.data == 1) {
                                        if (taskFragment != null && taskFragment.viewCreated) {
                                            taskFragment.onRefresh();
                                        }
                                        ToastUtil.showDelayedToast(activity, "完成啦！奖励已发放～");
                                        messageHandler.removeMessages(MSG_COUNTDOWN);
                                        messageHandler.removeMessages(MSG_ARRIVE_TOP);
                                        messageHandler.removeMessages(MSG_CONTINUES_CHECK);
                                    }
                                } else {
                                    Logger.error("任务后台返回", "任务后台返回");
                                    if (result1 != null) {
                                        // Code 90001 only suppresses the message toast; the timer
                                        // messages are still cancelled. A null result changes
                                        // nothing.
                                        if (result1.code != 90001) {
                                            ToastUtil.showToast(activity, result1.msg);
                                        }
                                        messageHandler.removeMessages(MSG_ARRIVE_TOP);
                                        messageHandler.removeMessages(MSG_CONTINUES_CHECK);
                                        messageHandler.removeMessages(MSG_COUNTDOWN);
                                    }
                                }
                            }

                            @Override
                            public void onFailed() {
                                // A network failure only toasts, so any queued timer messages keep
                                // running.
                                ToastUtil.showToast(context, "操作失败.");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_today);
        EventReporter.onEventOncePerDay(activity, "um_today_task_page");
        // The starting page comes from the intent extra, defaulting to 0. It must be read before
        // onSetupData, which passes it to selectPage.
        pageCount = getIntent().getIntExtra("com.belnelin.cdy.key_index", 0);
        onSetupData();
        // Denying either permission closes the screen; granting them does nothing more.
        requestPermissions();
    }

    private void requestPermissions() {
        List<PermissionEntity> entities = new ArrayList<>();
        entities.add(new PermissionEntity("读取手机状态", "android.permission.READ_PHONE_STATE"));
        entities.add(new PermissionEntity("读写文件", "android.permission.WRITE_EXTERNAL_STORAGE"));
        super.requestPermissions(entities, new PermissionManager.PermissionCallback2() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied() {
                finish();
            }

        });
    }


    @Override
    protected void onSetupData() {
        super.onSetupData();
        initViews();
        viewPager = (ViewPager) findViewById(R.id.vp_data);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter holds a single page, so ViewPager clamps any pageCount to index 0.
        fragments = new ArrayList<>();
        taskFragment = new ToDayTaskFragment();
        fragments.add(taskFragment);
        pagerAdapter = new MyPageAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        selectPage(pageCount);
        // Clicks on firstDialogView reach onClick, where tv_one and tv_two open the usage-access
        // and overlay permission screens.
        firstDialogView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_one) {
            openUsageAccessSettings(activity);
        } else if (id == R.id.tv_two) {
            requestOverlayPermission(activity);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment and float state are refreshed only once the fragment's view exists.
        if (taskFragment != null && taskFragment.viewCreated) {
            taskFragment.updateCountText();
            if (floatController != null) {
                floatController.refreshState();
            }
        }
        // The flag is cleared before the check, so a return from usage-access settings triggers it
        // just once.
        if (usageAccessPending) {
            usageAccessPending = false;
            showFloatProgressIfAllowed();
        }
    }

    public void showFloatProgressIfAllowed() {
        refreshPermissionState();
        updatePermissionHint();
        // The float progress is shown only when both overlay permission and usage access are held.
        boolean canShowFloat = hasOverlayPermission && hasUsageAccess;
        if (canShowFloat && floatController != null) {
            floatController.setProgressVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (floatController != null) {
            floatController.pauseDownload();
        }
        super.onDestroy();
        // Cancels the pending timer messages so none of them run after the activity is gone.
        messageHandler.removeMessages(MSG_ARRIVE_TOP);
        messageHandler.removeMessages(MSG_CONTINUES_CHECK);
        messageHandler.removeMessages(MSG_COUNTDOWN);
    }

    public void selectPage(int i) {
        viewPager.setCurrentItem(i);
    }

    @Override
    public void onBackPressed() {
        if (taskFragment != null && taskFragment.viewCreated) {
            // Back closes the screen when the fragment has no tasks or the reward is already
            // received. Otherwise a confirm dialog is shown: onReloadStart closes the screen and
            // onReloadEnd submits feedback.
            if (taskFragment.tasks == null || taskFragment.tasks.size() <= 0) {
                finish();
            } else if (taskFragment.rewardReceived) {
                finish();
            } else {
                confirmDialog = new TodayTaskBackDialog(activity, Gravity.CENTER, new ReloadCallback() {
                    @Override
                    public void onReloadStart() {
                        finish();
                    }

                    @Override
                    public void onReloadEnd() {
                        taskFragment.submitFeedback();
                    }
                });
                confirmDialog.show();
                confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clears the reference when the dialog is dismissed, however that happens.
                        confirmDialog = null;
                    }
                });
            }
        } else {
            finish();
        }
    }

    public void setCurrentTask(TaskEntity task) {
        if (task != null) {
            // A null task clears the package and the floating data. A non-null task sets its
            // package and fetches its upload items asynchronously.
            suspensionPackage = task.packageId;
            loadUploadItems(task);
        } else {
            suspensionPackage = "";
            xuanfuData = null;
        }
    }

    public void loadUploadItems(TaskEntity entity) {
        HttpHelper.sendRequest(
                new RGetTaskUploadItemRequest(entity.stepId, -1),
                new JsonResponseHandler(context, TaskUploadItemResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        TaskUploadItemResult result1 = (TaskUploadItemResult) result;
                        if (result1 != null && result1.isSuccess()) {
                            // The floating data is rebuilt only when at least one item arrives;
                            // otherwise any earlier xuanfuData is kept. For example, 2 items give
                            // a list of 2 SuspensionEntity built from each item's tips, demo and
                            // demo size.
                            if (result1.data != null && result1.data.size() > 0) {
                                xuanfuData = new XuanfuDataInfoEntity();
                                xuanfuData.title = entity.title;
                                xuanfuData.imgUrl = entity.logo;
                                suspensionList = new ArrayList<>();
                                for (TaskUploadItemEntity item : result1.data) {
                                    SuspensionEntity suspensionEntity = new SuspensionEntity(
                                            item.tips, item.demo, item.demoWidth, item.demoLength
                                    );
                                    suspensionList.add(suspensionEntity);
                                }
                                xuanfuData.list = suspensionList;
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is ignored; the permission state is re-read in
        // showFloatProgressIfAllowed instead.
        if (requestCode == 4047) {
            showFloatProgressIfAllowed();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}
