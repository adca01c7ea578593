/*
 * Loads and shows the detail page of one app trial task, whose id arrives as an intent extra, and
 * lets the user claim the task's staged rewards. Nothing is requested until the phone state and
 * storage permissions are granted. Each refresh then fetches the task detail and, once that
 * completes, the reward list. The task and rewardType fields hold the latest responses and are
 * shared by the claim, phone binding, account lookup and step highlighting code. A
 * TaskDownloadController drives the download and action button from the loaded task. A successful
 * claim triggers another full refresh one second later.
 */
package com.belnelin.cdy.activity.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.jaltetix.comm_dealer.dialog.ClickListener;
import com.jaltetix.comm_dealer.dialog.DialogButton;
import com.jaltetix.comm_dealer.dialog.MessageDialog;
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
import com.belnelin.cdy.activity.callback.CplRewardCallback;
import com.belnelin.cdy.activity.callback.ProgressCallback;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.task.TaskCplRewardEntity;
import com.belnelin.cdy.entity.task.TaskCplRewardTypeEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.helper.TaskDownloadController;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.ad.RGetTaskCplAccountRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskCplDetailRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskCplRewardRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskCplTaskRequest;
import com.belnelin.cdy.http.request.ad.RTaskCplBindPhoneRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.TaskCplAccountResult;
import com.belnelin.cdy.http.result.task.TaskCplDetailResult;
import com.belnelin.cdy.http.result.task.TaskCplRewardResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.task.adapter.TaskCplRewardAdapter;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.util.RichTextHelper;
import com.belnelin.cdy.widget.MyProgressView;

import java.util.ArrayList;
import java.util.List;

