/*
 * Builds a list of download-and-try reward ads from the Coral ad SDK and shows them in a
 * swipe-to-refresh list. Each refresh reads a remote config for the target count, reward amount,
 * tip text and ad id. reloadAdList then starts single-ad requests; their completions, tallied in
 * pendingAdCount and requestCount, hand off to batched requests in loadMoreAds, which repeat until
 * taskList reaches showCount or the remaining count runs out. Clicking an item checks the user
 * through AppHelper and opens a task dialog. SDK download and install callbacks post status text
 * through the WeakHandler to that dialog, and a successful task submission posts a message that
 * swaps it for a reward dialog.
 */
package com.belnelin.cdy.shanhu.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tmsdk.module.coin.TMSDKContext;
import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.callback.h5.DownloadProcess;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.coral.task.TaskResult;
import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.ad.ADType;
import com.tz.sdk.core.loader.ADLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.WeakHandler;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.binding.ShanhuListBinding;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.shanhu.TaskListAdapter;
import com.belnelin.cdy.shanhu.a.AdTaskDialog;
import com.belnelin.cdy.shanhu.a.RewardDialog;
import com.belnelin.cdy.shanhu.entity.ShanhuConfigEntity;
import com.belnelin.cdy.shanhu.util.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the refresh listener so a pull-down restarts the whole load, and the handler callback
 * so SDK callbacks reach the dialogs through onMessage.
 */
public class ShanhuListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, WeakHandler.MessageCallback {

    private ShanhuListBinding binding;

