/*
 * Shows a pull-to-refresh, three-column grid of upload tasks filtered by one of four type tabs,
 * plus a horizontal strip of in-progress tasks and a configurable activity banner above it.
 * onViewCreated builds the views through initViews and then calls onRefresh. onRefresh loads the
 * grid through loadUploadTasks, loads the strip through loadTodayTasks and loadTodayPrize (only
 * when logged in), and fetches the banner config. In the grid, the first entity with adId -3 is a
 * placeholder that loadAdAt fills with a Coral download ad or removes. onItemClick reads topTask
 * and pageIndex, both set by the strip loaders, to choose between opening a task and showing a tip
 * dialog.
 */
package com.belnelin.cdy.activity.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.callback.h5.DownloadProcess;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.coral.task.TaskResult;
import com.tz.sdk.core.ad.ADError;
import com.tz.sdk.core.ad.ADSource;
import com.tz.sdk.core.ad.ADType;
import com.tz.sdk.core.loader.ADLoader;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.task.adapter.TopTaskAdapter;
import com.belnelin.cdy.task.adapter.TaskUploadAdapter2;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.activity.callback.TopTodayCallback;
import com.belnelin.cdy.activity.dialog.TaskUploadDialog;
import com.belnelin.cdy.binding.TaskUploadBinding2;
import com.belnelin.cdy.entity.task.JumpDataEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskTopTodayEntity;
import com.belnelin.cdy.http.request.ad.RGetTaskDoingListByTypeRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskUploadListRequest;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.TaskDoingListResult;
import com.belnelin.cdy.http.result.task.TaskUploadListResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.shanhu.util.LoadingDialogUtil;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskUploadFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        TaskUploadAdapter2.OnItemClickListener,
        TaskUploadAdapter2.OnTabSelectedListener {
    /**
     * Generated view binding, created in onCreateView; every other method reaches the views
     * through it, so none of them may run before onCreateView.
     */
    private TaskUploadBinding2 binding;
    private TaskUploadAdapter2 taskAdapter;
    /**
     * The grid's backing list, owned by this fragment and handed to taskAdapter. loadUploadTasks
     * replaces its contents, and the ad callbacks change one entry in place or remove it before
     * passing the list to the adapter again.
     */
    private List<TaskEntity> taskList;
    /**
     * Type filter sent with the upload-list request: 0 all, 1 new, 2 mian, 3 high, matching the
     * tab mapping in onClick. It starts at 0, which is why the "all" tab starts selected.
     */
    private int currentTypeIndex;
    private GridLayoutManager gridLayoutManager;
    private TopTaskAdapter todayTaskAdapter;
    private TaskUploadDialog taskTipDialog;
    /**
     * Raw JSON of the first config value for the banner key, kept so a banner click can jump with
     * it. It stays null until the config arrives, and clicks do nothing while it is empty.
     */
    private String jumpJson;
    private int pageNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates with the activity's inflater and without the container, so the root gets no
        // parent layout params until the fragment attaches it.
        binding = TaskUploadBinding2.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewCreated is inherited from BaseFragment and is set before any loading starts.
        viewCreated = true;
        taskList = new ArrayList<>();

        // initViews must run before onRefresh, because the refresh callbacks use the adapters,
        // refreshLayout and init view that it creates.
        initViews();
        onRefresh();
    }


    /**
     * Returns both the grid and the collapsing header to the top. Scrolling the RecyclerView alone
     * would leave the AppBarLayout collapsed, so its behavior offset is also reset to 0.
     */
    public void scrollToTop() {
        // gridLayoutManager is null until initViews runs, so a call made earlier is ignored.
        if (gridLayoutManager != null) {
            gridLayoutManager.scrollToPositionWithOffset(0, 0);
            // The cast assumes the app bar sits directly in a CoordinatorLayout. Any other
            // behavior type is left alone.
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) binding.appBarLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior barLayoutBehavior = (AppBarLayout.Behavior) behavior;
                if (barLayoutBehavior.getTopAndBottomOffset() != 0) {
                    barLayoutBehavior.setTopAndBottomOffset(0);
                }
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.activityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before the banner config has loaded, or after it came back
                // empty, do nothing.
                if(StringUtil.isNotEmpty(jumpJson)){
                    ActivityLauncher.jumpByJson(activity,jumpJson,"");
                }
            }
        });
        // refreshLayout is the BaseFragment field that stopRefresh and the strip's touch listener
        // work on.
        refreshLayout = binding.refreshLayout;
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);
        // The refresh layout's pre-intercept delegate receives whether the app bar has been pushed
        // up. The event itself is not examined.
        binding.refreshLayout.setOnPreInterceptTouchEventDelegate(event -> isHeaderScrolled(event));
        binding.topImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToTop();
            }
        });
        // Three columns, with horizontal scrolling switched off so the grid only scrolls
        // vertically inside the coordinator.
        gridLayoutManager = new GridLayoutManager(activity, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        binding.listView.setLayoutManager(gridLayoutManager);
        taskAdapter = new TaskUploadAdapter2(activity);
        binding.listView.setAdapter(taskAdapter);
        // The fragment is both the adapter's tab listener and its item listener, so tab changes
        // from the adapter also go through onTabSelected.
        taskAdapter.setTabListener(this);
        taskAdapter.setItemClickListener(this);
        binding.initView.setNothingText("还没有此类任务");
        binding.initView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view's retry shows the loading state first, then repeats the full
                // refresh with the current tab.
                binding.initView.showState(ListInitView.TYPE_LOADING);
                onRefresh();
            }
        });
        // The list starts in the loading state. handleResult or onFailed in loadUploadTasks
        // replaces it.
        binding.initView.showState(ListInitView.TYPE_LOADING);

        // The strip stays hidden until loadTodayPrize gets a non-empty list, so logged-out users
        // never see it.
        hide(binding.topContainer);
        binding.topList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        todayTaskAdapter = new TopTaskAdapter(activity);
        binding.topList.setAdapter(todayTaskAdapter);
        // While the horizontal list is being dragged, pull-to-refresh is disabled
        binding.topList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    refreshLayout.setEnabled(true);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    refreshLayout.setEnabled(false);
                }
                // Returning false leaves the event to the RecyclerView, so the strip still
                // scrolls. Only the refresh layout's enabled flag changes.
                return false;
            }
        });

        // All four tab containers share onClick, which maps their ids to type indices.
        binding.topLayout.allTab.setOnClickListener(this);
        binding.topLayout.updateTab.setOnClickListener(this);
        binding.topLayout.mianTab.setOnClickListener(this);
        binding.topLayout.highTab.setOnClickListener(this);
        // Initial highlight on "all" matches currentTypeIndex starting at 0. Text and indicator
        // states must be changed together to stay consistent.
        binding.topLayout.allText.setSelected(true);
        binding.topLayout.updateText.setSelected(false);
        binding.topLayout.mianText.setSelected(false);
        binding.topLayout.highText.setSelected(false);
        binding.topLayout.allIndicator.setSelected(true);
        binding.topLayout.updateIndicator.setSelected(false);
        binding.topLayout.mianIndicator.setSelected(false);
        binding.topLayout.highIndicator.setSelected(false);
    }

    private boolean isHeaderScrolled(MotionEvent event) {
        // The app bar's top becomes negative once the header has scrolled partly off screen.
        return binding.appBarLayout.getTop() < 0;
    }

    @Override
    public void onRefresh() {
        // pageNo is reset on every refresh, but the upload request does not send it, so each
        // refresh reloads the whole list for the current type.
        pageNo = 1;
        // The strip is loaded only for logged-in users. When logged out, topContainer keeps
        // whatever visibility it already had.
        if (ApiRequests.isLoggedIn()) {
            loadTodayTasks();
        }
        loadUploadTasks();

        AppHelper.getInstance().fetchConfigList(activity,
                new String[]{"page_yingyong_activity"}, new StringListLoadCallback() {
            @Override
            public void onFinished() {
                // This callback hides the banner. onStringsLoaded makes it visible only when the
                // config parses and has a non-empty aimIcon.
                hide(binding.activityLayout);
            }

            @Override
            public void onStringsLoaded(List<String> list) {
                // Only the first config value is used. It is kept in jumpJson even if parsing then
                // fails, so banner clicks can still try to jump with it.
                jumpJson=list.get(0);
                try{
                    JumpDataEntity jumpDataEntity=com.alibaba.fastjson.JSON.parseObject(jumpJson,JumpDataEntity.class);
                    if(jumpDataEntity!=null){
                        if(StringUtil.isNotEmpty(jumpDataEntity.aimIcon)){
                            // aimIcon is a comma-separated list, and only its first entry is
                            // shown. For example, "a.png,b.gif" loads a.png as a still image; a
                            // first entry ending in .gif is loaded through asGif so it animates.
                            String[] bannerImgs = jumpDataEntity.aimIcon.split(",");
                            binding.activityLayout.setVisibility(View.VISIBLE);
                            if (!bannerImgs[0].endsWith(".gif")) {
                                Glide.with(activity).load(bannerImgs[0]).into(binding.actImage);
                            } else {
                                Glide.with(activity).asGif().load(bannerImgs[0]).into(binding.actImage);
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadUploadTasks() {
        // isLoading is the BaseFragment flag and is cleared only in onComplete, whatever the
        // outcome.
        isLoading = true;
        // The request is built from currentTypeIndex at call time, so onTabSelected must update
        // the index before calling onRefresh.
        HttpHelper.sendRequest(new RGetTaskUploadListRequest(currentTypeIndex),
                new JsonResponseHandler(getContext(), TaskUploadListResult.class) {
                     @Override
                     public void handleResult(BaseResult result) {
                         TaskUploadListResult taskResult = (TaskUploadListResult) result;
                         if (taskResult != null && taskResult.isSuccess()) {
                             if (taskResult.data != null && taskResult.data.size() > 0) {
                                 show2(binding.listView);
                                 binding.initView.hide();
                                 // The list is cleared and refilled instead of being reassigned,
                                 // so the adapter and the ad callbacks keep pointing at the same
                                 // list object.
                                 taskList.clear();
                                 taskList.addAll(taskResult.data);
                                 taskAdapter.setItems(taskList);

                                 // adId -3 marks the slot that gets filled with a Coral ad
                                 for (int i = 0; i < taskList.size(); i++) {
                                     if (taskList.get(i).adId == -3) {
                                         YdApplication.getInstance().setTaskEntity(taskList.get(i));
                                         Logger.error("开始加载广告", "===" + i);
                                         loadAdAt(i, taskList.get(i));
                                         break;
                                     }
                                 }
                             } else {
                                 // A successful response with a null or empty list shows the
                                 // "nothing" text. A failed response shows the retry error state.
                                 hide(binding.listView);
                                 binding.initView.showState(ListInitView.TYPE_NOTHING);
                             }
                         } else {
                             hide(binding.listView);
                             binding.initView.showState(ListInitView.TYPE_ERR);
                         }

                     }

                     @Override
                     public void onFailed() {
                         // Only the error state is shown here. The list is not hidden, so rows
                         // from an earlier load stay in place behind it.
                         binding.initView.showState(ListInitView.TYPE_ERR);
                     }

                     @Override
                     public void onComplete() {
                         // Runs on every outcome, ending both the swipe spinner and the loading
                         // dialog that onTabSelected may have shown.
                         stopRefresh();
                         dismissLoading();
                         isLoading = false;
                     }
                 }

        );
    }

    public void loadTodayTasks() {
        // Two config keys are read in order: the first gives the reward text for the synthetic
        // strip item, the second gives the threshold that onItemClick uses.
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"todayTask_stepOne_reward", "todayTask_popupWindow_time"}, new StringListLoadCallback() {
            @Override
            public void onFinished() {
                loadTodayPrize("0");
            }

            @Override
            public void onStringsLoaded(List<String> strings) {
                if (strings != null && strings.size() > 0) {
                    // An empty first value skips the call here (onFinished comes only when no values came).
                    if (StringUtil.isNotEmpty(strings.get(0))) {
                        loadTodayPrize(strings.get(0));
                    }

                    if (strings.size() > 1 && StringUtil.isNotEmpty(strings.get(1))) {
                        // Stores the threshold in the inherited pageIndex. A non-numeric value
                        // makes Integer.valueOf throw NumberFormatException inside this callback.
                        pageIndex = Integer.valueOf(strings.get(1));
                    }
                } else {
                    // A null or empty config result still loads the strip, with "0" as the reward
                    // text.
                    loadTodayPrize("0");
                }
            }
        });
    }

    private void loadTodayPrize(String todayTaskPrize) {
        // The top-today entity must arrive before the list request is sent, because the decision
        // to insert the reward item depends on it.
        AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
            @Override
            public void callbackData(TaskTopTodayEntity topTodayEntity) {
                // topTask is inherited and shared with onItemClick, which uses the same type == 1
                // and not-rewarded test to decide whether to gate task opens.
                topTask = topTodayEntity;
                // Requests the in-progress list of type 2, which becomes the horizontal strip.
                HttpHelper.sendRequest(new RGetTaskDoingListByTypeRequest(2), new JsonResponseHandler(getContext(), TaskDoingListResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        TaskDoingListResult taskResult = (TaskDoingListResult) result;
                        if (taskResult != null && taskResult.isSuccess()) {
                            //没有领取任务奖励
                            if (taskResult.data != null && topTask != null && topTask.type == 1 && !topTask.getReward) {
                                // A synthetic entity with viewType 22 is put at index 0 to carry
                                // the reward text. It is added only when data is non-null, so an
                                // empty list becomes one item and the strip still shows.
                                TaskEntity entity = new TaskEntity();
                                entity.todayTaskPrize = todayTaskPrize;
                                entity.viewType = 22;
                                taskResult.data.add(0, entity);
                            }
                            if (taskResult.data != null && taskResult.data.size() > 0) {
                                show2(binding.topContainer);
                                todayTaskAdapter.setItems(taskResult.data);
                            } else {
                                hide(binding.topContainer);
                            }
                        } else {
                            hide(binding.topContainer);
                        }

                    }

                    @Override
                    public void onFailed() {
                        hide(binding.topContainer);
                    }

                    // Nothing needs cleanup here, since the strip request shows no spinner or
                    // loading dialog.
                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first, then the tab ids are matched. Any other id falls
        // through and does nothing here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.re_all:
                binding.topLayout.allText.setSelected(true);
                binding.topLayout.updateText.setSelected(false);
                binding.topLayout.mianText.setSelected(false);
                binding.topLayout.highText.setSelected(false);
                binding.topLayout.allIndicator.setSelected(true);
                binding.topLayout.updateIndicator.setSelected(false);
                binding.topLayout.mianIndicator.setSelected(false);
                binding.topLayout.highIndicator.setSelected(false);
                // Each case highlights its own text and indicator and clears the other three
                // before reporting the index, so exactly one tab looks selected.
                onTabSelected(0, "全部");
                break;
            case R.id.re_mian:
                binding.topLayout.allText.setSelected(false);
                binding.topLayout.updateText.setSelected(false);
                binding.topLayout.mianText.setSelected(true);
                binding.topLayout.highText.setSelected(false);
                binding.topLayout.allIndicator.setSelected(false);
                binding.topLayout.updateIndicator.setSelected(false);
                binding.topLayout.mianIndicator.setSelected(true);
                binding.topLayout.highIndicator.setSelected(false);
                // The mapping is not in layout order: re_mian is index 2, re_high is 3 and
                // re_update is 1.
                onTabSelected(2, "免审");
                break;
            case R.id.re_high:
                binding.topLayout.allText.setSelected(false);
                binding.topLayout.updateText.setSelected(false);
                binding.topLayout.mianText.setSelected(false);
                binding.topLayout.highText.setSelected(true);
                binding.topLayout.allIndicator.setSelected(false);
                binding.topLayout.updateIndicator.setSelected(false);
                binding.topLayout.mianIndicator.setSelected(false);
                binding.topLayout.highIndicator.setSelected(true);
                onTabSelected(3, "高额");
                break;
            case R.id.re_update:
                binding.topLayout.allText.setSelected(false);
                binding.topLayout.updateText.setSelected(true);
                binding.topLayout.mianText.setSelected(false);
                binding.topLayout.highText.setSelected(false);
                binding.topLayout.allIndicator.setSelected(false);
                binding.topLayout.updateIndicator.setSelected(true);
                binding.topLayout.mianIndicator.setSelected(false);
                binding.topLayout.highIndicator.setSelected(false);
                onTabSelected(1, "上新");
                break;
        }

    }

    @Override
    public void onTabSelected(int position, String tabName) {
        // Choosing the tab that is already current does nothing: no analytics event and no reload.
        if (position != currentTypeIndex) {
            currentTypeIndex = position;
            switch (currentTypeIndex) {
                case 0:
                    EventReporter.onEvent(activity, "um_task_cpa_list_type_all");
                    break;
                case 1:
                    EventReporter.onEvent(activity, "um_task_cpa_list_type_new");
                    break;
                case 2:
                    EventReporter.onEvent(activity, "um_task_cpa_list_type_mianshen");
                    break;
                case 3:
                    EventReporter.onEvent(activity, "um_task_cpa_list_type_highprice");
                    break;
            }
            // The loading dialog shown here is dismissed in loadUploadTasks' onComplete. The
            // refresh also reloads the strip and the banner.
            showLoading(activity);
            onRefresh();
        }
    }

    @Override
    public void onItemClick(TaskEntity entity, String taskButtonName) {
        // adId -1 entries go to the inherited requestAd through the shared task field. adId -3
        // entries, the Coral ad slot, are ignored here because loadAdAt handles them.
        if (entity.adId == -1) {
            task = entity;
            requestAd();
        } else if (entity.adId != -3) {
            String time = YdApplication.getInstance().getPrefString("sp_key_task_upload_time");
            String timeNow = DateUtil.formatDate(System.currentTimeMillis());
            // Gating applies only while the top-today task is of type 1 and its reward has not
            // been claimed. Otherwise the task opens at once.
            if (topTask != null && topTask.type == 1 && !topTask.getReward) {
                // Count today's task opens; the tip dialog shows until the configured count is passed
                if (!timeNow.equals(time)) {
                    YdApplication.getInstance().putString2("sp_key_task_upload_time", timeNow);
                    YdApplication.getInstance().putInt2("sp_key_task_upload_count", 1);
                } else {
                    int count = YdApplication.getInstance().getInt("sp_key_task_upload_count", 0);
                    YdApplication.getInstance().putInt2("sp_key_task_upload_count", count + 1);
                }
                // The task opens only once today's count is above pageIndex. With pageIndex 2, the
                // first two opens show the dialog and the third opens the task.
                if (YdApplication.getInstance().getInt("sp_key_task_upload_count", 0) > pageIndex) {
                    ActivityLauncher.openTaskByType(activity, entity, taskButtonName);
                } else {
                    // A new dialog is built for each gated click. The dismiss listener clears the
                    // field afterwards.
                    taskTipDialog = new TaskUploadDialog(activity, Gravity.CENTER, null);
                    // The dialog is not shown while the activity is finishing.
                    if (!activity.isFinishing() && !taskTipDialog.isShowing()) {
                        taskTipDialog.show();
                    }
                    taskTipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            taskTipDialog = null;
                        }
                    });
                }
            } else {
                ActivityLauncher.openTaskByType(activity, entity, taskButtonName);
            }
        }
    }


    public void loadAdAt(final int finalAdIndex, TaskEntity task) {
        // Asks the Coral SDK for one rewarded app-download ad. The extras carry task type 103 and
        // the user's id and sign, with fixed fallback values when no user entity exists.
        new ADLoader(activity)
                .get(ADType.APP_DOWNLOAD)
                .from(ADSource.CORAL)
                .count(1)
                .reward(true)
                .with(new HashMap<String, Object>() {{
                    put("task_type", 103);
                    if (YdApplication.getInstance().getUserEntity() != null) {
                        put("account_id", "" + YdApplication.getInstance().getUserEntity().userId);
                    } else {
                        put("account_id", "10000");
                    }
                    if (YdApplication.getInstance().getUserEntity() != null) {
                        put("login_key", YdApplication.getInstance().getUserEntity().sign);
                    } else {
                        put("login_key", "YOUR_LOGIN_KEY");
                    }
                }})
                .load(new CoralADListener() {

                    @Override
                    public void onAdLoaded(List<CoralAD> ads) {
                        // An empty or null ad list leaves the placeholder unchanged, still with
                        // adId -3.
                        if (ads != null && ads.size() > 0) {
                            try {
                                // The placeholder is changed in place. It is the same object held
                                // in taskList, so viewType 42 and the attached ad appear once the
                                // list is handed to the adapter again.
                                task.viewType = 42;
                                task.coralAD = ads.get(0);
                                taskAdapter.setItems(taskList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onAdFailed(ADError error) {
                        super.onAdFailed(error);
                        try {
                            // Removes the placeholder entity itself, if it is still in the list.
                            // Any exception here is only logged.
                            taskList.remove(task);
                            taskAdapter.setItems(taskList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public boolean onTaskNotAvailable(int code, ADError error) {
                        // The SDK's loading dialog is dismissed before the default handling runs,
                        // so it does not stay on screen when the task cannot be done.
                        LoadingDialogUtil.dismissLoadingDialog();
                        return super.onTaskNotAvailable(code, error);
                    }

                    @Override
                    public boolean onAdClicked(CoralAD coralAD) {
                        return false;
                    }

                    @Override
                    public boolean onAdShow(CoralAD coralAD) {
                        Logger.error("广告显示", "广告显示");
                        return false;
                    }

                    @Override
                    public boolean openH5(CoralAD ad, String url) {
                        return super.openH5(ad, url);
                    }

                    @Override
                    public boolean download(DownloadProcess process) {
                        return super.download(process);
                    }

                    @Override
                    public boolean onAppDownloading(CoralAD coralAD, String s) {
                        // The download, install and activation callbacks only show guidance
                        // toasts. Only onAppActivated defers its return value to the superclass;
                        // the other two return false directly.
                        ToastUtil.showToast(activity, "正在下载，安装后打开试玩即可获得奖励～");
                        return false;
                    }

                    @Override
                    public boolean onAppDownloaded(CoralAD coralAD, String s, String s2) {
                        return false;
                    }

                    @Override
                    public boolean onAppInstalled(CoralAD coralAD, String s, String s2) {
                        ToastUtil.showToast(activity, "打开试玩一会儿，即可获得奖励～");
                        return false;
                    }

                    @Override
                    public boolean onAppActivated(CoralAD coralAD, String s, String s2) {
                        ToastUtil.showToast(activity, "试玩一会儿，即可获得奖励～");
                        return super.onAppActivated(coralAD, s, s2);
                    }

                    @Override
                    public void onTaskSubmitSuccess(List<TaskResult> list) {
                        // Each result is logged. The first result with code 0 triggers the success
                        // handling, and the break keeps it to one toast and one broadcast per
                        // callback.
                        super.onTaskSubmitSuccess(list);
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                Logger.error("任务完成数据", "----" + list.get(i).toString());
                                if (list.get(i).getCode() == 0) {

                                    // The toast is shown only while the app is in the foreground.
                                    // The broadcast is sent either way so that other screens can
                                    // react.
                                    if (YdApplication.getInstance().isForeground()) {
                                        ToastUtil.showToast(activity, "完成任务，奖励已发放～");
                                    }
                                    activity.sendBroadcast(new Intent("action_show_task_shanhu_finish"));
                                    break;
                                }
                            }
                        } else {
                            Logger.error("任务完成数据0000000", "任务完成数据0000000");
                        }
                    }

                    @Override
                    public boolean onTaskAvailable(RewardTask task) {
                        return super.onTaskAvailable(task);
                    }

                    @Override
                    public void onTaskSubmitFailed(RewardTask task, ADError error) {
                        super.onTaskSubmitFailed(task, error);
                        // Failures are only logged; the grid is left as it is.
                        Logger.error("任务完成数据失败", "任务完成数据失败---" + error.toString());
                    }
                });
    }

}
