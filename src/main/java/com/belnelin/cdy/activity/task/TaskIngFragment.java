/*
 * Shows the user's in-progress tasks in a pull-to-refresh list, with a login prompt instead when
 * no one is logged in. After the view is created, initViews builds the list and loading state, and
 * onRefresh starts a chain of calls in sequence: a config value for the today-task prize, then the
 * top-today data, then the not-done task list, then the doing list. The not-done result is parked
 * in notDoneList so the doing-list handler can turn it into a header row. Header rows are
 * prepended to the doing list before it goes to the adapter, or the empty layout is shown when
 * nothing is left. isLoading is set when the chain starts and cleared when the last request
 * completes.
 */
package com.belnelin.cdy.activity.task;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.binding.FragmentTaskIngBinding;
import com.belnelin.cdy.entity.TaskNotDoneEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskTopTodayEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetTaskNotDoneListRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskDoingListRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.TaskNotDoneListResult;
import com.belnelin.cdy.http.result.task.TaskDoingListResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.task.adapter.DoingTaskAdapter;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 正在进行
 */
public class TaskIngFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * View binding inflated in onCreateView; every handler below reaches the list, empty layout
     * and state view through it, so it must exist before onRefresh runs.
     */
    private FragmentTaskIngBinding binding;
    /**
     * Created in initViews and fed whole lists by the doing-list handler; onDestroy stops its
     * timers.
     */
    private DoingTaskAdapter taskAdapter;
    /**
     * Not-done tasks from the first request, read by the second handler; null means no not-done
     * header row is added.
     */
    private List<TaskNotDoneEntity> notDoneList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent container; the root is what the fragment returns as its view.
        binding = FragmentTaskIngBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before initViews so code checking viewCreated sees the view as ready.
        viewCreated = true;
        initViews();
        // Loads once the view is up, with no swipe needed. setupData must come first because the
        // response handlers use taskAdapter and refreshLayout.
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();
        refreshLayout = binding.refreshLayout;
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.contentList.setLayoutManager(layoutManager);
        taskAdapter = new DoingTaskAdapter(activity);
        binding.contentList.setAdapter(taskAdapter);
        binding.initView.setNothingText("还没有此类任务");
        // The error state's button puts the view back into loading and reruns the whole load
        // chain.
        binding.initView.setErrClick(v -> reload(v));
        // Starts in the loading state; only the doing-list handler replaces it with the list, the
        // empty layout or the error state.
        binding.initView.showState(ListInitView.TYPE_LOADING);
        // The empty layout's button logs a once-per-day event and opens the task dialog, steering
        // the user toward taking a task.
        binding.emptyState.goText.setOnClickListener(v -> openTaskCenter(v));
    }

    private void reload(View view) {
        binding.initView.showState(ListInitView.TYPE_LOADING);
        onRefresh();
    }

    private void openTaskCenter(View view) {
        EventReporter.onEventOncePerDay(activity, "sp_task_canyu_nothing");
        ActivityLauncher.openTaskDialogDefault(activity);
    }

    @Override
    public void onRefresh() {
        // Logged-out users get the no-login state with a white background and no request is sent.
        if (!ApiRequests.isLoggedIn()) {
            binding.initView.setNoLoginClick(v -> onLoginClick(v));
            binding.initView.setBackgroundColor(getResources().getColor(R.color.white));
            binding.initView.showState(ListInitView.TYPE_NO_LOGIN);
        } else {
            // Resets paging to the first page; the not-done request below asks for page 1 with 10
            // items regardless.
            pageIndex = 1;
            loadTasks();
        }
    }

    private void onLoginClick(View v) {
        // The tag doubles as the source string passed to requireLogin; this::onRefresh is passed
        // as the callback so the list can load once login succeeds.
        v.setTag("fragment_doing_no_login");
        ApiRequests.requireLogin(activity, this::onRefresh, v.getTag().toString());
    }

    public void loadTasks() {
        isLoading = true;
        // Single config key whose first returned string becomes the today-task prize text.
        final String[] fetchKeys = new String[]{"todayTask_stepOne_reward"};
        AppHelper.getInstance().fetchConfigList(activity, fetchKeys, new StringListLoadCallback() {
            @Override
            public void onFinished() {
                // The finished callback proceeds with a prize of "0".
                loadPrize("0");
            }

            @Override
            public void onStringsLoaded(List<String> strings) {
                // Falls back to "0" when the list is null or empty or its first string is empty;
                // otherwise that string is the prize.
                if (strings == null || strings.size() <= 0 || !StringUtil.isNotEmpty(strings.get(0))) {
                    loadPrize("0");
                } else {
                    loadPrize(strings.get(0));
                }
            }
        });
    }

    private void loadPrize(final String prize) {
        // The prize and the top-today entity are carried forward so the doing-list handler can
        // build the today-task row from them.
        AppHelper.getInstance().fetchTopToday(activity, topTodayEntity -> loadTaskList(prize, topTodayEntity));
    }

    private void loadTaskList(final String prize, final TaskTopTodayEntity topTodayEntity) {
        HttpHelper.sendRequest(new RGetTaskNotDoneListRequest(1, 10),
                new JsonResponseHandler(getContext(), TaskNotDoneListResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        super.handleResult(result);
                        TaskNotDoneListResult res = (TaskNotDoneListResult) result;
                        if (res != null) {
                            if (res.isSuccess()) {
                                // Cleared on each successful response so a list from an earlier
                                // refresh is not shown again; on a failed or null response the
                                // previous value stays.
                                notDoneList = null;
                                if (res.data != null && res.data.list != null && res.data.list.size() > 0) {
                                    notDoneList = res.data.list;
                                }
                            } else {
                                ToastUtil.showToast(activity, res.msg);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The doing-list request is sent from onComplete, not handleResult, so it
                        // does not depend on the not-done request succeeding.
                        super.onComplete();

                        HttpHelper.sendRequest(new RGetTaskDoingListRequest(),
                                new JsonResponseHandler(TaskIngFragment.this.getContext(), TaskDoingListResult.class) {
                                    @Override
                                    public void handleResult(BaseResult result) {
                                        TaskDoingListResult res = (TaskDoingListResult) result;
                                        if (res != null && res.isSuccess()) {
                                            if (res.data == null) {
                                                // A success with no data becomes an empty list so
                                                // header rows can still be inserted.
                                                res.data = new ArrayList<>();
                                            }
                                            if (notDoneList != null) {
                                                TaskEntity et = new TaskEntity();
                                                et.viewType = 44;
                                                et.taskNotDoneEntityList = notDoneList;
                                                // Inserted at index 0 first; a today-task row added
                                                // below also goes to index 0, so the order becomes
                                                // today-task row, not-done row, then the doing
                                                // tasks.
                                                res.data.add(0, et);
                                            }
                                            // The today-task row appears only when its reward is
                                            // not yet taken and its type is 1, 2, 3 or 4; for
                                            // example, type 5, or getReward set, adds no row.
                                            if (topTodayEntity != null && !topTodayEntity.getReward
                                                    && (topTodayEntity.type == 1 || topTodayEntity.type == 2 || topTodayEntity.type == 3 || topTodayEntity.type == 4)) {
                                                EventReporter.onEventOncePerDay(activity, "um_task_list_canyu_show");
                                                TaskEntity et = new TaskEntity();
                                                et.todayTaskPrize = prize;
                                                et.viewType = 23;
                                                et.todaySize = topTodayEntity.getTimes;
                                                res.data.add(0, et);
                                            }

                                            // data is non-null here because of the replacement
                                            // above, so this only chooses between the list and the
                                            // empty layout by size.
                                            if (res.data != null && res.data.size() > 0) {
                                                binding.emptyLayout.setVisibility(View.GONE);
                                                binding.initView.hide();
                                                taskAdapter.setItems(res.data);
                                            } else {
                                                binding.emptyLayout.setVisibility(View.VISIBLE);
                                                binding.initView.hide();
                                            }
                                        } else {
                                            // A null or unsuccessful doing-list response shows the
                                            // error state, whose button retries.
                                            binding.initView.showState(ListInitView.TYPE_ERR);
                                        }
                                    }

                                    @Override
                                    public void onFailed() {
                                        // On a failed request the empty layout is hidden so only
                                        // the error state shows.
                                        hide(new View[]{binding.emptyLayout});
                                        binding.initView.showState(ListInitView.TYPE_ERR);
                                    }

                                    @Override
                                    public void onComplete() {
                                        // Ends the pull-to-refresh animation and clears isLoading
                                        // once the last request of the chain is done.
                                        stopRefresh();
                                        isLoading = false;
                                    }
                                });
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if the view was never created, hence the check before cancelling its
        // timers.
        if (taskAdapter != null) {
            taskAdapter.cancelTimers();
        }
    }
}
