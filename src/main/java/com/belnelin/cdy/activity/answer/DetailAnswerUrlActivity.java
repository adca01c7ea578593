/*
 * Runs the detail screen of an answer-type task. It loads the task using the value read from the
 * launch intent's key_data extra, which is kept in pendingRetryCount. It then shows the header and
 * step list, and guides the user through receiving the task, installing and opening the target
 * app, answering the current step's question and seeing a reward dialog. Startup runs in this
 * order: onCreate, requestPermissions, onRefresh, loadTaskDetail, then showSteps, which either
 * redraws the buttons or, for a step at status 3, loads that step's question through
 * loadStepAnswer. Many methods share task, steps, currentStepIndex, currentStepId and
 * floatController; refreshButtons reads them to choose between tvMore, progressView and
 * countdownText, then refreshTabs marks one progress tab. A step finished through submitAnswer
 * leads to showRewardFlow, and onAppForeground asks the server whether the trial time has been met
 * once the target app comes to the front.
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
import com.belnelin.cdy.activity.dialog.TaskAnswerStatusDialog;
import com.belnelin.cdy.activity.dialog.TaskCapAnswerDialog;
import com.belnelin.cdy.activity.dialog.TaskForGetDialog;
import com.belnelin.cdy.activity.popup.AnswerSimplePopup;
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
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.helper.TaskDownloadController;
import com.belnelin.cdy.guide.GuideHelper;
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
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.task.adapter.TaskUploadStepAdapter;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.util.RichTextHelper;
import com.belnelin.cdy.widget.MyProgressView;

import java.util.ArrayList;
import java.util.List;

public class DetailAnswerUrlActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TaskUploadStepAdapter.AnswerActionListener {

    /**
     * True once the page has scrolled past scrollThreshold and the dark-font title style was
     * applied; it keeps the else branch of the scroll listener from reapplying that style on every
     * later scroll event.
     */
    private boolean darkFontFlag;
    /**
     * Scroll distance in pixels over which the title bar fades in: the status bar height plus
     * 30dp, set in onSetupData.
     */
    private int scrollThreshold;
    private LinearLayout topLayout;
    private ImageView bgImage;
    private NestedScrollView scrollView;

    private TitleView titleView;
    private RecyclerView recyclerView;
    /**
     * Draws the steps list; this activity is its listener, so answer taps come back to
     * submitAnswer.
     */
    private TaskUploadStepAdapter answerAdapter;
    /**
     * Null until loadTaskDetail gets a successful response, which is why most methods test it
     * before use.
     */
    private TaskEntity task;
    /**
     * The same list object as task.adSteps; reward and answer updates change its entries in place
     * and then hand it back to answerAdapter.
     */
    private List<TaskUploadStepEntity> steps;
    /**
     * Index into steps of the first step with thisToday == 1; when no step has it, the previous
     * value (0 at start) is kept.
     */
    public int currentStepIndex;
    /**
     * stepId of the step at currentStepIndex, assigned only when that step has status 3; answer,
     * card and trial-time requests send it.
     */
    private int currentStepId;
    /**
     * From the key_data2 extra; 1 or 2 selects the broadcast onBackPressed sends when new_task_one
     * is set, and any other value sends none.
     */
    private int taskMode;
    /**
     * Copied from the task on each load; when true, refreshTabs selects the fourth tab whatever
     * the other state is.
     */
    public boolean stepDone;
    /**
     * Set when the trial-time request returns 1; from then on onAppForeground does nothing.
     */
    public boolean cpaFinished;
    /**
     * Question of the current step from loadStepAnswer; the same object is stored on that step as
     * taskAnswerEntity.
     */
    private TaskAnswerEntity currentAnswer;
    /**
     * Result of the latest answer submission, read by showAnswerResult when picking how to show
     * the reward.
     */
    private TaskAnswerEntity fetchedAnswer;

    /**
     * Keeps a second tap on the give-up item from building another dialog while this one is being
     * set up.
     */
    private boolean dialogBusy;

    /**
     * Menu opened from the title bar's right button; it is non-null only while showing, so
     * showTitlePopup opens at most one at a time.
     */
    private AnswerSimplePopup answerPopup;

    /**
     * Every item click first closes the popup, clears the field and resets the title arrow; only
     * then does it act on the item id.
     */
    private View.OnClickListener popupClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            answerPopup.setWindowAlpha(activity, 1f);
            answerPopup.dismiss();
            answerPopup = null;
            titleView.animateRightArrow(false);
            switch (v.getId()) {
                case R.id.tv_kefu:
                    ActivityLauncher.openKefuHelp(activity);
                    break;
                case R.id.tv_fangqi:
                    // The give-up dialog asks for confirmation, and its dismiss callback fetches
                    // the task step again through ApiRequests with pendingRetryCount, whatever
                    // choice closed it.
                    if (!dialogBusy) {
                        dialogBusy = true;
                        TaskForGetDialog giveUpDialog = new TaskForGetDialog(activity, new DialogCallback() {
                            @Override
                            public void onDialogShow() {

                            }

                            @Override
                            public void onDialogDismiss() {
                                ApiRequests.fetchTaskAnswerStep(activity, pendingRetryCount);
                            }
                        });
                        // The dialog is shown only while the activity is not finishing and the
                        // dialog is not already visible; its title and content are set after show.
                        if (!activity.isFinishing() && !giveUpDialog.isShowing()) {
                            giveUpDialog.show();
                            giveUpDialog.showTitle("要狠心放弃吗？");
                            giveUpDialog.showContent("任务份数有限，放弃后可能无法再次参与，请勿随意放弃！");
                        }
                        dialogBusy = false;
                    }
                    break;
                case R.id.tv_gonglue:
                    // The guide page address is the teachVideo config entry for the task's
                    // aimType.
                    ActivityLauncher.openAnswerWeb(activity, YdApplication.getInstance().getTeachVideo(task.aimType));
                    break;
            }
        }

    };

    /**
     * Reads both launch extras before the layout is set, lets config override timeoutSeconds,
     * binds the views, and only then asks for permissions, because the grant callback starts the
     * first load and needs the views in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingRetryCount = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
        taskMode = getIntent().getIntExtra("com.belnelin.cdy.key_data2", 0);
        setContentView(R.layout.task_detail_dati_url_activity);
        // When the cpaInteSecond config value is present it replaces timeoutSeconds, which is
        // later sent with the trial-time request; a value that is not an integer string makes
        // parseInt throw here.
        if (StringUtil.isNotEmpty(AppHelper.getInstance().getConfigValue("cpaInteSecond"))) {
            timeoutSeconds = Integer.parseInt(AppHelper.getInstance().getConfigValue("cpaInteSecond"));
        }
        onSetupData();

        requestPermissions();

    }

    /**
     * Binds views, wires the title bar, list and scroll listener, and creates floatController with
     * its progress bar hidden. All load callbacks use these fields, so this has to finish before
     * requestPermissions can trigger onRefresh.
     */
    @Override
    protected void onSetupData() {
        super.onSetupData();
        tvHint = (TextView) findViewById(R.id.tv_tag_top);
        tvNext = (TextView) findViewById(R.id.tv_task_one);
        tvBottom = (TextView) findViewById(R.id.tv_task_two);
        tvStatus = (TextView) findViewById(R.id.tv_task_three);
        tvExtra = (TextView) findViewById(R.id.tv_task_four);

        // The first three progress tabs get their labels here; refreshTabs later selects one of
        // the four.
        tvNext.setText("开始答题");
        tvBottom.setText("下载安装");
        tvStatus.setText("寻找答案");

        tvCenter = (TextView) findViewById(R.id.tv_price);
        tvSubtitle = (TextView) findViewById(R.id.tv_tag);
        tvRight = (TextView) findViewById(R.id.tv_des);
        countdownText = (TextView) findViewById(R.id.tv_task_time);
        tvMore = (TextView) findViewById(R.id.tv_task_upload);
        // tvMore clicks reach onClick under R.id.tv_task_upload, which receives the task.
        tvMore.setOnClickListener(this);
        progressView = (MyProgressView) findViewById(R.id.progressView);
        AppHelper.getInstance().setDinTypeface(activity, tvCenter);
        topLayout = findViewById(R.id.ll_top);

        scrollView = findViewById(R.id.scroll);

        bgImage = (ImageView) findViewById(R.id.img_bg);
        // The header image height scales with screenHeight by 135/375 using integer math; for
        // screenHeight 1920 it is 1920 * 135 / 375 = 691 px.
        int bgHeight = screenHeight * 135 / 375;
        DisplayUtil.setViewSize(activity, bgImage, screenHeight, bgHeight);

        // Pull-to-refresh calls onRefresh, which repeats the same user check and reload as the
        // first load.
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
        // The right title button turns its arrow and opens the menu popup under it.
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                titleView.animateRightArrow(true);
                showTitlePopup(titleView.getRightView());
            }
        });
        titleView.setDrak2(0, true);
        titleView.setTransStyle();
        tvMore.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv);
        answerAdapter = new TaskUploadStepAdapter(activity);
        answerAdapter.setListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(answerAdapter);

        // floatController wraps progressView; throughout this class, getActionState() == 1 is the
        // case shown to the user as already installed and not eligible for the trial.
        floatController = new TaskDownloadController(this, 0, progressView, null);
        floatController.setProgressVisibility(View.GONE);
        countdownText.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);

        // The fade ends 30dp below the status bar, and the top layout is padded by the status bar
        // plus 45dp so content starts below the transparent title bar.
        scrollThreshold = DisplayUtil.getStatusBarHeight(activity) + DisplayUtil.dp2px(activity, 30);
        int topHeight = DisplayUtil.getStatusBarHeight(activity) + DisplayUtil.dp2px(activity, 45);
        topLayout.setPadding(0, topHeight, 0, 0);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("scroll=", "=" + scrollY);
                // Below the threshold the title alpha is scrollY scaled to 0..255; with a 150 px
                // threshold and scrollY 75 it is 75 * 255 / 150 = 127.
                if (scrollY < scrollThreshold) {
                    int al = scrollY * 255 / scrollThreshold;
                    // Cleared so that scrolling past the threshold again reapplies the dark style
                    // once.
                    darkFontFlag = false;
                    Log.e("al=", "=" + al);
                    titleView.setDrak2(al, true);
                    ImmersionBar.with(activity).reset()
                            .flymeOSStatusBarFontColor(R.color.white)
                            .fullScreen(true)
                            .init();
                } else if (!darkFontFlag) {
                    // Runs once per crossing of the threshold, because darkFontFlag stays true
                    // until the page scrolls back under it.
                    Log.e("al1111=", "=" + 0);
                    darkFontFlag = true;
                    titleView.setDrak2(255, false);
                    ImmersionBar.with(activity).reset()
                            .statusBarDarkFont(true, 0.5f)
                            .flymeOSStatusBarFontColor(R.color.black)
                            .fullScreen(true)
                            .init();
                }
            }
        });
        initViews();
    }

    /**
     * Marks one pending request and asks AppHelper to check the task user; only onConfirm reloads
     * the details, so the onConfirmWithText path leaves the screen as it is.
     */
    @Override
    public void onRefresh() {
        pendingRequests = 1;
        AppHelper.getInstance().checkTaskUser(activity, pendingRetryCount, true, new ActionCallback() {
            @Override
            public void onConfirmWithText(String msg) {

            }

            @Override
            public void onConfirm() {
                loadTaskDetail();
            }
        });
    }

    /**
     * Loads the task details, fills the header, then loads the channel and
     * shows the steps.
     */
    private void loadTaskDetail() {
        HttpHelper.sendRequest(new RGetTaskAnswerRequset(pendingRetryCount), new JsonResponseHandler(activity, TaskAnswerRsesult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                TaskAnswerRsesult answerResult = (TaskAnswerRsesult) result;
                // A null, failed or empty response leaves task and the header unchanged, and
                // onComplete still runs.
                if (answerResult != null && answerResult.isSuccess() && answerResult.data != null) {
                    task = answerResult.data;
                    suspensionPackage = task.packageId;
                    titleView.setTitle(task.title);
                    tvRight.setText(task.subTitle);
                    AppHelper.getInstance().setDinTypeface(activity, tvCenter);
                    // The total income is formatted to two decimals; when that is longer than six
                    // characters the decimal part is dropped, so 1234.56 shows as +1234 while
                    // 123.45 shows as +123.45.
                    String reward = StringUtil.formatFloat(task.incomeAll, 2);
                    if (reward.length() > 6) {
                        if (reward.contains(".")) {
                            reward = reward.substring(0, reward.lastIndexOf("."));
                        }
                    }
                    tvCenter.setText("+" + reward);
                    // Only the first label is shown in the tag view.
                    if (task.labels.size() > 0) {
                        TextView tv_des = (TextView) findViewById(R.id.tv_tag);
                        tv_des.setText(task.labels.get(0).content);
                    }
                    SimpleDraweeView imgUrl = (SimpleDraweeView) findViewById(R.id.iv_face);
                    ImageLoader.loadImage(imgUrl, Uri.parse(task.logo));
                    TextView tvTitle = findViewById(R.id.tv_name);
                    tvTitle.setText(task.title);

                    // The rule block is shown only for non-empty tips, which are drawn as rich
                    // text; otherwise it is hidden.
                    if (StringUtil.isNotEmpty(task.tips)) {
                        findViewById(R.id.ll_rule).setVisibility(View.VISIBLE);
                        RichTextHelper.loadRichText(activity, findViewById(R.id.tv_tips), task.tips);
                    } else {
                        findViewById(R.id.ll_rule).setVisibility(View.GONE);
                    }

                    // countdownSeconds feeds the countdown tick started in refreshButtons, and
                    // stepDone feeds refreshTabs.
                    countdownSeconds = task.remainTime;
                    stepDone = task.stepDone;
                    syncFloatController();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                endRefreshLoad();
                // Channel loading runs only after a task exists; showSteps is called both when
                // loading starts and with the result, so the steps appear early and are drawn
                // again once isOtherchannel is set.
                if (task != null) {
                    ApiRequests.loadTaskChannel(activity, task, new LoadingCallback() {
                        @Override
                        public void onLoadStart() {
                            showSteps();
                        }

                        @Override
                        public void onLoadResult(boolean otherchanenl) {
                            task.isOtherchannel = otherchanenl;
                            showSteps();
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
     * Points floatController at the task, picks today's step and acts on its status: -1 to 2
     * redraw buttons and rewards, and 3 loads the card price and then the question; other statuses
     * change nothing.
     */
    private void showSteps() {
        floatController.setTask(task);
        steps = task.adSteps;
        if (steps != null) {
            if (steps.size() > 0) {
                // Stops at the first step with thisToday == 1; when none match, currentStepIndex
                // keeps its earlier value.
                for (int i = 0; i < steps.size(); i++) {
                    if (steps.get(i).thisToday == 1) {
                        currentStepIndex = i;
                        break;
                    }
                }
                int adStatus = steps.get(currentStepIndex).status;
                if (adStatus == -1 || adStatus == 0 || adStatus == 1 || adStatus == 2) {
                    refreshButtons();
                    updateStepRewards();
                } else if (adStatus == 3) {
                    // The card price for the step's type is stored on the step as cardMoney before
                    // the question loads, and currentStepId is set only here.
                    AppHelper.getInstance().fetchCardPrice(activity, steps.get(currentStepIndex).stepType, new ProgressCallback() {
                        @Override
                        public void onProgress(boolean hasCouponTask, float couponRewardMoney) {
                            steps.get(currentStepIndex).cardMoney = couponRewardMoney;
                            currentStepId = steps.get(currentStepIndex).stepId;
                            loadStepAnswer(currentStepId, true);
                        }
                    });
                }
            }
        }
    }

    /**
     * Fetches the question for stepId, attaches it to the current step, refreshes rewards and the
     * floating-window data, then redraws the buttons. Only with showTabDialog true, as from
     * showSteps, may it end by showing a guide.
     */
    public void loadStepAnswer(int stepId, final boolean showTabDialog) {
        HttpHelper.sendRequest(new RGetTaskAnswerStepRequset(stepId, -1), new JsonResponseHandler(activity, TaskAnswerStepRsesult.class) {

            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                TaskAnswerStepRsesult taskAnswerStepRsesult = (TaskAnswerStepRsesult) result;
                if (taskAnswerStepRsesult != null && taskAnswerStepRsesult.isSuccess() && taskAnswerStepRsesult.data != null) {
                    currentAnswer = taskAnswerStepRsesult.data;
                    // A fresh question starts with no picked name and no error mark, so an earlier
                    // wrong pick is not carried over.
                    currentAnswer.isClickName = "";
                    currentAnswer.isError = false;
                    // viewType and taskAnswerEntity are set before updateStepRewards passes the
                    // list to the adapter, so the row is drawn with the question.
                    steps.get(currentStepIndex).viewType = 12;
                    steps.get(currentStepIndex).taskAnswerEntity = currentAnswer;
                    updateStepRewards();
                    // Floating-window data carries the task title, logo and package, plus one
                    // entry with the question title, picture and demo width and length.
                    xuanfuData = new XuanfuDataInfoEntity();
                    xuanfuData.title = task.title;
                    xuanfuData.imgUrl = task.logo;
                    xuanfuData.packageId = task.packageId;
                    suspensionList = new ArrayList<>();
                    suspensionList.add(new SuspensionEntity(currentAnswer.qTitle, currentAnswer.qPic, currentAnswer.demoWidth, currentAnswer.demoLength));

                    xuanfuData.list = suspensionList;
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs on success and failure alike, so the refresh spinner stops and the buttons
                // reflect the latest state either way.
                endRefreshLoad();
                refreshButtons();
                // A guide appears only if floatController is not in state 1, the task is at
                // showStatus -2 or -3, a question has loaded and the step's status is not -1. The
                // answer guide shows until account_guide_answer is stored; after that,
                // showGuideIfNeeded runs instead.
                if (showTabDialog) {
                    if (floatController.getActionState() != 1) {
                        if (task != null && task.adSteps != null && task.adSteps.size() > 0 && currentAnswer != null) {
                            int taskStatus = task.showStatus;
                            if (taskStatus == -2 || taskStatus == -3) {
                                int statusStep = task.adSteps.get(currentStepIndex).status;
                                if (statusStep != -1) {
                                    boolean shown = app.getBoolean("account_guide_answer", false);
                                    if (!shown) {
                                        showAnswerGuide(task, currentAnswer);
                                    } else {
                                        showGuideIfNeeded();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches today's finished CPA list for the task's adId and aimType, adds the today prize as
     * the callback rule describes, then gives the steps to the adapter; task and steps must
     * already be set, as showSteps ensures.
     */
    private void updateStepRewards() {
        AppHelper.getInstance().fetchCpaFinish(activity, new CpaFinishCallback() {
            @Override
            public void onCpaStart() {

            }

            @Override
            public void onCpaFinishLoaded(boolean allSuccess, List<TaskCpaFinishEntity> data) {
                // When the finish list loaded, the today prize is added only to steps whose stepId
                // is done today. Otherwise every step is treated as done today and gets the prize.
                // A step gets it once, when it is first marked done.
                if (allSuccess) {
                    // With a prize of 0.5, a step with reward 2 becomes 2.5 on the first call that
                    // finds it done, and later calls leave it at 2.5 because todayTaskDone is
                    // already 1.
                    for (int i = 0; i < steps.size(); i++) {
                        int finish = getTodayTaskDone(steps.get(i).stepId, data);
                        if (finish == 1 && steps.get(i).todayTaskDone != 1) {
                            steps.get(i).todayTaskDone = finish;
                            steps.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                        }
                    }
                } else {
                    for (int i = 0; i < steps.size(); i++) {
                        if (steps.get(i).todayTaskDone != 1) {
                            steps.get(i).todayTaskDone = 1;
                            steps.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                        }
                    }
                }
                // The adapter is given the list in both branches, so rows are drawn even when the
                // finish list failed.
                answerAdapter.setItems(steps);
            }
        }, task.adId, task.aimType);
    }

    /**
     * Asks for phone-state and storage permission; onDenied closes the screen, and onGranted
     * starts the first load through onRefresh.
     */
    private void requestPermissions() {
        List<PermissionEntity> permissionList = new ArrayList<>();
        permissionList.add(new PermissionEntity("读取手机状态", Manifest.permission.READ_PHONE_STATE));
        permissionList.add(new PermissionEntity("读写文件", Manifest.permission.WRITE_EXTERNAL_STORAGE));

        super.requestPermissions(permissionList, new PermissionManager.PermissionCallback2() {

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
     * Checks before an answer is sent: state 1 is refused with a toast, and a task with a
     * packageId must have that package installed; a task without a packageId goes straight on.
     */
    @Override
    public void submitAnswer(String name, int giftSource, int position) {
        if (floatController.getActionState() != 1) {
            if (StringUtil.isNotEmpty(task.packageId)) {
                if (AppHelper.getInstance().isAppInstalled(activity, task.packageId)) {
                    submitAnswer2(name, giftSource, position);
                } else {
                    ToastUtil.showToast(activity, "请先下载安装哦~");
                }
            } else {
                submitAnswer2(name, giftSource, position);
            }
        } else {
            ToastUtil.showToast(activity, "已安装过，不符合试玩条件");
        }
    }

    /**
     * If progressView is visible the answer is sent to the server. Otherwise the first call shows
     * the touch guide, and later calls press the next action for the user: tvMore when visible,
     * else floatController's action.
     */
    private void submitAnswer2(final String name, int giftSource, int position) {
        if (progressView.getVisibility() == View.VISIBLE) {
            refreshButtons();
            showLoadingDialog(activity);
            // The request sends pendingRetryCount, currentStepId, the adapter's giftSource and
            // position, and the picked name.
            HttpHelper.sendRequest(new RGetTaskAnswerContentRequset(pendingRetryCount, currentStepId, giftSource, position, name), new JsonResponseHandler(activity, TaskAnswerStepRsesult.class) {

                @Override
                public void handleResult(BaseResult result) {
                    super.handleResult(result);
                    TaskAnswerStepRsesult taskAnswerStepRsesult = (TaskAnswerStepRsesult) result;
                    if (taskAnswerStepRsesult != null && taskAnswerStepRsesult.isSuccess() && taskAnswerStepRsesult.data != null) {
                        fetchedAnswer = taskAnswerStepRsesult.data;
                        // Step finished: right values -1 and 0 reload and show result status 0,
                        // and 1 reloads and shows status 2; any other value does nothing.
                        if (fetchedAnswer.stepDone) {
                            switch (taskAnswerStepRsesult.data.right) {
                                case -1:
                                    loadTaskDetail();
                                    showAnswerResult(0);
                                    break;
                                case 0:
                                    loadTaskDetail();
                                    showAnswerResult(0);
                                    break;
                                case 1:
                                    loadTaskDetail();
                                    showAnswerResult(2);
                                    break;
                            }
                        } else {
                            // Step not finished: -1 reloads and shows status 0; 0 marks the picked
                            // name wrong on the current row; 1 loads the question for
                            // currentStepId again with no guide.
                            switch (taskAnswerStepRsesult.data.right) {
                                case -1:
                                    loadTaskDetail();
                                    showAnswerResult(0);
                                    break;
                                case 0:
                                    // The current step's taskAnswerEntity is set only by a
                                    // successful loadStepAnswer, so the mark is wrapped to keep a
                                    // missing question from ending the callback.
                                    try {
                                        steps.get(currentStepIndex).taskAnswerEntity.isClickName = name;
                                        steps.get(currentStepIndex).taskAnswerEntity.isError = true;
                                        answerAdapter.setItems(steps);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case 1:
                                    loadStepAnswer(currentStepId, false);
                                    break;
                            }
                        }
                    } else if (taskAnswerStepRsesult != null) {
                        // A failed response shows the server's message; a null result shows
                        // nothing.
                        ToastUtil.showToast(activity, taskAnswerStepRsesult.msg);
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // The loading dialog closes whatever the outcome; showRewardFlow closes it
                    // again when its card list arrives.
                    dismissLoadingDialog();
                }
            });
        } else {
            // account_guide_answer_two is stored when the touch guide starts, so the guide appears
            // only until the user starts it once.
            if (!YdApplication.getInstance().getBoolean("account_guide_answer_two", false)) {
                showTouchGuide(true);
            } else {
                try {
                    // Exceptions from pressing the next action are caught and ignored.
                    if (tvMore.getVisibility() == View.VISIBLE) {
                        tvMore.performClick();
                    } else {
                        floatController.performAction();
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * With more than one step in the submission result the reward flow starts at once; otherwise
     * the card price for type 1 is fetched first, and its callback only starts the flow.
     */
    private void showAnswerResult(final int status) {
        if (fetchedAnswer.steps != null && fetchedAnswer.steps.size() > 1) {
            showRewardFlow(fetchedAnswer, status);
        } else {
            AppHelper.getInstance().fetchCardPrice(activity, 1, new ProgressCallback() {
                @Override
                public void onProgress(boolean hasCouponTask, float couponRewardMoney) {
                    showRewardFlow(fetchedAnswer, status);
                }
            });
        }
    }

    /**
     * Chooses the bottom action from floatController's state and task.showStatus, then updates the
     * tabs; it returns at once while task is null.
     */
    private void refreshButtons() {
        if (task == null) {
            return;
        }
        // The controller's state is refreshed first so the getActionState checks below read the
        // current value.
        floatController.refreshState();
        if (floatController.getActionState() == 1) {
            countdownText.setVisibility(View.GONE);
            floatController.setProgressVisibility(View.GONE);
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText("已安装过，不符合试玩条件");
        } else {
            // showStatus values other than -2, -3, 2 and 0 leave the bottom views as they were.
            int taskStatus = task.showStatus;
            switch (taskStatus) {
                case -2:
                case -3:
                    countdownText.setVisibility(View.GONE);
                    floatController.setProgressVisibility(View.GONE);
                    tvMore.setVisibility(View.VISIBLE);
                    if (task != null && task.adSteps != null && task.adSteps.size() > 0) {
                        int status = task.adSteps.get(currentStepIndex).status;
                        // A current step at status -1 shows the open button instead of the start
                        // button.
                        if (status == -1) {
                            floatController.setProgressVisibility(View.VISIBLE);
                            tvMore.setVisibility(View.GONE);
                            progressView.setText("打开");
                        } else {
                            tvMore.setText("开始答题");
                        }
                    } else {
                        tvMore.setText("开始答题");
                    }
                    break;
                case 2:
                    countdownText.setVisibility(View.GONE);
                    floatController.setProgressVisibility(View.VISIBLE);
                    tvMore.setVisibility(View.GONE);
                    progressView.setText("打开");
                    break;
                // Status 0 is what receiveTask sets after a successful receive; it shows the
                // remaining-time line and starts the one-second tick.
                case 0:
                    countdownText.setTextColor(getResources().getColor(R.color.commen_999999));
                    countdownText.setVisibility(View.VISIBLE);
                    countdownText.setText("剩余时间：");
                    // Pending MSG_COUNTDOWN messages are removed first so only one one-second tick
                    // is queued, however often this runs.
                    messageHandler.removeMessages(MSG_COUNTDOWN);
                    messageHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000L);
                    floatController.setProgressVisibility(View.VISIBLE);
                    tvMore.setVisibility(View.GONE);
                    break;
            }
        }
        refreshTabs();
    }

    /**
     * Selects exactly one of the four tabs: tvExtra when stepDone; when not in state 1, tvNext for
     * showStatus -2 or -3 and tvStatus otherwise; in state 1, tvBottom if tvMore is hidden and
     * tvNext if it shows. It reads tvMore's visibility, so it must run after refreshButtons sets
     * it.
     */
    private void refreshTabs() {
        if (stepDone) {
            tvExtra.setSelected(true);
            tvStatus.setSelected(false);
            tvBottom.setSelected(false);
            tvNext.setSelected(false);
        } else {
            if (floatController.getActionState() != 1) {
                if (task.showStatus == -2 || task.showStatus == -3) {
                    tvExtra.setSelected(false);
                    tvStatus.setSelected(false);
                    tvBottom.setSelected(false);
                    tvNext.setSelected(true);
                } else {
                    tvExtra.setSelected(false);
                    tvStatus.setSelected(true);
                    tvBottom.setSelected(false);
                    tvNext.setSelected(false);
                }
            } else {
                if (tvMore.getVisibility() == View.GONE) {
                    tvExtra.setSelected(false);
                    tvStatus.setSelected(false);
                    tvBottom.setSelected(true);
                    tvNext.setSelected(false);
                } else {
                    tvExtra.setSelected(false);
                    tvStatus.setSelected(false);
                    tvBottom.setSelected(false);
                    tvNext.setSelected(true);
                }
            }
        }
    }

    /**
     * Focus changes reported by the adapter need no action on this screen.
     */
    @Override
    public void onFocusChangeEdit(View v) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // tv_one opens the usage-access settings and tv_two requests the overlay permission.
            case R.id.tv_one:
                openUsageAccessSettings(activity);
                break;
            case R.id.tv_two:
                requestOverlayPermission(activity);
                break;
            // Receiving needs a loaded task at showStatus -2 or -3 and a SIM, an IMEI or the
            // account_SIM_OUT flag; state 1 is refused with a toast.
            case R.id.tv_task_upload:
                if (task != null) {
                    int taskStatus = task.showStatus;
                    if (taskStatus == -2 || taskStatus == -3) {
                        if (app.hasSim() || app.hasImei(activity) || app.getBoolean("account_SIM_OUT", false)) {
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
     * Receives the task for adId behind a loading dialog. On success showStatus becomes 0, the
     * countdown takes the server's remainTime when one is given, the buttons are redrawn and
     * floatController's action starts at once; a null result and a network failure each show an
     * error string.
     */
    private void receiveTask() {
        showLoadingDialog(context);
        HttpHelper.sendRequest(new RReceiveUploadTaskRequest(task.adId), new JsonResponseHandler(context, ReceiveTaskResult.class) {

            @Override
            public void handleResult(BaseResult result) {
                ReceiveTaskResult data = (ReceiveTaskResult) result;
                if (data != null) {
                    if (data.isSuccess()) {
                        task.showStatus = 0;
                        if (data.data != null) {
                            countdownSeconds = data.data.remainTime;
                        }
                        refreshButtons();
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

    /**
     * Nothing is added to the base pause handling.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Redraws the buttons on return, which re-reads floatController's state; when
     * usageAccessPending is set, the overlay permission is checked once and the flag is cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (task != null) {
            refreshButtons();
        }
        if (usageAccessPending) {
            usageAccessPending = false;
            refreshOverlayPermission();
        }
    }

    /**
     * Opens the guided-step dialog at most once per activity instance through isTitleVisible, and
     * skips it when it was last opened for the same pendingRetryCount within five minutes as
     * DateUtil judges.
     */
    private void showGuideIfNeeded() {
        if (task != null) {
            if (!isTitleVisible) {
                isTitleVisible = true;
                String guied = StringUtil.urlDecode(task.guidedStep);
                if (StringUtil.isNotEmpty(guied)) {
                    String[] guideArr = guied.split("\\|");
                    if (guideArr.length > 0) {
                        long nowTime = System.currentTimeMillis();
                        // The last open time is stored under pendingRetryCount as a decimal
                        // string, so the value 42 uses the key "42", and a missing entry reads as
                        // 0.
                        long lastTime = YdApplication.getInstance().getLong("" + pendingRetryCount, 0L);
                        boolean hasFivin = DateUtil.isWithinFiveMinutes(nowTime, lastTime);
                        if (!hasFivin) {
                            YdApplication.getInstance().putLong2("" + pendingRetryCount, nowTime);
                            ActivityLauncher.openTaskStepDialog(activity, guied);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the guide around progressView; when the user starts it, the flag is stored and the
     * same next action as submitAnswer2 runs.
     */
    public void showTouchGuide(final boolean show) {
        GuideHelper.getInstance().showDetailAnswerGuide(activity, progressView, show, new GuideCallback() {

            @Override
            public void onGuideStep(int index) {

            }

            @Override
            public void onGuideStart() {
                YdApplication.getInstance().putBoolean2("account_guide_answer_two", true);
                try {
                    if (tvMore.getVisibility() == View.VISIBLE) {
                        tvMore.performClick();
                    } else {
                        floatController.performAction();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onGuideShown(com.app.hubert.guide.core.Controller controller) {

            }
        });
    }

    /**
     * Shows the guide over the list for the current step; when it starts, the flag is saved, then
     * tvMore is pressed if visible, else the controller's action runs only for a loaded task not
     * in state 1 and not at showStatus 2.
     */
    public void showAnswerGuide(final TaskEntity task, TaskAnswerEntity answer) {
        GuideHelper.getInstance().showTaskGuide(activity, activityName, recyclerView, task, answer, new GuideCallback() {

            @Override
            public void onGuideStep(int index) {
            }

            @Override
            public void onGuideStart() {
                YdApplication.getInstance().putBoolean2("account_guide_answer", true);
                if (tvMore.getVisibility() == View.VISIBLE) {
                    tvMore.performClick();
                } else {
                    // The field is named through DetailAnswerUrlActivity.this because the task
                    // parameter has the same name and hides it.
                    if (DetailAnswerUrlActivity.this.task != null && floatController.getActionState() != 1 && DetailAnswerUrlActivity.this.task.showStatus != 2) {
                        refreshButtons();
                        floatController.performAction();
                    }
                }
            }

            @Override
            public void onGuideShown(com.app.hubert.guide.core.Controller controller) {

            }
        }, currentStepIndex);
    }

    /**
     * Opens the menu only when none is showing; a second tap while it is open does nothing.
     */
    private void showTitlePopup(View v) {
        if (answerPopup == null) {
            // isHelp is true only when a task is loaded and the teachVideo config has an entry for its
            // aimType.
            boolean isHelp = task != null && StringUtil.isNotEmpty(YdApplication.getInstance().getTeachVideo(task.aimType));
            // The popup is given !isHelp and placed 10dp from the right and 68dp from the top.
            answerPopup = new AnswerSimplePopup(activity, popupClickListener, !isHelp);
            answerPopup.showAtLocation(v, Gravity.RIGHT | Gravity.TOP, DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 68));
            // Dismissing from outside clears the field and resets the arrow as an item click does,
            // so the next tap can open a new popup.
            answerPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    answerPopup.setWindowAlpha(activity, 1f);
                    answerPopup.dismiss();
                    answerPopup = null;
                    titleView.animateRightArrow(false);
                }

            });
        }
    }

    /**
     * For two request codes an OK result carries an action in key_data: non-zero continues the
     * task, while zero or a missing intent closes the screen. The overlay-permission code is
     * checked only when the result is not OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.error("打印返回resultCode", "" + resultCode);
        Logger.error("打印返回requestCode", "" + requestCode);
        if (resultCode == RESULT_OK) {
            // This code continues only for a task at showStatus -2 or -3, by pressing tvMore,
            // which receives the task.
            if (requestCode == 16452) {
                int action = data != null ? data.getIntExtra("com.belnelin.cdy.key_data", 0) : 0;
                if (action != 0) {
                    if (task != null && (task.showStatus == -2 || task.showStatus == -3)) {
                        tvMore.performClick();
                    }
                } else {
                    finish();
                }
            } else if (requestCode == 16453) {
                int action = data != null ? data.getIntExtra("com.belnelin.cdy.key_data", 0) : 0;
                // This code continues by pressing tvMore when visible; otherwise it redraws the
                // buttons and runs floatController's action.
                if (action != 0) {
                    if (tvMore.getVisibility() == View.VISIBLE) {
                        tvMore.performClick();
                    } else {
                        refreshButtons();
                        floatController.performAction();
                    }
                } else {
                    finish();
                }
            }
        } else if (requestCode == 4047) {
            refreshOverlayPermission();
        }
    }

    /**
     * Unless hasPendingCallback is set, leaving waits behind the forget guide until
     * account_guide_forget is stored; starting the guide calls this method again. Leaving then
     * sends the taskMode broadcast when new_task_one is set, pauses the download and finishes.
     */
    @Override
    public void onBackPressed() {
        if (!hasPendingCallback) {
            boolean forgetGuided = YdApplication.getInstance().getBoolean("account_guide_forget", false);
            if (!forgetGuided) {
                GuideHelper.getInstance().showForgetGuide(activity, new GuideCallback() {
                    @Override
                    public void onGuideStep(int index) {

                    }

                    @Override
                    public void onGuideStart() {
                        onBackPressed();
                    }

                    @Override
                    public void onGuideShown(com.app.hubert.guide.core.Controller controller) {

                    }
                });
                return;
            }
        } else {
            // The forget-guide flag is stored only on this path.
            YdApplication.getInstance().putBoolean2("account_guide_forget", true);
        }
        boolean newTask = YdApplication.getInstance().getBoolean("new_task_one", false);
        if (newTask) {
            if (taskMode == 1) {
                sendBroadcast(new Intent("com.belnelin.cdy.action_to_upload"));
            } else if (taskMode == 2) {
                sendBroadcast(new Intent("com.belnelin.cdy.action_to_doing"));
            }
        }
        // Any running download is paused before the screen closes.
        if (floatController != null) {
            floatController.pauseDownload();
        }
        finish();
    }

    /**
     * Sums reward, vipReward and newReward into rotation and finds today's step in the result. It
     * then chains fetchCpaFinish, fetchCplTasks, checkTodaySignStatus and fetchTodayCards, each
     * started from the previous one's callback, and ends with the full dialog for multi-step
     * results or the simple one.
     */
    private void showRewardFlow(final TaskAnswerEntity data, final int status) {
        rotation = 0;
        if (data != null) {
            // For example reward 1.0, vipReward 0.5 and newReward 0 give a rotation of 1.5; a null
            // result leaves it at 0.
            rotation = data.reward + data.vipReward + data.newReward;
            // lastPosition keeps its earlier value when no step in the result has thisToday == 1.
            for (int i = 0; data.steps != null && i < data.steps.size(); i++) {
                if (data.steps.get(i).thisToday == 1) {
                    lastPosition = i;
                    break;
                }
            }
        }
        AppHelper.getInstance().fetchCpaFinish(activity, new CpaFinishCallback() {
            @Override
            public void onCpaStart() {

            }

            @Override
            public void onCpaFinishLoaded(boolean allSuccess, List<TaskCpaFinishEntity> data2) {

                // Steps of the submission result also get their vipAdd; with reward 2, a today
                // prize of 0.5 and vipAdd 0.3 a done step ends at 2.8. A null finish list counts
                // every step as done today.
                if (data != null && data.steps != null && data.steps.size() > 1) {
                    if (data2 != null) {
                        for (int i = 0; i < data.steps.size(); i++) {
                            int todayDone = getTodayTaskDone(data.steps.get(i).stepId, data2);
                            if (todayDone == 1) {
                                data.steps.get(i).todayTaskDone = todayDone;
                                data.steps.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                            }
                            data.steps.get(i).reward += data.steps.get(i).vipAdd;
                        }
                    } else {
                        for (int i = 0; i < data.steps.size(); i++) {
                            data.steps.get(i).todayTaskDone = 1;
                            data.steps.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                            data.steps.get(i).reward += data.steps.get(i).vipAdd;
                        }
                    }
                }

                AppHelper.getInstance().fetchCplTasks(activity, new TaskListCallback() {
                    @Override
                    public void onTaskLoadStart() {
                        // Cleared at the start so a failed list leaves no task from an earlier
                        // result.
                        currentTask = null;
                    }

                    @Override
                    public void onTaskListLoaded(List<TaskEntity> data) {
                        // One task is picked at random from the returned list and passed to the
                        // dialog.
                        currentTask = data.get(StringUtil.randomInt(data.size()));

                    }

                    @Override
                    public void onTaskLoadEnd() {
                        AppHelper.getInstance().checkTodaySignStatus(activity, new LoadingCallback() {
                            @Override
                            public void onLoadStart() {
                                // Reset at the start so a failed check reads as false.
                                isLoading = false;

                            }

                            @Override
                            public void onLoadResult(boolean loading) {
                                isLoading = loading;

                            }

                            @Override
                            public void onLoadEnd() {
                                // Today's cards are fetched for currentStepId; the dialog is
                                // chosen only after this last call returns.
                                AppHelper.getInstance().fetchTodayCards(activity, currentStepId, new CardListCallback() {
                                    @Override
                                    public void onCardListResult(boolean suc, List<TicketEntity> tickets, boolean canReceive, CardTomorrowEntity tomorrow) {
                                        // Closes the loading dialog opened in submitAnswer2, now
                                        // that the whole chain has finished.
                                        dismissLoadingDialog();
                                        float cardNum = 0;
                                        // cardNum is tomorrow's card count, or 0 when no preview
                                        // is returned.
                                        if (tomorrow != null) {
                                            cardNum = tomorrow.num;
                                        }
                                        if (data != null && data.steps != null && data.steps.size() > 1) {
                                            // The full dialog gets today's step reward, which the
                                            // loop above has already raised; the simple one gets
                                            // reward plus vipReward.
                                            showFullRewardDialog(isLoading, currentTask, tickets, tomorrow, data, lastPosition, cardNum, data.steps.get(lastPosition).reward, status);
                                        } else {
                                            showSimpleRewardDialog(isLoading, currentTask, tickets, tomorrow, cardNum, data.reward + data.vipReward, status);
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
     * Reads today's top reward state and then shows TaskCapAnswerDialog. isRewardReceived is true
     * when getReward is set or type is 0, and false otherwise or when no data comes back.
     */
    private void showFullRewardDialog(final boolean suc, final TaskEntity taskEntity, final List<TicketEntity> list, final CardTomorrowEntity yugao, final TaskAnswerEntity data, final int lastPosition, final float cardNum, final float todayReward, final int status) {
        AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
            @Override
            public void callbackData(TaskTopTodayEntity taskTopTodayEntity) {

                if (taskTopTodayEntity != null) {
                    if (taskTopTodayEntity.getReward || (taskTopTodayEntity.type) == 0) {
                        isRewardReceived = true;
                    } else {
                        isRewardReceived = false;
                    }
                } else {
                    isRewardReceived = false;
                }
                // An existing dialog is reused while it is set; the dismiss listener clears the
                // field, so the next result builds a new dialog with new values.
                if (taskCapAnswerDialog == null) {
                    taskCapAnswerDialog = new TaskCapAnswerDialog(activity, Gravity.CENTER, null, suc, taskEntity, list, yugao, isRewardReceived, data.steps, lastPosition, cardNum, todayReward, status);
                }
                if (!activity.isFinishing() && !taskCapAnswerDialog.isShowing()) {
                    taskCapAnswerDialog.show();
                }
                taskCapAnswerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        taskCapAnswerDialog = null;
                    }
                });
            }
        });
    }

    /**
     * Same flow as showFullRewardDialog but with TaskAnswerStatusDialog, which takes no step list.
     */
    private void showSimpleRewardDialog(final boolean suc, final TaskEntity taskEntity, final List<TicketEntity> list, final CardTomorrowEntity yugao, final float cardNum, final float todayReward, final int status) {
        AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
            @Override
            public void callbackData(TaskTopTodayEntity taskTopTodayEntity) {


                if (taskTopTodayEntity != null) {
                    if (taskTopTodayEntity.getReward || (taskTopTodayEntity.type) == 0) {
                        isRewardReceived = true;
                    } else {
                        isRewardReceived = false;
                    }
                } else {
                    isRewardReceived = false;
                }
                // As with the full dialog, an undismissed one is reused, and dismissal clears the
                // field for the next result.
                if (taskAnswerStatusDialog == null) {
                    taskAnswerStatusDialog = new TaskAnswerStatusDialog(activity, Gravity.CENTER, null, suc, taskEntity, list, yugao, isRewardReceived, cardNum, todayReward, status);
                }
                if (!activity.isFinishing() && !taskAnswerStatusDialog.isShowing()) {
                    taskAnswerStatusDialog.show();
                }
                taskAnswerStatusDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        taskAnswerStatusDialog = null;
                    }
                });
            }
        });
    }

    // 切换到前台的应用变化时，按任务状态提示用户
    public void onAppForeground(String packageName) {
        // hasTaskWindow is false only when the current step is at status 3, so prompts and
        // trial-time checks happen only then; with no steps it keeps its earlier value.
        if (!cpaFinished) {
            if (steps != null && steps.size() > 0) {
                if (steps.get(currentStepIndex).status == 3) {
                    hasTaskWindow = false;
                } else {
                    hasTaskWindow = true;
                }
            }
            if (!hasTaskWindow) {
                if (task != null) {
                    // When the task's package or the system package "android" comes to the front,
                    // a keep-playing toast shows once and isBackground is set; another app other
                    // than com.belnelin.cdy, arriving while isBackground is set, clears it and
                    // shows the not-enough-time toast.
                    if (packageName.equals(task.packageId) || packageName.equals("android")) {
                        if (!isBackground) {
                            isBackground = true;
                            ToastUtil.showToast(activity, "请按要求试玩~");
                        }
                    } else if (packageName.equals("com.belnelin.cdy") || !isBackground) {
                    } else {
                        isBackground = false;
                        ToastUtil.showToast(activity, "时间还没到，再试玩一会儿吧~");
                    }
                }
            }

            if (task != null) {
                if (StringUtil.isNotEmpty(packageName) && StringUtil.isNotEmpty(task.packageId)) {
                    // The trial time is checked each time the task's package or "android" comes to
                    // the front, with timeoutSeconds and currentStepId; both package names must be
                    // non-empty.
                    if (!hasTaskWindow && (packageName.equals(task.packageId) || packageName.equals("android"))) {
                        if (!cpaFinished) {
                            HttpHelper.sendRequest(new RGetTaskCpaDetailTimeRequest(pendingRetryCount, timeoutSeconds, currentStepId), new JsonResponseHandler(context, TaskCpaDetailTimeResult.class) {

                                @Override
                                public void handleResult(BaseResult result) {
                                    TaskCpaDetailTimeResult data = (TaskCpaDetailTimeResult) result;
                                    if (data != null && data.isSuccess()) {
                                        if (data.data == 1) {
                                            // A result of 1 means the trial time has been met:
                                            // later calls are blocked by cpaFinished and
                                            // hasTaskWindow, and the pending countdown, top and
                                            // continue-check messages are removed.
                                            cpaFinished = true;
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
        }
    }
}
