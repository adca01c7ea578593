/*
 * Shows a paged list of unfinished tasks under a header whose title bar fades in as the user
 * scrolls. onCreate wires the views in onSetupData, then calls onRefresh to load page 1. Reaching
 * the list bottom raises pageNumber and loads the next page through the same loadNotDoneTasks
 * call. Each response either replaces the adapter's items (page 1) or appends to them. pageNumber
 * is shared by the scroll listener, onRefresh and the response callbacks, so a failed later page
 * rolls it back.
 */
package com.belnelin.cdy.activity.tasknotdone;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.binding.TaskNotDoneBinding2;
import com.belnelin.cdy.callback.ScrollAnimationListener;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetTaskNotDoneListRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.TaskNotDoneListResult;
import com.belnelin.cdy.util.HttpHelper;

public class TaskNotDoneActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TaskNotDoneBinding2 binding;
    private TaskNotDoneAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TaskNotDoneBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        onSetupData();
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        // The title fade runs over a scroll distance equal to statusBarHeight, so waitCount is the
        // scrollY at which the title bar becomes fully opaque.
        waitCount = statusBarHeight;
        binding.vTitle.setListener(this::onBackPressed);
        binding.vTitle.setTransStyle();
        swipeRefresh = binding.layRefresh;
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        // Start with a fully transparent title to match the unscrolled header.
        binding.vTitle.setDrak2(0, true);

        adapter = new TaskNotDoneAdapter(activity);
        binding.rvData.setAdapter(adapter);
        int w = DisplayUtil.getScreenWidth(activity);
        // Keeps the header image at a 375:130 width-to-height ratio; on a 1080-pixel-wide screen
        // the height is 1080*130/375 = 374 after integer division.
        DisplayUtil.setViewSize(activity, binding.imgBg, w, 130 * w / 375);
        binding.vScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
        // load the next page when the list reaches its end
        binding.rvData.addOnScrollListener(new ScrollAnimationListener(swipeRefresh) {
            @Override
            public void onReachBottom() {
                // No request is sent when the adapter reports the last page was reached or a
                // refresh is running, so pages are not skipped or fetched twice.
                if (!adapter.isNoMore() && !isRefreshing) {
                    pageNumber += 1;
                    loadNotDoneTasks();
                }
            }
        });
        binding.imgTop.setOnClickListener(this::scrollToTop);
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY < waitCount) {
            // Maps the scroll offset linearly onto 0..255; with waitCount 60 and scrollY 30 the
            // alpha is 127. While in this zone the status bar keeps white text over the header.
            int alpha = scrollY * 255 / waitCount;
            isFirstLaunch = false;
            binding.vTitle.setDrak2(alpha, true);
            ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
        } else {
            // isFirstLaunch is true once the opaque style has been applied, so the dark-text
            // status bar is set once per crossing past waitCount rather than on every scroll
            // event; scrolling back into the fade zone clears it.
            if (!isFirstLaunch) {
                isFirstLaunch = true;
                binding.vTitle.setDrak2(255, false);
                ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
            }
        }
    }

    private void scrollToTop(View view) {
        binding.vScroll.scrollTo(0, 0);
    }

    @Override
    public void onRefresh() {
        pendingRequests = 1;
        // A refresh always restarts at page 1, so its response replaces the list instead of
        // appending to it.
        pageNumber = 1;
        loadNotDoneTasks();
    }

    private void loadNotDoneTasks() {
        // The page is captured when the request is sent because pageNumber can change before the
        // response arrives, for example when a refresh resets it to 1 while a later page is
        // loading.
        final int requestPage = pageNumber;
        HttpHelper.sendRequest(new RGetTaskNotDoneListRequest(requestPage, pageSize), new JsonResponseHandler(activity, TaskNotDoneListResult.class) {
            // Set only by a successful response; onComplete reads it to decide whether the page
            // counter must be rolled back.
            private boolean loaded;

            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                TaskNotDoneListResult task = (TaskNotDoneListResult) result;
                if (task != null) {
                    if (task.isSuccess()) {
                        loaded = true;
                        if (requestPage == 1) {
                            if (task.data != null && task.data.list != null)
                                adapter.replaceItems(task.data.list, task.data.isLastPage);
                        } else if (task.data != null && task.data.list != null) {
                            adapter.appendItemsWithFlag(task.data.list, task.data.isLastPage);
                        }
                        // The jump-to-top button is shown only when the list holds at least 10
                        // items.
                        binding.imgTop.setVisibility(adapter.getItems().size() >= 10 ? View.VISIBLE : View.GONE);
                    } else {
                        ToastUtil.showToast(TaskNotDoneActivity.this.activity, task.msg);
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // A later page that did not load undoes the increment from onReachBottom, so the
                // next reach-bottom asks for the same page again; a failed page 3 puts pageNumber
                // back to 2. The rollback is skipped if pageNumber has moved since the request was
                // sent.
                if (!loaded && requestPage > 1 && pageNumber == requestPage) {
                    pageNumber -= 1;
                }
                // Runs whether or not data arrived, so the refresh or load state is ended after
                // every request.
                endRefreshLoad();
            }
        });
    }
}
