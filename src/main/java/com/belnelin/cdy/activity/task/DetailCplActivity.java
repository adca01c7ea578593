/*
 * Shows one CPL task's details, lets the user bind the account field the task asks for, and lets
 * them claim staged rewards. After permissions are granted, a refresh runs a chain of requests: a
 * status check first, then the task detail and the strategy list in parallel. When the detail
 * completes, the reward lists load and the guide flow runs. The task object is null until the
 * detail arrives, and the bind, account-query and claim paths depend on it. A set of flags carries
 * state between network callbacks, onResume and onActivityResult: one throttles account queries,
 * and others hold off the step dialog and skip state refreshes.
 */
package com.belnelin.cdy.activity.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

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
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.CardListCallback;
import com.belnelin.cdy.activity.callback.CardTicketCallback;
import com.belnelin.cdy.activity.callback.CplRewardCallback;
import com.belnelin.cdy.activity.callback.GuideCallback;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.dialog.TaskCplGameInfoDialog;
import com.belnelin.cdy.activity.dialog.TaskRepeatDialog;
import com.belnelin.cdy.binding.DetailCplBinding;
import com.belnelin.cdy.dialog.TicketRewardDialog;
import com.belnelin.cdy.entity.PermissionEntity;
import com.belnelin.cdy.entity.cardticket.CardTomorrowEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.entity.task.TaskCplCardTicketEntity;
import com.belnelin.cdy.entity.task.TaskCplGonglueEntity;
import com.belnelin.cdy.entity.task.TaskCplRewardEntity;
import com.belnelin.cdy.entity.task.TaskCplRewardTypeEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.guide.GuideHelper;
import com.belnelin.cdy.helper.TaskDownloadController;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetTaskCplDetailFenshuRequest;
import com.belnelin.cdy.http.request.RGetTaskCplDetailGonglueRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskCplAccountRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskCplDetailRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskCplRewardRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskCplTaskRequest;
import com.belnelin.cdy.http.request.ad.RTaskCplBindPhoneRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.task.TaskCplAccountResult;
import com.belnelin.cdy.http.result.task.TaskCplDetailGonglueResult;
import com.belnelin.cdy.http.result.task.TaskCplDetailResult;
import com.belnelin.cdy.http.result.task.TaskCplRewardResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.manager.PermissionManager;
import com.belnelin.cdy.manager.RecyclerDividerDecoration;
import com.belnelin.cdy.task.adapter.RushRewardAdapter;
import com.belnelin.cdy.task.adapter.TaskRewardNormalAdapter;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.util.RichTextHelper;
import com.belnelin.cdy.widget.ScrollNestScrollView;

import java.util.ArrayList;
import java.util.List;

