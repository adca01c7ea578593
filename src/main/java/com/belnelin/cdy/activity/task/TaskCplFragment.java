/*
 * Runs a task screen with a vertical category column beside a task list grouped by type, a
 * horizontal strip of today's tasks, a tips banner and a floating activity icon. onRefresh drives
 * all loading. It reads a config string, then fetches categories on the first pass (which then
 * fetches tasks) or only tasks on later passes, and loads the top strip for logged-in users.
 * Categories and tasks are linked by typeId: tapping a category scrolls the task list to the first
 * task of that type, and a finger scroll highlights the category of the first visible task.
 * typeNameMap, built from the categories, labels the task groups, so categories must load before
 * tasks.
 */
package com.belnelin.cdy.activity.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.activity.callback.TopTodayCallback;
import com.belnelin.cdy.binding.FragmentTaskCplBinding;
import com.belnelin.cdy.entity.task.JumpDataEntity;
import com.belnelin.cdy.entity.task.TaskCateEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskTopTodayEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetAdTypeRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskCplListRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskDoingListByTypeRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.TaskCateResult;
import com.belnelin.cdy.http.result.task.TaskCplListResult;
import com.belnelin.cdy.http.result.task.TaskDoingListResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.manager.RecyclerDividerDecoration;
import com.belnelin.cdy.task.adapter.TaskCateAdapter;
import com.belnelin.cdy.task.adapter.TaskCplAdapter;
import com.belnelin.cdy.task.adapter.TopTaskAdapter;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.CenterLayoutManager;
import com.belnelin.cdy.widget.ListInitView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskCplFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Stays null until a category load succeeds, and onRefresh uses that null to choose between
     * fetching categories or only tasks. Once loaded it also holds an appended "更多" entry (typeId
     * 0) and may hold a leading entry with typeId -1.
     */
    private List<TaskCateEntity> categoryList;
    private TaskCateAdapter categoryAdapter;
    /**
     * Despite its name this manages contentList, the task list; it is used to scroll tasks and to
     * find the first visible task.
     */
    private CenterLayoutManager categoryLayoutManager;
    private TaskCplAdapter taskAdapter;
    private TopTaskAdapter rewardAdapter;
    private List<TaskEntity> taskList = new ArrayList<>();
    /**
     * Maps typeId to category name. It is built in loadCategories and read in loadTaskList to
     * label the first task of each type group.
     */
    private HashMap<Integer, String> typeNameMap;
    /**
     * The category now selected; the click listener compares against it so analytics fire only
     * when the selection changes.
     */
    private int currentTypeId;
    /**
     * Set on a finger ACTION_DOWN in the task list and cleared on a category tap, so only user
     * scrolling updates the highlight and a tap-driven scroll does not feed back.
     */
    private boolean isScrolling;

    /**
     * hasMyTask is true when some task has typeId 21; addMyTaskTab is true when the categories
     * contain 21 but no task does, so a placeholder row gets inserted.
     */
    private boolean hasMyTask, addMyTaskTab;
    /**
     * Title for the placeholder row; it is replaced by the category name of type 21 whenever such
     * tasks exist.
     */
    private String myRecordTitle = "我的记录";
    /**
     * Text from the config request. With at least four '|'-separated parts it becomes a leading
     * category entry with typeId -1.
     */
    private String cateArgument;
    /**
     * Raw JSON from the "page_game_activity" config; it is parsed for the icon and handed to
     * ActivityLauncher when the icon is tapped.
     */
    private String jumpJson;

    private CplCallback callback;

    private FragmentTaskCplBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentTaskCplBinding.inflate(LayoutInflater.from(activity));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views exist from here, so wiring them and starting the first load happen straight after.
        viewCreated = true;
        initViews();
        onRefresh();
    }

    @Override
    protected void initViews() {
        super.initViews();

        binding.activityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.onEventOncePerDay(activity, "um_task_cpl_xuanfu_icon");
                // Until the activity config has arrived, jumpJson is empty and a tap only reports
                // the event.
                if (StringUtil.isNotEmpty(jumpJson))
                    ActivityLauncher.jumpByJson(activity, jumpJson, "");
            }
        });

        // Assigned to the inherited field so the base fragment's refresh handling works on this
        // layout.
        refreshLayout = binding.refreshLayout;
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);

        // This local shadows the field: the category column uses a plain LinearLayoutManager,
        // while the field holds the CenterLayoutManager of the task list.
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.categoryList.setLayoutManager(categoryLayoutManager);
        categoryAdapter = new TaskCateAdapter(activity, categoryClickListener);
        binding.categoryList.setAdapter(categoryAdapter);

        this.categoryLayoutManager = new CenterLayoutManager(activity, RecyclerView.VERTICAL, false);
        binding.contentList.setLayoutManager(this.categoryLayoutManager);
        binding.contentList.addItemDecoration(new RecyclerDividerDecoration(getActivity(), 0, R.drawable.divider_line));

        taskAdapter = new TaskCplAdapter(activity);
        binding.contentList.setAdapter(taskAdapter);
        binding.contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Debounce: each scroll event cancels the pending message and reposts it 100 ms
                // later, so the highlight updates once the scroll pauses for 100 ms rather than on
                // every frame.
                if (isScrolling) {
                    scrollHandler.removeMessages(0);
                    scrollHandler.sendEmptyMessageDelayed(0, 100);
                }
            }
        });
        binding.contentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    isScrolling = true;
                // Returning false leaves the touch for the RecyclerView to scroll normally.
                return false;
            }
        });
        binding.initView.setNothingText("还没有此类任务");
        binding.initView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.initView.showState(ListInitView.TYPE_LOADING);
                onRefresh();
            }
        });
        // The loading state stays until a request result replaces it with content, nothing or
        // error.
        binding.initView.showState(ListInitView.TYPE_LOADING);

        // The top strip stays hidden until loadTodayTasks has at least one item to show.
        hide(binding.topLayout);
        binding.topList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rewardAdapter = new TopTaskAdapter(activity);
        binding.topList.setAdapter(rewardAdapter);

        // Turn off swipe-to-refresh while a finger is on the horizontal list, so a sideways drag
        // is not taken as a pull-down. It is turned back on at ACTION_UP or ACTION_CANCEL.
        binding.topList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    refreshLayout.setEnabled(true);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    refreshLayout.setEnabled(false);
                }
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Cleared so that text from an earlier refresh does not carry over when the config returns
        // none.
        cateArgument = "";
        pageIndex = 1;
        // Both branches load the same way; onConfirmWithText first stores the text so
        // loadCategories can add the extra entry. Because categoryList is kept, the text only
        // shapes categories on the first successful load.
        loadConfig("shangJinSaiWeekV1", new ActionCallback() {
            @Override
            public void onConfirm() {
                if (categoryList == null)
                    loadCategories();
                else
                    loadTaskList();

                // The today strip is requested only for a logged-in user.
                if (ApiRequests.isLoggedIn())
                    loadStepOneReward();
            }

            @Override
            public void onConfirmWithText(String text) {
                cateArgument = text;
                if (categoryList == null)
                    loadCategories();
                else
                    loadTaskList();

                if (ApiRequests.isLoggedIn())
                    loadStepOneReward();
            }
        });

        // onFinished hides the tips banner; onStringsLoaded shows it with the first string, or
        // with the default hint when that string is empty.
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"cpl_tips"}, new StringListLoadCallback() {
            @Override
            public void onFinished() {
                hide(binding.tipsLayout);
            }

            @Override
            public void onStringsLoaded(List<String> result) {
                show2(binding.tipsLayout);
                if (StringUtil.isNotEmpty(result.get(0)))
                    binding.descText.setText(result.get(0));
                else
                    binding.descText.setText("请选择未下载过的游戏进行试玩，否则可能无法成功绑定信息");
            }
        });

        AppHelper.getInstance().fetchConfigList(activity, new String[]{"page_game_activity"}, new StringListLoadCallback() {
            @Override
            public void onFinished() {
                hide(binding.activityLayout);
            }

            @Override
            public void onStringsLoaded(List<String> result) {
                // Stored before parsing, so a tap can still jump even if the icon cannot be read
                // from it.
                jumpJson = result.get(0);
                try {
                    JumpDataEntity aimJumpEntity = com.alibaba.fastjson.JSON.parseObject(jumpJson, JumpDataEntity.class);
                    if (aimJumpEntity != null && StringUtil.isNotEmpty(aimJumpEntity.aimIcon)) {
                        // aimIcon may list several comma-separated URLs; only the first is shown,
                        // and a ".gif" ending selects Glide's animated loader.
                        String[] images = aimJumpEntity.aimIcon.split(",");
                        show2(binding.activityLayout);
                        if (!images[0].endsWith(".gif"))
                            Glide.with(activity).load(images[0]).into(binding.actImage);
                        else
                            Glide.with(activity).asGif().load(images[0]).into(binding.actImage);
                    }
                } catch (Exception e) {
                    // A parse failure is only printed; the activity icon stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Finds the first task whose typeId matches and scrolls it to the top with zero offset; with
     * no match it scrolls to index 0. Example: task types [33, 5, 5, 7] and typeId 7 give index 3.
     */
    private void scrollToCategory(int typeId) {
        if (taskList == null)
            return;

        int index = 0;
        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).typeId == typeId) {
                index = i;
                break;
            }
        }

        categoryLayoutManager.scrollToPositionWithOffset(index, 0);
    }

    /**
     * Needs categoryList and typeNameMap from loadCategories. Replaces taskList with the server
     * list, adds group labels and the optional record placeholder, then selects the first real
     * category.
     */
    private void loadTaskList() {
        isLoading = true;

        String deviceId = YdApplication.getInstance().getPhoneDeviceId();
        HttpHelper.sendRequest(new RGetTaskCplListRequest(deviceId), new JsonResponseHandler(getContext(), TaskCplListResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TaskCplListResult tasksResult = (TaskCplListResult) result;
                if (tasksResult != null && tasksResult.isSuccess()) {
                    hasMyTask = false;
                    addMyTaskTab = false;
                    taskList.clear();
                    taskList.addAll(tasksResult.data);

                    // The first task of each run of equal typeId gets the category name as its
                    // group label. Example: types 5, 5, 7 label the tasks at indexes 0 and 2.
                    TaskEntity compareTask = null;
                    for (TaskEntity t : taskList) {
                        // Tasks of type 21 are flagged as the user's own record entries.
                        if (t.typeId == 21)
                            t.istaskMyData = true;

                        if (compareTask == null || compareTask.typeId != t.typeId) {
                            t.typeName = typeNameMap.get(t.typeId);
                            compareTask = t;
                        }

                        if (!hasMyTask && t.typeId == 21) {
                            hasMyTask = true;
                            myRecordTitle = typeNameMap.get(t.typeId);
                        }
                    }

                    //任务列表中没有我的记录，而任务分类中有需要额外添加上
                    for (int i = 0; i < categoryList.size(); i++) {
                        // Stops at the first category with typeId 21; the placeholder is wanted
                        // only when that category exists without matching tasks.
                        if (categoryList.get(i).typeId == 21) {
                            if (!hasMyTask)
                                addMyTaskTab = true;
                            break;
                        }
                    }

                    // The placeholder is built from myRecordTitle and the value 33 and goes at
                    // index 0, ahead of every group.
                    if (addMyTaskTab)
                        taskList.add(0, new TaskEntity(myRecordTitle, 33));

                    taskAdapter.setItems(taskList);

                    //切换对应的分类
                    if (categoryList.get(0).typeId == -1)
                        currentTypeId = categoryList.get(1).typeId;
                    else
                        currentTypeId = categoryList.get(0).typeId;

                    // Selects the first real category, skipping the leading typeId -1 entry, by
                    // reusing the click handler: it highlights the category and scrolls the list
                    // to it.
                    categoryClickListener.onCateClick(null, currentTypeId);
                    show2(binding.categoryList);
                    binding.initView.hide();
                } else {
                    // A result that is not successful hides the category column and shows the
                    // error state, whose tap retries onRefresh.
                    hide(binding.categoryList);
                    binding.initView.showState(ListInitView.TYPE_ERR);
                }
            }

            @Override
            public void onFailed() {
                binding.initView.showState(ListInitView.TYPE_ERR);
            }

            @Override
            public void onComplete() {
                // Runs after every outcome and clears the spinner and loading flag. loadCategories
                // has no onComplete, so it clears them itself on each branch that does not chain
                // here.
                stopRefresh();
                isLoading = false;
            }
        });
    }

    private void loadCategories() {
        isLoading = true;
        HttpHelper.sendRequest(new RGetAdTypeRequest(), new JsonResponseHandler(getContext(), TaskCateResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TaskCateResult categoryResult = (TaskCateResult) result;
                if (categoryResult != null && categoryResult.isSuccess() && categoryResult.data != null) {
                    // The server list itself is kept, and the extra entries below are added to it.
                    categoryList = categoryResult.data;
                    if (categoryList.size() > 0) {
                        // The "更多" entry (typeId 0) goes last; tapping it opens the wall after
                        // login instead of scrolling the list.
                        TaskCateEntity moreEntity = new TaskCateEntity();
                        moreEntity.typeId = 0;
                        moreEntity.typeName = "更多";
                        categoryList.add(moreEntity);

                        // Example: "a|b|c|d" splits into four parts, so an entry with typeId -1,
                        // viewType 20 and the whole text as its name is put first.
                        if (StringUtil.isNotEmpty(cateArgument) && cateArgument.split("\\|").length >= 4) {
                            TaskCateEntity nextDayEntity = new TaskCateEntity();
                            nextDayEntity.typeId = -1;
                            nextDayEntity.typeName = cateArgument;
                            nextDayEntity.viewType = 20;
                            categoryList.add(0, nextDayEntity);
                        }

                        // Built after both extra entries are added, so typeIds 0 and -1 get names
                        // as well.
                        typeNameMap = new HashMap<>();
                        for (TaskCateEntity t : categoryList)
                            typeNameMap.put(t.typeId, t.typeName);

                        // Same test as above; when the leading entry exists, index 1 is the first
                        // real category.
                        if (StringUtil.isNotEmpty(cateArgument) && cateArgument.split("\\|").length >= 4)
                            currentTypeId = categoryList.get(1).typeId;
                        else
                            currentTypeId = categoryList.get(0).typeId;

                        categoryAdapter.setItems(categoryList);

                        // Tasks are requested only once categories exist; isLoading stays true
                        // until that request completes.
                        loadTaskList();
                    } else {
                        // An empty category list shows the nothing state and requests no tasks.
                        binding.initView.showState(ListInitView.TYPE_NOTHING);
                        isLoading = false;
                        stopRefresh();
                    }
                } else {
                    binding.initView.showState(ListInitView.TYPE_ERR);
                    isLoading = false;
                    stopRefresh();
                }
            }

            @Override
            public void onFailed() {
                isLoading = false;
                binding.initView.showState(ListInitView.TYPE_ERR);
                stopRefresh();
            }
        });
    }

    /**
     * Shared by the category adapter and loadTaskList. typeId 0 means "更多"; any other value
     * selects that category and scrolls to its tasks.
     */
    private TaskCateAdapter.OnCateClickListener categoryClickListener = new TaskCateAdapter.OnCateClickListener() {
        @Override
        public void onCateClick(View v, int typeId) {
            if (typeId == 0) {
                EventReporter.onEventOncePerDay(activity, "sp_cpl_task_more_one");
                MobclickAgent.onEvent(activity, "sp_cpl_task_list_more");

                // The tag string is passed as the third argument of requireLogin; openWall runs
                // only through onIsLogin.
                v.setTag("jifenqiang");
                ApiRequests.requireLogin(activity, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                        ActivityLauncher.openWall(activity);
                    }
                }, v.getTag().toString());
            } else {
                // Logs "cpl" plus the typeId only when the selection changes; switching from 5 to
                // 7 sends "cpl7".
                if (currentTypeId != typeId) {
                    MobclickAgent.onEvent(activity, "cpl" + typeId);
                    Logger.error("cpl位置list", "cpl" + typeId);
                }

                currentTypeId = typeId;

                categoryAdapter.selectTypeId(currentTypeId);

                // Cleared before the scroll so that the scroll this tap causes does not post to
                // scrollHandler and reselect another category.
                isScrolling = false;
                scrollToCategory(typeId);
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment. It
     * receives message 0 from the task list's scroll listener.
     */
    private Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Highlights the category of the first visible task row.
            int index = categoryLayoutManager.findFirstVisibleItemPosition();
            TaskEntity entity = taskAdapter.getItem(index);
            categoryAdapter.selectTypeId(entity.typeId);
        }
    };

    /**
     * Reads the prize text from the "todayTask_stepOne_reward" config, using "0" when it is absent
     * or empty, then loads the today strip with it.
     */
    public void loadStepOneReward() {
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"todayTask_stepOne_reward"}, new StringListLoadCallback() {
            @Override
            public void onFinished() {
                loadTodayTasks("0");
            }

            @Override
            public void onStringsLoaded(List<String> list) {
                if (list != null && list.size() > 0 && StringUtil.isNotEmpty(list.get(0)))
                    loadTodayTasks(list.get(0));
                else
                    loadTodayTasks("0");
            }
        });
    }

    /**
     * Fetches the today entity, then the doing list of type 1. When the reward is not yet taken
     * and the entity type is 2, 3 or 4, a card with viewType 22 carrying the prize goes first.
     * Example: type 3 with getReward false puts the card at index 0.
     */
    private void loadTodayTasks(String prize) {
        AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
            @Override
            public void callbackData(TaskTopTodayEntity entity) {
                HttpHelper.sendRequest(new RGetTaskDoingListByTypeRequest(1), new JsonResponseHandler(getContext(), TaskDoingListResult.class) {

                    @Override
                    public void handleResult(BaseResult result) {
                        TaskDoingListResult tasksResult = (TaskDoingListResult) result;
                        if (tasksResult != null && tasksResult.isSuccess()) {
                            if (tasksResult.data != null && entity != null && !entity.getReward && (entity.type == 2
                                    || entity.type == 3 || entity.type == 4)) {
                                TaskEntity data = new TaskEntity();
                                data.todayTaskPrize = prize;
                                data.viewType = 22;
                                tasksResult.data.add(0, data);
                            }

                            // The strip shows only when the final list has items; an empty doing
                            // list with no card, a failed result or a failed request keeps it
                            // hidden.
                            if (tasksResult.data != null && tasksResult.data.size() > 0) {
                                show2(binding.topLayout);
                                rewardAdapter.setItems(tasksResult.data);
                            } else {
                                hide(binding.topLayout);
                            }
                        } else {
                            hide(binding.topLayout);
                        }
                    }

                    @Override
                    public void onFailed() {
                        hide(binding.topLayout);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        });
    }

    /**
     * Stores the callback given by the host.
     */
    public void setCallback(CplCallback callback) {
        this.callback = callback;
    }

    public interface CplCallback {

    }
}
