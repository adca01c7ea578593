/*
 * Shows the detail screen of an answer-type task and walks the user through claiming it, answering
 * its question and seeing the reward. The steps run in order: onCreate binds the views and asks
 * for permissions. A grant triggers onRefresh, then a user check, then loadTaskDetail. After the
 * channel lookup, refreshSteps either loads the step done-state or fetches the current step's
 * question into the step adapter. The adapter calls submitAnswer. The server's verdict decides
 * whether to show the next question, mark a wrong choice, or run a chain of AppHelper fetches that
 * ends in a card or reward dialog. Most methods read the shared task, stepList, current step index
 * and id, and the download controller's action state, which is 1, 2 or another value.
 */
package com.belnelin.cdy.activity.answer;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.hubert.guide.core.b_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.task.adapter.TaskUploadStepAdapter;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.CardListCallback;
import com.belnelin.cdy.activity.callback.CpaFinishCallback;
import com.belnelin.cdy.activity.callback.DialogCallback;
import com.belnelin.cdy.activity.callback.GuideCallback;
import com.belnelin.cdy.activity.callback.LoadingCallback;
import com.belnelin.cdy.activity.callback.ProgressCallback;
import com.belnelin.cdy.activity.callback.TaskListCallback;
import com.belnelin.cdy.activity.callback.TopTodayCallback;
import com.belnelin.cdy.activity.popup.AnswerSimplePopup;
import com.belnelin.cdy.activity.dialog.TaskForGetDialog;
import com.belnelin.cdy.activity.dialog.TaskCapAnswerDialog;
import com.belnelin.cdy.activity.dialog.TaskAnswerStatusDialog;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.helper.TaskDownloadController;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.cardticket.CardTomorrowEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.entity.task.TaskAnswerEntity;
import com.belnelin.cdy.entity.task.TaskCpaFinishEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskTopTodayEntity;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.entity.xuanfu.SuspensionEntity;
import com.belnelin.cdy.entity.xuanfu.XuanfuDataInfoEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetTaskCpaDetailTimeRequest;
import com.belnelin.cdy.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.cdy.http.request.answer.RGetTaskAnswerContentRequset;
import com.belnelin.cdy.http.request.answer.RGetTaskAnswerRequset;
import com.belnelin.cdy.http.request.answer.RGetTaskAnswerStepRequset;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.answer.TaskAnswerRsesult;
import com.belnelin.cdy.http.result.answer.TaskAnswerStepRsesult;
import com.belnelin.cdy.http.result.task.ReceiveTaskResult;
import com.belnelin.cdy.http.result.task.TaskCpaDetailTimeResult;
import com.belnelin.cdy.guide.GuideHelper;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.util.RichTextHelper;
import com.belnelin.cdy.widget.MyProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the pull-to-refresh listener and as the step adapter's answer listener, so
 * TaskUploadStepAdapter calls back into submitAnswer and onFocusChangeEdit. Many fields it uses,
 * such as pendingRetryCount, countdownSeconds, messageHandler and floatController, are inherited
 * from BaseActivity.
 */
