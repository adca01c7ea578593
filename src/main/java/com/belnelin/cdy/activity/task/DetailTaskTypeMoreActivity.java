/*
 * Shows one multi-step task whose id arrives in the intent. It loads the task from the server,
 * picks the step marked for today, and draws both the step list and the bottom buttons from
 * task.showStatus and currentAdType. The labels set for ad type 1 are for screenshot upload, for
 * type 5 trial play and for type 6 answering. Control runs from onCreate through the permission
 * request to onRefresh, then loadTaskDetail, bindSteps and refreshStepState, then one of the three
 * per-type loaders, and finally updateButtons. Answers go through submitAnswer, submitAnswer3 and
 * showAnswerSteps to reward dialogs, while checkPackageState reports trial time and onResume shows
 * the pending reward dialog. All of these read and mutate the shared task, steps list and
 * currentStepIndex.
 */
package com.belnelin.cdy.activity.task;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.task.adapter.TaskUploadStepAdapter2;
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
import com.belnelin.cdy.activity.dialog.TaskCpaDialog;
import com.belnelin.cdy.activity.dialog.TaskMoreCapDialog;
import com.belnelin.cdy.activity.popup.AnswerSimplePopup;
import com.belnelin.cdy.guide.GuideHelper;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.helper.TaskDownloadController;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.cardticket.CardTomorrowEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.entity.task.TaskAnswerEntity;
import com.belnelin.cdy.entity.task.TaskCpaFinishEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskTopTodayEntity;
import com.belnelin.cdy.entity.task.TaskUploadItemEntity;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.entity.xuanfu.SuspensionEntity;
import com.belnelin.cdy.entity.xuanfu.XuanfuDataInfoEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.MixTimeAdRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskCpaDetailTimeRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskUploadItemRequest;
import com.belnelin.cdy.http.request.ad.RReceiveUploadTaskRequest;
import com.belnelin.cdy.http.request.answer.RGetTaskAnswerContentRequset;
import com.belnelin.cdy.http.request.answer.RGetTaskAnswerStepRequset;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.answer.TaskAnswerStepRsesult;
import com.belnelin.cdy.http.result.task.ReceiveTaskResult;
import com.belnelin.cdy.http.result.task.TaskCpaDetailTimeResult;
import com.belnelin.cdy.http.result.task.TaskTypeMoreRsesult;
import com.belnelin.cdy.http.result.task.TaskUploadItemResult;
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.util.RichTextHelper;
import com.belnelin.cdy.widget.recyclerpager.CustomRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the pull-to-refresh listener and as the answer listener of the step adapter.
 * submitAnswer and onFocusChangeEdit are the adapter's callbacks into this screen; fields used
 * here but not declared below, such as pendingRetryCount, messageHandler and floatController, are
 * inherited from BaseActivity.
 */
public class DetailTaskTypeMoreActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TaskUploadStepAdapter.AnswerListener {

    /**
     * Latest answer result returned by submitAnswer3. The fetchCardPrice callbacks read it later,
     * so it must stay set until those callbacks run.
     */
    private TaskAnswerEntity taskAnswer;
    /**
     * Re-entry guard for the abandon item. It is set and cleared within the same synchronous
     * click, because show() returns before the user answers the dialog.
     */
    private boolean abandoning;
    /**
     * Copied from the task on every detail load. When true, updateTabSelection highlights the
     * fourth progress label, whatever the other state is.
     */
    private boolean stepDone;
    /**
     * While true, the answer request's onFinish leaves the loading dialog up, because the
     * reward-dialog chain started from handleResult dismisses it itself.
     */
    private boolean answerStepDone;
    /**
     * Set when the server says the trial time is not yet enough. On the next onResume after a
     * pause it triggers requestTaskTime, if the current step has status 3 and ad type 5.
     */
    private boolean needCpaRefresh;
    /**
     * Set when the trial is reported complete. onResume consumes it once for an ad type 5 step and
     * shows the card reward dialog.
     */
    private boolean cardDialogPending;
    /**
     * True for ad type 1. It turns off both the toasts and the time reporting in
     * checkPackageState, and that path removes the pending handler messages instead.
     */
    private boolean skipCheck;
    /**
     * Once true, after completion or server code 90001, checkPackageState does nothing more for
     * this screen instance.
     */
    private boolean cpaDone;
    /**
     * Read from the second intent extra, defaulting to 0. On back, 1 and 2 pick which broadcast is
     * sent; any other value sends none.
     */
    private int actionType;
    /**
     * For ad types 5 and 6 this is false only while the current step has status 3, so package
     * tracking runs only in that state.
     */
    private boolean ignoreCpaCheck;
    /**
     * Set in onPause so that onResume can tell a return to the screen apart from the first resume.
     * It is never cleared here except when onResume catches an exception.
     */
    private boolean paused;
    /**
     * Non-null only while the popup is open. showMoreMenu tests it for null so that repeated taps
     * on the title bar open a single popup.
     */
    private AnswerSimplePopup moreMenu;
    private LinearLayout nothingLayout;
    private TextView nothingText;
    private SimpleDraweeView nothingImage;
    private View bottomView;
    /**
     * Horizontal list of all steps of the task, with today's-done flags and rewards filled in by
     * refreshStepState.
     */
    public TaskUploadStepAdapter2 stepAdapter;
    public TaskEntity task;
    /**
     * Assigned the same list object as adSteps in bindSteps, so changing an entry through one name
     * changes it through the other.
     */
    public List<TaskUploadStepEntity> steps;
    public List<TaskUploadStepEntity> adSteps;
    /**
     * Ad type of today's step, taken from stepAdType. Only 1, 5 and 6 get their own label text,
     * and most branches test for 1 or 5 and treat everything else like answering.
     */
    public int currentAdType;
    /**
     * Index of the first step with thisToday == 1. If no step is marked, it keeps its earlier
     * value, which starts at 0.
     */
    public int currentStepIndex;
    /**
     * Set only on bindSteps' card-price path, where the step status is -2 or 3. It is sent with
     * answer submissions and trial-time reports, and stays 0 if that path never ran.
     */
    public int currentStepId;
    public CustomRecyclerView dataList;
    private LinearLayout bottomLayout;
    private ImageView bgImage;
    private LinearLayout topLayout;
    private LinearLayout ruleTopLayout;
    private SimpleDraweeView topImage;
    private TextView titleText;
    private TextView tagText;
    private TextView descText;
    private TextView prizeText;
    private TextView tipsText;
    private TextView centerTagText;
    private CustomRecyclerView horizontalList;
    private NestedScrollView scrollView;
    /**
     * Vertical list that holds only the current step; every refresh passes the list through
     * filterCurrentStep first.
     */
    private TaskUploadStepAdapter dataAdapter;
    /**
     * Question for the current answer step as loaded by loadAnswerStep. buildSuspensionData reads
     * it whenever the current step carries an answer entity.
     */
    private TaskAnswerEntity stepAnswer;