public class DetailCplAndCpaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Task id from the intent's key_data extra; 0 when the extra is absent. It is sent with the
     * detail, reward list and phone binding requests.
     */
    private int taskId;
    /**
     * Chooses the broadcast sent in onDestroy: 1 and 2 each send their own action, and any other
     * value sends nothing.
     */
    private int callbackType;
    /**
     * Null until the first successful detail response. claimReward, bindPhone, loadAccountInfo and
     * refreshTabStates all check it before use.
     */
    private TaskEntity task;
    /**
     * The reward the user tapped last; its clickTime and clickCount track repeated taps.
     */
    private TaskCplRewardEntity currentReward;
    /**
     * Latest successful reward list response. isAllRewardsClaimed and refreshTabStates read its
     * experience list.
     */
    private TaskCplRewardTypeEntity rewardType;
    /**
     * Owns the progress button, the user info text and the empty text. It is driven by setTask,
     * refreshState and performAction, and its getActionState values gate automatic actions.
     */
    public TaskDownloadController stateManager;

    private ImageView backgroundImage;
    private LinearLayout topLayout;
    private RelativeLayout tipsLayout;
    private TextView tipsText;
    private TextView tipsTextShort;
    private TextView priceText, tagText, desText, tagTopText, stepOneText, stepTwoText, stepThreeText, stepFourText, stepRightText;
    private TextView gameDesText;
    private TextView expandButton;
    private TextView userInfoText;
    private TextView changeInfoButton;
    private TextView emptyText2;
    private LinearLayout phoneLayout;
    private EditText phoneInput;
    private TextView bindButton;
    private NestedScrollView scrollView;
    private RecyclerView rewardList;
    private TaskCplRewardAdapter rewardAdapter;

    /**
     * Scroll distance in pixels, set to the status bar height, over which the title bar fades from
     * transparent to opaque.
     */
    private int scrollThreshold;
    /**
     * True once the opaque title style has been applied. It stops the style and status bar from
     * being reapplied on every scroll event past the threshold.
     */
    private boolean titleDark;
    /**
     * Set when the step guide is opened, so that the onResume that follows skips one state
     * refresh.
     */
    private boolean skipNextResume;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before the layout and views are set up, and the first load waits for
        // the permission result.
        super.onCreate(savedInstanceState);
        this.taskId = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
        this.callbackType = getIntent().getIntExtra("com.belnelin.cdy.key_data2", 0);
        setContentView(R.layout.activity_detail_cpl_and_cpa);
        onSetupData();
        requestPermissionsAndLoad();
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        // Finds every view used later and wires the listeners. It runs before any request, so
        // response handlers can assume the views exist.
        priceText = (TextView) findViewById(R.id.tv_price);
        tagText = (TextView) findViewById(R.id.tv_tag);
        desText = (TextView) findViewById(R.id.tv_des);
        stepOneText = (TextView) findViewById(R.id.tv_task_one);
        stepTwoText = (TextView) findViewById(R.id.tv_task_two);
        stepThreeText = (TextView) findViewById(R.id.tv_task_three);
        stepRightText = (TextView) findViewById(R.id.tv_task_right);
        // The fourth step and its right-hand marker are hidden, so only a three-step guide shows:
        // download, play, reward.
        stepRightText.setVisibility(View.INVISIBLE);
        stepFourText = (TextView) findViewById(R.id.tv_task_four);
        stepFourText.setVisibility(View.INVISIBLE);
        stepOneText.setText("下载安装");
        stepTwoText.setText("按要求试玩");
        stepThreeText.setText("获得奖励");

        rewardList = (RecyclerView) findViewById(R.id.rv_data);
        // Reward stages scroll horizontally. Nested scrolling is off so the outer NestedScrollView
        // handles vertical scrolling.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rewardList.setLayoutManager(layoutManager);
        rewardList.setHasFixedSize(true);
        rewardList.setNestedScrollingEnabled(false);
        rewardAdapter = new TaskCplRewardAdapter(activity, new CplRewardCallback() {
            @Override
            public void onCplReward(TaskCplRewardEntity data) {
                currentReward = data;
                long currentTime = System.currentTimeMillis();
                // Taps within 3 seconds of the previous one are counted; too many prompt to contact support
                if (currentTime - currentReward.clickTime < 3000) {
                    currentReward.clickCount++;
                } else {
                    currentReward.clickCount = 0;
                }

                // For example, with taps at 0, 1000, 2000, 3000 and 4000 ms, the count becomes 1,
                // 2 and 3 and each of those taps claims. The tap at 4000 ms reaches 4 and opens
                // the dialog instead, and clickTime stays at 3000. A tap at 7000 ms is 4000 ms
                // later, so the count resets to 0 and the reward is claimed again.
                if (currentReward.clickCount>3) {
                    final MessageDialog messageDialog = new MessageDialog(activity);
                    messageDialog.setMessage("如果您对领取结果有疑问，请联系客服哦！");
                    messageDialog.setButtons(new DialogButton(activity.getString(R.string.cancel), new ClickListener() {
                                        @Override
                                        public void onClick() {
                                            messageDialog.dismiss();
                                        }
                                    }
                            ), new DialogButton("立即联系客服", getResources().getColor(R.color.soft), new ClickListener() {
                                        @Override
                                        public void onClick() {
                                            messageDialog.dismiss();
                                            ActivityLauncher.openKefuHelp(activity);
                                        }
                                    }

                            )
                    );
                    // The dialog is not shown once the activity is finishing.
                    if (!activity.isFinishing() ){
                        if (!messageDialog.isShowing()) {
                            messageDialog.show();
                        }
                    }
                } else {
                    // clickTime moves forward only on taps that claim, so taps that open the
                    // dialog are measured against the last claim.
                    currentReward.clickTime = currentTime;
                    claimReward(data);
                }
            }
        });
        rewardList.setAdapter(rewardAdapter);

        tagTopText = (TextView) findViewById(R.id.tv_tag_top);
        tipsLayout = (RelativeLayout) findViewById(R.id.re_game_tips);
        tipsText = (TextView) findViewById(R.id.tv_game_tips);
        tipsTextShort = (TextView) findViewById(R.id.tv_game_tips1);
        tipsText.setVisibility(View.GONE);
        // The title bar starts fully transparent (alpha 0) over the banner image; the scroll
        // listener below darkens it.
        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setRightVisibility(true);
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                finish();
            }
        });
        titleView.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.openCustomerHelp(activity);
            }
        });
        titleView.setDrak2(0, true);
        titleView.setTransStyle();
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        expandButton = (TextView) findViewById(R.id.tv_more);
        // The expand button, progress view, change info button and bind button all route to this
        // activity's onClick.
        expandButton.setOnClickListener(this);
        gameDesText = (TextView) findViewById(R.id.tv_game_des);
        gameDesText.setVisibility(View.GONE);
        progressView = (MyProgressView) findViewById(R.id.progressView);
        progressView.setOnClickListener(this);
        userInfoText = (TextView) findViewById(R.id.tv_user_info);
        changeInfoButton = (TextView) findViewById(R.id.tv_change_game_info);
        changeInfoButton.setOnClickListener(this);
        emptyText2 = (TextView) findViewById(R.id.tv_nothing);
        backgroundImage = (ImageView) findViewById(R.id.img_bg);
        int imgW = DisplayUtil.getScreenWidth(activity);
        // The banner keeps a 375:135 ratio at full screen width; for example, a width of 1080 px
        // gives a height of 1080 * 135 / 375 = 405 px.
        int imgH = imgW * 135 / 375;
        DisplayUtil.setImageSize(activity, backgroundImage, imgW, imgH);

        topLayout = (LinearLayout) findViewById(R.id.ll_top);
        scrollThreshold = statusBarHeight;
        int extra = DisplayUtil.dp2px(activity, 45);
        // Top padding of status bar height plus 45 dp keeps the content below the status bar and
        // the overlaid title bar.
        int tv = statusBarHeight + extra;
        topLayout.setPadding(0, tv, 0, 0);
        stateManager = new TaskDownloadController(this, 0, progressView, userInfoText, emptyText2);
        // The progress button stays hidden until a task has been loaded and handed to the
        // controller.
        stateManager.setProgressVisibility(View.GONE);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_no_phone);
        phoneLayout.setVisibility(View.GONE);
        bindButton = (TextView) findViewById(R.id.tv_bind);
        bindButton.setOnClickListener(this);
        bindButton.setSelected(true);
        phoneInput = (EditText) findViewById(R.id.et_text);
        scrollView = (NestedScrollView) findViewById(R.id.v_scroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below the threshold the alpha scales linearly. For example, with a 72 px
                // threshold, scrollY 36 gives 36 * 255 / 72 = 127. If the threshold is 0, this
                // branch is never taken for a non-negative scrollY, so there is no division by
                // zero.
                if (scrollY < scrollThreshold) {
                    int alpha = scrollY * 255 / scrollThreshold;
                    // Clearing titleDark lets the opaque style be applied again on the next scroll
                    // past the threshold.
                    titleDark = false;
                    titleView.setDrak2(alpha, true);
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                } else if (!titleDark) {
                    titleDark = true;
                    titleView.setDrak2(255, false);
                    ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        // Set to 2 to match the two endRefreshLoad calls that follow, one from the detail request
        // and one from the reward request.
        pendingRequests = 2;
        // Only the detail request starts here; it starts the reward request itself when it
        // completes.
        loadTaskDetail();
    }

    private void requestPermissionsAndLoad(){
        List<PermissionEntity> permissionList = new ArrayList<>();
        // Denying either permission closes the page. Granting both runs the first refresh.
        permissionList.add(new PermissionEntity("读取手机状态", "android.permission.READ_PHONE_STATE"));
        permissionList.add(new PermissionEntity("读写文件", "android.permission.WRITE_EXTERNAL_STORAGE"));
        super.requestPermissions(permissionList, new PermissionManager.PermissionCallback2() {
            @Override
            public void onDenied() {
                Logger.error("关闭了3","没有权限");
                finish();
            }

            @Override
            public void onGranted() {
                onRefresh();
            }
        });
    }

    private void loadAccountInfo() {
        // Sends the device id together with the bound phone and the task's ad id to look up the
        // user's game account. The caller shows the loading dialog and this method always
        // dismisses it, including when no task is loaded yet.
        String deviceId = YdApplication.getInstance().getPhoneDeviceId();
        if (task != null) {
            HttpHelper.sendRequest(new RGetTaskCplAccountRequest(deviceId, task.phone, task.adId), new JsonResponseHandler(activity, TaskCplAccountResult.class) {
                @Override
                public void onComplete() {
                    super.onComplete();
                    dismissLoadingDialog();
                }

                @Override
                public void onFailed() {
                }

                @Override
                public void handleResult(BaseResult result) {
                    TaskCplAccountResult data = (TaskCplAccountResult) result;
                    if (data != null && data.isSuccess() && data.data != null) {
                        // An empty accountMsg leaves the old info in place and shows the server's
                        // message instead.
                        if (StringUtil.isNotEmpty(data.data.accountMsg)) {
                            emptyText2.setVisibility(View.GONE);
                            userInfoText.setText(data.data.accountMsg);
                            ToastUtil.showToast(activity, "已刷新！信息获取有延迟，若仍未同步请稍后再试～");
                        } else {
                            ToastUtil.showToast(activity, data.msg);
                        }
                    } else {
                        ToastUtil.showToast(activity, data != null ? data.msg : "操作失败");
                    }
                }
            });
        } else {
            dismissLoadingDialog();
        }
    }

    private void claimReward(final TaskCplRewardEntity data) {
        // Returns before showing the loading dialog, so a tap made before the task loads does
        // nothing visible.
        if (task == null) return;
        String deviceId = YdApplication.getInstance().getPhoneDeviceId();
        showLoadingDialog(activity);
        // The reward's own adId and stepId identify the stage; the device id and the task's phone
        // identify the user.
        HttpHelper.sendRequest(new RGetTaskCplRewardRequest(data.adId, data.stepId, deviceId, task.phone), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        ToastUtil.showToast(activity, "领取成功");
                        AppHelper.getInstance().reportCardsWithSteps(
                                activity,
                                2,
                                data.stepId,
                                data.reward,
                                null,
                                0
                        );
                        // Reloads detail and rewards one second after a successful claim, so the
                        // claimed stage and the step highlight update.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onRefresh();
                            }
                        }, 1000);
                    } else {
                        ToastUtil.showToast(activity, result.msg);
                        // For this result code the download controller's action is also triggered.
                        // Any exception it throws is logged and does not reach the response
                        // handler.
                        if (result.code == 80005) {
                            try {
                                stateManager.performAction();
                            } catch (Exception e) {
                                Logger.error("异常信息", e.toString());
                            }
                        }
                    }
                } else {
                    ToastUtil.showToast(activity, "操作失败");
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(activity, "操作失败.");
            }

            @Override
            public void onComplete() {
                // Runs after either outcome, so the dialog shown before the request is always
                // dismissed.
                dismissLoadingDialog();
            }
        });
    }

    private void loadTaskDetail() {
        // Fetches the task. On completion it chains the reward request, so rewards always load
        // after the detail, whether the detail succeeded or not.
        HttpHelper.sendRequest(new RGetTaskCplDetailRequest(taskId), new JsonResponseHandler(context, TaskCplDetailResult.class) {
            @Override
            public void onComplete() {
                // The first of the two endRefreshLoad calls counted by onRefresh.
                endRefreshLoad();
                loadRewardInfo();
                // isTitleVisible limits the step guide check to the first detail completion of
                // this activity.
                if (!isTitleVisible) {
                    isTitleVisible = true;

                    // The guide is skipped when the controller's action state is 1 or 2.
                    if (stateManager.getActionState() != 1 &&
                            stateManager.getActionState() != 2) {
                        String[] gameText = "下载注册游戏|返回任务页确认账号信息|按提示玩游戏领奖励".split("\\|");
                        if (StringUtil.isNotEmpty("下载注册游戏|返回任务页确认账号信息|按提示玩游戏领奖励") &&
                                gameText.length > 0) {
                            long currTime = System.currentTimeMillis();
                            // Step guide is shown at most once per period, tracked per task id
                            if (!DateUtil.isWithinFiveMinutes(currTime, YdApplication.getInstance().getLong(taskId + "", 0L))) {
                                // Opening the guide pauses this activity; the flag makes the
                                // resume on return skip one refresh.
                                skipNextResume = true;
                                ActivityLauncher.openTaskStepDialog(activity, "下载注册游戏|返回任务页确认账号信息|按提示玩游戏领奖励");
                                YdApplication.getInstance().putLong2(taskId + "", currTime);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, "操作失败.");
            }

            @Override
            public void handleResult(BaseResult result) {
                TaskCplDetailResult data = (TaskCplDetailResult) result;
                if (data != null && data.isSuccess() && data.data != null) {
                    // Replaces the shared task; the claim, bind and account requests read it
                    // afterwards.
                    task = data.data;
                    ImageLoader.loadImage((SimpleDraweeView) findViewById(R.id.iv_face), Uri.parse(task.logo));
                    titleView.setTitle(task.title);
                    ((TextView) findViewById(R.id.tv_name)).setText(task.title + task.issueNO + "期");
                    desText.setText(task.subTitle);
                    AppHelper.getInstance().setDinTypeface(activity, priceText);
                    // Shows the first label or, when there are no labels, a fixed fallback text.
                    if (task.labels.size() > 0) {
                        ((TextView) findViewById(R.id.tv_tag)).setText(task.labels.get(0).content);
                    } else {
                        ((TextView) findViewById(R.id.tv_tag)).setText("无需审核");
                    }
                    ((TextView) findViewById(R.id.tv_user_id)).setText(YdApplication.getInstance().getUserEntity().userId + "");
                    ((TextView) findViewById(R.id.tv_imei)).setText(YdApplication.getInstance().getPhoneDeviceId());
                    String price = StringUtil.formatFloat(task.incomeAll, 2);
                    // Prices longer than six characters lose their decimal part. For example,
                    // "1234.50" (7 characters) becomes "1234", while "123.45" (6 characters) is
                    // kept.
                    if (price.length() > 6 && price.contains(".")) {
                        price = price.substring(0, price.lastIndexOf("."));
                    }

                    if (StringUtil.isNotEmpty(task.typeName)) {
                        tagTopText.setVisibility(View.VISIBLE);
                        tagTopText.setText(task.typeName);
                    } else {
                        tagTopText.setVisibility(View.GONE);
                    }

                    TextView priceView = (TextView) findViewById(R.id.tv_price);
                    AppHelper.getInstance().setDinTypeface(activity, priceView);
                    priceView.setText(price);


                    // The same tips text fills both the short and the expanded view; the tv_more
                    // button switches between them.
                    if (StringUtil.isNotEmpty(task.tips)) {
                        RichTextHelper.loadRichText(activity, tipsTextShort, task.tips);
                        RichTextHelper.loadRichText(activity, tipsText, task.tips);
                    } else {
                        tipsLayout.setVisibility(View.GONE);
                        tipsText.setVisibility(View.GONE);
                    }

                    if (TextUtils.isEmpty(task.importantTip)) {
                        gameDesText.setVisibility(View.GONE);
                    } else {
                        gameDesText.setVisibility(View.VISIBLE);
                        gameDesText.setText(task.importantTip);
                    }
                    // The task is handed over before refreshState, so the controller computes its
                    // state from the new data before the button is shown.
                    stateManager.setTask(task);
                    stateManager.refreshState();
                    stateManager.setProgressVisibility(View.VISIBLE);
                    // For account type 2 the user must supply a phone. Once a phone is stored, the
                    // field is locked and the bind button is hidden.
                    if (task.accountType == 2) {
                        phoneLayout.setVisibility(View.VISIBLE);
                        phoneInput.setHint(task.addFeildTips);
                        phoneInput.setText(task.phone);
                        // The field is editable only while no phone is stored on the task.
                        phoneInput.setEnabled(TextUtils.isEmpty(task.phone));
                        bindButton.setVisibility(TextUtils.isEmpty(task.phone) ? View.VISIBLE : View.GONE);
                    }
                } else {
                    ToastUtil.showToast(context, "操作失败");
                }
            }
        });
    }

    private void loadRewardInfo() {
        // Fetches the reward stages. Its completion ends the second refresh count and re-evaluates
        // which step is highlighted.
        HttpHelper.sendRequest(new RGetTaskCplTaskRequest(taskId), new JsonResponseHandler(context, TaskCplRewardResult.class) {
            @Override
            public void onComplete() {
                endRefreshLoad();
                refreshTabStates();
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, "操作失败...");
            }

            @Override
            public void handleResult(BaseResult result) {
                TaskCplRewardResult data = (TaskCplRewardResult) result;
                if (data != null && data.isSuccess() && data.data != null) {
                    // Stored even when the experience list is empty; the adapter is then not
                    // updated and keeps its previous items.
                    rewardType = data.data;
                    if (rewardType.experience != null && rewardType.experience.size() > 0) {
                        // The card price arrives asynchronously. The adapter receives the list
                        // only inside this callback.
                        AppHelper.getInstance().fetchCardPrice(activity, 0, new ProgressCallback() {
                            @Override
                            public void onProgress(boolean success, float cardPrice) {
                                for (TaskCplRewardEntity reward : rewardType.experience) {
                                    // Only the first stage with status 0 gets the card price; the
                                    // break leaves any later status-0 stages unchanged.
                                    if (reward.status == 0) {
                                        reward.cardMoney = cardPrice;
                                        break;
                                    }
                                }
                                rewardAdapter.setItems(rewardType.experience);
                            }
                        });
                    }
                } else {
                    ToastUtil.showToast(context, "操作失败..");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch below covers only the three ids
        // listed.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.tv_bind:
                bindPhone();
                break;
            case R.id.tv_change_game_info:
                // The dialog shown here is dismissed by loadAccountInfo on every path.
                showLoadingDialog(activity);
                loadAccountInfo();
                break;
            case R.id.tv_more:
                // The button's current text decides the direction: "展开" shows the full tips and
                // hides the short layout, and any other text reverses this.
                if (expandButton.getText().equals("展开")) {
                    expandButton.setText("收起");
                    tipsLayout.setVisibility(View.GONE);
                    tipsText.setVisibility(View.VISIBLE);
                } else {
                    expandButton.setText("展开");
                    tipsLayout.setVisibility(View.VISIBLE);
                    tipsText.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void bindPhone() {
        // Returns silently when no task is loaded or the device id is empty. An empty phone shows
        // the task's own input tip as a toast.
        if (task == null) return;
        String deviceId = app.getPhoneDeviceId();
        final String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(deviceId)) return;
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(context, task.addFeildTips);
            return;
        }
        showLoadingDialog(context);
        HttpHelper.sendRequest(new RTaskCplBindPhoneRequest(taskId, deviceId, phone), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void onFailed() {
                ToastUtil.showToast(context, getString(R.string.err1));
            }

            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // Updated locally only on success, so later account and reward requests
                        // send the new phone without another detail load.
                        task.phone = phone;
                        ToastUtil.showToast(context, "保存成功");
                    } else {
                        ToastUtil.showToast(context, result.msg);
                    }
                } else {
                    ToastUtil.showToast(context, getString(R.string.err0));
                }
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. For both codes, a missing intent or a zero key_data
        // extra closes the page.
        if (resultCode == RESULT_OK) {
            if (requestCode == 16452) {
                if (data == null || data.getIntExtra("com.belnelin.cdy.key_data", 0) == 0) {
                    Logger.error("关闭了2", "RQ_NEW3DAY");
                    finish();
                } else {
                    // The action is not repeated while a download is in progress or the controller
                    // is in state 4 or 2.
                    if (progressView.getIsHasProgress()) return;
                    if (stateManager.getActionState() == 4) return;
                    if (stateManager.getActionState() == 2) return;
                    stateManager.performAction();
                }
            } else if (requestCode == 16453) {
                if (data == null || data.getIntExtra("com.belnelin.cdy.key_data", 0) == 0) {
                    Logger.error("关闭了1", "RQ_GUIDE_DIALOG");
                    finish();
                } else {
                    try {
                        // Here states 1 and 2 block the action. Any exception from performAction
                        // is printed rather than propagated.
                        if ((stateManager.getActionState() != 1) &&
                                (stateManager.getActionState() != 2)) {
                            stateManager.performAction();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Called for every result, handled or not, after the branches above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips exactly one refresh after the step guide was opened, then clears the flag so later
        // resumes refresh again.
        if (skipNextResume) {
            skipNextResume = false;
            return;
        }
        // On the first resume no task is loaded yet, so refreshTabStates changes nothing then.
        stateManager.refreshState();
        refreshTabStates();
    }

    @Override
    protected void onDestroy() {
        // The broadcast sent depends on callbackType; any value other than 1 or 2 sends none.
        if (callbackType == 1) {
            sendBroadcast(new Intent("com.belnelin.cdy.action_to_cpl"));

        } else if (callbackType == 2) {
            sendBroadcast(new Intent("com.belnelin.cdy.action_to_doing"));
        }
        // The controller's download is paused before the activity is torn down.
        stateManager.pauseDownload();
        super.onDestroy();
        Logger.error("关闭了6","ddddd");
    }

    private void refreshTabStates() {
        // Exactly one of the three step labels ends up selected. All stages claimed selects step
        // three, an installed package selects step two, and anything else selects step one. With
        // no task loaded, nothing changes.
        if (task != null && rewardType != null && rewardType.experience != null && rewardType.experience.size() > 0) {
            if (isAllRewardsClaimed()) {
                stepThreeText.setSelected(true);
                stepTwoText.setSelected(false);
                stepOneText.setSelected(false);
            } else {
                if (AppHelper.getInstance().isAppInstalled(activity, task.packageId)) {
                    stepThreeText.setSelected(false);
                    stepTwoText.setSelected(true);
                    stepOneText.setSelected(false);
                } else {
                    stepThreeText.setSelected(false);
                    stepTwoText.setSelected(false);
                    stepOneText.setSelected(true);
                }
            }
        } else if(task != null){
            if (AppHelper.getInstance().isAppInstalled(activity, task.packageId)) {
                stepThreeText.setSelected(false);
                stepTwoText.setSelected(true);
                stepOneText.setSelected(false);
            } else {
                stepThreeText.setSelected(false);
                stepTwoText.setSelected(false);
                stepOneText.setSelected(true);
            }
        }
    }

    private boolean isAllRewardsClaimed() {
        // Returns true only for a non-empty list in which no stage has status 0; an empty list
        // gives false. The caller must ensure experience is not null, because only rewardType is
        // null-checked here.
        boolean showAll = false;
        if (rewardType != null && rewardType.experience.size() > 0) {
            for (TaskCplRewardEntity reward : rewardType.experience) {
                if (reward.status == 0) {
                    showAll = false;
                    return showAll;
                }
            }
            showAll = true;
        }
        return showAll;
    }

}