public class DetailAnswerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TaskUploadStepAdapter.AnswerActionListener {
    /**
     * Set to true when the play-time report returns data 1. While it is true,
     * checkPackageInstalled does nothing at all.
     */
    public boolean cpaDone;
    /**
     * Copied from task.stepDone on each successful detail load, and set by setTabDone after a
     * right answer. While it is true, updateTabSelection selects the fourth tab.
     */
    public boolean stepDone;
    /**
     * Rewritten on each answer response. It is true when the server says the step is done, or when
     * right is -1, and false otherwise.
     */
    private boolean stepFinished;
    /**
     * Holds a popup only while the title-bar menu is open. Both dismissal paths set it back to
     * null, and showPopup opens a new popup only when it is null.
     */
    private AnswerSimplePopup guidePopup;
    /**
     * Guards the give-up option against a second tap while its confirmation dialog is being set
     * up.
     */
    private boolean giveUpClicked;
    private TitleView titleView;
    private NestedScrollView scrollView;
    private ImageView bgImage;
    private LinearLayout topLayout;
    private TaskEntity task;
    private RecyclerView recyclerView;
    private TaskUploadStepAdapter stepAdapter;
    /**
     * Scroll offset in pixels at which the title bar becomes fully opaque. It is the status bar
     * height plus 30dp and is computed once in onSetupData.
     */
    private int scrollThreshold;
    private List<TaskUploadStepEntity> stepList;
    /**
     * The stepId of the current step. It is set only in the status-3 branch of refreshSteps and is
     * sent with answer, play-time and today-card requests.
     */
    private int currentStepId;
    /**
     * Becomes true once scrolling passes scrollThreshold, so the dark status-bar font is applied
     * only on the first crossing and not on every later scroll event.
     */
    private boolean statusBarDark;
    /**
     * The question currently shown in the first list item. It must be non-null before the
     * first-answer guide may start.
     */
    private TaskAnswerEntity stepAnswer;
    /**
     * The last answer response. onAnswerResult reads it to decide which dialog path to take.
     */
    private TaskAnswerEntity answerResult;
    private boolean guideShown;
    /**
     * Index in stepList of the first step whose thisToday is 1. If no step matches, it keeps its
     * earlier value, which starts at 0.
     */
    private int currentStepIndex;
    /**
     * Read from the key_data2 extra. On back press, 1 and 2 choose which broadcast is sent; other
     * values send none.
     */
    private int entryType;
    private TextView tagTopText, taskOneText, taskTwoText, taskThreeText, taskFourText, priceText, tagText, descText, taskTimeText, taskUploadButton;
    /**
     * Handles the title-bar popup items. The popup is dismissed, its window alpha restored and the
     * arrow reset before the chosen action runs, so the next tap on the right view can open a
     * fresh popup.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            guidePopup.setWindowAlpha(activity, 1f);
            guidePopup.dismiss();
            guidePopup = null;
            titleView.animateRightArrow(false);

            switch (v.getId()) {
                case R.id.tv_gonglue:
                    // Opens the teaching video for the task's aimType. showPopup hides this option
                    // when no such video exists or when no task is loaded, which keeps task
                    // non-null here.
                    ActivityLauncher.openAnswerWeb(activity, YdApplication.getInstance().getTeachVideo(task.aimType));
                    break;
                case R.id.tv_fangqi:
                    if (giveUpClicked) {
                        return;
                    }
                    giveUpClicked = true;
                    // Asks the user to confirm giving up. When the dialog is dismissed, the
                    // answer-step fetch for this task is called with pendingRetryCount.
                    TaskForGetDialog taskDialog = new TaskForGetDialog(activity, new DialogCallback() {
                        @Override
                        public void onDialogDismiss() {
                            ApiRequests.fetchTaskAnswerStep(activity, pendingRetryCount);
                        }

                        @Override
                        public void onDialogShow() {

                        }
                    });
                    // The dialog is shown only while the activity is not finishing and the dialog
                    // is not already showing, because Android cannot show a dialog on a finishing
                    // activity.
                    if (!activity.isFinishing()) {
                        if (!taskDialog.isShowing()) {
                            taskDialog.show();
                            taskDialog.showTitle("要狠心放弃吗？");
                            taskDialog.showContent("任务份数有限，放弃后可能无法再次参与，请勿随意放弃！");
                        }
                    }
                    giveUpClicked = false;
                    break;
                case R.id.tv_kefu:
                    ActivityLauncher.openKefuHelp(activity);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key_data extra defaults to 0 when it is missing. The value is passed to the detail,
        // user-check, answer and play-time requests and is used as the per-task key for the
        // step-guide time stamp.
        pendingRetryCount = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
        entryType = getIntent().getIntExtra("com.belnelin.cdy.key_data2", 0);
        setContentView(R.layout.task_detail_dati_activity);
        // A non-empty cpaInteSecond config value replaces timeoutSeconds. The value must be plain
        // integer text, because Integer.valueOf throws NumberFormatException otherwise.
        // timeoutSeconds is later sent with the play-time report.
        if (StringUtil.isNotEmpty(AppHelper.getInstance().getConfigValue("cpaInteSecond"))) {
            timeoutSeconds = Integer.valueOf(AppHelper.getInstance().getConfigValue("cpaInteSecond"));
        }
        // The views must be bound before checkPermissions, because a grant can call onRefresh at
        // once, and that path writes to the title, text views and refresh layout.
        onSetupData();
        checkPermissions();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        tagTopText = (TextView) findViewById(R.id.tv_tag_top);
        taskOneText = (TextView) findViewById(R.id.tv_task_one);
        taskTwoText = (TextView) findViewById(R.id.tv_task_two);
        taskThreeText = (TextView) findViewById(R.id.tv_task_three);
        taskFourText = (TextView) findViewById(R.id.tv_task_four);
        taskOneText.setText("开始答题");
        taskTwoText.setText("下载安装");
        taskThreeText.setText("寻找答案");
        priceText = (TextView) findViewById(R.id.tv_price);
        tagText = (TextView) findViewById(R.id.tv_tag);
        descText = (TextView) findViewById(R.id.tv_des);
        // taskTimeText and the inherited countdownText point at the same view, so countdown
        // updates from the base class write into the task time label.
        taskTimeText = countdownText = (TextView) findViewById(R.id.tv_task_time);
        taskUploadButton = (TextView) findViewById(R.id.tv_task_upload);
        taskUploadButton.setText("开始答题");
        taskUploadButton.setOnClickListener(this);
        progressView = (MyProgressView) findViewById(R.id.progressView);
        AppHelper.getInstance().setDinTypeface(activity, priceText);
        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        scrollView = (NestedScrollView) findViewById(R.id.scroll);
        bgImage = (ImageView) findViewById(R.id.img_bg);
        int screenWidth = DisplayUtil.getScreenWidth(activity);
        // Sizes the background image to a 375:135 ratio of the screen width. For example, a width
        // of 1080px gives 135*1080/375 = 388px, because integer division drops the fraction.
        DisplayUtil.setImageViewSize(activity, bgImage, screenWidth, 135 * screenWidth / 375);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setRightVisibility(true);
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleView.animateRightArrow(true);
                showPopup(titleView.getRightView());
            }
        });

        // The title bar starts with alpha 0, so it is fully transparent over the header until the
        // user scrolls.
        titleView.setDrak2(0, true);
        titleView.setTransStyle();
        firstDialogView = findViewById(R.id.re_dialog);
        taskUploadButton.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        stepAdapter = new TaskUploadStepAdapter(activity);
        stepAdapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(stepAdapter);

        // The controller wraps progressView. Its getActionState value, where 1 is treated as
        // already installed and 2 as ready for answering, drives most branches in this class.
        floatController = new TaskDownloadController(this, 0, progressView, null);
        floatController.setProgressVisibility(View.GONE);

        // Both views stay hidden until refreshStatus picks the right one for the task's showStatus
        // and action state.
        taskTimeText.setVisibility(View.GONE);
        taskUploadButton.setVisibility(View.GONE);

        // For example, a 72px status bar plus 30dp at density 3 (90px) gives a threshold of 162px.
        scrollThreshold = DisplayUtil.getStatusBarHeight(activity) + DisplayUtil.dp2px(activity, 30);
        // The top padding equals the status bar height plus 45dp, so the header content starts
        // below the transparent title bar.
        int topHeight = DisplayUtil.getStatusBarHeight(activity) + DisplayUtil.dp2px(activity, 45);
        topLayout.setPadding(0, topHeight, 0, 0);
        // Fades the title bar in while the header scrolls out of view
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("scroll=", "=" + scrollY);
                // Below the threshold, the alpha grows linearly. The multiplication comes first so
                // integer division keeps precision: with scrollY 81 and a threshold of 162,
                // 255*81/162 = 127. ImmersionBar is set up again with white font on every such
                // event.
                if (scrollY < scrollThreshold) {
                    int alpha = 255 * scrollY / scrollThreshold;
                    statusBarDark = false;
                    Log.e("al=", "=" + alpha);
                    titleView.setDrak2(alpha, true);
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                } else if (!statusBarDark) {
                    Log.e("al1111=", "=" + 0);
                    statusBarDark = true;
                    titleView.setDrak2(255, false);
                    ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
                }
            }
        });
        initViews();
    }

    @Override
    public void onRefresh() {
        pendingRequests = 1;
        AppHelper.getInstance().checkTaskUser(activity, pendingRetryCount, true, new ActionCallback() {
            @Override
            public void onConfirm() {
                loadTaskDetail();
            }

            @Override
            public void onConfirmWithText(String value) {

            }
        });
    }

    /**
     * Fetches the task and fills the header, price, tags, logo and tips. On completion it looks up
     * the task channel, and that lookup drives refreshSteps.
     */
    private void loadTaskDetail() {
        HttpHelper.sendRequest(new RGetTaskAnswerRequset(pendingRetryCount), new JsonResponseHandler(activity, TaskAnswerRsesult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                TaskAnswerRsesult res = (TaskAnswerRsesult) result;
                if (res != null && res.isSuccess() && res.data != null) {
                    // Replaces the whole task, so any fields set locally earlier, such as
                    // showStatus after claiming, are replaced by the server's values.
                    task = res.data;
                    suspensionPackage = task.packageId;
                    titleView.setTitle(task.title);
                    descText.setText(task.subTitle);
                    AppHelper.getInstance().setDinTypeface(activity, priceText);
                    // The price is formatted with two decimals. When that text is longer than 6
                    // characters and contains a dot, the decimals are cut. For example, 1234.5
                    // becomes "1234.50" (7 chars) and shows as "+1234", while 12.5 stays "+12.50".
                    String f = StringUtil.formatFloat(task.incomeAll, 2);
                    if (f.length() > 6 && f.contains(".")) {
                        int index = f.lastIndexOf(".");
                        f = f.substring(0, index);
                    }
                    priceText.setText(String.format("+%s", f));
                    // Only the first label is shown. task.labels must be non-null here because
                    // size() is called on it directly.
                    if (task.labels.size() > 0) {
                        TextView tv = (TextView) findViewById(R.id.tv_tag);
                        tv.setText(task.labels.get(0).content);
                    }
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) findViewById(R.id.iv_face);
                    ImageLoader.loadImage(simpleDraweeView, Uri.parse(task.logo));
                    TextView tv = (TextView) findViewById(R.id.tv_name);
                    tv.setText(task.title);
                    if (StringUtil.isNotEmpty(task.tips)) {
                        findViewById(R.id.ll_rule).setVisibility(View.VISIBLE);
                        RichTextHelper.loadRichText(activity, findViewById(R.id.tv_tips), task.tips);
                    } else {
                        findViewById(R.id.ll_rule).setVisibility(View.GONE);
                    }

                    // Stores the remaining time for the inherited countdown and the step-done
                    // flag. refreshPermissionState and hideBottomLineHelper then run with the new
                    // task in place.
                    countdownSeconds = task.remainTime;
                    stepDone = task.stepDone;
                    refreshPermissionState();
                    hideBottomLineHelper();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                endRefreshLoad();
                // The null check passes if this load or any earlier one set task, so a failed
                // refresh can still rebuild the steps from the previous task.
                if (task != null) {
                    // refreshSteps runs when the channel load starts and again after the result
                    // sets isOtherchannel, so the steps may be rebuilt twice per refresh.
                    ApiRequests.loadTaskChannel(activity, task, new LoadingCallback() {
                        @Override
                        public void onLoadStart() {
                            refreshSteps();
                        }

                        @Override
                        public void onLoadResult(boolean loading) {
                            task.isOtherchannel = loading;
                            refreshSteps();
                        }

                        @Override
                        public void onLoadEnd() {
                            endRefreshLoad();
                        }
                    });
                }
            }
        });
    }

    /**
     * The task is pushed into the controller before refreshStatus, so the controller's state
     * reflects the new task. The method then finds the current step and branches on that step's
     * status.
     */
    private void refreshSteps() {
        floatController.setTask(task);
        refreshStatus();
        if (task.adSteps != null && task.adSteps.size() > 0) {
            stepList = task.adSteps;
            for (int i = 0; i < stepList.size(); i++) {
                // Takes the first step marked thisToday. Later matches are ignored.
                if (stepList.get(i).thisToday == 1) {
                    currentStepIndex = i;
                    break;
                }
            }
            // Statuses -1 to 2 only load the done-state for the list. Status 3 first fetches the
            // card price for the step's type and then loads its question. Any other status leaves
            // the list untouched.
            switch (stepList.get(currentStepIndex).status) {
                case -1:
                case 0:
                case 1:
                case 2:
                    loadCpaFinish();
                    break;
                case 3:
                    AppHelper.getInstance().fetchCardPrice(activity, task.adSteps.get(currentStepIndex).stepType, new ProgressCallback() {
                        @Override
                        public void onProgress(boolean isShare, float progress) {
                            // The fetched value is stored as the step's cardMoney before the
                            // question is requested with the guide enabled.
                            stepList.get(currentStepIndex).cardMoney = progress;
                            currentStepId = stepList.get(currentStepIndex).stepId;
                            loadAnswerStep(currentStepId, true);
                        }
                    });
                    break;
            }

        }
    }

    /**
     * Fetches which steps are done today for this ad and aimType, marks them with markStepsDone,
     * and only then hands stepList to the adapter, so the list is redrawn with the rewards already
     * added.
     */
    private void loadCpaFinish() {
        AppHelper.getInstance().fetchCpaFinish(activity, new CpaFinishCallback() {
            @Override
            public void onCpaStart() {

            }

            @Override
            public void onCpaFinishLoaded(boolean flag, List<TaskCpaFinishEntity> cpaResults) {
                markStepsDone(flag, cpaResults);
                stepAdapter.setItems(stepList);
            }
        }, task.adId, task.aimType);
    }

    /**
     * Requests the question for stepId. isGuide is true on the first load from refreshSteps and
     * false when loading the next question after a right answer, so guides are only considered on
     * the first load.
     */
    public void loadAnswerStep(int stepId, boolean isGuide) {
        HttpHelper.sendRequest(new RGetTaskAnswerStepRequset(stepId, -1), new JsonResponseHandler(activity, TaskAnswerStepRsesult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                TaskAnswerStepRsesult res = (TaskAnswerStepRsesult) result;
                if (res != null && res.isSuccess() && res.data != null) {
                    stepAnswer = res.data;
                    // Clears any chosen answer and the error mark so the new question is drawn
                    // unanswered.
                    stepAnswer.isClickName = "";
                    stepAnswer.isError = false;
                    // The question always goes into the first list item as view type 12, whatever
                    // currentStepIndex is. loadCpaFinish then pushes the updated list to the
                    // adapter.
                    stepList.get(0).viewType = 12;
                    stepList.get(0).taskAnswerEntity = stepAnswer;
                    loadCpaFinish();
                    // Builds the floating-item data from the task title, logo and package, plus
                    // one entry holding the question's title, picture and demo size.
                    xuanfuData = new XuanfuDataInfoEntity();
                    xuanfuData.title = task.title;
                    xuanfuData.imgUrl = task.logo;
                    xuanfuData.packageId = task.packageId;
                    suspensionList = new ArrayList<>();
                    suspensionList.add(new SuspensionEntity(stepAnswer.qTitle, stepAnswer.qPic, stepAnswer.demoWidth, stepAnswer.demoLength));
                    xuanfuData.list = suspensionList;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                endRefreshLoad();
                // A guide starts only when all of these hold: this is a first load, the action
                // state is not 1, the task and its steps exist, the question loaded, the task is
                // unclaimed (showStatus -2 or -3), and the current step's status is not -1.
                if (isGuide && floatController.getActionState() != 1 &&
                        task != null && task.adSteps != null && task.adSteps.size() > 0 &&
                        stepAnswer != null && (task.showStatus == -2 || task.showStatus == -3) &&
                        task.adSteps.get(currentStepIndex).status != -1) {
                    // The first time, the answer guide is shown and stores its flag. After that,
                    // the step guide in showGuide is tried instead.
                    boolean hasGuideAnswerOne = app.getBoolean("account_guide_answer", false);
                    if (!hasGuideAnswerOne) {
                        showGuideAnswer(task, stepAnswer);
                    } else {
                        showGuide();
                    }
                }
            }
        });
    }

    /**
     * When the done-state load fails, every step counts as done today. Rewards are added to, not
     * assigned, once per step, when the step is first marked done.
     */
    private void markStepsDone(boolean loadSuccess, List<TaskCpaFinishEntity> cpaResults) {
        if (loadSuccess) {
            for (int i = 0; i < stepList.size(); i++) {
                // For example, with a prize of 0.5 a done step's reward goes from 2.0 to 2.5. A
                // later reload finds todayTaskDone already 1 and leaves it at 2.5.
                if (getTodayTaskDone(stepList.get(i).stepId, cpaResults) == 1 && stepList.get(i).todayTaskDone != 1) {
                    stepList.get(i).todayTaskDone = 1;
                    stepList.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                }
            }
        } else {
            for (int i = 0; i < stepList.size(); i++) {
                if (stepList.get(i).todayTaskDone != 1) {
                    stepList.get(i).todayTaskDone = 1;
                    stepList.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                }
            }
        }
    }

    /**
     * Asks for phone-state and storage access. A denial closes the screen, and a grant starts the
     * first load through onRefresh.
     */
    private void checkPermissions() {
        List<PermissionEntity> permissions = new ArrayList<>();
        permissions.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        permissions.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));
        super.requestPermissions(permissions, new PermissionManager.PermissionCallback2() {
            @Override
            public void onDenied() {
                finish();
            }

            @Override
            public void onGranted() {
                onRefresh();
            }
        });
    }

    /**
     * The adapter calls this with the chosen answer and the step position. The answer is sent only
     * when the progress view is visible and the action state is 2. In every other case, the
     * first-time guide or the claim/open action runs instead.
     */
    @Override
    public void submitAnswer(String answer, int step, int maxStep) {
        if (progressView.getVisibility() == View.VISIBLE) {
            if (floatController.getActionState() == 2) {
                showLoadingDialog(activity);
                HttpHelper.sendRequest(new RGetTaskAnswerContentRequset(pendingRetryCount, currentStepId, step, maxStep, answer), new JsonResponseHandler(activity, TaskAnswerStepRsesult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        super.handleResult(result);
                        TaskAnswerStepRsesult res = (TaskAnswerStepRsesult) result;
                        if (res != null && res.isSuccess() && res.data != null) {
                            answerResult = res.data;
                            // When the server ends the step, right -1 or 0 shows result type 0,
                            // and right 1 marks the tabs done and shows type 2. Both cases reload
                            // the task detail first.
                            if (answerResult.stepDone) {
                                stepFinished = true;
                                switch (res.data.right) {
                                    case -1:
                                    case 0:
                                        loadTaskDetail();
                                        onAnswerResult(0);
                                        break;
                                    case 1:
                                        setTabDone();
                                        loadTaskDetail();
                                        onAnswerResult(2);
                                        break;
                                }
                            } else {
                                stepFinished = false;
                                switch (res.data.right) {
                                    case -1:
                                        stepFinished = true;
                                        loadTaskDetail();
                                        onAnswerResult(0);
                                        break;
                                    case 0:
                                        stepList.get(0).taskAnswerEntity.isClickName = answer;
                                        stepList.get(0).taskAnswerEntity.isError = true;
                                        stepAdapter.setItems(stepList);
                                        break;
                                    case 1:
                                        loadAnswerStep(currentStepId, false);
                                        break;
                                }
                            }
                        } else if (res != null) {
                            ToastUtil.showToast(activity, res.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoadingDialog();
                    }
                });
            } else if (floatController.getActionState() != 1) {
                boolean hasGuideAnswerTwo = YdApplication.getInstance().getBoolean("account_guide_answer_two", false);
                if (!hasGuideAnswerTwo) {
                    showAnswerGuide(true);
                } else {
                    try {
                        if (taskUploadButton.getVisibility() == View.VISIBLE) {
                            taskUploadButton.performClick();
                        } else {
                            floatController.performAction();
                        }
                    } catch (Exception ignore) {

                    }
                }
            }
        } else {
            boolean hasGuideAnswerTwo = YdApplication.getInstance().getBoolean("account_guide_answer_two", false);
            if (!hasGuideAnswerTwo) {
                showAnswerGuide(false);
            } else {
                try {
                    if (taskUploadButton.getVisibility() == View.VISIBLE) {
                        taskUploadButton.performClick();
                    } else {
                        floatController.performAction();
                    }
                } catch (Exception ignore) {

                }
            }
        }
    }

    /**
     * type is passed through to the dialog: 0 for a wrong or failed answer, 2 for a right one. A
     * multi-step answer shows the dialog at once. Otherwise, the card price for type 1 is fetched
     * first, and its value is not used before the dialog is shown.
     */
    private void onAnswerResult(int type) {
        if (answerResult.steps != null && answerResult.steps.size() > 1) {
            showResultDialog(answerResult, type);
        } else {
            AppHelper.getInstance().fetchCardPrice(activity, 1, new ProgressCallback() {
                @Override
                public void onProgress(boolean isShare, float progress) {
                    showResultDialog(answerResult, type);
                }
            });
        }
    }

    /**
     * Selects only the fourth tab. Once stepDone is true, later calls change nothing.
     */
    private void setTabDone() {
        if (!stepDone) {
            stepDone = true;
            taskFourText.setSelected(true);
            taskThreeText.setSelected(false);
            taskTwoText.setSelected(false);
            taskOneText.setSelected(false);
        }
    }

    /**
     * Action state 1 overrides showStatus and shows the already-installed text. Under status 0,
     * MSG_COUNTDOWN is removed before it is posted, so only one is ever pending. A showStatus
     * other than -2, -3, 0 or 2 changes only the tab selection.
     */
    private void refreshStatus() {
        if (task != null) {
            // The controller's state is refreshed before it is read, so a change in install state
            // since the last call is picked up.
            floatController.refreshState();
            if (floatController.getActionState() == 1) {
                taskTimeText.setVisibility(View.GONE);
                floatController.setProgressVisibility(View.GONE);
                taskUploadButton.setVisibility(View.VISIBLE);
                taskUploadButton.setText("已安装过，不符合试玩条件");
            } else {
                switch (task.showStatus) {
                    case -2:
                    case -3:
                        floatController.setProgressVisibility(View.GONE);
                        taskUploadButton.setText("开始答题");
                        taskTimeText.setVisibility(View.GONE);
                        taskUploadButton.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                        taskTimeText.setVisibility(View.VISIBLE);
                        taskTimeText.setText("剩余时间：");
                        // Under status 0, after the claim, the countdown message is posted after
                        // 1s and the controller's progress shows the open label.
                        messageHandler.removeMessages(MSG_COUNTDOWN);
                        messageHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                        floatController.setProgressVisibility(View.VISIBLE);
                        progressView.setText("打开");
                        taskUploadButton.setVisibility(View.GONE);
                        break;
                    case 2:
                        taskTimeText.setVisibility(View.GONE);
                        floatController.setProgressVisibility(View.VISIBLE);
                        progressView.setText("打开");
                        taskUploadButton.setVisibility(View.GONE);
                        break;
                }
            }
            // The tab selection must come after the buttons are set, because updateTabSelection
            // reads the upload button's visibility.
            updateTabSelection();
        }
    }

    /**
     * Picks exactly one highlighted tab, checked in this order. If the step is done, tab four. If
     * not installed and claimed, tab three. If not installed and unclaimed, tab one. If installed
     * with the upload button hidden, tab two. Otherwise, tab one.
     */
    private void updateTabSelection() {
        if (stepDone) {
            taskFourText.setSelected(true);
            taskThreeText.setSelected(false);
            taskTwoText.setSelected(false);
            taskOneText.setSelected(false);
        } else if (floatController.getActionState() != 1) {
            if (task.showStatus != -2 && task.showStatus != -3) {
                taskFourText.setSelected(false);
                taskThreeText.setSelected(true);
                taskTwoText.setSelected(false);
                taskOneText.setSelected(false);
            } else {
                taskFourText.setSelected(false);
                taskThreeText.setSelected(false);
                taskTwoText.setSelected(false);
                taskOneText.setSelected(true);
            }
        } else if (taskUploadButton.getVisibility() == View.GONE) {
            taskFourText.setSelected(false);
            taskThreeText.setSelected(false);
            taskTwoText.setSelected(true);
            taskOneText.setSelected(false);
        } else {
            taskFourText.setSelected(false);
            taskThreeText.setSelected(false);
            taskTwoText.setSelected(false);
            taskOneText.setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first. tv_one opens the usage-access settings and tv_two requests
        // the overlay permission.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_one:
                openUsageAccessSettings(activity);
                break;
            case R.id.tv_two:
                requestOverlayPermission(activity);
                break;
            case R.id.tv_task_upload:
                if (task != null) {
                    // Only an unclaimed task (showStatus -3 or -2) reacts. Claiming needs a login,
                    // a SIM card, or the stored account_SIM_OUT flag, and an installed app (state
                    // 1) is refused with a toast.
                    if (task.showStatus == -3 || task.showStatus == -2) {
                        if (app.isLoggedIn() || app.hasSim() || app.getBoolean("account_SIM_OUT", false)) {
                            if (floatController.getActionState() == 1) {
                                ToastUtil.showToast(activity, "已安装过，不符合试玩条件");
                            } else {
                                receiveTask();
                            }
                        } else {
                            ToastUtil.showToast(context, "请插入SIM卡后再开始任务");
                        }
                    }
                }
                break;
        }
    }

    /**
     * Claims the task for its adId behind a loading dialog. On success it switches to the claimed
     * state and starts the controller's action. Failures show the server message or a generic
     * error string.
     */
    private void receiveTask() {
        showLoadingDialog(context);
        HttpHelper.sendRequest(new RReceiveUploadTaskRequest(task.adId), new JsonResponseHandler(context, ReceiveTaskResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                ReceiveTaskResult res = (ReceiveTaskResult) result;
                if (res != null) {
                    if (res.isSuccess()) {
                        // showStatus is set to 0 locally and the task is pushed to the controller
                        // before refreshStatus, so the countdown and open button appear without
                        // another detail load.
                        task.showStatus = 0;
                        if (res.data != null) {
                            // When the response has no data, countdownSeconds keeps the value from
                            // the last detail load.
                            countdownSeconds = res.data.remainTime;
                        }
                        floatController.setTask(task);
                        refreshStatus();
                        floatController.performAction();
                    } else {
                        ToastUtil.showToast(context, result.msg);
                    }
                } else {
                    ToastUtil.showToast(context, getString(R.string.err0));
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getString(R.string.err1));
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the re-check, so returning from the settings screen triggers
        // one overlay refresh.
        if (usageAccessPending) {
            usageAccessPending = false;
            refreshOverlayPermission();
        }
        // The buttons and tabs are rebuilt on every return to the screen, so an install or
        // uninstall made while the user was away is shown at once.
        if (task != null) {
            refreshStatus();
        }
    }

    /**
     * Shows the step-guide dialog for an unclaimed or claimed task that is neither installed
     * (state 1), nor in state 2, nor in showStatus 2. isTitleVisible limits it to one attempt per
     * screen instance, and exceptions are only printed.
     */
    private void showGuide() {
        try {
            if (task == null) {
                return;
            }
            if (floatController.getActionState() == 1) {
                return;
            }
            if (floatController.getActionState() != 2) {
                if (task.showStatus != 2) {
                    if (!isTitleVisible) {

                        isTitleVisible = true;
                        // guidedStep is URL-decoded and must hold '|'-separated text. The whole
                        // decoded string, not the split parts, is passed to the dialog.
                        String guideStep = StringUtil.urlDecode(task.guidedStep);
                        if (StringUtil.isNotEmpty(guideStep)) {
                            String[] steps = guideStep.split("\\|");
                            if (steps.length > 0) {
                                long now = System.currentTimeMillis();
                                // The step guide is shown at most once per period for each task
                                if (!DateUtil.isWithinFiveMinutes(now, YdApplication.getInstance().getLong("" + pendingRetryCount, 0l))) {
                                    // The time stamp is stored under the task key before the
                                    // dialog opens, so a quick return to this screen does not open
                                    // the dialog again.
                                    YdApplication.getInstance().putLong2("" + pendingRetryCount, now);
                                    ActivityLauncher.openTaskStepDialog(activity, guideStep);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Called with the package currently in the foreground; reports play time while the task app is open
    public void checkPackageInstalled(String currentTop) {
        if (!cpaDone) {
            // hasTaskWindow is recomputed from the current step on each call. Only a step in
            // status 3 sets it to false, and only then are the hints and the play-time report
            // below active.
            if (stepList != null && stepList.size() > 0) {
                if (stepList.get(currentStepIndex).status == 3) {
                    hasTaskWindow = false;
                } else {
                    hasTaskWindow = true;
                }
            }
            if (!hasTaskWindow) {
                if (task != null) {
                    // The task's own package, or "android", counts as playing. The keep-playing
                    // hint is shown once per switch, because isBackground records that it was
                    // already shown.
                    if (currentTop.equals(task.packageId) || currentTop.equals("android")) {
                        if (!isBackground) {
                            isBackground = true;
                            ToastUtil.showToast(activity, "请按要求试玩~");
                        }
                    } else {
                        // Switching to any app other than this one while the flag is set clears it
                        // and shows the not-enough-time hint.
                        if (!currentTop.equals("com.belnelin.cdy") && isBackground) {
                            isBackground = false;
                            ToastUtil.showToast(activity, "时间还没到，再试玩一会儿吧~");
                        }
                    }
                }
            }
            if (task != null) {
                // The play time is reported only while the task's package, or "android", is in
                // front and the step is in status 3. Both package strings must be non-empty.
                if (StringUtil.isNotEmpty(currentTop) && StringUtil.isNotEmpty(task.packageId) && (currentTop.equals(task.packageId) || currentTop.equals("android")) && !hasTaskWindow) {
                    HttpHelper.sendRequest(new RGetTaskCpaDetailTimeRequest(pendingRetryCount, timeoutSeconds, currentStepId), new JsonResponseHandler(context, TaskCpaDetailTimeResult.class) {
                        @Override
                        public void handleResult(BaseResult result) {
                            TaskCpaDetailTimeResult res = (TaskCpaDetailTimeResult) result;
                            if (res != null && res.isSuccess()) {
                                // A data value of 1 ends the monitoring. cpaDone blocks further
                                // reports, and the countdown, arrive-top and continue-check
                                // messages are removed.
                                if (res.data == 1) {
                                    cpaDone = true;
                                    hasTaskWindow = true;
                                    messageHandler.removeMessages(MSG_COUNTDOWN);
                                    messageHandler.removeMessages(MSG_ARRIVE_TOP);
                                    messageHandler.removeMessages(MSG_CONTINUES_CHECK);
                                }
                            }
                        }

                        @Override
                        public void onFailed() {
                            ToastUtil.showToast(context, "操作失败.");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            }
        }
    }

    /**
     * Shows the answer guide on progressView. When the guide starts, it stores the
     * account_guide_answer_two flag so it never shows again, then runs the same click-or-action
     * step that submitAnswer uses.
     */
    public void showAnswerGuide(boolean isFill) {
        GuideHelper.getInstance().showDetailAnswerGuide(activity, progressView, isFill, new GuideCallback() {
            @Override
            public void onGuideStart() {
                YdApplication.getInstance().putBoolean2("account_guide_answer_two", true);
                try {
                    if (taskUploadButton.getVisibility() == View.VISIBLE) {
                        taskUploadButton.performClick();
                    } else {
                        floatController.performAction();
                    }
                } catch (Exception ignore) {

                }
            }

            @Override
            public void onGuideShown(com.app.hubert.guide.core.Controller guideController) {

            }

            @Override
            public void onGuideStep(int step) {

            }
        });
    }

    /**
     * Shows the first-answer guide on the step list, keyed by the activity name plus "2" and the
     * lastPosition step. When the guide starts, it stores its flag. For a task that is not
     * installed, not in state 2 and not in showStatus 2, it then claims the task (showStatus -2 or
     * -3) or refreshes and starts the controller's action.
     */
    public void showGuideAnswer(TaskEntity taskEntity, TaskAnswerEntity answerEntity) {
        guideShown = true;
        GuideHelper.getInstance().showTaskGuide(activity, activityName + "2", recyclerView, taskEntity, answerEntity, new GuideCallback() {
            @Override
            public void onGuideStart() {
                YdApplication.getInstance().putBoolean2("account_guide_answer", true);
                if (task != null) {
                    if (floatController.getActionState() != 1 &&
                            floatController.getActionState() != 2 &&
                            task.showStatus != 2) {
                        if (task.showStatus != -2 && task.showStatus != -3) {
                            floatController.refreshState();
                            floatController.performAction();
                        } else {
                            taskUploadButton.performClick();
                        }
                    }
                }
            }

            @Override
            public void onGuideShown(com.app.hubert.guide.core.Controller guideController) {

            }

            @Override
            public void onGuideStep(int step) {

            }
        }, lastPosition);
    }


    /**
     * Opens the title-bar menu only if none is open, 10dp from the right and 68dp from the top.
     * The strategy item is hidden when no task is loaded or its aimType has no teaching video.
     */
    private void showPopup(View v) {
        if (guidePopup == null) {
            boolean hideStrategy = task == null || !StringUtil.isNotEmpty(YdApplication.getInstance().getTeachVideo(task.aimType));
            guidePopup = new AnswerSimplePopup(activity, clickListener, hideStrategy);
            int offx = DisplayUtil.dp2px(activity, 10);
            int offy = DisplayUtil.dp2px(activity, 68);
            guidePopup.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, offx, offy);

            guidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    // Resets the window alpha, drops the reference and turns the arrow back, so
                    // the next tap on the right view can open a new popup.
                    guidePopup.setWindowAlpha(activity, 1f);
                    guidePopup.dismiss();
                    guidePopup = null;
                    titleView.animateRightArrow(false);
                }
            });
        }
    }

    @Override
    public void onFocusChangeEdit(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With RESULT_OK, request 16452 claims an unclaimed task when key_data is non-zero.
        // Request 16453 continues either through the upload button or through refreshStatus and
        // the controller's action. In both requests, a missing or zero key_data closes the screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == 16452) {
                if (data != null && data.getIntExtra("com.belnelin.cdy.key_data", 0) != 0) {
                    if (task != null) {
                        if (task.showStatus == -2 || task.showStatus == -3) {
                            taskUploadButton.performClick();
                        }
                    }
                } else {
                    finish();
                }
            } else if (requestCode == 16453) {
                if (data != null && data.getIntExtra("com.belnelin.cdy.key_data", 0) != 0) {
                    if (taskUploadButton.getVisibility() == View.VISIBLE) {
                        taskUploadButton.performClick();
                    } else {
                        refreshStatus();
                        floatController.performAction();
                    }
                } else {
                    finish();
                }
            }
        } else {
            // A cancelled result for 4047 still re-checks the overlay permission, because the user
            // may have granted it before backing out. The base handler always runs last.
            if (requestCode == 4047) {
                refreshOverlayPermission();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // With no pending callback and the account_guide_forget flag unset, a guide is shown
        // instead of leaving, and the guide's start calls onBackPressed again. With a pending
        // callback, the flag is stored so later back presses skip the guide.
        if (!hasPendingCallback) {
            boolean hasGuideForget = YdApplication.getInstance().getBoolean("account_guide_forget", false);
            if (!hasGuideForget) {
                showAd(new GuideCallback() {
                    @Override
                    public void onGuideStart() {
                        onBackPressed();
                    }

                    @Override
                    public void onGuideShown(com.app.hubert.guide.core.Controller guideController) {
                        guideHelper = guideController;
                    }

                    @Override
                    public void onGuideStep(int step) {

                    }
                });
                return;
            }
        } else {
            YdApplication.getInstance().putBoolean2("account_guide_forget", true);
        }
        // Only after the new_task_one flag is stored does leaving send a broadcast: entry type 1
        // sends action_to_upload and 2 sends action_to_doing. Any download is paused before the
        // screen closes.
        boolean hasNewTaskGuide = YdApplication.getInstance().getBoolean("new_task_one", false);
        if (hasNewTaskGuide) {
            if (entryType == 1) {
                sendBroadcast(new Intent("com.belnelin.cdy.action_to_upload"));
            } else if (entryType == 2) {
                sendBroadcast(new Intent("com.belnelin.cdy.action_to_doing"));
            }
        }
        if (floatController != null) {
            floatController.pauseDownload();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts the result chain: it finds the first step marked thisToday as lastPosition, adds
     * today's prize and the VIP amount, picks a random follow-up task, loads tomorrow's and
     * today's cards, and then opens the card dialog for multi-step answers or the reward dialog
     * otherwise.
     */
    private void showResultDialog(TaskAnswerEntity task1, int type) {
        Logger.error("答题完成getDialogDataShow", "getDialogDataShow");
        if (task1 != null && task1.steps != null) {
            for (int i = 0; i < task1.steps.size(); i++) {
                if (task1.steps.get(i).thisToday == 1) {
                    lastPosition = i;
                    Logger.error("打印当前步骤任务", "===" + lastPosition);
                    break;
                }
            }
        }
        AppHelper.getInstance().fetchCpaFinish(activity, new CpaFinishCallback() {
            @Override
            public void onCpaStart() {

            }

            @Override
            public void onCpaFinishLoaded(boolean flag, List<TaskCpaFinishEntity> cpaResults) {
                // Each step gains its vipAdd on every pass, and the prize when it is done today.
                // For example, with reward 1.0, prize 0.3 and vipAdd 0.2, a done step shows 1.5
                // and another step 1.2. A null result list counts every step as done.
                if (task1 != null && task1.steps != null && task1.steps.size() > 1) {
                    if (cpaResults != null) {
                        for (int i = 0; i < task1.steps.size(); i++) {
                            if (getTodayTaskDone(task1.steps.get(i).stepId, cpaResults) == 1) {
                                task1.steps.get(i).todayTaskDone = 1;
                                task1.steps.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                            }
                            task1.steps.get(i).reward += task1.steps.get(i).vipAdd;
                        }
                    } else {
                        for (int i = 0; i < task1.steps.size(); i++) {
                            task1.steps.get(i).todayTaskDone = 1;
                            task1.steps.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                            task1.steps.get(i).reward += task1.steps.get(i).vipAdd;
                        }
                    }
                }
                AppHelper.getInstance().fetchCplTasks(activity, new TaskListCallback() {
                    @Override
                    public void onTaskLoadStart() {
                        // currentTask is cleared at the start, so a failed list load leaves null,
                        // and that null is passed to the dialogs.
                        currentTask = null;
                    }

                    @Override
                    public void onTaskListLoaded(List<TaskEntity> tasks) {
                        // The follow-up task is chosen at random from the returned list with
                        // StringUtil.randomInt over its size.
                        currentTask = tasks.get(StringUtil.randomInt(tasks.size()));
                    }

                    @Override
                    public void onTaskLoadEnd() {
                        AppHelper.getInstance().fetchTomorrowCards(activity, new LoadingCallback() {
                            @Override
                            public void onLoadStart() {
                                // isLoading is reset at the start and then takes the tomorrow-card
                                // load result. The dialogs receive it as their first argument.
                                isLoading = false;
                            }

                            @Override
                            public void onLoadResult(boolean loading) {
                                isLoading = loading;
                            }

                            @Override
                            public void onLoadEnd() {
                                // Today's cards are requested for currentStepId. When there is no
                                // tomorrow card entity, the card count is 0. Multi-step answers
                                // pass the lastPosition step's reward, and others pass reward plus
                                // vipReward.
                                AppHelper.getInstance().fetchTodayCards(activity, currentStepId, new CardListCallback() {
                                    @Override
                                    public void onCardListResult(boolean cardWinTask, List<TicketEntity> ticketEntityList, boolean isTomorrow, CardTomorrowEntity cardTomorrowEntity) {
                                        dismissLoadingDialog();
                                        float f = 0;
                                        if (cardTomorrowEntity != null) {
                                            f = cardTomorrowEntity.num;
                                        }
                                        if (task1 != null && task1.steps != null && task1.steps.size() > 1) {
                                            showCardDialog(isLoading, currentTask, ticketEntityList, cardTomorrowEntity, task1, lastPosition, f, task1.steps.get(lastPosition).reward, type);
                                        } else {
                                            showRewardDialog(isLoading, currentTask, ticketEntityList, cardTomorrowEntity, f, task1.reward + task1.vipReward, type);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }, task.adId, task.aimType);
    }

    /**
     * The task parameter here is the randomly chosen follow-up task, not the screen's own task.
     * isRewardReceived is true when the top-today data has type 0 or getReward set, and false when
     * the data is null.
     */
    private void showCardDialog(boolean isLoading, TaskEntity task, List<TicketEntity> jokerCardList, CardTomorrowEntity tomorrowCard, TaskAnswerEntity answer, int lastSize, float jokerCardNum, float reward, int type) {
        AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
            @Override
            public void callbackData(TaskTopTodayEntity data) {
                Logger.error("答题完成getTaskTopTodayData", "getTaskTopTodayData");
                if (data == null) {
                    isRewardReceived = false;
                } else {
                    if (data.type == 0 || data.getReward) {
                        isRewardReceived = true;
                    } else {
                        isRewardReceived = false;
                    }
                }
                // A new dialog is built only when none exists, and at most one is shown at a time.
                // Its dismiss listener clears the field so the next result builds a fresh one.
                if (taskCapAnswerDialog == null) {
                    taskCapAnswerDialog = new TaskCapAnswerDialog(activity, Gravity.CENTER, null, isLoading, task, jokerCardList, tomorrowCard, isRewardReceived, answer.steps, lastSize, jokerCardNum, reward, type);
                }
                if (!activity.isFinishing()) {
                    if (!taskCapAnswerDialog.isShowing()) {
                        taskCapAnswerDialog.show();
                    }
                }
                taskCapAnswerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        taskCapAnswerDialog = null;
                    }
                });
            }
        });
    }

    /**
     * Works like showCardDialog but for single-step answers, so it takes no step list or position,
     * only the combined reward.
     */
    private void showRewardDialog(boolean isLoading, TaskEntity task, List<TicketEntity> jokerCardList, CardTomorrowEntity tomorrowCard, float jokerCardNum, float reward, int type) {
        AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
            @Override
            public void callbackData(TaskTopTodayEntity data) {
                if (data == null) {
                    isRewardReceived = false;
                } else {
                    if (data.type == 0 || data.getReward) {
                        isRewardReceived = true;
                    } else {
                        isRewardReceived = false;
                    }
                }
                // The dialog is reused while it exists and is cleared on dismissal. The finishing
                // check keeps a closing screen from showing it.
                if (taskAnswerStatusDialog == null) {
                    taskAnswerStatusDialog = new TaskAnswerStatusDialog(activity, Gravity.CENTER, null, isLoading, task, jokerCardList, tomorrowCard, isRewardReceived, jokerCardNum, reward, type);
                }
                if (!activity.isFinishing()) {
                    if (!taskAnswerStatusDialog.isShowing()) {
                        taskAnswerStatusDialog.show();
                    }
                }
                taskAnswerStatusDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        taskAnswerStatusDialog = null;
                    }
                });
            }
        });
    }
}