    /**
     * Closes the popup and restores window alpha before it acts, so each menu choice leaves the
     * title arrow reset and moreMenu null for the next open.
     */
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            moreMenu.setWindowAlpha(activity, 1f);
            moreMenu.dismiss();
            moreMenu = null;
            titleView.animateRightArrow(false);
            switch (view.getId()) {
                case R.id.tv_fangqi:
                    if (!abandoning) {
                        abandoning = true;
                        // Asks whether to abandon the task, warning that places are limited. When
                        // the dialog reports dismissal, fetchTaskAnswerStep is called with the
                        // task id taken from the intent.
                        TaskForGetDialog dialog = new TaskForGetDialog(activity, new DialogCallback() {
                            @Override
                            public void onDialogDismiss() {
                                ApiRequests.fetchTaskAnswerStep(activity, pendingRetryCount);
                            }

                            @Override
                            public void onDialogShow() {

                            }
                        });
                        // The dialog is shown only if the activity is not finishing, because
                        // showing a dialog on a finishing activity can fail with a window error.
                        if (!activity.isFinishing() && !dialog.isShowing()) {
                            dialog.show();
                            dialog.showTitle("要狠心放弃吗？");
                            dialog.showContent("任务份数有限，放弃后可能无法再次参与，请勿随意放弃！");
                        }
                        // Cleared right after show(), since the dialog is not modal to this code;
                        // the guard only covers the synchronous block above.
                        abandoning = false;
                    }
                    break;
                case R.id.tv_gonglue:
                    // Opens the teaching video for the task's aimType. showMoreMenu hides this
                    // entry when no such video URL exists.
                    ActivityLauncher.openAnswerWeb(activity, YdApplication.getInstance().getTeachVideo(task.aimType));
                    break;
                case R.id.tv_kefu:
                    ActivityLauncher.openKefuHelp(activity);
                    break;
            }
        }
    };

    /**
     * Status callback handed to dataAdapter. onDone shows the loading dialog, and onResult reloads
     * the task and then chains sign status, today's cards and the red-packet dialog.
     */
    private StatusCallback answerListener = new StatusCallback() {
        @Override
        public void onDone() {
            showLoadingDialog(context);
        }

        @Override
        public void onFailed(String msg) {
            ToastUtil.showToast(context, msg);
            dismissLoadingDialog();
        }

        @Override
        public void onResult(String content, String succ) {
            com.jaltetix.comm_dealer.util.Logger.error("刷新数据", "dddddd");
            loadTaskDetail();
            // isLoading is reset to false at the start and then overwritten by the result, so the
            // dialog receives false whenever no result arrives.
            AppHelper.getInstance().checkTodaySignStatus(activity, new LoadingCallback() {
                @Override
                public void onLoadStart() {
                    isLoading = false;
                }

                @Override
                public void onLoadResult(boolean loading) {
                    isLoading = loading;
                }

                @Override
                public void onLoadEnd() {
                    // Indexes adSteps with currentStepIndex, so bindSteps must already have run
                    // with a non-empty step list. The loading dialog is closed only when the card
                    // list returns.
                    AppHelper.getInstance().fetchTodayCards(activity, adSteps.get(currentStepIndex).stepId, new CardListCallback() {
                        @Override
                        public void onCardListResult(boolean isList, List<TicketEntity> data, boolean isNew, CardTomorrowEntity tomorrow) {
                            dismissLoadingDialog();
                            showHongbaoDialog(isLoading, data, tomorrow);
                        }
                    });
                }
            });
        }

        @Override
        public void onCancelled() {
            dismissLoadingDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task id comes from the key_data extra; 0 means no task was given, so the screen
        // finishes before it inflates its layout.
        pendingRetryCount = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
        if (pendingRetryCount == 0) {
            finish();
            return;
        }
        actionType = getIntent().getIntExtra("com.belnelin.cdy.key_data2", 0);
        setContentView(R.layout.activity_detailtaskmore);
        // A non-empty cpaInteSecond config replaces timeoutSeconds, the interval sent with each
        // trial-time report. Integer.valueOf requires the value to be a plain decimal integer
        // string.
        if (StringUtil.isNotEmpty(AppHelper.getInstance().getConfigValue("cpaInteSecond"))) {
            timeoutSeconds = Integer.valueOf(AppHelper.getInstance().getConfigValue("cpaInteSecond"));
        }
        // Views are bound before permissions are requested, so the onGranted refresh finds every
        // view already in place.
        onSetupData();
        requestTaskPermissions();
    }

    /**
     * Asks for phone state and storage together. Denying either closes the screen, and granting
     * both starts the first load behind a loading dialog.
     */
    private void requestTaskPermissions() {
        List<PermissionEntity> list = new ArrayList<>();
        list.add(new PermissionEntity("读取手机状态", "android.permission.READ_PHONE_STATE"));

        list.add(new PermissionEntity("读写文件", "android.permission.WRITE_EXTERNAL_STORAGE"));

        super.requestPermissions(list, new PermissionManager.PermissionCallback2() {
            @Override
            public void onDenied() {
                finish();
            }

            @Override
            public void onGranted() {
                showLoadingDialog(activity);
                onRefresh();
            }
        });
    }

    @Override
    protected void onSetupData() {
        // Binds the views, styles the title bar and sets up both adapters. The countdown, the
        // submit button and the progress view start hidden, and updateButtons reveals whichever
        // ones the task state needs.
        super.onSetupData();

        bottomView = findViewById(R.id.view_bottom);
        nothingLayout = findViewById(R.id.ll_nothing);
        nothingImage = findViewById(R.id.img_nothing);
        ImageLoader.loadImage(nothingImage, DisplayUtil.getResourceUri(activity, R.mipmap.img_hunhe_taxt_success));
        nothingText = findViewById(R.id.tv_nothing);
        swipeRefresh = findViewById(R.id.lay_refresh);
        scrollView = findViewById(R.id.scroll);
        bottomLayout = findViewById(R.id.ll_bottom);
        tvHint = findViewById(R.id.tv_tag_top);
        tvNext = findViewById(R.id.tv_task_one);
        tvBottom = findViewById(R.id.tv_task_two);
        tvStatus = findViewById(R.id.tv_task_three);
        tvExtra = findViewById(R.id.tv_task_four);
        titleText = findViewById(R.id.tv_title);
        prizeText = findViewById(R.id.tv_prize);
        AppHelper.getInstance().setDinTypeface(activity, prizeText);
        tagText = findViewById(R.id.tv_tag);
        descText = findViewById(R.id.tv_des);
        centerTagText = findViewById(R.id.tv_tag_center);
        ruleTopLayout = findViewById(R.id.ll_rule_top);
        tipsText = findViewById(R.id.tv_tips);
        topLayout = findViewById(R.id.ll_top);
        topImage = findViewById(R.id.img_top);
        bgImage = findViewById(R.id.img_bg);
        horizontalList = findViewById(R.id.rv_heng);
        countdownText = findViewById(R.id.tv_task_time);
        tvMore = findViewById(R.id.tv_task_upload);
        tvMore.setOnClickListener(this);
        progressView = findViewById(R.id.progressView);

        // Pulling to refresh calls onRefresh on this activity, the same entry point used after
        // permissions are granted and after a trial is completed.
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);

        titleView = findViewById(R.id.v_title);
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
                showMoreMenu(titleView.getRightView());
            }
        });

        // The title bar starts with alpha 0 so that it blends into the header image until the user
        // scrolls.
        titleView.setDrak2(0, true);

        titleView.setTransStyle();
        // The horizontal adapter receives all steps, while dataAdapter below shows only today's
        // step and reports answers through this activity and answerListener.
        stepAdapter = new TaskUploadStepAdapter2(activity);
        horizontalList.setAdapter(stepAdapter);
        dataAdapter = new TaskUploadStepAdapter(activity);
        dataAdapter.setListeners(this, answerListener);
        dataList = findViewById(R.id.rv_data);

        dataList.setAdapter(dataAdapter);
        // The controller drives the progress button for download or open. It is created hidden,
        // and updateButtons decides later when to show it.
        floatController = new TaskDownloadController(this, 0, progressView, null);
        floatController.setProgressVisibility(View.GONE);
        countdownText.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        // Scroll distance over which the title bar fades in. For example, at 3 px per dp a 72 px
        // status bar plus 90 px gives 162, and scrolling to 81 gives alpha 81*255/162 = 127.
        waitCount = DisplayUtil.getStatusBarHeight(activity) + DisplayUtil.dp2px(activity, 30);
        // Pushes the header below the transparent title bar and the status bar, using 45 dp of
        // clearance instead of the 30 dp used for the fade.
        int top = DisplayUtil.getStatusBarHeight(activity) + DisplayUtil.dp2px(activity, 45);
        topLayout.setPadding(0, top, 0, 0);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("scroll=", "=" + scrollY);
                // Below the threshold the bar keeps fading, with no title and white status icons.
                // isFirstLaunch is set to false here so that the next crossing applies the dark
                // style again.
                if (scrollY < waitCount) {
                    int al = scrollY * 255 / waitCount;
                    isFirstLaunch = false;
                    Log.e("al=", "=" + al);
                    titleView.setDrak2(al, true);
                    titleView.setTitle("");
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                } else {
                    // Past the threshold the solid style, title and dark status font are applied
                    // only once per crossing, not on every scroll event.
                    if (!isFirstLaunch) {
                        Log.e("al1111=", "=" + 0);
                        isFirstLaunch = true;
                        if (task != null) {
                            titleView.setTitle(task.title);
                        }
                        titleView.setDrak2(255, false);
                        ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
                    }
                }
            }
        });
        initViews();
    }

    @Override
    public void onClick(View v) {
        // tv_one and tv_two open the usage-access and overlay permission screens; the task button
        // is handled according to task.showStatus.
        super.onClick(v);
        int vId = v.getId();
        if (vId == R.id.tv_one) {
            openUsageAccessSettings(activity);
        } else if (vId == R.id.tv_two) {
            requestOverlayPermission(activity);
        } else if (vId == R.id.tv_task_upload) {
            if (task != null) {
                // Status -1 is the state that updateButtons shows as failed review. For type 1 it
                // receives the task again, unless the controller's action state is 1, which this
                // screen treats as already installed and not eligible.
                switch (task.showStatus) {
                    case -1:
                        if (currentAdType == 1) {
                            if (floatController.getActionState() == 1) {
                                ToastUtil.showToast(activity, "已安装过，不符合试玩条件");
                            } else {
                                receiveTask();
                            }
                        }
                        break;
                    case 0:
                        // Status 0 for type 1 submits the picked screenshots, but only once the
                        // task app is installed.
                        if (currentAdType == 1) {
                            boolean installed = AppHelper.getInstance().isAppInstalled(activity, task.packageId);
                            if (installed) {
                                if (dataAdapter != null && dataAdapter.moreItemsView != null) {
                                    dataAdapter.moreItemsView.submit();
                                }
                            } else {
                                ToastUtil.showToast(activity, "请先下载安装哦~");
                            }

                        }
                        break;
                    case -2:
                    case -3:
                        // For statuses -2 and -3, starting requires a SIM or an IMEI, unless the
                        // account_SIM_OUT preference is true.
                        if (!app.hasSim() && !app.hasImei(activity) && !app.getBoolean("account_SIM_OUT", false)) {
                            ToastUtil.showToast(context, "请插入SIM卡后再开始任务");
                            return;
                        }
                        if (floatController.getActionState() == 1) {
                            ToastUtil.showToast(activity, "已安装过，不符合试玩条件");
                        } else {
                            receiveTask();
                        }
                        break;
                }

            }
        }
    }

    /**
     * Claims the task for this ad. On success it moves showStatus to 0, takes the remaining time
     * when given, redraws the buttons and starts the controller action; onFinish dismisses the
     * loading dialog on success, failure and error alike.
     */
    private void receiveTask() {
        showLoadingDialog(context);
        HttpHelper.sendRequest(new RReceiveUploadTaskRequest(task.adId),
                new JsonResponseHandler(context, ReceiveTaskResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        ReceiveTaskResult data = (ReceiveTaskResult) result;
                        if (data != null) {
                            if (data.isSuccess()) {
                                task.showStatus = 0;
                                if (data.data != null) {
                                    countdownSeconds = data.data.remainTime;
                                }
                                updateButtons();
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
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three request codes. Code 66 returns a picked image, code 16453 returns a go-on
        // flag, and code 4047 re-reads the overlay permission whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
        com.jaltetix.comm_dealer.util.Logger.error("打印返回resultCode", resultCode + "");
        com.jaltetix.comm_dealer.util.Logger.error("打印返回requestCode", requestCode + "");
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 33 + 33) {
                // Redraws after passing the image on, so that the submit label, built from
                // getImgStr, shows the new selection.
                dataAdapter.moreItemsView.handlePickedImage(data);
                updateButtons();
            } else if (requestCode == 16453) {
                // A non-zero key_data in the result means continue: press the submit button if it
                // is showing, otherwise redraw and start the controller action. A missing or zero
                // flag closes the screen.
                if (data != null && data.getIntExtra("com.belnelin.cdy.key_data", 0) != 0) {
                    if (tvMore.getVisibility() == View.VISIBLE) {
                        tvMore.performClick();
                    } else {
                        updateButtons();
                        floatController.performAction();
                    }
                } else {
                    finish();
                }

            }
        } else if (requestCode == 123 + 3924) {
            refreshOverlayPermission();
        }

    }

    /**
     * Sets the first three progress labels for the current type. For any type other than 1, 5 or 6
     * the labels keep whatever text they had.
     */
    private void updateStepLabels() {
        if (currentAdType == 1) {
            tvNext.setText("开始任务");
            tvBottom.setText("提交截图");
            tvStatus.setText("等待审核");
        } else if (currentAdType == 5) {
            tvNext.setText("开始任务");
            tvBottom.setText("下载安装");
            tvStatus.setText("按要求试玩");
        } else if (currentAdType == 6) {
            tvNext.setText("开始答题");
            tvBottom.setText("下载安装");
            tvStatus.setText("寻找答案");
        }
    }

    @Override
    public void onRefresh() {
        // Runs the user check for this task first; only onConfirm loads the detail, and
        // onConfirmWithText loads nothing, so the screen stays as it was.
        AppHelper.getInstance().checkTaskUser(activity, pendingRetryCount, true, new ActionCallback() {
            @Override
            public void onConfirm() {
                loadTaskDetail();
            }

            @Override
            public void onConfirmWithText(String msg) {
            }
        });
    }

    private void loadTaskDetail() {
        // Replaces task with the server's copy and redraws the header. Nothing changes when the
        // result fails or has no data.
        HttpHelper.sendRequest(
                new MixTimeAdRequest(pendingRetryCount),
                new JsonResponseHandler(activity, TaskTypeMoreRsesult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        super.handleResult(result);
                        TaskTypeMoreRsesult data = (TaskTypeMoreRsesult) result;
                        if (data != null && data.isSuccess() && data.data != null) {
                            task = data.data;
                            suspensionPackage = task.packageId;
                            if (StringUtil.isNotEmpty(task.tips)) {
                                RichTextHelper.loadRichText(activity, tipsText, task.tips);
                                ruleTopLayout.setVisibility(View.VISIBLE);
                            } else {
                                ruleTopLayout.setVisibility(View.GONE);
                            }
                            descText.setText(task.subTitle);


                            // Large amounts lose their decimals. For example "1234.50" has 7
                            // characters, so it becomes "1234", while "12.50" is shown as it is.
                            String income = StringUtil.formatFloat(task.incomeAll, 2);
                            String revise;
                            if (income.length() > 6 && income.contains(".")) {
                                revise = income.substring(0, income.lastIndexOf("."));
                            } else {
                                revise = income;
                            }
                            prizeText.setText(revise);
                            // Only the first label is shown, and labels must not be null, because
                            // size() is called on it directly.
                            if (task.labels.size() > 0) {
                                tagText.setText(task.labels.get(0).content);
                            }
                            ImageLoader.loadImage(topImage, Uri.parse(task.logo));
                            titleText.setText(task.title);
                            // countdownSeconds is reset from the server on every load, so a local
                            // countdown never runs ahead of the server's remaining time.
                            countdownSeconds = task
                                    .remainTime;
                            stepDone = task.stepDone;
                            // bindSteps can run twice here: once when the channel load starts, and
                            // again with isOtherchannel set from the result. endRefreshLoad stops
                            // the refresh spinner at the end.
                            ApiRequests.loadTaskChannel(activity, task, new LoadingCallback() {
                                @Override
                                public void onLoadStart() {
                                    bindSteps();
                                }

                                @Override
                                public void onLoadResult(boolean otherchannel) {
                                    task.isOtherchannel = otherchannel;
                                    bindSteps();
                                }

                                @Override
                                public void onLoadEnd() {
                                    endRefreshLoad();
                                }
                            });
                            syncFloatController();
                        }
                    }
                });
    }

    private void bindSteps() {
        // The controller gets the fresh task even when there are no steps; without steps the
        // method returns and leaves the lists and buttons as they were.
        floatController.setTask(task);
        if (task.adSteps == null || task.adSteps.size() <= 0) {
            return;
        }
        adSteps = task.adSteps;
        steps = task.adSteps;

        // Picks the first step marked for today and takes its ad type. If none is marked,
        // currentStepIndex and currentAdType keep their earlier values.
        for (int i = 0; i < steps.size(); i++) {
            if (steps.get(i).thisToday == 1) {
                currentStepIndex = i;
                currentAdType = steps.get(i).stepAdType;
                updateStepLabels();
                break;
            }
        }
        // stepType 0, 1 and 2 pick the gold, silver and bronze tag text; any other value leaves
        // the tag unchanged.
        switch (steps.get(currentStepIndex).stepType) {
            case 0:
                centerTagText.setText("金牌");
                break;
            case 1:
                centerTagText.setText("银牌");
                break;
            case 2:
                centerTagText.setText("铜牌");
                break;
        }
        // Steps in status -2 or 3 first fetch the card price for their type and store it as
        // cardMoney. They then load their full detail through showStep; every other status only
        // redraws from the step list.
        if (steps.get(currentStepIndex).status == -2 || steps.get(currentStepIndex).status == 3) {
            AppHelper.getInstance().fetchCardPrice(activity, steps.get(currentStepIndex).stepType, new ProgressCallback() {
                @Override
                public void onProgress(boolean success, float price) {
                    steps.get(currentStepIndex).cardMoney = price;
                    currentStepId = steps.get(currentStepIndex).stepId;
                    showStep(steps.get(currentStepIndex));
                }
            });
        } else {
            refreshStepState(null, false);
        }


    }

    private void showStep(TaskUploadStepEntity step) {
        refreshStepState(step, true);
    }

    /**
     * fetchCpaFinish calls back twice. onCpaFinishLoaded fills the horizontal list, and onCpaStart
     * either loads the current step's detail (when fetchDetail is true) or just picks its view
     * type and redraws.
     */
    private void refreshStepState(TaskUploadStepEntity step, boolean fetchDetail) {
        AppHelper.getInstance().fetchCpaFinish(activity, new CpaFinishCallback() {
            @Override
            public void onCpaFinishLoaded(boolean success, List<TaskCpaFinishEntity> list) {
                int i = 0;
                if (success) {
                    for (; i < steps.size(); i++) {
                        // Each step finished today gets todayTaskDone and the day's prize added to
                        // its reward. If the lookup fails, every step is treated as done. For
                        // example, a reward of 1.0 with a prize of 0.3 becomes 1.3.
                        if (getTodayTaskDone(steps.get(i).stepId, list) == 1) {
                            steps.get(i).todayTaskDone = 1;
                            steps.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                        }
                    }
                } else {
                    for (; i < steps.size(); i++) {
                        steps.get(i).todayTaskDone = 1;
                        steps.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                    }
                }
                stepAdapter.setItems(steps);
            }

            @Override
            public void onCpaStart() {
                // With fetchDetail, type 1 loads upload items, type 5 loads trial items and every
                // other type loads the answer step, which also draws its own buttons when it
                // finishes.
                if (fetchDetail) {
                    if (currentAdType == 1) {
                        updateButtons();
                        updateTabSelection();
                        loadUploadItems(step);
                    } else if (currentAdType == 5) {
                        updateButtons();
                        updateTabSelection();
                        loadTrialItems(step);
                    } else {
                        loadAnswerStep(step, true);
                    }
                } else {
                    // View type 27 is used for upload, 28 for trial and 26 for answer steps. The
                    // adapter picks its layout from this, and any other type keeps its previous
                    // viewType.
                    if (currentAdType == 1) {
                        steps.get(currentStepIndex).viewType = 27;
                    } else if (currentAdType == 5) {
                        steps.get(currentStepIndex).viewType = 28;
                    } else if (currentAdType == 6) {
                        steps.get(currentStepIndex).viewType = 26;
                    }
                    dataAdapter.setItems(filterCurrentStep(steps));
                    updateButtons();
                    updateTabSelection();
                }
            }
        }, task.adId, task.aimType);
    }

    private void loadTrialItems(TaskUploadStepEntity step) {
        // Loads the trial instructions for the step. Only a non-empty result replaces the step's
        // items, sets view type 28 and rebuilds the floating-window data.
        HttpHelper.sendRequest(new RGetTaskUploadItemRequest(step.stepId, step.stepAdType),
                new JsonResponseHandler(context, TaskUploadItemResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        super.handleResult(result);
                        TaskUploadItemResult data = (TaskUploadItemResult) result;
                        if (result != null && result.isSuccess() && data.data != null && data.data.size() > 0) {
                            steps.get(currentStepIndex).taskUploadItemEntities = data.data;
                            steps.get(currentStepIndex).viewType = 28;
                            dataAdapter.setItems(filterCurrentStep(steps));
                            buildSuspensionData();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The guide check runs in onFinish, so it happens even when the item load
                        // failed, provided the app is not marked installed and the task has not
                        // started.
                        if (floatController.getActionState() != 1 && task != null && task.adSteps != null
                                && task.adSteps.size() > 0 && (task.showStatus == -2 || task.showStatus == -3)) {
                            showGuidedStep();
                        }
                    }
                });
    }

    // floating window data for the current step
    private void buildSuspensionData() {
        // An answer step contributes one entry built from stepAnswer; other steps contribute one
        // entry per upload item. A step with neither ends up with an empty list.
        xuanfuData = new XuanfuDataInfoEntity();
        xuanfuData.title = task.title;
        xuanfuData.imgUrl = task.logo;
        xuanfuData.packageId = task.packageId;
        suspensionList = new ArrayList<>();
        if (steps.get(currentStepIndex).taskAnswerEntity != null) {
            suspensionList.add(new SuspensionEntity(stepAnswer.qTitle, stepAnswer.qPic, stepAnswer.demoWidth, stepAnswer.demoLength));
        } else if (steps.get(currentStepIndex).taskUploadItemEntities != null && steps.get(currentStepIndex).taskUploadItemEntities.size() > 0) {
            for (TaskUploadItemEntity item : steps.get(currentStepIndex).taskUploadItemEntities) {
                suspensionList.add(new SuspensionEntity(item.tips, item.demo, item.demoWidth, item.demoLength));
            }
        }
        xuanfuData.list = suspensionList;
    }

    // opens the guide at most once a day per task
    private void showGuidedStep() {
        // isGuideShown limits the guide to once per screen instance on top of the daily limit.
        if (task != null && floatController.getActionState() != 1 && (task.showStatus == -2 || task.showStatus == -3) && !isGuideShown) {
            isGuideShown = true;
            String guide = StringUtil.nullToEmpty(task.guidedStep);
            // Empty guide text is skipped, and so is text made only of separators, since "|" split
            // on "\\|" gives an empty array.
            if (StringUtil.isNotEmpty(guide) && guide.split("\\|").length > 0) {
                long now = System.currentTimeMillis();
                // The last time the guide was shown is stored under the task id as a string key,
                // for example "123". Its default of 0 means a task's first visit always shows the
                // guide.
                if (!DateUtil.isSameDay(now, YdApplication.getInstance().getLong("" + pendingRetryCount, 0L))) {
                    YdApplication.getInstance().putLong("" + pendingRetryCount, now);
                    ActivityLauncher.openTaskStepDialog(activity, guide);
                }
            }
        }
    }

    private void updateButtons() {
        // Requires a task with a non-empty adSteps list; the first log call already indexes into
        // it with currentStepIndex.
        com.jaltetix.comm_dealer.util.Logger.error("打印状态2", "" + task.adSteps.get(currentStepIndex).status);
        com.jaltetix.comm_dealer.util.Logger.error("打印状态", "" + task.showStatus);
        com.jaltetix.comm_dealer.util.Logger.error("打印状态1", "" + currentAdType);
        floatController.refreshState();
        // Action state 1 overrides every status: the list is hidden and the not-eligible message
        // and button text are shown.
        if (floatController.getActionState() == 1) {
            countdownText.setVisibility(View.GONE);
            floatController.setProgressVisibility(View.GONE);
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText("已安装过，不符合试玩条件");
            nothingLayout.setVisibility(View.VISIBLE);
            nothingText.setText("不符合试玩条件，换个任务试试～");
            dataList.setVisibility(View.GONE);
        } else {
            switch (task.showStatus) {
                case -3:
                case -2:
                    nothingLayout.setVisibility(View.GONE);
                    dataList.setVisibility(View.VISIBLE);
                    countdownText.setVisibility(View.GONE);
                    bottomView.setVisibility(View.GONE);
                    floatController.setProgressVisibility(View.GONE);
                    tvMore.setVisibility(View.VISIBLE);
                    // For answer types, step status -1 means failed for today. In that case the
                    // open button replaces the start button and the list is hidden.
                    if (currentAdType != 1 && currentAdType != 5) {
                        if (task != null && task.adSteps != null && task.adSteps.size() > 0) {
                            if (task.adSteps.get(currentStepIndex).status == -1) {
                                floatController.setProgressVisibility(View.VISIBLE);
                                tvMore.setVisibility(View.GONE);
                                progressView.setText("打开");
                                nothingLayout.setVisibility(View.VISIBLE);
                                nothingText.setText("今天已失败，请明天再来哦～");
                                dataList.setVisibility(View.GONE);
                            } else {
                                tvMore.setText("开始答题");
                            }
                        } else {
                            tvMore.setText("开始答题");
                        }
                    } else {
                        tvMore.setText("开始任务");
                    }
                    break;
                case -1:
                    try {
                        // The countdown is stopped and the step's tips are shown in red. Any
                        // exception while reading the tips, such as a bad index, falls back to the
                        // fixed failed-review text.
                        messageHandler.removeMessages(MSG_COUNTDOWN);
                        countdownText.setVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.VISIBLE);
                        countdownText.setText(task.adSteps.get(currentStepIndex).tips);
                    } catch (Exception e) {
                        e.printStackTrace();
                        countdownText.setText("审核不通过");
                    }
                    countdownText.setTextColor(getResources().getColor(R.color.reda));
                    // Type 1 restarts through the submit button, while type 5 and answer types
                    // restart through the progress button with their own label.
                    if (currentAdType == 1) {
                        tvMore.setText("审核未通过，请点击重新开始");
                        floatController.setProgressVisibility(View.GONE);
                        bottomView.setVisibility(View.GONE);
                    } else if (currentAdType == 5) {
                        progressView.setText("开始任务");
                        floatController.setProgressVisibility(View.VISIBLE);
                        bottomView.setVisibility(View.VISIBLE);
                    } else {
                        floatController.setProgressVisibility(View.VISIBLE);
                        bottomView.setVisibility(View.VISIBLE);
                        progressView.setText("开始答题");
                    }
                    nothingLayout.setVisibility(View.GONE);
                    dataList.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    nothingLayout.setVisibility(View.GONE);
                    dataList.setVisibility(View.VISIBLE);
                    countdownText.setTextColor(getResources().getColor(R.color.commen_999999));
                    countdownText.setVisibility(View.VISIBLE);
                    countdownText.setText("剩余时间：");
                    // Status 0 starts the once-a-second countdown. Only type 1 keeps the submit
                    // button, whose label includes the picked images; the other types use the
                    // progress button.
                    messageHandler.removeMessages(MSG_COUNTDOWN);
                    // Removing MSG_COUNTDOWN first keeps exactly one delayed copy pending, however
                    // often buttons are redrawn.
                    messageHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000L);
                    if (currentAdType == 1) {
                        floatController.setProgressVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.VISIBLE);
                        bottomView.setVisibility(View.VISIBLE);
                        if (dataAdapter.moreItemsView != null) {
                            tvMore.setText("提交" + dataAdapter.moreItemsView.getImgStr());
                        } else {
                            tvMore.setText("提交");
                        }
                    } else {
                        bottomView.setVisibility(View.GONE);
                        floatController.setProgressVisibility(View.VISIBLE);
                        tvMore.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    // Status 1 is under review: the list is replaced by the come-back-tomorrow
                    // message, and only the open button remains.
                    countdownText.setText("");
                    countdownText.setVisibility(View.GONE);
                    tvMore.setVisibility(View.GONE);
                    floatController.setProgressVisibility(View.VISIBLE);
                    bottomView.setVisibility(View.GONE);
                    progressView.setText("打开");
                    nothingLayout.setVisibility(View.VISIBLE);
                    nothingText.setText("任务审核中，请明天再来哦～");
                    dataList.setVisibility(View.GONE);
                    break;
                case 2:
                    // Status 2 has its reward paid. A type 5 step whose own status is not 1 keeps
                    // its list visible and returns early; every other case shows the
                    // done-for-today message.
                    if (currentAdType == 1) {
                        countdownText.setVisibility(View.GONE);
                        floatController.setProgressVisibility(View.GONE);
                        tvMore.setVisibility(View.VISIBLE);
                        bottomView.setVisibility(View.GONE);
                        tvMore.setText("奖励已发放");
                    } else {
                        countdownText.setVisibility(View.GONE);
                        floatController.setProgressVisibility(View.VISIBLE);
                        bottomView.setVisibility(View.GONE);
                        tvMore.setVisibility(View.GONE);
                        progressView.setText("打开");
                        if (currentAdType == 5 && steps.get(currentStepIndex).status != 1) {
                            nothingLayout.setVisibility(View.GONE);
                            dataList.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                    nothingLayout.setVisibility(View.VISIBLE);
                    nothingText.setText("今天已完成，请明天再来哦～");
                    dataList.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void loadUploadItems(TaskUploadStepEntity step) {
        // Loads the screenshot items. On success the step takes view type 27, is flagged isMmine
        // when the app is already marked installed, and carries the task's package id for the
        // adapter.
        HttpHelper.sendRequest(new RGetTaskUploadItemRequest(step.stepId, step.stepAdType),
                new JsonResponseHandler(context, TaskUploadItemResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        TaskUploadItemResult data = (TaskUploadItemResult) result;
                        if (data != null && data.isSuccess() && data.data != null && data.data.size() > 0) {
                            steps.get(currentStepIndex).viewType = 27;
                            steps.get(currentStepIndex).taskUploadItemEntities = data.data;
                            if (floatController.getActionState() == 1) {
                                steps.get(currentStepIndex).isMmine = true;
                            }
                            steps.get(currentStepIndex).packageId = task.packageId;
                            dataAdapter.setItems(filterCurrentStep(steps));
                            buildSuspensionData();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (floatController.getActionState() != 1 && task != null && task.adSteps != null
                                && task.adSteps.size() > 0 && (task.showStatus == -2 || task.showStatus == -3)) {
                            showGuidedStep();
                        }
                    }
                });
    }

    /**
     * Loads the current question into the step and resets the chosen answer and error flag, so a
     * newly loaded question shows nothing selected.
     */
    public void loadAnswerStep(TaskUploadStepEntity step, boolean showGuide) {
        HttpHelper.sendRequest(new RGetTaskAnswerStepRequset(step.stepId, step.stepAdType),
                new JsonResponseHandler(activity, TaskAnswerStepRsesult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        super.handleResult(result);
                        TaskAnswerStepRsesult data = (TaskAnswerStepRsesult) result;
                        if (data != null && data.isSuccess() && data.data != null) {
                            stepAnswer = data.data;
                            stepAnswer.isClickName = "";
                            stepAnswer.isError = false;
                            steps.get(currentStepIndex).viewType = 26;
                            steps.get(currentStepIndex).taskAnswerEntity = stepAnswer;
                            dataAdapter.setItems(filterCurrentStep(steps));
                            buildSuspensionData();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Drawing happens in onFinish, so the buttons and tabs update even when
                        // the load fails.
                        endRefreshLoad();
                        updateButtons();
                        updateTabSelection();
                        // The guide is only for a task not yet started whose step has not failed
                        // today. showGuide is false when the next question is reloaded after a
                        // correct answer.
                        if (showGuide && floatController.getActionState() != 1 && task != null
                                && task.adSteps != null && task.adSteps.size() > 0 && stepAnswer != null
                                && (task.showStatus == -2 || task.showStatus == -3)
                                && task.adSteps.get(currentStepIndex).status != -1) {
                            // Before the answer guide has been seen, ad types 6 and 7 get the
                            // answer guide anchored on the list, and other types get the general
                            // step guide.
                            if (!app.getBoolean("account_guide_answer", false)) {
                                if (steps.get(currentStepIndex).stepAdType != 6
                                        && steps.get(currentStepIndex).stepAdType != 7) {
                                    showGuidedStep();
                                } else {
                                    showTaskAnswerGuide(task, stepAnswer);
                                }
                            } else {
                                showGuidedStep();
                            }
                        }
                    }
                });
    }

    // only the current step is shown in the list
    private List<TaskUploadStepEntity> filterCurrentStep(List<TaskUploadStepEntity> steps) {
        // Returns a list with zero or one item: the step at currentStepIndex, or nothing when the
        // index is past the end.
        List<TaskUploadStepEntity> items = new ArrayList<>();
        for (int i = 0; i < steps.size(); i++) {
            if (currentStepIndex == i) {
                items.add(steps.get(i));
                break;
            }
        }
        return items;
    }

    @Override
    public void submitAnswer(String content, int stepId, int answerId) {
        if (floatController.getActionState() == 1) {
            ToastUtil.showToast(activity, "已安装过，不符合试玩条件");
        } else {
            if (StringUtil.isNotEmpty(task.packageId)) {
                boolean installed = AppHelper.getInstance().isAppInstalled(activity, task.packageId);
                if (installed) {
                    submitAnswer3(content, stepId, answerId);
                } else {
                    ToastUtil.showToast(activity, "请先下载安装哦~");
                }
            } else {
                submitAnswer3(content, stepId, answerId);
            }

        }
    }

    private void submitAnswer3(String content, int stepId, int answerId) {
        // A visible progress button means the step has started, so the answer is sent. Otherwise
        // the first attempt shows the start guide, and later attempts start the task instead.
        if (progressView.getVisibility() == View.VISIBLE) {
            updateButtons();
            showLoadingDialog(activity);
            answerStepDone = false;
            HttpHelper.sendRequest(
                    new RGetTaskAnswerContentRequset(pendingRetryCount, currentStepId, stepId, answerId, content),
                    new JsonResponseHandler(activity, TaskAnswerStepRsesult.class) {
                        @Override
                        public void handleResult(BaseResult result) {
                            super.handleResult(result);
                            TaskAnswerStepRsesult data = (TaskAnswerStepRsesult) result;
                            if (data != null && data.isSuccess() && data.data != null) {
                                taskAnswer = data.data;
                                // If the server marks the step done, a result of -1 or 0 opens the
                                // dialogs with answer type 0 and a result of 1 opens them with
                                // type 2. answerStepDone keeps the loading dialog up until the
                                // last dialog in the chain closes it.
                                if (taskAnswer.stepDone) {
                                    answerStepDone = true;
                                    switch (data.data.right) {
                                        case -1:
                                        case 0:
                                            loadTaskDetail();
                                            // With more than one sub-step the dialogs open at
                                            // once; otherwise the card price for type 1 is fetched
                                            // first, and its value is ignored.
                                            if (taskAnswer.steps != null && taskAnswer.steps.size() > 1) {
                                                showAnswerSteps(taskAnswer, 0);
                                            } else {
                                                AppHelper.getInstance().fetchCardPrice(activity, 1, new ProgressCallback() {
                                                    @Override
                                                    public void onProgress(boolean success, float price) {
                                                        showAnswerSteps(taskAnswer, 0);
                                                    }
                                                });
                                            }
                                            break;
                                        case 1:
                                            loadTaskDetail();
                                            if (taskAnswer.steps != null && taskAnswer.steps.size() > 1) {
                                                showAnswerSteps(taskAnswer, 2);
                                            } else {
                                                AppHelper.getInstance().fetchCardPrice(activity, 1, new ProgressCallback() {
                                                    @Override
                                                    public void onProgress(boolean success, float price) {
                                                        showAnswerSteps(taskAnswer, 2);
                                                    }
                                                });
                                            }
                                            break;
                                    }

                                } else {
                                    // If the step is not done, -1 still ends today's attempt. 0
                                    // marks the chosen text wrong on the current question, and 1
                                    // loads the next question without a guide.
                                    answerStepDone = false;
                                    switch (data.data.right) {
                                        case -1:
                                            answerStepDone = true;
                                            loadTaskDetail();
                                            if (taskAnswer.steps != null && taskAnswer.steps.size() > 1) {
                                                showAnswerSteps(taskAnswer, 0);
                                            } else {
                                                AppHelper.getInstance().fetchCardPrice(activity, 1, new ProgressCallback() {
                                                    @Override
                                                    public void onProgress(boolean success, float price) {
                                                        showAnswerSteps(taskAnswer, 0);
                                                    }
                                                });
                                            }
                                            break;
                                        case 0:
                                            try {
                                                steps.get(currentStepIndex).taskAnswerEntity.isClickName = content;
                                                steps.get(currentStepIndex).taskAnswerEntity.isError = true;
                                                dataAdapter.setItems(filterCurrentStep(steps));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            break;
                                        case 1:
                                            loadAnswerStep(steps.get(currentStepIndex), false);
                                            break;
                                    }
                                }
                            } else {
                                // A failed result shows the server's message; a null result shows
                                // nothing.
                                if (null != data) {
                                    ToastUtil.showToast(activity, data.msg);
                                }

                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // The loading dialog is dismissed here only when no reward-dialog
                            // chain was started.
                            if (!answerStepDone) {
                                dismissLoadingDialog();
                            }
                        }
                    });
        } else {
            // The start guide is shown once. After its preference is set, this branch starts the
            // task directly and ignores any exception from doing so.
            if (!YdApplication.getInstance().getBoolean("account_guide_answer_two", false)) {
                showAnswerGuide(true);
            } else {
                try {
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

    private void showCardDialog() {
        // Picks a random CPL task for the dialog, then fetches sign status and today's cards. With
        // more than one step it shows the multi-step dialog, otherwise the single-step dialog.
        AppHelper.getInstance().fetchCplTasks(activity, new TaskListCallback() {
            @Override
            public void onTaskLoadStart() {
                // currentTask is cleared first, so a list that fails to load leaves it null for
                // the dialog. randomInt is given the list size as its bound.
                currentTask = null;

            }

            @Override
            public void onTaskListLoaded(List<TaskEntity> data) {
                currentTask = data.get(StringUtil.randomInt(data.size()));
            }

            @Override
            public void onTaskLoadEnd() {
                AppHelper.getInstance().checkTodaySignStatus(activity, new LoadingCallback() {
                    @Override
                    public void onLoadStart() {
                        isLoading = false;
                    }

                    @Override
                    public void onLoadResult(boolean loading) {
                        isLoading = loading;
                    }

                    @Override
                    public void onLoadEnd() {
                        AppHelper.getInstance().fetchTodayCards(activity, adSteps.get(currentStepIndex).stepId, new CardListCallback() {
                            @Override
                            public void onCardListResult(boolean isList, List<TicketEntity> data, boolean isNew, CardTomorrowEntity tomorrow) {
                                dismissLoadingDialog();
                                // Tomorrow's card amount is passed on, or 0 when there is none;
                                // the reward comes from the current step, which refreshStepState
                                // or onResume may already have raised.
                                float money = 0;
                                if (tomorrow != null) {
                                    money = tomorrow.num;
                                }
                                if (task.adSteps != null && adSteps.size() > 1) {
                                    showMoreCapDialog(isLoading, currentTask, data, tomorrow, adSteps, currentStepIndex, money, adSteps.get(currentStepIndex).reward);
                                } else {
                                    showCpaDialog(isLoading, currentTask, data, tomorrow, currentStepIndex, money, adSteps.get(currentStepIndex).reward);
                                }

                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * If no sub-step is marked thisToday, lastPosition keeps its earlier value.
     */
    private void showAnswerSteps(TaskAnswerEntity answer, int answerType) {
        if (answer != null && answer.steps != null) {
            for (int i = 0; i < answer.steps.size(); i++) {
                if (answer.steps.get(i).thisToday == 1) {
                    lastPosition = i;
                    com.jaltetix.comm_dealer.util.Logger.error("打印当前步骤任务", "===" + lastPosition);
                    break;
                }
            }
        }
        // Only answers with more than one sub-step get their rewards adjusted. For example, a base
        // of 1.0, a prize of 0.3 and a vipAdd of 0.2 give 1.5 for a step done today, and also give
        // 1.5 for every step when the finish list is missing.
        AppHelper.getInstance().fetchCpaFinish(activity, new CpaFinishCallback() {
            @Override
            public void onCpaFinishLoaded(boolean success, List<TaskCpaFinishEntity> finishList) {
                if (answer != null && answer.steps != null && answer.steps.size() > 1) {
                    int i = 0;
                    if (finishList != null) {
                        for (; i < answer.steps.size(); i++) {
                            if (getTodayTaskDone(answer.steps.get(i).stepId, finishList) == 1) {
                                answer.steps.get(i).todayTaskDone = 1;
                                answer.steps.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                            }
                            answer.steps.get(i).reward += answer.steps.get(i).vipAdd;
                        }
                    } else {
                        for (; i < answer.steps.size(); i++) {
                            answer.steps.get(i).todayTaskDone = 1;
                            answer.steps.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                            answer.steps.get(i).reward += answer.steps.get(i).vipAdd;
                        }
                    }
                }
                AppHelper.getInstance().fetchCplTasks(activity, new TaskListCallback() {
                    @Override
                    public void onTaskLoadStart() {
                        currentTask = null;
                    }

                    @Override
                    public void onTaskListLoaded(List<TaskEntity> data) {
                        currentTask = data.get(StringUtil.randomInt(data.size()));
                    }

                    @Override
                    public void onTaskLoadEnd() {
                        AppHelper.getInstance().checkTodaySignStatus(activity, new LoadingCallback() {
                            @Override
                            public void onLoadStart() {
                                isLoading = false;
                            }

                            @Override
                            public void onLoadResult(boolean loading) {
                                isLoading = loading;
                            }

                            @Override
                            public void onLoadEnd() {
                                AppHelper.getInstance().fetchTodayCards(activity, adSteps.get(currentStepIndex).stepId, new CardListCallback() {
                                    @Override
                                    public void onCardListResult(boolean isList, List<TicketEntity> cardList, boolean isNew, CardTomorrowEntity tomorrow) {
                                        dismissLoadingDialog();
                                        float money;
                                        if (tomorrow != null) {
                                            money = tomorrow.num;
                                        } else {
                                            money = 0.0F;
                                        }
                                        // Multi-step answers show the sub-step dialog at
                                        // lastPosition; a single answer shows the status dialog
                                        // with reward plus vipReward.
                                        if (answer != null && answer.steps != null && answer.steps.size() > 1) {
                                            showCapAnswerDialog(isLoading, currentTask, cardList, tomorrow, answer,
                                                    lastPosition, money, answer.steps.get(lastPosition).reward, answerType);
                                        } else {
                                            showAnswerStatusDialog(isLoading, currentTask, cardList, tomorrow, money,
                                                    answer.reward + answer.vipReward, answerType);
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }

            @Override
            public void onCpaStart() {
            }
        }, task.adId, task.aimType);
    }

    private void showCapAnswerDialog(boolean sign, TaskEntity taskEntity, List<TicketEntity> cardList, CardTomorrowEntity tomorrow, TaskAnswerEntity steps, int lastPosition, float money, float reward, int taskType) {
        // The reward counts as received when the top-today data has type 0 or getReward set, and
        // as not received when the data is null.
        AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
            @Override
            public void callbackData(TaskTopTodayEntity data) {
                if (data != null) {
                    if (data.type == 0 || data.getReward) {
                        isRewardReceived = true;
                    } else {
                        isRewardReceived = false;
                    }
                } else {
                    isRewardReceived = false;
                }

                // The dialog is built only when none exists, so arguments passed while one is
                // still open are ignored. The dismiss listener clears the field so the next call
                // builds a new dialog.
                if (taskCapAnswerDialog == null) {
                    taskCapAnswerDialog = new TaskCapAnswerDialog(activity, Gravity.CENTER, null, sign, taskEntity, cardList, tomorrow, isRewardReceived, steps.steps, lastPosition, money, reward, taskType);
                }
                if (!activity.isFinishing() && !taskCapAnswerDialog.isShowing()) {
                    taskCapAnswerDialog.show();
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

    private void showAnswerStatusDialog(boolean sign, TaskEntity taskEntity, List<TicketEntity> cardList, CardTomorrowEntity tomorrow, float money, float reward, int taskType) {
        // Same flow as the multi-step answer dialog, but without sub-steps; taskType carries
        // answer type 0 or 2 from submitAnswer3.
        AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
            @Override
            public void callbackData(TaskTopTodayEntity data) {
                if (data != null) {
                    if (data.type == 0 || data.getReward) {
                        isRewardReceived = true;
                    } else {
                        isRewardReceived = false;
                    }
                } else {
                    isRewardReceived = false;
                }

                if (taskAnswerStatusDialog == null) {
                    taskAnswerStatusDialog = new TaskAnswerStatusDialog(activity, Gravity.CENTER, null, sign, taskEntity, cardList, tomorrow, isRewardReceived, money, reward, taskType);
                }
                if (!activity.isFinishing() && !taskAnswerStatusDialog.isShowing()) {
                    taskAnswerStatusDialog.show();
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

    public void resetTaskStatus() {
        // Returns the task to status -2, the state whose button reads start, and redraws. Nothing
        // happens before a task has loaded.
        if (task != null) {
            task.showStatus = -2;
            updateButtons();
        }
    }

    public void showAnswerGuide(boolean show) {
        // The guide points at the progress button. Starting it records that the guide was seen and
        // then starts the task, ignoring any exception from doing so.
        GuideHelper.getInstance().showDetailAnswerGuide(activity, progressView, show, new GuideCallback() {
            @Override
            public void onGuideStart() {
                YdApplication.getInstance().putBoolean("account_guide_answer_two", true);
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
            public void onGuideStep(int page) {
            }

            @Override
            public void onGuideShown(com.app.hubert.guide.core.Controller controller) {
            }
        });
    }

    public void checkPackageState(String packageName) {
        // Nothing happens after cpaDone. For ad types 5 and 6, tracking runs only while the
        // current step has status 3; type 1 sets skipCheck and goes to the branch that cancels the
        // messages.
        if (!cpaDone) {
            if (task != null) {
                if (task.adSteps != null && task.adSteps.size() > 0) {
                    if (currentAdType == 1) {
                        skipCheck = true;
                    } else if (currentAdType == 5 || currentAdType == 6) {
                        skipCheck = false;
                        if (task.adSteps.get(currentStepIndex).status == 3) {
                            ignoreCpaCheck = false;
                        } else {
                            ignoreCpaCheck = true;
                        }
                    }
                }
                if (!skipCheck && !ignoreCpaCheck) {
                    // The package "android" is treated the same as the task app. isBackground makes
                    // each toast show once per switch: leaving for another app (not this one)
                    // warns that time is not up, and coming back asks the user to play as
                    // required.
                    if (!packageName.equals(task.packageId) && !packageName.equals("android")) {
                        if (!packageName.equals("com.belnelin.cdy") && isBackground) {
                            isBackground = false;
                            ToastUtil.showToast(activity, "时间还没到，再试玩一会儿吧~");
                        }
                    } else if (!isBackground) {
                        isBackground = true;
                        ToastUtil.showToast(activity, "请按要求试玩~");
                    }
                }
            }
            // Time is reported only while the task app or "android" is in front, for steps other
            // than type 1 that are not marked installed. The server's reply decides completion.
            if (!skipCheck && floatController != null && floatController.getActionState() != 1 && currentAdType != 1) {
                if (task != null && StringUtil.isNotEmpty(packageName) && StringUtil.isNotEmpty(task.packageId) && !cpaDone
                        && (packageName.equals(task.packageId) || packageName.equals("android")) && !ignoreCpaCheck) {
                    HttpHelper.sendRequest(new RGetTaskCpaDetailTimeRequest(pendingRetryCount, timeoutSeconds, Integer.valueOf(currentStepId)),
                            new JsonResponseHandler(context, TaskCpaDetailTimeResult.class) {
                                @Override
                                public void handleResult(BaseResult result) {
                                    TaskCpaDetailTimeResult data = (TaskCpaDetailTimeResult) result;
                                    if (data != null && data.isSuccess()) {
                                        // A data value of 1 completes the trial: cpaDone and
                                        // cardDialogPending are set, type 5 gets a success toast,
                                        // and onRefresh reloads the task. Any other value sets
                                        // needCpaRefresh.
                                        if (data.data == 1) {
                                            cpaDone = true;
                                            cardDialogPending = true;
                                            if (currentAdType == 5) {
                                                ToastUtil.showSuccessToast(activity, "完成啦！奖励已发放～");
                                            }
                                            onRefresh();
                                        } else {
                                            needCpaRefresh = true;
                                        }
                                    } else if (data != null) {
                                        // Code 90001 stops all further reports without a toast;
                                        // any other failure code shows the server's message.
                                        if (data.code == 90001) {
                                            cpaDone = true;
                                            return;
                                        }
                                        ToastUtil.showToast(activity, data.msg);
                                    }
                                }

                                @Override
                                public void onFailed() {
                                    ToastUtil.showToast(context, "操作失败.");
                                }

                                @Override
                                public void onFinish() {
                                }
                            });
                }
            } else {
                com.jaltetix.comm_dealer.util.Logger.error("关闭了handler", "关闭了handler");
                // When tracking does not apply, the top, check and countdown messages are all
                // removed from the handler.
                messageHandler.removeMessages(MSG_ARRIVE_TOP);
                messageHandler.removeMessages(MSG_CONTINUES_CHECK);
                messageHandler.removeMessages(MSG_COUNTDOWN);
            }
        }
    }

    private void showMoreCapDialog(boolean sign, TaskEntity taskEntity, List<TicketEntity> cardList, CardTomorrowEntity tomorrow, List<TaskUploadStepEntity> steps, int lastPosition, float money, float reward) {
        // The multi-step CPA dialog gets every step and the current index, and it follows the same
        // build-once and clear-on-dismiss rule as the other reward dialogs.
        AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
            @Override
            public void callbackData(TaskTopTodayEntity data) {
                if (data != null) {
                    if (data.type == 0 || data.getReward) {
                        isRewardReceived = true;
                    } else {
                        isRewardReceived = false;
                    }
                } else {
                    isRewardReceived = false;
                }

                if (taskMoreCapDialog == null) {
                    taskMoreCapDialog = new TaskMoreCapDialog(activity, Gravity.CENTER, null, sign, taskEntity, cardList, tomorrow, isRewardReceived, steps, lastPosition, money, reward);
                }
                if (!activity.isFinishing() && !taskMoreCapDialog.isShowing()) {
                    taskMoreCapDialog.show();
                }
                taskMoreCapDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        taskMoreCapDialog = null;
                    }
                });
            }
        });

    }

    private void showCpaDialog(boolean sign, TaskEntity taskEntity, List<TicketEntity> cardList, CardTomorrowEntity tomorrow, int lastPosition, float money, float reward) {
        // The single-step CPA dialog receives the current index as lastPosition, and it is rebuilt
        // only after the previous one has been dismissed.
        AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
            @Override
            public void callbackData(TaskTopTodayEntity data) {
                if (data != null) {
                    if (data.type == 0 || data.getReward) {
                        isRewardReceived = true;
                    } else {
                        isRewardReceived = false;
                    }
                } else {
                    isRewardReceived = false;
                }
                if (taskCpaDialog == null) {
                    taskCpaDialog = new TaskCpaDialog(activity, Gravity.CENTER, null, sign, taskEntity, cardList, tomorrow, isRewardReceived, lastPosition, money, reward);
                }
                if (!activity.isFinishing() && !taskCpaDialog.isShowing()) {
                    taskCpaDialog.show();
                }
                taskCpaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        taskCpaDialog = null;
                    }
                });
            }
        });

    }

    @Override
    public void onFocusChangeEdit(View view) {

    }

    private void showMoreMenu(View layoutView) {
        // The tab flag passed to the popup is true when there is no task or no teaching video for
        // its aimType. The popup opens 10 dp from the right and 68 dp from the top.
        if (moreMenu == null) {
            boolean isTabVisible = this.task == null || !StringUtil.isNotEmpty(YdApplication.getInstance().getTeachVideo(this.task.aimType));
            moreMenu = new AnswerSimplePopup(activity, menuClickListener, isTabVisible);
            moreMenu.showAtLocation(layoutView, Gravity.TOP | Gravity.RIGHT, DisplayUtil.dp2px(activity, 10), DisplayUtil.dp2px(activity, 68));
            // Dismissing the popup from outside resets it just as picking an item does, so the
            // null check works the next time it is opened.
            moreMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    moreMenu.setWindowAlpha(activity, 1f);
                    moreMenu.dismiss();
                    moreMenu = null;
                    titleView.animateRightArrow(false);
                }
            });
        }
    }

    private void updateTabSelection() {
        // Exactly one of the four progress labels ends up selected. stepDone wins over everything;
        // after that, whether the app is installed and the controller's action state decide.
        if (task != null) {
            if (stepDone) {
                tvExtra.setSelected(true);
                tvStatus.setSelected(false);
                tvBottom.setSelected(false);
                tvNext.setSelected(false);
            } else if (AppHelper.getInstance().isAppInstalled(activity, task.packageId)) {
                // Action state 2 with the app installed marks play or review. Type 1 selects the
                // third label in step status -2 or 4 and the second otherwise, while other types
                // select the third.
                if (floatController.getActionState() == 2) {
                    if (currentAdType == 1) {
                        if (task.adSteps != null && task.adSteps.size() > 0 && (task.adSteps.get(currentStepIndex).status == -2 || task.adSteps.get(currentStepIndex).status == 4)) {
                            tvExtra.setSelected(false);
                            tvStatus.setSelected(true);
                            tvBottom.setSelected(false);
                            tvNext.setSelected(false);
                        } else {
                            tvExtra.setSelected(false);
                            tvStatus.setSelected(false);
                            tvBottom.setSelected(true);
                            tvNext.setSelected(false);
                        }
                    } else {
                        tvExtra.setSelected(false);
                        tvStatus.setSelected(true);
                        tvBottom.setSelected(false);
                        tvNext.setSelected(false);
                    }
                } else {
                    tvExtra.setSelected(false);
                    tvStatus.setSelected(false);
                    tvBottom.setSelected(false);
                    tvNext.setSelected(true);
                }
            } else {
                // Without the app installed, status 0 selects the second label and every other
                // status selects the first.
                if (task.showStatus == 0) {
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

    @Override
    public void onBackPressed() {
        // While hasPendingCallback is false and the preference is unset, back shows the guide and
        // returns. Finishing the guide calls back again.
        if (!hasPendingCallback) {
            if (!YdApplication.getInstance().getBoolean("account_guide_forget", false)) {
                GuideHelper.getInstance().showForgetGuide(activity, new GuideCallback() {
                    @Override
                    public void onGuideStart() {
                        DetailTaskTypeMoreActivity.this.onBackPressed();
                    }

                    @Override
                    public void onGuideStep(int page) {
                    }

                    @Override
                    public void onGuideShown(com.app.hubert.guide.core.Controller controller) {
                    }
                });
                return;
            }
        } else {
            // Once hasPendingCallback is true, the forget-guide preference is saved, so later back
            // presses skip the guide.
            YdApplication.getInstance().putBoolean("account_guide_forget", true);
        }
        // When new_task_one is set, the screen broadcasts to the upload or doing list according to
        // actionType, then pauses any download and finishes.
        if (YdApplication.getInstance().getBoolean("new_task_one", false)) {
            if (actionType == 1) {
                sendBroadcast(new Intent("com.belnelin.cdy.action_to_upload"));
            } else if (actionType == 2) {
                sendBroadcast(new Intent("com.belnelin.cdy.action_to_doing"));
            }
        }
        if (floatController != null) {
            floatController.pauseDownload();
        }
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Only after a pause: an ad type 5 trial step in status 3 that still needs time
            // re-requests its remaining time. An exception here clears paused.
            if (paused) {
                if (task != null && task.adSteps.get(currentStepIndex).status == 3 && needCpaRefresh
                        && task.adSteps.get(currentStepIndex).stepAdType == 5) {
                    requestTaskTime(task.adId, task.adSteps.get(currentStepIndex).stepId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            paused = false;
        }
        // Buttons and tabs are redrawn on every resume once steps exist, so install state changes
        // made in other apps are picked up.
        if (task != null && task.adSteps != null && task.adSteps.size() > 0) {
            updateButtons();
            updateTabSelection();
        }
        // After a return from the usage-access screen, the overlay permission state is re-read
        // once.
        if (usageAccessPending) {
            usageAccessPending = false;
            refreshOverlayPermission();
        }
        if (cardDialogPending) {
            if (adSteps != null && adSteps.size() > 0 && adSteps.get(currentStepIndex).stepAdType == 5) {
                showLoadingDialog(activity);
                // The flag is cleared before the async fetch so that a second resume does not
                // queue a second dialog. The loading dialog is dismissed when the card list
                // arrives in showCardDialog.
                cardDialogPending = false;
                AppHelper.getInstance().fetchCpaFinish(activity, new CpaFinishCallback() {
                    @Override
                    public void onCpaFinishLoaded(boolean success, List<TaskCpaFinishEntity> list) {
                        int i = 0;
                        if (success) {
                            // Raises each step's reward the same way refreshStepState does, then
                            // opens the card dialog from the updated adSteps.
                            for (; i < adSteps.size(); i++) {
                                if (getTodayTaskDone(adSteps.get(i).stepId, list) == 1) {
                                    adSteps.get(i).todayTaskDone = 1;
                                    adSteps.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                                }
                            }
                        } else {
                            for (; i < adSteps.size(); i++) {
                                adSteps.get(i).todayTaskDone = 1;
                                adSteps.get(i).reward += AppHelper.getInstance().getTodayTaskPrize();
                            }
                        }
                        showCardDialog();
                    }

                    @Override
                    public void onCpaStart() {
                    }
                }, task.adId, task.aimType);
            }
        }
    }

    public void showTaskAnswerGuide(TaskEntity taskEntity, TaskAnswerEntity answer) {
        // The guide is anchored on the answer list. Starting it records the preference, then
        // presses the submit button if it is visible, or otherwise starts the controller for a
        // task that is not marked installed and not already rewarded.
        GuideHelper.getInstance().showAnswerGuide(activity, getClass().getName(), dataList, answer, new GuideCallback() {
            @Override
            public void onGuideStart() {
                YdApplication.getInstance().putBoolean("account_guide_answer", true);
                if (tvMore.getVisibility() == View.VISIBLE) {
                    tvMore.performClick();
                } else if (task != null && floatController.getActionState() != 1 && task.showStatus != 2) {
                    updateButtons();
                    floatController.performAction();
                }
            }

            @Override
            public void onGuideStep(int page) {
            }

            @Override
            public void onGuideShown(com.app.hubert.guide.core.Controller controller) {
            }
        }, currentStepIndex);
    }
}
