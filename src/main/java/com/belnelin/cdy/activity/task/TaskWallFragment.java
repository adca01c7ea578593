/*
 * Shows a swipe-to-refresh list of task-wall entries loaded from the server, and sends a tapped
 * entry to one of several launch actions. onViewCreated builds the views and then calls onRefresh,
 * which runs loadTasks. The response handler switches the ListInitView between loading, empty,
 * error and hidden, and onComplete stops the refresh spinner and clears isLoading. A tap goes
 * through itemClickListener, which must tag the item view before openWallItem reads that tag.
 * Entry id 1 first checks for cards; if there are any, a card dialog is shown, and
 * resumeCurrentItem later reopens the remembered item from currentItemView and currentEntity.
 */
package com.belnelin.cdy.activity.task;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.task.adapter.TaskWallAdapter;
import com.belnelin.cdy.activity.BaseFragment;
import com.belnelin.cdy.entity.task.TaskWallEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetTaskWallRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.TaskWallResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.manager.RecyclerDividerDecoration;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.widget.ListInitView;

import java.util.List;

public class TaskWallFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private TaskWallAdapter taskAdapter;
    private SimpleDraweeView new3DayImage;

    private ImageView new3DayCloseView;
    private ListInitView initView;

    private View new3DayView;
    private TextView new3DayRewardText, new3DayAddText, new3DayEndText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_task_wall, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        // Must run after initViews, because the response handler in loadTasks uses initView and
        // taskAdapter, which initViews creates.
        onRefresh();

        TextView tvTips = rootView.findViewById(R.id.tv_tips);
        // The tips text is whatever the config holds under the key "wallTips".
        tvTips.setText(AppHelper.getInstance().getConfigValue("wallTips"));

    }

    @Override
    protected void initViews() {
        super.initViews();
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.lay_refresh);
        refreshLayout.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Adds a transparent divider drawable between the rows of the vertical list.
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(activity, LinearLayoutManager.HORIZONTAL, R.drawable.divider_trans_10));

        taskAdapter = new TaskWallAdapter(activity, itemClickListener);
        recyclerView.setAdapter(taskAdapter);

        initView = (ListInitView) rootView.findViewById(R.id.v_init);
        initView.setNothingText("还没有此类任务");
        // A tap on the error state goes back to the loading state and then refetches the whole
        // list.
        initView.setErrClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initView.showState(ListInitView.TYPE_LOADING);
                onRefresh();
            }
        });
        // The list starts in the loading state and stays there until the first response handler
        // changes it.
        initView.showState(ListInitView.TYPE_LOADING);

        // The new-3-day banner, its image and its close icon all send clicks to this fragment's
        // onClick. The banner starts GONE.
        new3DayView = rootView.findViewById(R.id.v_new3day_2);
        new3DayImage = (SimpleDraweeView) rootView.findViewById(R.id.iv_new3day2);
        new3DayCloseView = (ImageView) rootView.findViewById(R.id.iv_new3day2_close);
        new3DayView.setOnClickListener(this);
        new3DayImage.setOnClickListener(this);
        new3DayCloseView.setOnClickListener(this);
        new3DayView.setVisibility(View.GONE);
        new3DayRewardText = rootView.findViewById(R.id.tv_new3day2_reward);
        new3DayAddText = rootView.findViewById(R.id.tv_new3day2_add);
        new3DayEndText = rootView.findViewById(R.id.tv_new3day2_end);
    }

    @Override
    public void onClick(View view) {
        view.getId();
        // The banner, image and close clicks all go straight to the base-class handler.
        super.onClick(view);
    }

    @Override
    public void onRefresh() {
        // Resets pageIndex to 1 and then reloads the full list through loadTasks.
        pageIndex = 1;
        loadTasks();
    }

    private void loadTasks() {
        // isLoading stays true until onComplete clears it.
        isLoading = true;
        HttpHelper.sendRequest(new RGetTaskWallRequest(),
                new JsonResponseHandler(getContext(), TaskWallResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        TaskWallResult parseResult = (TaskWallResult) result;
                        // There are three outcomes. A null or unsuccessful result shows the error
                        // state. Success with null or empty data shows the empty state. Otherwise,
                        // for example with 3 entries, the init view is hidden and the adapter gets
                        // all 3 entries.
                        if (parseResult != null && parseResult.isSuccess()) {

                            if (parseResult.data != null && parseResult.data.size() > 0) {
                                initView.hide();
                                taskAdapter.setItems(parseResult.data);
                            } else {
                                initView.showState(ListInitView.TYPE_NOTHING);
                            }
                        } else {
                            initView.showState(ListInitView.TYPE_ERR);
                        }
                    }

                    @Override
                    public void onFailed() {
                        initView.showState(ListInitView.TYPE_ERR);
                    }

                    @Override
                    public void onComplete() {
                        // Ends the swipe spinner whether the load succeeded or not.
                        stopRefresh();
                        isLoading = false;
                    }
                });
    }

    /**
     * Remembers the last tap so the card flow and resumeCurrentItem can reopen it. currentItemView
     * is set on every tap, but currentEntity is set only on the entry-1 path.
     */
    private TaskWallEntity currentEntity;
    private View currentItemView;
    private TaskWallAdapter.OnWallClickListener itemClickListener = new TaskWallAdapter.OnWallClickListener() {
        @Override
        public void onWallClick(View view, TaskWallEntity entity) {
            currentItemView = view;
            // openWallItem calls getTag().toString(), so the tag has to be set here first. For id
            // 7 the tag is "wall_item_7".
            view.setTag("wall_item_" + entity.id);
            if (entity.id == 1) {
                handleWallItem(entity);
            } else {
                openWallItem(currentItemView, entity);
            }
        }
    };

    // Entry 1 first checks for available cards before opening the wall.
    private void handleWallItem(TaskWallEntity entity) {
        currentEntity = entity;
        // The card lookup answers through the lambda, which passes hasCard and the ticket list on
        // to onPermissionChecked.
        AppHelper.getInstance().fetchXianwanCards(activity, (hasCard, tickets) -> onPermissionChecked(hasCard, tickets));
    }

    private void onPermissionChecked(boolean hasCard, java.util.List tickets) {
        // The entry opens at once when there is no card, when the list is null, or when the list
        // is empty. For example, hasCard true with 0 tickets still opens it directly.
        if (!hasCard || tickets == null || tickets.size() <= 0) {
            openWallItem(currentItemView, currentEntity);
        } else {
            // Nothing is opened on this path. WallActivity calls resumeCurrentItem when its card
            // broadcast arrives.
            ActivityLauncher.openXianwanCardDialog(activity, tickets, 1);
        }
    }

    public void resumeCurrentItem() {
        // Does nothing if no item has been tapped yet.
        if (currentItemView != null) {
            openWallItem(currentItemView, currentEntity);
        }
    }

    public void openWallItem(View view, TaskWallEntity entity) {
        // Ids 1, 7, 8 and 9 each pass their launch method and the item view's tag to
        // ApiRequests.requireLogin. Any other id does nothing.
        switch (entity.id) {
            case 1:
                ApiRequests.requireLogin(
                        activity,
                        () -> openXianwanSdk(),
                        view.getTag().toString()
                );
                break;
            case 7:
                ApiRequests.requireLogin(
                        activity,
                        () -> openYuwanSdk(),
                        view.getTag().toString()
                );
                break;
            case 8:
                ApiRequests.requireLogin(
                        activity,
                        () -> openXiangwanSdk(),
                        view.getTag().toString()
                );
                break;
            case 9:
                ApiRequests.requireLogin(
                        activity,
                        () -> openSdkTask(),
                        view.getTag().toString()
                );
                break;
        }
    }

    private void openXianwanSdk() {
        // Each launcher reports its own event key through onEventOncePerDay before it starts.
        EventReporter.onEventOncePerDay(activity, "um_xianwan_sdk_click");
        ActivityLauncher.openXwAdPage(activity);
    }

    private void openYuwanSdk() {
        EventReporter.onEventOncePerDay(activity, "um_yuwan_sdk_click");
        ActivityLauncher.startYwSdkGame(activity);
    }

    private void openXiangwanSdk() {
        EventReporter.onEventOncePerDay(activity, "um_xiangwan_sdk_click");
        ActivityLauncher.openWorkwall(activity);
    }

    private void openSdkTask() {
        // Unlike the other three launchers, this one reports no event.
        ActivityLauncher.startMokuSdk(activity);
    }


}
