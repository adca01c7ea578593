/*
 * Shows the details of one CPA task with its list of steps, and beneath them a follow-up task that
 * can be opened with one tap. onRefresh starts two requests in parallel: the task detail and the
 * follow-up list. The detail result drives a chain of calls. fetchCardPrice looks up a card amount
 * for the current step, then applyCardMoney asks fetchCpaFinish which steps are done today,
 * changes the steps and hands them to the step adapter. The scroll listener switches the
 * transparent title bar to a dark style once the page scrolls past the status-bar height.
 */
package com.belnelin.cdy.activity.task;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.CpaFinishCallback;
import com.belnelin.cdy.activity.callback.ProgressCallback;
import com.belnelin.cdy.entity.task.TaskCpaFinishEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetTaskCpaDetailRequest;
import com.belnelin.cdy.http.request.task.RGetTaskCpaAfterCplRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.TaskCpaDetailResult;
import com.belnelin.cdy.http.result.task.TaskCplListResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.util.HttpHelper;

import java.util.List;

public class DetailCpaAfterActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private TextView cplNameView;
    private TextView cplDesView;
    private TextView cplTagView;
    private TextView cplPriceView;
    private SimpleDraweeView cplImageView;
    private LinearLayout topLayout;
    private ImageView bgImage;
    private NestedScrollView scrollView;
    /**
     * Scroll distance in pixels over which the title bar fades in. It is set to the status-bar
     * height in onSetupData.
     */
    private int scrollThreshold;
    private TaskStepAdapter stepAdapter;
    private RecyclerView recyclerView;
    /**
     * Set only by a successful detail response. The scroll listener reads it for the title, and
     * applyCardMoney changes its steps in place.
     */
    private TaskEntity taskDetail;
    /**
     * First entry of the follow-up list. It stays null until that list loads, so taps on the
     * bottom bar do nothing before then.
     */
    private TaskEntity cplEntity;
    private int currentStepIndex;
    /**
     * Records that the dark style is already applied, so the dark branch restyles the bar once per
     * crossing and not on every scroll event.
     */
    private boolean titleDark;
    private LinearLayout bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The int extra, 0 when absent, is stored here and later passed as the only argument of
        // the detail request.
        pendingRetryCount = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
        setContentView(R.layout.activity_detail_after);
        // The views must be bound before onRefresh, because both response handlers write straight
        // into them.
        onSetupData();
        onRefresh();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        bottomLayout = findViewById(R.id.ll_bottom);
        tvCenter = findViewById(R.id.tv_price);
        tvSubtitle = findViewById(R.id.tv_tag);
        tvRight = findViewById(R.id.tv_des);
        cplNameView = findViewById(R.id.tv_cpl_name);
        cplDesView = findViewById(R.id.tv_cpl_des);
        cplTagView = findViewById(R.id.tv_cpl_tag);
        cplPriceView = findViewById(R.id.tv_cpl_price);
        cplImageView = findViewById(R.id.img_cpl);
        titleView = findViewById(R.id.v_title);
        titleView.setTitle("");
        titleView.setRightVisibility(true);
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        titleView.setDrak3(0, true);
        titleView.setTransStyle();
        swipeRefresh = findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0,
                R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        topLayout = findViewById(R.id.ll_top);
        bgImage = findViewById(R.id.img_bg);
        int screenWidth = DisplayUtil.getScreenWidth(activity);
        // The banner keeps a 375:135 ratio to the screen width. A 1080 px wide screen gives 1080 *
        // 135 / 375 = 388 px after integer division.
        DisplayUtil.setViewSize(activity, bgImage, screenWidth, screenWidth * 135 / 375);
        scrollThreshold = statusBarHeight;
        // The padding moves the header below the transparent status bar, with 22dp to spare.
        topLayout.setPadding(0, statusBarHeight + DisplayUtil.dpToPx(activity, 22), 0, 0);
        scrollView = findViewById(R.id.v_scroll);
        // Fade the title bar in while scrolling, switch to the dark style past the threshold
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below the threshold the alpha grows in step with the offset. With a threshold of
                // 60 px and scrollY 30, it is 30 * 255 / 60 = 127.
                if (scrollY < scrollThreshold) {
                    int disPance = scrollY * 255 / scrollThreshold;
                    titleDark = false;
                    titleView.setDrak3(disPance, true);
                    titleView.setTitle("");
                    // This branch runs on every scroll event under the threshold, each time
                    // restoring light status-bar text and an empty title.
                    ImmersionBar.with(activity)
                            .reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                } else {
                    // Back under the threshold, the branch above clears titleDark, so the next
                    // crossing applies the dark style again.
                    if (!titleDark) {
                        titleDark = true;
                        titleView.setDrak2(255, false);
                        if (taskDetail != null) {
                            // The title stays empty until the detail response has filled
                            // taskDetail.
                            titleView.setTitle(taskDetail.title);
                        }
                        ImmersionBar.with(activity)
                                .reset()
                                .statusBarDarkFont(true, 0.5f)
                                .flymeOSStatusBarFontColor(R.color.black)
                                .fullScreen(true)
                                .init();
                    }
                }
            }
        });
        recyclerView = findViewById(R.id.rv);
        stepAdapter = new TaskStepAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(stepAdapter);
        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cplEntity != null) {
                    // Opens the follow-up task by its own type, passing an empty string as the
                    // last argument.
                    ActivityLauncher.openTaskByType(activity, cplEntity, "");
                }
            }
        });
        AppHelper.getInstance().setDinTypeface(activity, cplPriceView);
    }

    @Override
    public void onRefresh() {
        // The count matches the two requests started below. Each request calls endRefreshLoad from
        // onComplete, whether it succeeded or failed.
        pendingRequests = 2;
        loadTaskDetail();
        loadCplTask();
    }

    private void loadCplTask() {
        String deviceId = YdApplication.getInstance().getPhoneDeviceId();
        HttpHelper.sendRequest(new RGetTaskCpaAfterCplRequest(deviceId), new JsonResponseHandler(activity, TaskCplListResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                TaskCplListResult rs = (TaskCplListResult) baseResult;
                // Only the first entry of the list is shown. An empty list, a failed status or a
                // missing result hides the whole bottom bar.
                if (rs != null && rs.isSuccess() && rs.data != null && rs.data.size() > 0) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    cplEntity = rs.data.get(0);
                    ImageLoader.loadImage(cplImageView, Uri.parse(cplEntity.logo));
                    // The issue number is appended straight after the title, followed by a fixed
                    // suffix character.
                    cplNameView.setText(cplEntity.title + cplEntity.issueNO + "期");
                    cplDesView.setText(cplEntity.subTitle);
                    cplTagView.setText("超级简单");
                    // The total income is shown with two decimals and a currency suffix.
                    cplPriceView.setText(StringUtil.formatFloat(cplEntity.incomeAll, 2) + "元");
                } else {
                    bottomLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed() {
                // A network failure also hides the bar, so no stale follow-up entry stays
                // clickable.
                bottomLayout.setVisibility(View.GONE);
                ToastUtil.showToast(context, "操作失败.");
            }

            @Override
            public void onComplete() {
                endRefreshLoad();
            }
        });
    }

    private void loadTaskDetail() {
        HttpHelper.sendRequest(new RGetTaskCpaDetailRequest(pendingRetryCount), new JsonResponseHandler(activity, TaskCpaDetailResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                TaskCpaDetailResult rs = (TaskCpaDetailResult) baseResult;
                // On success the detail replaces taskDetail. Any other outcome leaves the previous
                // detail and the step list as they were.
                if (rs != null && rs.isSuccess() && rs.data != null) {
                    taskDetail = rs.data;
                    tvRight.setText(taskDetail.subTitle);
                    AppHelper.getInstance().setDinTypeface(activity, tvCenter);
                    // Only the first label is shown. The list itself is read without a null check.
                    if (taskDetail.labels.size() > 0) {
                        tvSubtitle.setText(taskDetail.labels.get(0).content);
                    }
                    ImageLoader.loadImage(findViewById(R.id.iv_face), Uri.parse(taskDetail.logo));
                    ((TextView) findViewById(R.id.tv_name)).setText(taskDetail.title);
                    // With no steps, the price lookup and applyCardMoney are skipped, so the step
                    // list and the big amount are not updated.
                    if (taskDetail.adSteps != null && taskDetail.adSteps.size() > 0) {
                        // The last step with status 2 is the current one
                        currentStepIndex = 0;
                        // For example, statuses [1, 2, 2, 0] give index 2. With no status 2 at
                        // all, the index stays 0.
                        for (int i = 0; i < taskDetail.adSteps.size(); i++) {
                            if (taskDetail.adSteps.get(i).status == 2) {
                                currentStepIndex = i;
                            }
                        }
                        // The card price is looked up by the step type of the current step only.
                        AppHelper.getInstance().fetchCardPrice(activity, taskDetail.adSteps.get(currentStepIndex).stepType, new ProgressCallback() {
                            @Override
                            public void onProgress(boolean success, float progress) {
                                // Both branches pass the reported value on unchanged, so a zero or
                                // negative value also reaches applyCardMoney. The success flag is
                                // not read.
                                if (progress > 0) {
                                    applyCardMoney(progress);
                                } else {
                                    applyCardMoney(progress);
                                }
                            }
                        });
                    }
                } else {
                    ToastUtil.showToast(context, "暂无任务");
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, "操作失败.");
            }

            @Override
            public void onComplete() {
                endRefreshLoad();
            }
        });
    }

    private void applyCardMoney(float cardMoney) {
        // The completion lookup is keyed by the task's adId and aimType. The steps are changed
        // only once its result arrives.
        AppHelper.getInstance().fetchCpaFinish(activity, new CpaFinishCallback() {
            @Override
            public void onCpaStart() {

            }

            @Override
            public void onCpaFinishLoaded(boolean succ, List<TaskCpaFinishEntity> successList) {
                // With a list, each step with status 2 gets the card amount. Each step that
                // getTodayTaskDone matches against the list is marked done, and today's prize is
                // added to its reward.
                if (successList != null) {
                    for (int i = 0; i < taskDetail.adSteps.size(); i++) {
                        if (taskDetail.adSteps.get(i).status == 2) {
                            taskDetail.adSteps.get(i).cardMoney = cardMoney;
                        }
                        // The prize is added to the step's reward in taskDetail. A refresh
                        // replaces taskDetail with fresh data from the server.
                        if (getTodayTaskDone(taskDetail.adSteps.get(i).stepId, successList) == 1) {
                            taskDetail.adSteps.get(i).todayTaskDone = 1;
                            taskDetail.adSteps.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                        }
                    }
                } else {
                    // Without a list, every step is marked done and gets the prize, but only when
                    // there are at least two steps. A single step is left unchanged.
                    if (taskDetail.adSteps.size() > 1) {
                        for (int i = 0; i < taskDetail.adSteps.size(); i++) {
                            taskDetail.adSteps.get(i).todayTaskDone = 1;
                            taskDetail.adSteps.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                            if (taskDetail.adSteps.get(i).status == 2) {
                                taskDetail.adSteps.get(i).cardMoney = cardMoney;
                            }
                        }
                    }
                }
                // Amounts longer than six characters lose their decimals: "12345.67" becomes
                // "12345", while "123.45" stays as it is.
                String moneyMax = StringUtil.formatFloat(taskDetail.incomeAll, 2);
                // Long amounts are shown without decimals
                if (moneyMax.length() > 6 && moneyMax.contains(".")) {
                    int index = moneyMax.lastIndexOf(".");
                    moneyMax = moneyMax.substring(0, index);
                }
                tvCenter.setText("" + moneyMax);
                // The task is given to the adapter before the items, so rows built from the new
                // items can use it.
                stepAdapter.setTask(taskDetail);
                stepAdapter.setItems(taskDetail.adSteps);
            }
        }, taskDetail.adId, taskDetail.aimType);
    }
}