    /**
     * Target number of list entries; 3 until the config supplies showListCount, and copied into
     * requestCount on every refresh.
     */
    private int showCount = 3;
    private TaskListAdapter adapter;
    private WeakHandler handler;
    private List<TaskEntity> taskList;
    private AdTaskDialog taskDialog;
    /**
     * Single-ad requests still outstanding in the current refresh; onSingleAdDone lowers it, and
     * the call that brings it to zero or below starts the batch phase.
     */
    int pendingAdCount = 0;
    /**
     * Ads still wanted. It starts at showCount and drops by one per finished single request. It
     * then becomes the batch size in loadMoreAds and is recomputed or decremented after each
     * batch.
     */
    private int requestCount;
    /**
     * Passed to checkTaskUser on item clicks; stays -1 unless the config sets it.
     */
    private int adId = -1;
    /**
     * rewardMoney and tipsMsg are copied into every loaded TaskEntity as stepOne and subTitle, and
     * rewardMoney also into the reward dialog's entity; the config can replace both.
     */
    private float rewardMoney = 0.2F;
    private String tipsMsg = "下载并试玩2分钟";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ShanhuListBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();
        setContentView(root);
        // onSetupData must run before onRefresh, because the refresh uses the handler, taskList
        // and adapter that it creates.
        onSetupData();
        showLoadingDialog(context);
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        handler = new WeakHandler(this);
        taskList = new ArrayList<>();
        binding.vTitle.setTitle("体验任务");
        binding.vTitle.setListener(this::finish);
        // Clicks hand the raw item to onItemClicked, which casts it to TaskEntity.
        adapter = new TaskListAdapter(activity, (item, position) -> onItemClicked(item, position));
        swipeRefresh = binding.swipe;
        binding.swipe.setOnRefreshListener(this);
        binding.swipe.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        binding.rvData.setAdapter(adapter);
    }

    private void onItemClicked(Object item, int position) {
        TaskEntity task = (TaskEntity) item;
        if (task != null) {
            loadRewardAd(task);
        }
    }

    @Override
    public void onRefresh() {
        pendingRequests = 1;
        // Requests only the shanhuConfig key; the loaded strings arrive in onStringsLoaded.
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"shanhuConfig"}, new StringListLoadCallback() {
            @Override
            public void onFinished() {
                // Both this callback and onStringsLoaded start loading. reloadAdList clears
                // taskList and resets requestCount each time, so a second call restarts collection
                // from empty instead of adding to it.
                reloadAdList();
            }

            @Override
            public void onStringsLoaded(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    Gson gson = new Gson();
                    ShanhuConfigEntity shanhuConfigEntity = null;
                    try {
                        // Only the first string is parsed; a parse failure is logged and leaves
                        // the previous or default values in place.
                        shanhuConfigEntity = gson.fromJson(strings.get(0), ShanhuConfigEntity.class);
                    } catch (JsonParseException e) {
                        Logger.error("珊瑚配置解析失败", "" + e.getMessage());
                    }
                    if (shanhuConfigEntity != null) {
                        // Each config field overwrites the current value, even with zero or null,
                        // and applies to the load that starts right after.
                        showCount = shanhuConfigEntity.showListCount;
                        rewardMoney = shanhuConfigEntity.rewardMoney;
                        tipsMsg = shanhuConfigEntity.tipsMsg;
                        adId = shanhuConfigEntity.adId;
                    }
                }
                reloadAdList();
            }
        });
    }

    private void reloadAdList() {
        Logger.error("打印珊瑚guid===", TMSDKContext.getGUID());
        taskList.clear();
        requestCount = showCount;
        Logger.error("珊瑚请求个数=====", "" + requestCount);
        loadInitialAds();
    }

    private void loadInitialAds() {
        // Large targets keep three slots back for the batch phase. Example: showCount 8 gives 5
        // single requests, and the batch then asks for the remaining 3. showCount 4 gives 4 single
        // requests. With showCount 0 or less no request starts and the empty list is shown.
        if (requestCount >= 6) {
            pendingAdCount = requestCount - 3;
        } else {
            pendingAdCount = requestCount;
        }
        if (pendingAdCount <= 0) {
            adapter.setItems(taskList);
            endRefreshLoad();
            dismissLoadingDialog();
            return;
        }
        // Each iteration starts an independent request for one ad, and every response is tallied
        // through onSingleAdDone.
        for (int i = 0; i < pendingAdCount; i++) {
            new ADLoader(activity)
                    .get(ADType.APP_DOWNLOAD)
                    .from(ADSource.CORAL)
                    .count(1)//请求1个广告
                    .reward(true)
                    .with(new HashMap<String, Object>() {
                        {
                            // task_type, account_id and login_key go to the SDK with each request;
                            // without a user entity, fixed account_id and login_key values are
                            // sent instead.
                            put("task_type", 103);
                            if (YdApplication.getInstance().getUserEntity() != null) {
                                put("account_id", "" + YdApplication.getInstance().getUserEntity().userId);
                            } else {
                                put("account_id", "100000");
                            }
                            if (YdApplication.getInstance().getUserEntity() != null) {
                                put("login_key", YdApplication.getInstance().getUserEntity().sign);
                            } else {
                                put("login_key", "LOGIN_KEY_PLACEHOLDER");
                            }
                        }
                    })
                    .load(new CoralADListener() {
        @Override
        public boolean onTaskAvailable(RewardTask rewardTask) {
            return super.onTaskAvailable(rewardTask);
        }

        @Override
        public boolean onTaskNotAvailable(int i, ADError adError) {
            // Dismisses the loading dialog through LoadingDialogUtil but calls neither
            // onSingleAdDone nor any counter update.
            LoadingDialogUtil.dismissLoadingDialog();
            return super.onTaskNotAvailable(i, adError);
        }

        @Override
        public boolean openH5(CoralAD coralAD, String s) {
            return super.openH5(coralAD, s);
        }

        @Override
        public boolean download(DownloadProcess downloadProcess) {
            return super.download(downloadProcess);
        }
        @Override
        public void onAdFailed(ADError adError) {
        super.onAdFailed(adError);
                            // A failed single request still counts as finished, so the batch phase
                            // can begin.
                            onSingleAdDone(false);
        }

        @Override
        public void onAdLoaded(List<CoralAD> ads) {
            if (ads != null && ads.size() > 0) {
                            TaskEntity entity = new TaskEntity();
                            // Only the first returned ad is kept, matching the count of one in the
                            // request.
                            entity.coralAD = ads.get(0);
                            entity.stepOne = rewardMoney;
                            entity.subTitle = tipsMsg;
                            taskList.add(entity);
                            onSingleAdDone(true);
            } else {
                            onSingleAdDone(false);
            }
        }

        @Override
        public boolean onAppDownloading(CoralAD coralAD, String s) {
                            // Status text is posted through the handler to onMessage, which shows
                            // it on the task dialog if one exists.
                            sendStatusMessage("下载中...");
                            ToastUtil.showToast(activity, "正在下载，安装后打开试玩即可获得奖励～");
        return false;
        }

        @Override
        public boolean onAppDownloaded(CoralAD coralAD, String s, String s1) {
                            sendStatusMessage("立即安装");
        return false;
        }

        @Override
        public boolean onAppInstalled(CoralAD coralAD, String s, String s1) {
                            sendStatusMessage("打开并试玩");
                            ToastUtil.showToast(activity, "打开试玩一会儿，即可获得奖励～");
        return false;
        }

        @Override
        public boolean onAppActivated(CoralAD coralAD, String s, String s1) {
                            sendStatusMessage("打开app");
                            ToastUtil.showToast(activity, "试玩一会儿，即可获得奖励～");
        //app激活状态
        return super.onAppActivated(coralAD, s, s1);
        }

        @Override
        public void onTaskSubmitSuccess(List<TaskResult> results) {
        super.onTaskSubmitSuccess(results);
            if (results != null && results.size() > 0) {
                for (int i = 0; i < results.size(); i++) {

                    Logger.error("任务完成数据",
                            "----" + results.get(i).toString());
                    // The first result with code 0 posts message 4001 and ends the loop, so one
                    // callback opens at most one reward dialog; the toast appears only while the
                    // app is in the foreground.
                    if (results.get(i).getCode() == 0) {

                        if (YdApplication.getInstance().foreground) {
                            ToastUtil.showToast(activity, "完成任务，奖励已发放～");
                        }
                        handler.sendEmptyMessage(4001);
                        break;
                    }
                }

            } else {
                Logger.error("任务完成数据0000000",
                        "任务完成数据0000000");
            }
        }

        @Override
        public void onTaskSubmitFailed(RewardTask rewardTask, ADError adError) {
        // Failure is only logged; the task dialog stays open and no counters change.
        super.onTaskSubmitFailed(rewardTask, adError);
            Logger.error("任务完成数据失败",
                    "任务完成数据失败---" + adError.toString());
        //通知任务提交失败及原因

        }

        @Override
        public boolean onAdClicked(CoralAD coralAD) {
        return false;
        }

        @Override
        public boolean onAdShow(CoralAD coralAD) {
        return false;
        }
    });
        }
    }

    /**
     * Requests requestCount ads in one call and passes the outcome to onAdBatchResult, which
     * decides whether to call this again.
     */
    private void loadMoreAds() {
        new ADLoader(activity)
                .get(ADType.APP_DOWNLOAD)
                .from(ADSource.CORAL)
                .count(requestCount)
                .reward(true)
                .with(new HashMap<String, Object>() {
                    {
                        put("task_type", 103);
                        if (YdApplication.getInstance().getUserEntity() != null) {
                            put("account_id", "" + YdApplication.getInstance().getUserEntity().userId);
                        } else {
                            put("account_id", "100000");
                        }
                        if (YdApplication.getInstance().getUserEntity() != null) {
                            put("login_key", YdApplication.getInstance().getUserEntity().sign);
                        } else {
                            put("login_key", "LOGIN_KEY_PLACEHOLDER");
                        }
                    }
                })
                .load(new CoralADListener() {
                    @Override
                    public boolean onTaskAvailable(RewardTask rewardTask) {
                        return super.onTaskAvailable(rewardTask);
                    }

                    @Override
                    public boolean onTaskNotAvailable(int i, ADError adError) {
                        // As in the single-request listener, this dismisses the loading dialog
                        // without reporting to onAdBatchResult.
                        LoadingDialogUtil.dismissLoadingDialog();
                        return super.onTaskNotAvailable(i, adError);
                    }

                    @Override
                    public boolean openH5(CoralAD coralAD, String s) {
                        return super.openH5(coralAD, s);
                    }

                    @Override
                    public boolean download(DownloadProcess downloadProcess) {
                        return super.download(downloadProcess);
                    }

                    @Override
                    public void onAdFailed(ADError adError) {
                        super.onAdFailed(adError);
                        // Passing false makes onAdBatchResult lower requestCount by one before any
                        // retry.
                        onAdBatchResult(false);
                    }

                    @Override
                    public void onAdLoaded(List<CoralAD> ads) {
                        if (ads != null && ads.size() > 0) {
                            // Stops adding once taskList holds showCount entries, so surplus ads
                            // are dropped; for example, showCount 5 with 4 entries keeps only the
                            // first of three returned ads.
                            for (int i = 0; (i < ads.size() && taskList.size() < showCount); i++) {
                                TaskEntity entity = new TaskEntity();
                                entity.coralAD = ads.get(i);
                                entity.stepOne = rewardMoney;
                                entity.subTitle = tipsMsg;
                                taskList.add(entity);
                            }
                            onAdBatchResult(true);
                        } else {
                            onAdBatchResult(false);
                        }
                    }

                    // Same status and reward handling as the single-request listener, so ads from
                    // either path drive the task dialog the same way.
                    @Override
                    public boolean onAppDownloading(CoralAD coralAD, String s) {
                        sendStatusMessage("下载中...");
                        ToastUtil.showToast(activity, "正在下载，安装后打开试玩即可获得奖励～");
                        return false;
                    }

                    @Override
                    public boolean onAppDownloaded(CoralAD coralAD, String s, String s1) {
                        sendStatusMessage("立即安装");
                        return false;
                    }

                    @Override
                    public boolean onAppInstalled(CoralAD coralAD, String s, String s1) {
                        sendStatusMessage("打开并试玩");
                        ToastUtil.showToast(activity, "打开试玩一会儿，即可获得奖励～");
                        return false;
                    }

                    @Override
                    public boolean onAppActivated(CoralAD coralAD, String s, String s1) {
                        sendStatusMessage("打开app");
                        ToastUtil.showToast(activity, "试玩一会儿，即可获得奖励～");
                        //app激活状态
                        return super.onAppActivated(coralAD, s, s1);
                    }

                    @Override
                    public void onTaskSubmitSuccess(List<TaskResult> results) {
                        super.onTaskSubmitSuccess(results);
                        if (results != null && results.size() > 0) {
                            for (int i = 0; i < results.size(); i++) {

                                Logger.error("任务完成数据",
                                        "----" + results.get(i).toString());
                                if (results.get(i).getCode() == 0) {

                                    if (YdApplication.getInstance().foreground) {
                                        ToastUtil.showToast(activity, "完成任务，奖励已发放～");
                                    }
                                    handler.sendEmptyMessage(4001);
                                    break;
                                }
                            }

                        } else {
                            Logger.error("任务完成数据0000000",
                                    "任务完成数据0000000");
                        }
                    }

                    @Override
                    public void onTaskSubmitFailed(RewardTask rewardTask, ADError adError) {
                        super.onTaskSubmitFailed(rewardTask, adError);
                        Logger.error("任务完成数据失败",
                                "任务完成数据失败---" + adError.toString());
                        //通知任务提交失败及原因
                    }

                    @Override
                    public boolean onAdClicked(CoralAD coralAD) {
                        return false;
                    }

                    @Override
                    public boolean onAdShow(CoralAD coralAD) {
                        return false;
                    }
                });
    }

    /**
     * Wraps a status string as message 4002 so onMessage can apply it to the task dialog.
     */
    public void sendStatusMessage(String status) {
        Message message = new Message();
        message.what = 4002;
        message.obj = status;
        handler.sendMessage(message);
    }

    @Override
    public void onMessage(Message message) {
        // 4001 means a task result came back with code 0: the task dialog is closed before the
        // reward dialog opens.
        if (message.what == 4001) {
            if (taskDialog != null && taskDialog.isShowing()) {
                taskDialog.dismiss();
            }
            //去领取奖励
            showRewardDialog();
        } else if (message.what == 4002) {
            String status = (String) message.obj;
            // Status text is ignored when no task dialog exists or the text is empty.
            if (taskDialog != null && StringUtil.isNotEmpty(status)) {
                taskDialog.setMessage(status);
            }
        }
    }

    private void showRewardDialog() {
        TaskEntity entity = new TaskEntity();
        entity.stepOne = rewardMoney;
        // Built only when the field is null; its dismiss listener clears the field, so the next
        // reward builds a fresh dialog with the current rewardMoney.
        if (shanhuDialog == null) {
            shanhuDialog = new RewardDialog(activity, entity, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    // Claiming from the reward dialog shows the loading dialog and reruns the full
                    // refresh, config fetch included.
                    showLoadingDialog(activity);
                    onRefresh();
                }

                @Override
                public void onReloadEnd() {

                }
            });
        }
        // Showing is skipped while the activity is finishing or the dialog is already visible, but
        // the dismiss listener below is set either way.
        if (!activity.isFinishing() && !shanhuDialog.isShowing()) {
            shanhuDialog.show();
        }
        shanhuDialog.setOnDismissListener(this::onRewardDialogDismissed);
    }

    private void onRewardDialogDismissed(DialogInterface dialogInterface) {
        shanhuDialog = null;
    }

    public void showTaskDialog(TaskEntity coralAD) {
        // An existing dialog is reused, so the item passed in is used only when taskDialog is
        // null; dismissal clears the field for the next click.
        if (taskDialog == null) {
            taskDialog = new AdTaskDialog(activity, coralAD, null);
        }
        if (!activity.isFinishing() && !taskDialog.isShowing()) {
            taskDialog.show();
        }
        taskDialog.setOnDismissListener(this::onTaskDialogDismissed);
    }

    private void onTaskDialogDismissed(DialogInterface dialogInterface) {
        taskDialog = null;
    }

    public void onSingleAdDone(boolean success) {  // 单个广告完成
        // Both counters drop per finished single request; for example, showCount 8 starts with
        // pending 5 and requestCount 8, so after five calls the batch asks for 3.
        pendingAdCount--;
        requestCount--;
        // The batch starts from whichever call brings pendingAdCount to zero, whether that request
        // succeeded or not.
        if (pendingAdCount <= 0) {
            loadMoreAds();//继续凑齐数量
        }
    }

    public void onAdBatchResult(boolean result) {
        if (result) {
            // Enough entries: the list goes to the adapter, and the refresh indicator and loading
            // dialog are ended.
            if (taskList.size() >= showCount) {
                Logger.error("珊瑚请求个数-----", "" + taskList.size());
                adapter.setItems(taskList);
                endRefreshLoad();
                dismissLoadingDialog();
                return;
            } else {  // 结果还不够，继续请求
                // Too few entries: ask for exactly the gap; for example, showCount 5 with 3
                // entries requests 2.
                requestCount = showCount - taskList.size();
                Logger.error("珊瑚请求个数11111-----", "" + requestCount);
                loadMoreAds();
                return;
            }
        }

        // On failure the batch size shrinks by one each time; from 3 the retries ask for 2, then
        // 1, and on reaching 0 whatever entries were collected are shown.
        requestCount = requestCount - 1;
        if (requestCount <= 0) {
            Logger.error("珊瑚请求个数3333-----", "" + requestCount);
            adapter.setItems(taskList);
            endRefreshLoad();
            dismissLoadingDialog();
            return;
        } else {
            Logger.error("珊瑚请求个数2222-----", "" + requestCount);
            loadMoreAds();
        }
    }

    private void loadRewardAd(TaskEntity item) {
        // adId is sent with the check; the task dialog opens only if the helper calls onConfirm,
        // and the text variant does nothing.
        AppHelper.getInstance().checkTaskUser(activity, adId, false, new ActionCallback() {
            @Override
            public void onConfirm() {
                showTaskDialog(item);
            }

            @Override
            public void onConfirmWithText(String result) {

            }
        });
    }

}
