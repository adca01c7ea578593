/*
 * Shows one step of a multi-step upload task: its requirement, its reward, a status line, an
 * upload button and a download/open progress control run by TaskDownloadController. The step
 * index, step and task come from the fragment arguments, and refreshState picks the UI from the
 * step's showStatus. On the first step, while it is not started or rejected, the upload button
 * claims the task on the server after a SIM/IMEI check and switches the step to in progress. Any
 * other case opens TaskUploadItemActivity. While a step is in progress, a background
 * CountdownThread posts a tick each second to timerHandler, which shows the time left until
 * endSecond. stopTimers ends every thread by clearing the RunFlag it was given.
 */
package com.belnelin.cdy.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.helper.TaskDownloadController;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.ReceiveTaskResult;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.MyProgressView;

import java.util.ArrayList;
import java.util.List;

public class TaskUploadStepFragment extends BaseFragment {

    public TextView statusText;
    public TaskDownloadController progressController;
    protected int stepIndex;
    private TaskUploadStepEntity step;
    private TaskEntity task;
    private TextView tipsText;
    private TextView moneyText;
    public TextView uploadButton;
    public TextView goSimpleButton;
    private MyProgressView progressView;
    /**
     * Each started thread has a matching flag added at the same time; entries stay in both lists,
     * and stopTimers clears every flag each time.
     */
    private List<CountdownThread> timerThreads;
    private List<RunFlag> runFlags;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_task_upload_step, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stepIndex = getArguments().getInt("com.belnelin.cdy.key_index");
        step = (TaskUploadStepEntity) getArguments().getSerializable("com.belnelin.cdy.key_data");
        // Turns the relative remaining seconds into an absolute deadline in epoch seconds. For
        // example, a current time of 1000000 and remainTime 300 give an endSecond of 1000300.
        step.endSecond = (int) (System.currentTimeMillis() / 1000L) + step.remainTime;
        task = (TaskEntity) getArguments().getSerializable("com.belnelin.cdy.key_data2");
        timerThreads = new ArrayList<>();
        runFlags = new ArrayList<>();
        initViews();
        refreshState();
    }

    @Override
    public void onDestroyView() {
        // Pausing the download and stopping the countdowns before super keeps the threads from
        // posting ticks to views that are being torn down.
        progressController.pauseDownload();
        stopTimers();
        super.onDestroyView();
    }

    @Override
    protected void initViews() {
        super.initViews();
        tipsText = (TextView) rootView.findViewById(R.id.tv_tips);
        moneyText = (TextView) rootView.findViewById(R.id.tv_money);
        statusText = (TextView) rootView.findViewById(R.id.tv_status);
        uploadButton = (TextView) rootView.findViewById(R.id.tv_upload);
        uploadButton.setOnClickListener(this);
        goSimpleButton = (TextView) rootView.findViewById(R.id.tv_go_simple);
        goSimpleButton.setOnClickListener(this);
        isInited = true;
        // The host must be DetailUploadManystepsActivity; any other host makes this cast throw
        // ClassCastException.
        TextView gameAccountView = ((DetailUploadManystepsActivity) activity).gameAccountView;
        progressView = (MyProgressView) rootView.findViewById(R.id.tv_open);
        // The controller gets this step's index, its own progress view and the host's account
        // view, and refreshState later hands it the task.
        progressController = new TaskDownloadController(activity, stepIndex, progressView, gameAccountView);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_go_simple:
                Intent intent2 = new Intent(activity, TaskUploadItemSimpleActivity.class);
                intent2.putExtra("com.belnelin.cdy.key_data", step.stepId);
                activity.startActivity(intent2);
                break;
            case R.id.tv_upload:
                // Only the first step can be claimed, and only while it is not started (-2) or
                // rejected (-1); every other combination opens the upload screen for this step.
                if (stepIndex == 0 && (step.showStatus == -2 || step.showStatus == -1)) {
                    // The SIM toast appears only when there is no SIM, no IMEI and the stored
                    // account_SIM_OUT flag is false; any one of them lets the claim go ahead.
                    if (!YdApplication.getInstance().hasSim()
                            && !YdApplication.getInstance().hasImei(activity) && !YdApplication.getInstance().getBoolean("account_SIM_OUT", false)) {
                        ToastUtil.showToast(activity, "请插入SIM卡后再开始任务");
                    } else {
                        receiveTask();
                    }
                } else {
                    Intent intent = new Intent(activity, TaskUploadItemActivity.class);
                    // Only the step is passed; no task id extra is added here.
                    intent.putExtra("com.belnelin.cdy.key_data", step);
                    activity.startActivity(intent);
                }
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so text
     * updates run there and not on the countdown thread.
     */
    public Handler timerHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                TaskUploadStepEntity step = (TaskUploadStepEntity) msg.obj;
                // The time left is computed from the deadline on each tick, not from the thread's
                // own count, so a late or skipped tick cannot make the display drift.
                long timeleft = step.endSecond - System.currentTimeMillis() / 1000L;
                String timeTxt;
                // At or past the deadline, all countdowns stop and the restart message replaces
                // the timer.
                if (timeleft <= 0) {
                    stopTimers();
                    timeTxt = "已经到达任务截止时间，请重新开始";
                } else {
                    // For example, 125 seconds left shows 2 minutes and 5 seconds, while 45
                    // seconds shows only the seconds part.
                    timeTxt = timeleft >= 60 ? "剩余时间：" + (timeleft / 60) + "分" : "剩余时间：";
                    timeTxt += (timeleft % 60) + "秒";
                }
                statusText.setText(timeTxt);
            }
        }
    };

    private void refreshState() {
        // This guards against being called before initViews has found the views.
        if (step == null || tipsText == null) return;
        // A locked later step (-2 with index above 0) hides its description until it is unlocked.
        tipsText.setText("任务要求：" + (step.showStatus == -2 && stepIndex > 0 ? "解锁后可见" : step.describle));
        // The reward is formatted to two decimal places.
        moneyText.setText("奖励" + StringUtil.formatFloat(step.reward, 2) + "元");
        // A status outside -2 to 3 leaves the status line and buttons as they were and only
        // applies the progress rules below.
        switch (step.showStatus) {
            case -2: // not started yet
                statusText.setVisibility(View.GONE);
                progressController.setProgressVisibility(View.GONE);
                if (stepIndex == 0) {
                    uploadButton.setText("开始任务");
                    uploadButton.setEnabled(true);
                } else {
                    uploadButton.setText("任务未解锁");
                    uploadButton.setEnabled(false);
                }
                goSimpleButton.setVisibility(View.GONE);
                break;
            case -1: // rejected
                statusText.setVisibility(View.VISIBLE);
                statusText.setTextColor(getResources().getColor(R.color.reda));
                statusText.setText(step.tips);
                progressController.setProgressVisibility(View.VISIBLE);
                uploadButton.setText("审核未通过,重新开始");
                uploadButton.setEnabled(true);
                goSimpleButton.setVisibility(View.GONE);
                break;
            case 0: // under review
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("任务将在24h内审核完成～");
                statusText.setTextColor(getResources().getColor(R.color.gray));
                progressController.setProgressVisibility(View.VISIBLE);
                uploadButton.setText("任务审核中");
                uploadButton.setEnabled(false);
                goSimpleButton.setVisibility(View.GONE);
                break;
            case 1: // in progress
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("剩余时间：");
                statusText.setTextColor(getResources().getColor(R.color.gray));
                // Stopping before starting keeps repeated refreshes from leaving two live
                // countdowns on the same step.
                stopTimers();
                startTimer();
                progressController.setProgressVisibility(View.VISIBLE);
                uploadButton.setText("上传截图");
                uploadButton.setEnabled(true);
                goSimpleButton.setVisibility(View.VISIBLE);
                break;
            case 2:// finished
            case 3:// finished
                statusText.setVisibility(View.VISIBLE);
                statusText.setText("任务已经完成");
                statusText.setTextColor(getResources().getColor(R.color.gray));
                progressController.setProgressVisibility(View.VISIBLE);
                uploadButton.setText("奖励已发放");
                uploadButton.setEnabled(false);
                goSimpleButton.setVisibility(View.GONE);
                break;
        }
        // This overrides the visibility chosen above: later steps and tasks with aimType 3 never
        // show the progress control.
        if (stepIndex > 0 || task.aimType == 3) {
            progressController.setProgressVisibility(View.GONE);
        }
        progressController.setTask(task);
        progressController.refreshState();
    }

    private void receiveTask() {
        // The loading indicator opens here and closes in onFinish, whatever the outcome of the
        // request.
        showLoading(activity);
        HttpHelper.sendRequest(new RReceiveUploadTaskRequest(task.adId), new JsonResponseHandler(activity, ReceiveTaskResult.class) {

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void handleResult(BaseResult result) {
                ReceiveTaskResult response = (ReceiveTaskResult) result;
                if (response != null) {
                    if (response.isSuccess()) {
                        ToastUtil.showToast(activity, "领取成功啦，赶紧去赚钱吧～");
                        // The step is switched to in progress locally rather than reloaded;
                        // without response data, the old remainTime and the deadline set in
                        // onViewCreated stay as they were.
                        step.showStatus = 1;
                        if (response.data != null) {
                            step.remainTime = response.data.remainTime;
                            step.endSecond = (int) (System.currentTimeMillis() / 1000L) + step.remainTime;
                        }
                        refreshState();
                        // The controller starts its action only after refreshState has set it up
                        // for the new status.
                        progressController.performAction();
                    } else {
                        ToastUtil.showToast(activity, response.msg);
                    }
                } else {
                    ToastUtil.showToast(activity, getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(activity, getString(R.string.err1));
            }
        });
    }

    /**
     * Does nothing while the controller's action state is 1 or 2. Otherwise it acts through the
     * progress control when that is visible, or simulates a tap on the upload button, which runs
     * the onClick logic.
     */
    public void triggerUpload() {
        if (progressController.getActionState() == 1 || progressController.getActionState() == 2) {
            return;
        }
        if (progressView.getVisibility() == View.VISIBLE) {
            progressController.performAction();
        } else {
            uploadButton.performClick();
        }
    }

    private void startTimer() {
        // Only the first step counts down; later steps hide the status line even though
        // refreshState just made it visible.
        if (stepIndex == 0) {
            statusText.setVisibility(View.VISIBLE);
            RunFlag flag = new RunFlag(true);
            runFlags.add(flag);
            CountdownThread timer = new CountdownThread(flag);
            timerThreads.add(timer);
            timer.start();
        } else {
            statusText.setVisibility(View.GONE);
        }
    }

    /**
     * This only clears the flags, so each thread exits after its current sleep, up to about a
     * second later.
     */
    public void stopTimers() {
        if (runFlags != null) {
            for (RunFlag flag : runFlags) {
                flag.running = false;
            }
        }
    }

    private class CountdownThread extends Thread {

        /**
         * Counts ticks only for the log line; the displayed time comes from endSecond.
         */
        private int elapsed;
        private RunFlag flag;

        public CountdownThread(RunFlag flag) {
            this.flag = flag;
        }

        @Override
        public void run() {
            while (flag.running) {
                try {
                    elapsed++;
                    Logger.error("times_left_" + stepIndex, elapsed + "");
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = step;
                    // Dropping any queued tick first means at most one pending update sits in the
                    // handler at a time.
                    timerHandler.removeMessages(1);
                    timerHandler.sendMessageDelayed(msg, 1L);
                    // Any exception, including an interruption, is swallowed, and the loop goes on
                    // as long as the flag stays set.
                    CountdownThread.sleep(1000L);
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * A mutable holder shared between stopTimers and one countdown thread, which reads it at the
     * top of each loop.
     */
    private class RunFlag {
        public boolean running = false;

        public RunFlag(boolean running) {
            this.running = running;
        }
    }
}