//cpl 任务详情
public class DetailCplActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Read from the key_data extra, defaulting to 0, and sent with every task request.
     */
    private int taskId;
    /**
     * Read from the key_data2 extra. Values 1 and 2 choose the broadcast sent in onDestroy and the
     * event name sent on a claim; any other value takes the default paths.
     */
    private int sourceType;
    /**
     * Stays null until loadTaskDetail gets a successful response; the bind click, queryAccount's
     * request and claimReward all check it before use.
     */
    private TaskEntity task;
    private DetailCplBinding binding;
    /**
     * Created in onSetupData and used by onResume, so onSetupData has to run before the first
     * resume.
     */
    public TaskDownloadController statusHelper;
    /**
     * Set when guide step 1 opens the strategy screen, so that onResume shows the step dialog on
     * return; onRefresh clears it.
     */
    public boolean pendingGuide;
    /**
     * The last reward payload from loadRewardType; bindRewardType reads its three lists and their
     * icons.
     */
    private TaskCplRewardTypeEntity rewardType;
    private RushRewardAdapter topRewardAdapter;
    private TaskRewardNormalAdapter expAdapter;
    private TaskRewardNormalAdapter rechargeAdapter;
    /**
     * The last tapped row of each list; the rapid-tap counter is kept on the row entity itself, so
     * each row counts separately.
     */
    private TaskCplRewardEntity lastExpEntity, lastRechargeEntity;
    /**
     * Set just before the step dialog opens, so the next onResume skips statusHelper.refreshState
     * once.
     */
    private boolean skipResume;
    /**
     * Start of the current account-query window, stamped when querying switches from false to
     * true.
     */
    private long lastQueryTime;
    /**
     * Shown when the status check returns a non-success result; dismissing it closes the activity.
     */
    public TaskRepeatDialog resultDialog;
    /**
     * Set by the broadcast or by a non-empty accountMsg; it chooses which tip dialog appears once
     * queries are throttled.
     */
    private boolean accountLinked;
    /**
     * Incremented in onComplete of every account query, so it counts finished queries whether or
     * not they succeeded.
     */
    private int queryFailCount;
    /**
     * Whether an account-query window is open; onRefresh and the tip dialog's onReloadEnd clear
     * it.
     */
    private boolean querying;
    private TaskCplGameInfoDialog tipDialog;
    /**
     * Scroll distance over which the title bar fades in; set to the status bar height.
     */
    private int scrollThreshold;
    private int scrollY;
    /**
     * Cursor into goldVochersList while bindRewardType hands out vouchers in order.
     */
    private int voucherIndex;
    private int maxVoucherIndex;
    /**
     * Flipped on the first scroll event so that the strategy button's slide-out animation runs
     * only once per activity instance.
     */
    private boolean hasScrolled;//是否滚动了
    /**
     * Null until loadGonglue receives a non-empty list; an empty response keeps the previous
     * value.
     */
    private List<TaskCplGonglueEntity> gonglueList;

    /**
     * Registered in onCreate for the one action below; when that action arrives, the account is
     * marked linked and the phone field is locked.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.error("onReceive", intent.getAction() + "");
            if (intent.getAction().equals("com.belnelin.cdy.action_task_cpl")) {
                accountLinked = true;
                lockPhoneField();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The receiver is registered before any view exists and unregistered in onDestroy; these
        // two calls must stay paired.
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.belnelin.cdy.action_task_cpl");
        this.registerReceiver(this.actionReceiver, filter);
        // A missing extra gives taskId 0, and that value is still sent in every request.
        taskId = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);
        sourceType = getIntent().getIntExtra("com.belnelin.cdy.key_data2", 0);
        binding = DetailCplBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        // Must run before requestPermissions, because the grant callback calls onRefresh, which
        // uses swipeRefresh and the binding views set up here.
        onSetupData();
        // Data loading starts only from the grant callback; a denial finishes the activity.
        requestPermissions();

    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        titleView = binding.vTitle;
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
                ActivityLauncher.openCustomerHelp(activity);
            }
        });
        // Starts with 0, the same value the scroll listener computes at offset 0, so the first
        // scroll event produces no jump.
        titleView.setDrakCpl(0, true);
        titleView.setTransStyle();

        // This view and llGonglue share one case in onClick, so both open the strategy screen.
        binding.llGonglueBan.setOnClickListener(this);
        binding.llGonglue.setOnClickListener(this);
        AppHelper.getInstance().applyUnderlineAntiAlias(binding.tvModify);
        binding.tvModify.setOnClickListener(this);
        binding.layoutInfo.changeGameInfoText.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.re1.setLayoutManager(linearLayoutManager);
        binding.re1.setHasFixedSize(true);
        // Nested scrolling is off so that the list scrolls with the outer NestedScrollView instead
        // of on its own.
        binding.re1.setNestedScrollingEnabled(false);
        binding.re1.addItemDecoration(new RecyclerDividerDecoration(activity, 0, R.drawable.divider_line));
        // Guards against rapid taps. Each claim stores clickTime, and a tap within 3 s of the last
        // claim raises clickCount, while a later tap resets it to 0. Example: five taps each
        // within 3 s give counts 0, 1, 2, 3 and then 4 if the first tap came more than 3 s after
        // any earlier claim. The first four claim; the fifth shows the support dialog and sends no
        // claim. Because the dialog path leaves clickTime unchanged, the count only resets once 3
        // s have passed since the last real claim.
        expAdapter = new TaskRewardNormalAdapter(activity, new CplRewardCallback() {
            @Override
            public void onCplReward(final TaskCplRewardEntity entity) {
                lastExpEntity = entity;
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastExpEntity.clickTime < 3 * 1000) {
                    lastExpEntity.clickCount++;
                } else {
                    lastExpEntity.clickCount = 0;
                }
                if (lastExpEntity.clickCount > 3) {
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.setMessage("如果您对领取结果有疑问，请联系客服哦！");
                    dialog.setButtons(new DialogButton(activity.getString(R.string.cancel), new ClickListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                        }
                    }), new DialogButton("立即联系客服", getResources().getColor(R.color.soft), new ClickListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                            ActivityLauncher.openKefuHelp(activity);
                        }
                    }));
                    dialog.show();
                } else {
                    lastExpEntity.clickTime = currentTime;
                    // Sends a claim for this row and passes expAdapter with type 1.
                    claimReward(entity, expAdapter, 1);
                }
            }
        });
        binding.re1.setAdapter(expAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.re2.setLayoutManager(linearLayoutManager2);
        binding.re2.setHasFixedSize(true);
        binding.re2.setNestedScrollingEnabled(false);
        binding.re2.addItemDecoration(new RecyclerDividerDecoration(activity, 0, R.drawable.divider_line));
        // Same tap guard as the experience list, applied to the recharge rows, which claim with
        // type 2.
        rechargeAdapter = new TaskRewardNormalAdapter(activity, new CplRewardCallback() {
            @Override
            public void onCplReward(final TaskCplRewardEntity entity) {
                lastRechargeEntity = entity;
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastRechargeEntity.clickTime < 3 * 1000) {
                    lastRechargeEntity.clickCount++;
                } else {
                    lastRechargeEntity.clickCount = 0;
                }
                if (lastRechargeEntity.clickCount > 3) {
                    MessageDialog dialog = new MessageDialog(activity);
                    dialog.setMessage("如果您对领取结果有疑问，请联系客服哦！");
                    dialog.setButtons(new DialogButton(activity.getString(R.string.cancel), new ClickListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                        }
                    }), new DialogButton("立即联系客服", getResources().getColor(R.color.soft), new ClickListener() {
                        @Override
                        public void onClick() {
                            dialog.dismiss();
                            ActivityLauncher.openKefuHelp(activity);
                        }
                    }));
                    dialog.show();
                } else {
                    lastRechargeEntity.clickTime = currentTime;
                    claimReward(entity, rechargeAdapter, 2);
                }
            }
        });
        binding.re2.setAdapter(rechargeAdapter);


        //充钻榜提示图
        int width = DisplayUtil.getScreenWidth(activity);
        // The image is the screen width minus 40 dp, with height in a 75:335 ratio. Example: a
        // 1080 px screen at density 3 gives 1080 - 120 = 960 px wide and 960 * 75 / 335 = 214 px
        // high after integer division.
        width = width - DisplayUtil.dp2px(activity, 40);
        int height = width * 75 / 335;
        DisplayUtil.setViewSize(activity, binding.imgChongbang, width, height);
        binding.imgChongbang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.openCustomerHelp(activity);
            }
        });
        ImageLoader.loadImage(binding.imgChongbang, Uri.parse("http://static.app.example/img/system/chongding_tips.png"));

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        binding.re3.setLayoutManager(linearLayoutManager3);
        binding.re3.setHasFixedSize(true);
        binding.re3.setNestedScrollingEnabled(false);
        binding.re3.addItemDecoration(new RecyclerDividerDecoration(activity, 0, R.drawable.divider_line));
        // The rush list gets no claim callback, so its rows only display data.
        topRewardAdapter = new RushRewardAdapter(activity);
        binding.re3.setAdapter(topRewardAdapter);


        // The full tips text starts hidden; the more/less toggle in onClick swaps it with the
        // collapsed container.
        goneViews(binding.layoutInfo.gameTipsText);

        swipeRefresh = binding.layRefresh;
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        binding.rlRewardTask.setOnClickListener(this);
        binding.rlRewardCharge.setOnClickListener(this);
        binding.rlRewardRush.setOnClickListener(this);
        binding.layoutInfo.moreText.setOnClickListener(this);
        binding.layoutInfo.gameDescText.setVisibility(View.GONE);
        binding.progressView.setOnClickListener(this);

        // The height is screenHeight * 135 / 375; for example, 1920 gives 691 after integer
        // division.
        DisplayUtil.setViewSize(activity, binding.imgBg, screenHeight, screenHeight * 135 / 375);
        // The title reaches full opacity once the scroll offset equals the status bar height.
        scrollThreshold = statusBarHeight;
        // Top padding is the status bar plus 45 dp, so content starts below the transparent title
        // bar.
        int topHeight = statusBarHeight + DisplayUtil.dp2px(activity, 45);
        binding.llTop.setPadding(0, topHeight, 0, 0);
        statusHelper = new TaskDownloadController(this, 0, binding.progressView, binding.layoutInfo.userInfoText, binding.layoutInfo.nothingText);

        // Stays hidden until loadTaskDetail sets a task and makes it visible.
        statusHelper.setProgressVisibility(View.GONE);

        // The account row stays hidden unless the loaded task has accountType 2.
        goneViews(binding.llNoPhone);
        binding.tvBind.setOnClickListener(this);
        binding.tvBind.setSelected(false);

        // Scroll start and stop are only logged.
        binding.vScroll.setOnScrollStatusListener(new ScrollNestScrollView.ScrollStateListener() {
            @Override
            public void onScrollStop() {
                Logger.error("结束滑动了", "11111");
            }

            @Override
            public void onScrollStart() {
                Logger.error("开始滑动了", "11111");
            }
        });
        // Maps offsets below scrollThreshold linearly onto 0..255 for the title. Example:
        // threshold 72 and scrollY 36 give 255 * 36 / 72 = 127. At or past the threshold, the
        // inherited isFirstLaunch flag acts as an "already solid" marker, so the solid title and
        // dark status-bar font are applied once until the user scrolls back above the threshold.
        binding.vScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                DetailCplActivity.this.scrollY = scrollY;
                if (!hasScrolled) {
                    Logger.error("开始滑动", "aaaaaaa");
                    hasScrolled = true;
                    rightAnim(binding.llGonglue);
                }
                if (scrollY < scrollThreshold) {
                    // Each call below the threshold also clears the marker, so the next crossing
                    // applies the solid style again.
                    int topColor = (255 * DetailCplActivity.this.scrollY) / scrollThreshold;
                    isFirstLaunch = false;
                    titleView.setDrakCpl(topColor, true);
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                } else {
                    if (!isFirstLaunch) {
                        isFirstLaunch = true;
                        titleView.setDrakCpl(255, false);
                        ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
                    }
                }
            }
        });

    }

    /**
     * Asks the server which game account matches the device and the bound value. The first call
     * opens a window and stamps lastQueryTime. Inside the DateUtil window, once more than 3
     * queries have finished, the call shows a tip dialog and sends nothing. Example: after four
     * completed queries, queryFailCount is 4, so the fifth call goes straight to the dialog. When
     * the window check fails, the count resets to 0 and the request goes ahead.
     */
    private void queryAccount(final boolean showToast) {
        if (!querying) {
            querying = true;
            lastQueryTime = System.currentTimeMillis();
        }
        boolean isOneHour = DateUtil.isWithinFiveMinutes(System.currentTimeMillis(), lastQueryTime);
        if (isOneHour) {
            if (queryFailCount > 3) {
                // A linked account gets the "gameInfo" variant of the tip dialog; otherwise the
                // dialog gets an empty action.
                if (accountLinked) {
                    showTipDialog("gameInfo");
                } else {
                    showTipDialog("");
                }
                return;
            }
        } else {
            queryFailCount = 0;
            if (!querying) {
                querying = true;
                lastQueryTime = System.currentTimeMillis();
            }
        }

        String deviceId = YdApplication.getInstance().getPhoneDeviceId();
        // The loading dialog appears before the task check; with no task loaded it is dismissed
        // again immediately and no request is sent.
        showLoadingDialog(activity);
        if (task != null) {
            HttpHelper.sendRequest(new RGetTaskCplAccountRequest(deviceId, task.phone, task.adId), new JsonResponseHandler(activity, TaskCplAccountResult.class) {
                @Override
                public void handleResult(BaseResult result) {
                    TaskCplAccountResult accountResult = (TaskCplAccountResult) result;
                    // Only a success with non-empty accountMsg links the account: it hides the
                    // placeholder text, shows the message and locks the phone field. Every other
                    // outcome at most shows a toast, and only when showToast is true.
                    if (accountResult != null && accountResult.isSuccess()) {
                        if (accountResult.data != null) {
                            if (StringUtil.isNotEmpty(accountResult.data.accountMsg)) {
                                accountLinked = true;
                                binding.layoutInfo.nothingText.setVisibility(View.GONE);
                                binding.layoutInfo.userInfoText.setText(accountResult.data.accountMsg);
                                DetailCplActivity.this.lockPhoneField();
                                if (showToast) {
                                    ToastUtil.showToast(activity, "已刷新！信息获取有延迟，若仍未同步请稍后再试～");
                                }
                            } else {
                                if (showToast) {
                                    ToastUtil.showToast(activity, accountResult.msg);
                                }
                            }
                        } else {
                            if (showToast) {
                                ToastUtil.showToast(activity, accountResult.msg);
                            }
                        }
                    } else {
                        if (showToast && accountResult != null) {
                            ToastUtil.showToast(activity, accountResult.msg);
                        }
                    }
                }

                @Override
                public void onFailed() {

                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    // Runs after every finished request, successful or not, which is what feeds
                    // the throttle above.
                    queryFailCount++;
                    dismissLoadingDialog();
                }
            });
        } else {
            dismissLoadingDialog();
        }
    }

    /**
     * Opens the account tip dialog with the given action. When the dialog ends a reload, querying
     * and the counter are cleared, so the next queryAccount call opens a fresh window.
     */
    private void showTipDialog(String action) {
        tipDialog = new TaskCplGameInfoDialog(activity, Gravity.CENTER, new ReloadCallback() {
            @Override
            public void onReloadStart() {

            }

            @Override
            public void onReloadEnd() {
                querying = false;
                queryFailCount = 0;
            }
        }, action);
        tipDialog.show();
        tipDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the reference so a dismissed dialog is not held.
                tipDialog = null;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Routes the clicks for the views this activity registered in onSetupData.
        switch (v.getId()) {
            case R.id.tv_change_game_info:
                //刷新状态
                queryAccount(true);
                break;
            // Falls through on purpose, so the floating button and the banner open the same
            // strategy screen.
            case R.id.ll_gonglue:
                //游戏攻略
            case R.id.ll_gonglue_ban:
                if (gonglueList != null && gonglueList.size() > 0) {
                    ActivityLauncher.openGonglue(activity, gonglueList);
                } else {
                    // An empty or not-yet-loaded strategy list is passed as null.
                    ActivityLauncher.openGonglue(activity, null);
                }
                break;
            case R.id.rl_reward_charge:
                //充值
                showRechargeTab();
                break;
            case R.id.rl_reward_rush:
                //冲榜
                showRewardTab();
                break;
            case R.id.rl_reward_task:
                //任务
                showExpTab();
                break;
            case R.id.tv_modify:
                //修改
                binding.etText.setSelection(binding.etText.getText().toString().length());
                binding.etText.setEnabled(true);
                binding.etText.setFocusableInTouchMode(true);
                binding.etText.requestFocus();
                InputMethodManager imm = (InputMethodManager) binding.etText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(binding.etText, 0);
                binding.tvBind.setVisibility(View.VISIBLE);
                binding.tvModify.setVisibility(View.GONE);
                break;
            case R.id.tv_bind:
                //绑定手机号
                if (task != null) {
                    bindPhone();
                }
                break;
            case R.id.tv_more:
                // The shown label is the toggle state: "展开" switches to the full tips, and any
                // other label switches back to the collapsed container. Changing these strings
                // changes the toggle.
                if (binding.layoutInfo.moreText.getText().equals("展开")) {
                    binding.layoutInfo.moreText.setText("收起");
                    binding.layoutInfo.gameTipsContainer.setVisibility(View.GONE);
                    binding.layoutInfo.gameTipsText.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutInfo.moreText.setText("展开");
                    binding.layoutInfo.gameTipsContainer.setVisibility(View.VISIBLE);
                    binding.layoutInfo.gameTipsText.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used once an account is linked. Unlike updateBindState, it hides both the bind and the
     * modify buttons, so the field cannot be changed again from this screen.
     */
    private void lockPhoneField() {
        binding.etText.setEnabled(false);
        binding.tvBind.setVisibility(View.GONE);
        binding.tvModify.setVisibility(View.GONE);
    }

    /**
     * A non-empty phone makes the field read-only with a modify link; an empty one leaves it
     * editable with the bind button shown.
     */
    private void updateBindState(TaskEntity task) {
        if (StringUtil.isNotEmpty(task.phone)) {
            binding.etText.setEnabled(false);
            binding.tvBind.setVisibility(View.GONE);
            binding.tvModify.setVisibility(View.VISIBLE);
        } else {
            binding.etText.setEnabled(true);
            binding.tvBind.setVisibility(View.VISIBLE);
            binding.tvModify.setVisibility(View.GONE);
        }
    }


    /**
     * Each of these three methods selects one tab header and shows only its content: re1 for
     * experience, re2 for recharge, ll3 for rush.
     */
    private void showExpTab() {
        binding.rlRewardTask.setSelected(true);
        binding.rlRewardCharge.setSelected(false);
        binding.rlRewardRush.setSelected(false);
        binding.re1.setVisibility(View.VISIBLE);
        binding.re2.setVisibility(View.GONE);
        binding.ll3.setVisibility(View.GONE);
        updateTabFonts(1);
    }

    private void showRechargeTab() {
        binding.rlRewardTask.setSelected(false);
        binding.rlRewardCharge.setSelected(true);
        binding.rlRewardRush.setSelected(false);
        binding.re2.setVisibility(View.VISIBLE);
        binding.re1.setVisibility(View.GONE);
        binding.ll3.setVisibility(View.GONE);
        updateTabFonts(2);
    }

    private void showRewardTab() {
        binding.rlRewardTask.setSelected(false);
        binding.rlRewardCharge.setSelected(false);
        binding.rlRewardRush.setSelected(true);
        binding.ll3.setVisibility(View.VISIBLE);
        binding.re2.setVisibility(View.GONE);
        binding.re1.setVisibility(View.GONE);
        updateTabFonts(3);
    }

    /**
     * Position 1, 2 or 3 bolds the matching label and resets the other two; any other value leaves
     * all fonts unchanged.
     */
    private void updateTabFonts(int position) {
        if (position == 1) {
            binding.tvReward.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.tvCharge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.tvRush.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (position == 2) {
            binding.tvCharge.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.tvReward.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.tvRush.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (position == 3) {
            binding.tvRush.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            binding.tvCharge.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            binding.tvReward.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pending guide is handled before the skipResume check, so it runs even on a resume
        // that skips the state refresh.
        if (pendingGuide) {
            pendingGuide = false;
            showGonglueGuide();
        }
        if (skipResume) {
            skipResume = false;
            return;
        }
        // Refreshes the task state after returning from another screen, for example after
        // installing or playing the game.
        statusHelper.refreshState();
    }

    @Override
    protected void onDestroy() {
        // Only while the "new_task_one" preference is true does closing this screen broadcast back
        // to the list it came from: sourceType 1 and 2 each send their own action, and other
        // values send nothing.
        boolean isFirstTask = YdApplication.getInstance().getBoolean("new_task_one", false);
        if (isFirstTask) {
            if (sourceType == 1) {
                sendBroadcast(new Intent("com.belnelin.cdy.action_to_cpl"));
            } else if (sourceType == 2) {//正在进行Tab
                sendBroadcast(new Intent("com.belnelin.cdy.action_to_doing"));
            }
        }
        this.unregisterReceiver(this.actionReceiver);
        // The download is paused before super.onDestroy, while statusHelper and its views still
        // exist.
        statusHelper.pauseDownload();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        pendingGuide = false;
        querying = false;
        queryFailCount = 0;
        // Matches the four requests of one cycle (status, detail, strategy and reward types), each
        // of which calls endRefreshLoad in onComplete.
        pendingRequests = 4;
        loadDetailFenshu(new ActionCallback() {
            @Override
            public void onConfirm() {
                loadTaskDetail();
                loadGonglue();
            }

            @Override
            public void onConfirmWithText(String text) {

            }
        });
    }

    //检查任务状态
    private void loadDetailFenshu(final ActionCallback callback) {
        // Lets the chain continue on success, on a null result and on network failure. Only an
        // explicit non-success result stops it: the refresh spinner ends, the server message
        // appears in a dialog, and dismissing that dialog finishes the activity.
        HttpHelper.sendRequest(new RGetTaskCplDetailFenshuRequest(taskId), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        callback.onConfirm();
                    } else {
                        swipeRefresh.setRefreshing(false);
                        resultDialog = new TaskRepeatDialog(DetailCplActivity.this.activity, Gravity.CENTER, null, result.msg);
                        resultDialog.show();
                        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                resultDialog = null;
                                DetailCplActivity.this.finish();
                            }
                        });
                    }
                } else {
                    callback.onConfirm();
                }
            }

            @Override
            public void onFailed() {
                callback.onConfirm();
            }

            @Override
            public void onComplete() {
                DetailCplActivity.this.endRefreshLoad();
            }
        });
    }

    private void loadGonglue() {
        // Keeps the previous strategy list when the response is empty, and shows the server
        // message on a non-success result.
        HttpHelper.sendRequest(new RGetTaskCplDetailGonglueRequest(taskId), new JsonResponseHandler(context, TaskCplDetailGonglueResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TaskCplDetailGonglueResult result1 = (TaskCplDetailGonglueResult) result;
                if (result1 != null && result1.isSuccess()) {
                    if (result1.data != null && result1.data.size() > 0) {
                        gonglueList = result1.data;
                    }
                } else {
                    if (result1 != null) {
                        ToastUtil.showToast(context, result1.msg);
                    }
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, "操作失败.");
            }

            @Override
            public void onComplete() {
                DetailCplActivity.this.endRefreshLoad();
            }
        });
    }

    private void requestPermissions() {
        List<PermissionEntity> list = new ArrayList<>();
        // Both permissions go through the base class request; granting triggers the first refresh,
        // and denying closes the screen.
        list.add(new PermissionEntity("读取手机状态", "android.permission.READ_PHONE_STATE"));
        list.add(new PermissionEntity("读写文件", "android.permission.WRITE_EXTERNAL_STORAGE"));
        super.requestPermissions(list, new PermissionManager.PermissionCallback2() {
            @Override
            public void onGranted() {
                onRefresh();
            }

            @Override
            public void onDenied() {
                finish();
            }
        });
    }

    /**
     * For each of the three reward lists, a non-empty list fills its adapter and shows its tab
     * header with an optional icon, and an empty or null list hides the header. Afterwards, the
     * first visible tab is selected in the order experience, recharge, rush. The experience rows
     * are handed to their adapter only after the card fetch below returns.
     */
    private void bindRewardType() {
        if (rewardType.experience != null && rewardType.experience.size() > 0) {
            if (expAdapter != null) {
                AppHelper.getInstance().fetchCplCards(activity, 0, new CardTicketCallback() {
                    @Override
                    public void onCardTicketResult(boolean isSuccess, TaskCplCardTicketEntity data) {
                        if (data != null) {
                            // With both a voucher list and a fixed map, each row with status 0 at
                            // index i takes the fixed amount for key i + 1 if one exists;
                            // otherwise it takes the next unused voucher in order. Example: four
                            // status-0 rows, a map holding only key 2, and vouchers [a, b] give
                            // row 0 a, row 1 map[2], row 2 b, and leave row 3 unchanged.
                            if (data.goldVochersList != null && data.goldVochersList.size() > 0 && data.fixVochersMap != null) {
                                voucherIndex = 0;
                                maxVoucherIndex = data.goldVochersList.size() - 1;
                                for (int i = 0; i < rewardType.experience.size(); i++) {
                                    if (rewardType.experience.get(i).status == 0) {
                                        if (data.fixVochersMap.get(i + 1) != null) {
                                            rewardType.experience.get(i).cardMoney = data.fixVochersMap.get(i + 1);
                                        } else {
                                            if (voucherIndex <= maxVoucherIndex) {
                                                rewardType.experience.get(i).cardMoney = data.goldVochersList.get(voucherIndex).voucherNum;
                                                voucherIndex++;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // With only a voucher list, row i takes voucher i by the same
                                // index, and rows past the end of the list are left unchanged.
                                if (data.goldVochersList != null && data.goldVochersList.size() > 0) {
                                    maxVoucherIndex = data.goldVochersList.size() - 1;
                                    for (int i = 0; i < rewardType.experience.size(); i++) {
                                        if (rewardType.experience.get(i).status == 0 && i <= maxVoucherIndex) {
                                            rewardType.experience.get(i).cardMoney = data.goldVochersList.get(i).voucherNum;
                                        }
                                    }
                                } else {
                                    // With only a map, each row with status 0 takes its key i + 1
                                    // amount when present.
                                    if (data.fixVochersMap != null) {
                                        for (int i = 0; i < rewardType.experience.size(); i++) {
                                            if (rewardType.experience.get(i).status == 0) {
                                                if (data.fixVochersMap.get(i + 1) != null) {
                                                    rewardType.experience.get(i).cardMoney = data.fixVochersMap.get(i + 1);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Runs even when data is null, so the rows are still shown, with cardMoney
                        // left as received.
                        expAdapter.setItems(rewardType.experience);
                    }
                });
            }
            // The header becomes visible right away, before the asynchronous card fetch fills the
            // list.
            binding.rlRewardTask.setVisibility(View.VISIBLE);
            // The icon view is found by its "icon" tag inside the header layout.
            SimpleDraweeView iconView = binding.rlRewardTask.findViewWithTag("icon");
            if (TextUtils.isEmpty(rewardType.expIcon)) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(iconView, Uri.parse(rewardType.expIcon));
            }
        } else {
            binding.rlRewardTask.setVisibility(View.GONE);
        }

        if (rewardType.recharge != null && rewardType.recharge.size() > 0) {
            if (rechargeAdapter != null) {
                rechargeAdapter.setItems(rewardType.recharge);
            }
            binding.rlRewardCharge.setVisibility(View.VISIBLE);
            SimpleDraweeView iconView = binding.rlRewardCharge.findViewWithTag("icon");
            if (TextUtils.isEmpty(rewardType.rechargeIcon)) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(iconView, Uri.parse(rewardType.rechargeIcon));
            }
        } else {
            binding.rlRewardCharge.setVisibility(View.GONE);
        }

        if (rewardType.topReward != null && rewardType.topReward.size() > 0) {
            if (topRewardAdapter != null) {
                topRewardAdapter.setItems(rewardType.topReward);
            }
            binding.rlRewardRush.setVisibility(View.VISIBLE);
            SimpleDraweeView iconView = binding.rlRewardRush.findViewWithTag("icon");
            if (TextUtils.isEmpty(rewardType.headIcon)) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(iconView, Uri.parse(rewardType.headIcon));
            }
        } else {
            binding.rlRewardRush.setVisibility(View.GONE);
        }


        // The tab headers' visibility, just set above, decides which tab opens first; with all
        // three hidden, no tab is selected.
        if (binding.rlRewardTask.getVisibility() == View.VISIBLE) {
            showExpTab();
        } else if (binding.rlRewardCharge.getVisibility() == View.VISIBLE) {
            showRechargeTab();
        } else if (binding.rlRewardRush.getVisibility() == View.VISIBLE) {
            showRewardTab();
        }
    }

    private void loadTaskDetail() {
        // On success, stores the task and fills the header, account info, tips and download state.
        // A non-success result only shows a toast. A null result does nothing.
        HttpHelper.sendRequest(new RGetTaskCplDetailRequest(taskId), new JsonResponseHandler(context, TaskCplDetailResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TaskCplDetailResult result2 = (TaskCplDetailResult) result;
                if (result2 != null) {
                    if (result2.isSuccess() && result2.data != null) {
                        task = result2.data;
                        ImageLoader.loadImage(binding.layoutTaskTop.faceImage, Uri.parse(task.logo));
                        titleView.setTitle(task.title);
                        binding.layoutTaskTop.name.setText(task.title + task.issueNO + "期");
                        binding.layoutTaskTop.description.setText(task.subTitle);
                        binding.layoutTaskTop.apkSize.setText(task.size + "M");
                        binding.layoutTaskTop.day.setText(String.format("到期时间: %s", DateUtil.formatMonthDayHour(task.expireTime)));
                        binding.layoutInfo.userIdText.setText(String.format("%d", YdApplication.getInstance().getUserEntity().userId));
                        binding.layoutInfo.imeiText.setText(YdApplication.getInstance().getPhoneDeviceId());
                        // The income is formatted with two decimals, and anything longer than 6
                        // characters drops its fraction. Example: 1234.5 becomes "1234.50", which
                        // is 7 characters, so "1234" is shown; 123.45 is 6 characters and stays
                        // "123.45".
                        String moneyFen = StringUtil.formatFloat(task.incomeAll, 2);
                        if (moneyFen.length() > 6 && moneyFen.contains(".")) {
                            moneyFen = moneyFen.substring(0, moneyFen.lastIndexOf("."));//截取整数部分
                        }
                        if (StringUtil.isNotEmpty(task.typeName)) {
                            binding.layoutTaskTop.tagTop.setVisibility(View.VISIBLE);
                            binding.layoutTaskTop.tagTop.setText(task.typeName);
                        } else {
                            binding.layoutTaskTop.tagTop.setVisibility(View.GONE);
                        }
                        AppHelper.getInstance().setDinTypeface(activity, binding.layoutTaskTop.price);
                        binding.layoutTaskTop.price.setText(moneyFen);

                        if (StringUtil.isNotEmpty(task.tips)) {
                            // The same tips fill both the collapsed and the expanded view; empty
                            // tips hide both.
                            RichTextHelper.loadRichText(activity, binding.layoutInfo.gameTipsSecondText, task.tips);
                            RichTextHelper.loadRichText(activity, binding.layoutInfo.gameTipsText, task.tips);
                        } else {
                            binding.layoutInfo.gameTipsContainer.setVisibility(View.GONE);
                            binding.layoutInfo.gameTipsText.setVisibility(View.GONE);
                        }

                        if (TextUtils.isEmpty(task.importantTip)) {
                            binding.layoutInfo.gameDescText.setVisibility(View.GONE);
                        } else {
                            binding.layoutInfo.gameDescText.setVisibility(View.VISIBLE);
                            binding.layoutInfo.gameDescText.setText(task.importantTip);
                        }
                        // The task must be set before refreshState, and the progress view is shown
                        // only after that refresh.
                        statusHelper.setTask(task);
                        statusHelper.refreshState();//刷新当前任务状态
                        statusHelper.setProgressVisibility(View.VISIBLE);
                        // Only accountType 2 shows the account row, filled with the task's hint
                        // and the currently bound value.
                        if (task.accountType == 2) {
                            binding.llNoPhone.setVisibility(View.VISIBLE);
                            binding.etText.setHint(task.addFeildTips);
                            binding.etText.setText(task.phone);
                            updateBindState(task);
                        }
                    } else {
                        ToastUtil.showToast(activity, result2.msg);
                    }
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, "操作失败.");
            }

            @Override
            public void onComplete() {
                DetailCplActivity.this.endRefreshLoad();
                if (task != null) {
                    loadRewardType();
                    // On the first visit, the strategy guide is anchored on llGonglue. Starting it
                    // marks the preference and shows the step dialog unless a guide step is
                    // pending. Step tag 1 opens the strategy screen and sets pendingGuide, so the
                    // step dialog appears in onResume on return. On later visits, the step dialog
                    // is offered directly.
                    boolean hasLoadedGonglueGuide = YdApplication.getInstance().getBoolean("sp_key_task_cpl_gonglue", false);
                    if (!hasLoadedGonglueGuide) {
                        GuideHelper guideHelper = GuideHelper.getInstance();
                        guideHelper.showTaskStrategyGuide(activity, new GuideCallback() {
                            @Override
                            public void onGuideStart() {
                                if (!pendingGuide) {
                                    YdApplication.getInstance().putBoolean2("sp_key_task_cpl_gonglue", true);
                                    showGonglueGuide();
                                }
                            }

                            @Override
                            public void onGuideShown(com.app.hubert.guide.core.Controller controller) {

                            }

                            @Override
                            public void onGuideStep(int tag) {
                                YdApplication.getInstance().putBoolean2("sp_key_task_cpl_gonglue", true);
                                if (tag == 1) {
                                    pendingGuide = true;
                                    if (gonglueList != null && gonglueList.size() > 0) {
                                        ActivityLauncher.openGonglue(activity, gonglueList);
                                    } else {
                                        ActivityLauncher.openGonglue(activity, null);
                                    }
                                }
                            }
                        }, binding.llGonglue);
                    } else {
                        showGonglueGuide();
                    }
                }


            }
        });
    }

    /**
     * Offers the step dialog at most once per instance, using the inherited isTitleVisible flag.
     * The flag is set before the state and time checks, so later calls return early even when
     * those checks skipped the dialog.
     */
    private void showGonglueGuide() {
        if (isTitleVisible) {
            return;
        }
        isTitleVisible = true;
        // Action states 1 and 2 suppress the dialog.
        if (statusHelper.getActionState() == 1 || statusHelper.getActionState() == 2) {
            return;
        }

        String actionTips = "下载注册游戏|返回任务页确认账号信息|按提示玩游戏领奖励";

        if (StringUtil.isNotEmpty(actionTips)) {
            // The fixed three-step text is split on "|", and the whole string is passed to the
            // dialog.
            String[] list = actionTips.split("\\|");
            if (list != null && list.length > 0) {
                long lastTime = System.currentTimeMillis();
                // The last display time is stored per task under the task id as a string; while
                // the DateUtil window check still holds for that time, the dialog is not shown
                // again.
                boolean isInside = DateUtil.isWithinFiveMinutes(lastTime, YdApplication.getInstance().getLong(taskId + "", 0));
                if (isInside) {
                    return;
                }
                skipResume = true;//跳转弹框，返回时不刷新状态
                ActivityLauncher.openTaskStepDialog(this.activity, actionTips);
                YdApplication.getInstance().putLong2(taskId + "", lastTime);//保存起来
            }
        }
    }

    private void loadRewardType() {
        // A valid result replaces rewardType and rebuilds the three reward tabs; anything else,
        // including a null result, only shows a toast.
        HttpHelper.sendRequest(new RGetTaskCplTaskRequest(taskId), new JsonResponseHandler(context, TaskCplRewardResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TaskCplRewardResult rewardResult = (TaskCplRewardResult) result;
                if (rewardResult != null && rewardResult.isSuccess() && rewardResult.data != null) {
                    rewardType = rewardResult.data;
                    bindRewardType();
                } else {
                    ToastUtil.showToast(context, "操作失败..");
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showToast(context, "操作失败...");
            }

            @Override
            public void onComplete() {
                DetailCplActivity.this.endRefreshLoad();
            }
        });
    }

    private void bindPhone() {
        // The trimmed input is sent; empty input shows the task's field hint and sends no request.
        String deviceId = app.getPhoneDeviceId();
        final String phone = binding.etText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(context, task.addFeildTips);
            return;
        }
        showLoadingDialog(context);
        HttpHelper.sendRequest(new RTaskCplBindPhoneRequest(taskId, deviceId, phone), new JsonResponseHandler(context, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // On success, the local task is updated and the field is locked with a
                        // modify link. A silent account query follows, and it counts toward the
                        // query throttle.
                        task.phone = phone;
                        updateBindState(task);
                        queryAccount(false);
                        ToastUtil.showToast(context, "保存成功");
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. For request 16452, a non-zero key_data starts the next action
        // unless a download is in progress or the state is 4 or 2. A zero or missing value closes
        // the screen.
        switch (resultCode) {
            case RESULT_OK:
                // Request 16453 follows the same rule, except that it refuses only states 1 and 2
                // and ignores any exception thrown while starting the action.
                if (requestCode == 16452) {
                    if (data != null && data.getIntExtra("com.belnelin.cdy.key_data", 0) != 0) {
                        if (binding.progressView.getIsHasProgress() || statusHelper.getActionState() == 4 || statusHelper.getActionState() == 2) {//表示已经了下载啦,则不触发下一步
                            return;
                        }
                        statusHelper.performAction();
                    } else {
                        finish();
                    }
                } else if (requestCode == 16453) {
                    if (data != null && data.getIntExtra("com.belnelin.cdy.key_data", 0) != 0) {
                        try {
                            if (statusHelper.getActionState() != 1 && statusHelper.getActionState() != 2) {
                                statusHelper.performAction();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        finish();
                    }
                }
                break;
            default:
                break;
        }
        // Reached for every result code except the early return above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Claims one reward step using the row's adId and stepId, the device id and the task's bound
     * value; nothing happens before the task has loaded. On success, it logs an event, shows a
     * card dialog or a toast, and schedules a full refresh.
     */
    private void claimReward(final TaskCplRewardEntity entity, final TaskRewardNormalAdapter adapter, final int rewardType) {
        if (task != null) {
            String deviceId = YdApplication.getInstance().getPhoneDeviceId();
            showLoadingDialog(activity);
            HttpHelper.sendRequest(new RGetTaskCplRewardRequest(entity.adId, entity.stepId, deviceId, task.phone), new JsonResponseHandler(activity, BaseResult.class) {
                @Override
                public void handleResult(BaseResult result) {
                    if (result != null) {
                        if (result.isSuccess()) {
                            // Arrivals from sourceType 1 or 2 report a different event name from
                            // all other sources.
                            if (sourceType == 1 || sourceType == 2) {
                                EventReporter.onEvent(activity, "sp_task_dialog_activity_task_cpl_get");
                            } else {
                                EventReporter.onEvent(activity, "sp_task_cpl_get");
                            }
                            AppHelper.getInstance().fetchTodayCards(activity, entity.stepId, new CardListCallback() {
                                @Override
                                public void onCardListResult(boolean isSuccess, final List<TicketEntity> list, boolean showScoreCard, CardTomorrowEntity data) {
                                    if (data != null && data.num > 0f) {
                                        // The dialog receives the card amount and that amount plus
                                        // the row's reward. Example: num 0.5 and reward 2 give 0.5
                                        // and 2.5. It is shown only while the activity is not
                                        // finishing and the dialog is not already showing.
                                        dataHelper = new TicketRewardDialog(activity, data.num, data.num + entity.reward, list, data.adVouchers, null);
                                        if (!activity.isFinishing() && !dataHelper.isShowing()) {
                                            dataHelper.show();
                                        }
                                    } else {
                                        ToastUtil.showToast(activity, "领取成功");
                                    }
                                }
                            });
                            // One second later, the whole chain reloads so the claimed row shows
                            // its new status; this does not wait for the card fetch above.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    onRefresh();
                                }
                            }, 1000);
                        } else {
                            ToastUtil.showToast(activity, result.msg);
                            // For result code 80005, the download controller's next action is
                            // started, and any exception from it is ignored.
                            if (result.code == 80005) {
                                try {
                                    statusHelper.performAction();
                                } catch (Exception e) {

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
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * Plays the task_cpl_right animation on the given view. When the animation ends, the view is
     * hidden and the llGonglueBan banner is shown in its place, so strategy stays reachable
     * through the shared click case.
     */
    public void rightAnim(final View view) {
        TranslateAnimation mHiddenAction = (TranslateAnimation) AnimationUtils.loadAnimation(activity, R.anim.task_cpl_right);
        view.startAnimation(mHiddenAction);
        mHiddenAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the finished animation from the view before hiding it.
                view.setAnimation(null);
                view.setVisibility(View.GONE);
                binding.llGonglueBan.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
