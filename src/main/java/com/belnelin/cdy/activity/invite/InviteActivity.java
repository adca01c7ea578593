/*
 * Builds the invite screen: onCreate binds views in onSetupData, creates the SharePresenter and
 * calls onRefresh, whose config lookups and HTTP requests fill the step texts, counters, scrolling
 * banner, rule text and a promotional icon. A stored is_cpl value of 1 hides the reward block and
 * banner, skips the scroll-list request and sets pendingRequests to 1 instead of 2. Tapping the go
 * button opens DialogShareActivity for a result, and onActivityResult passes the chosen share type
 * to the SharePresenter. A Handler-driven loop keeps shaking the go button until onDestroy cancels
 * it.
 */
package com.belnelin.cdy.activity.invite;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.barlibrary.ImmersionBar;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.jaltetix.comm_dealer.util.DateUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.activity.dialog.InviteAddedDialog;
import com.belnelin.cdy.activity.shake.ShakeRotateController;
import com.belnelin.cdy.invite.PollAdapter;
import com.belnelin.cdy.callback.StatusCallback;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.entity.my.UserEntity;
import com.belnelin.cdy.entity.task.JumpDataEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.helper.SharePresenter;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.invite.RGetInviteRecomRequest;
import com.belnelin.cdy.http.request.invite.RGetInviteScrollRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.invite.InviteRecomResult;
import com.belnelin.cdy.http.result.invite.InviteScrollResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.autopoll.AutoPollRecyclerView;
import com.belnelin.cdy.util.HttpHelper;
import com.belnelin.cdy.util.RichTextHelper;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.b.k;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 邀请页面
 */

public class InviteActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private RelativeLayout topBannerLayout;
    private LinearLayout rewardLayout;
    private TextView step1Text, step2Text, step3Text;
    private TextView todayNumberText, totalNumberText, todayRewardText, totalRewardText;
    private UserEntity user;
    private PollAdapter rollAdapter;
    private AutoPollRecyclerView pollRecycler;

    private LinearLayout copyLayout;
    private TextView idText;

    private SharePresenter shareHelper;
    /**
     * Drives the loading dialog around sharing: onDone shows it, and a failure (with a toast), a
     * result or a cancel each dismiss it.
     */
    private StatusCallback shareCallback = new StatusCallback() {
        @Override
        public void onDone() {
            showLoadingDialog(context);
        }

        @Override
        public void onFailed(String s) {
            ToastUtil.showToast(context, s);
            dismissLoadingDialog();
        }

        @Override
        public void onResult(String tag, String campaignId) {
            dismissLoadingDialog();
        }

        @Override
        public void onCancelled() {
            dismissLoadingDialog();
        }
    };

    private SimpleDraweeView activityImage;

    private ShakeRotateController iconHelper;

    private ImageView goImage;
    private ObjectAnimator rotateAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        // Views must be bound before onRefresh runs, because its callbacks write into them.
        onSetupData();
        // The same presenter is used again by onActivityResult, onNewIntent and onDestroy.
        shareHelper = new SharePresenter(this, 1, shareCallback);
        onRefresh();

        // Only onConfirmWithText acts on the loaded config; onConfirm just logs.
        ApiRequests.loadConfig(activity, "inviteActivity01", new ActionCallback() {
            @Override
            public void onConfirm() {
                Logger.error("有数据6666", "有数据6666");
            }

            @Override
            public void onConfirmWithText(String text) {
                // Compares the formatted current date with the one saved under sp_invite_dialog.
                // The new date is stored before the dialog is built, so if the activity is already
                // finishing, the dialog is still skipped for the rest of that date.
                String oldDate = app.getPrefString("sp_invite_dialog");
                String date = DateUtil.formatDate(System.currentTimeMillis());
                // 每天只弹一次
                if (TextUtils.isEmpty(oldDate) || !date.equals(oldDate)) {
                    app.putString2("sp_invite_dialog", date);
                    // Only the first dialog built in this activity instance is shown. Its
                    // onReloadStart callback opens the help page.
                    if (inviteDialog == null) {
                        inviteDialog = new InviteAddedDialog(activity, Gravity.CENTER, new ReloadCallback() {
                            @Override
                            public void onReloadStart() {
                                ActivityLauncher.openHelpPageResolved(activity, "http://static.app.example/signup/inviteActivity.html", "赚一万");
                            }

                            @Override
                            public void onReloadEnd() {

                            }
                        });
                        // Avoids showing a window for an activity that is finishing, or showing
                        // the dialog twice.
                        if (!activity.isFinishing() && !inviteDialog.isShowing()) {
                            inviteDialog.show();
                        }
                    }
                } else {
                    Logger.error("有数据777777", "有数据777777");
                }
            }
        });

        // When the launching intent carries this extra as true, the share flow starts at once.
        // Posting to a Handler defers the click until after onCreate returns, so it goes through
        // onClick like a real tap.
        if (getIntent().getBooleanExtra("com.belnelin.cdy.key_data", false)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    goImage.performClick();
                }
            });
        }
    }

    /**
     * Built lazily in the config callback; it is only created while this field is null.
     */
    private InviteAddedDialog inviteDialog;

    private LinearLayout topLayout;
    private LinearLayout contentLayout2;

    /**
     * Scroll offset in pixels at which the title bar switches to its dark, titled style. It is
     * derived from the top image's aspect ratio in onSetupData, or falls back to dp2px(180).
     */
    private int scrollThreshold;
    private TextView ruleText;
    private TextView tipsText;

    @Override
    protected void onSetupData() {
        super.onSetupData();

        activityImage = findViewById(R.id.img_activity);
        // Tapping the image does nothing until onRefresh has stored a non-empty iconJumpData.
        activityImage.setOnClickListener(v -> openInviteLink(v));

        topBannerLayout = (RelativeLayout) findViewById(R.id.re_top_banner);
        rewardLayout = (LinearLayout) findViewById(R.id.ll_jiangli);

        step1Text = (TextView) findViewById(R.id.tv_one);
        step2Text = (TextView) findViewById(R.id.tv_two);
        step3Text = (TextView) findViewById(R.id.tv_three);

        // Read once here. The ID label and the copy action both use this snapshot and do nothing
        // when it is null.
        user = YdApplication.getInstance().getUserEntity();
        todayNumberText = (TextView) findViewById(R.id.tv_today_number);
        totalNumberText = (TextView) findViewById(R.id.tv_today_zong);
        todayRewardText = (TextView) findViewById(R.id.tv_reward);
        totalRewardText = (TextView) findViewById(R.id.tv_reward_zong);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.lay_refresh);
        //设置刷新时的动画的颜色
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0,
                R.color.grad_soft1);
        // Pull-to-refresh reruns onRefresh, which reloads every section.
        swipeRefresh.setOnRefreshListener(this);

        rollAdapter = new PollAdapter(this);
        pollRecycler = (AutoPollRecyclerView) findViewById(R.id.rv_poll);
        pollRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        pollRecycler.setAdapter(rollAdapter);

        titleView = (TitleView) findViewById(R.id.v_title);
        titleView.setDrakNoRight(0, true);
        titleView.setTransStyle();
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        goImage = findViewById(R.id.iv_go);
        // Clicks are handled in onClick, which opens the share dialog.
        goImage.setOnClickListener(this);

        int targetWidth = DisplayUtil.getScreenWidth(this);
        String config;
        // An is_cpl value of 1 picks the imgInviteTopV3_hide image config and hides the reward and
        // banner blocks. The reward and today click listeners are attached only in the other
        // branch.
        if (app.getInt("is_cpl", 0) == 1) {
            config = AppHelper.getInstance().getConfigValue("imgInviteTopV3_hide");
            rewardLayout.setVisibility(View.GONE);
            topBannerLayout.setVisibility(View.GONE);
        } else {
            config = AppHelper.getInstance().getConfigValue("imgInviteTopV3New");
            rewardLayout.setVisibility(View.VISIBLE);

            findViewById(R.id.ll_reward).setOnClickListener(this);
            findViewById(R.id.ll_today).setOnClickListener(this);
            topBannerLayout.setVisibility(View.VISIBLE);

        }
        AppHelper.getInstance().loadRatioImage(activity, (SimpleDraweeView) findViewById(R.id.iv_top), targetWidth, config);
        contentLayout2 = findViewById(R.id.ll_content);
        // The config is read as url,width,height. Content is padded to start 90 below the scaled
        // image height, and the title switches 50 earlier. Example: screen width 1080 with config
        // x,750,600 gives contentTop 600*1080/750 = 864, padding dp2px(774) and threshold
        // dp2px(724).
        if (StringUtil.isNotEmpty(config)) {
            try {
                // 配置格式: url,宽,高
                String[] configs = config.split(",");
                int width = Integer.parseInt(configs[1]);
                int height = Integer.parseInt(configs[2]);
                int contentTop = height * targetWidth / width;
                contentLayout2.setPadding(0, DisplayUtil.dp2px(activity, contentTop - 90), 0, 0);
                scrollThreshold = DisplayUtil.dp2px(activity, contentTop - 90 - 50);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException | ArithmeticException e) {
                e.printStackTrace();
                scrollThreshold = DisplayUtil.dp2px(activity, 180);
                contentLayout2.setPadding(0, DisplayUtil.dp2px(activity, 270), 0, 0);
            }

        } else {
            scrollThreshold = DisplayUtil.dp2px(activity, 180);
            contentLayout2.setPadding(0, DisplayUtil.dp2px(activity, 270), 0, 0);
        }

        tipsText = findViewById(R.id.tv_tips);
        RichTextHelper.loadRichText(activity, tipsText, AppHelper.getInstance().getConfigValue("invite_rule_tips"));

        copyLayout = findViewById(R.id.ll_copy);
        copyLayout.setOnClickListener(this);
        idText = (TextView) findViewById(R.id.tv_id);
        if (user != null) {
            idText.setText(user.userId + "");
        }

        topLayout = findViewById(R.id.ll_top);
        // Offsets the top bar by statusBarHeight so it sits below the status bar.
        topLayout.setPadding(0, statusBarHeight, 0, 0);

        ruleText = findViewById(R.id.tv_rule);

        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.v_scroll);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Below the threshold, the light untitled style and the white status-bar font are
                // reapplied on every scroll event. At or past it, titleDark makes the dark style
                // with its title apply once, until the view scrolls back. Example: with a
                // threshold of 600, scrollY 599 stays light and 600 switches.
                if (scrollY < scrollThreshold) {
                    int alpha = scrollY * 255 / scrollThreshold;
                    titleDark = false;
                    titleView.setTitle("");
                    titleView.setDrakNoRight(0, true);
                    ImmersionBar.with(activity).reset().flymeOSStatusBarFontColor(R.color.white).fullScreen(true).init();
                } else if (!titleDark) {
                    titleDark = true;
                    titleView.setTitle("邀请");
                    titleView.setDrakNoRight(255, false);
                    ImmersionBar.with(activity).reset().statusBarDarkFont(true, 0.5f).flymeOSStatusBarFontColor(R.color.black).fullScreen(true).init();
                }
            }
        });

        copyText = findViewById(R.id.tv_copy);
        AppHelper.getInstance().applyUnderlineAntiAlias(copyText);

        // Starts the repeating shake loop for the go button.
        shakeGoButton();
    }

    /**
     * True while the dark title style is applied, so scroll events past the threshold don't
     * reapply it.
     */
    private boolean titleDark;

    private TextView copyText;
    /**
     * Raw JSON from the invite_activity_icon config, reused as jump data when the icon is tapped.
     */
    private String iconJumpData;

    private void openInviteLink(View v) {
        if (StringUtil.isNotEmpty(iconJumpData)) {
            ActivityLauncher.jumpByJson(activity, iconJumpData,"");
        }
    }

    /**
     * Message 1021 is posted by the animation's end listener and restarts the shake, which closes
     * the loop.
     */
    private Handler shakeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1021) {
                shakeGoButton();
            }
        }
    };

    // 按钮抖动动画，结束后延时再次抖动
    private void shakeGoButton() {
        if (rotateAnimator == null) {
            // Six rotation keyframes sway the button 2 degrees each way over 500 ms. One repeat
            // makes each shake play twice, about 1 s.
            rotateAnimator = ObjectAnimator.ofFloat(goImage, "rotation", 0f, 2f, 2f, 0f, -2f, -2f, 0f);
            rotateAnimator.setDuration(500);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setRepeatCount(1);
        }
        // onAnimationEnd clears the field, so each cycle builds a fresh animator and listeners
        // don't pile up on one instance.
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rotateAnimator = null;
                // With the 1 s shake plus this 1500 ms delay, each shake starts about 2.5 s after
                // the previous one.
                shakeHandler.sendEmptyMessageDelayed(1021, 1500);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        rotateAnimator.start();
    }

    private void loadInviteRules() {
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"inviteRuleNew"}, new StringListLoadCallback() {
            @Override
            public void onStringsLoaded(List<String> list) {
                try {
                    // Expects JSON with step1, step2 and step3. Empty values keep the layout's
                    // text. An empty list or bad JSON is caught and printed.
                    if (StringUtil.isNotEmpty(list.get(0))) {
                        JSONObject ruleJson = JSON.parseObject(list.get(0));
                        String step1 = ruleJson.getString("step1");
                        if (StringUtil.isNotEmpty(step1)) {
                            step1Text.setText(step1);
                        }
                        String step2 = ruleJson.getString("step2");
                        if (StringUtil.isNotEmpty(step2)) {
                            step2Text.setText(step2);
                        }
                        String step3 = ruleJson.getString("step3");
                        if (StringUtil.isNotEmpty(step3)) {
                            step3Text.setText(step3);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_go:
                ApiRequests.reportStatis(activity, "invite.invite_now", 2, "");

                Intent intent = new Intent(context, DialogShareActivity.class);
                // Request code 16450 must match the check in onActivityResult.
                startActivityForResult(intent, 16450);
                break;
            case R.id.ll_copy:
                if (user != null) {
                    // Copies the user ID as text; nothing happens when no user was loaded.
                    DisplayUtil.copyToClipboard(user.userId + "", activity);
                    ToastUtil.showToast(activity, "已复制到剪贴板");
                }
                break;
            case R.id.ll_reward:
                ApiRequests.reportStatis(activity, "invite.reward_zong", 2, "");
                // The reward row passes 1 to openDiscipleDetails, and the today row below passes
                // 0.
                ActivityLauncher.openDiscipleDetails(activity, 1);
                break;
            case R.id.ll_today:
                ApiRequests.reportStatis(activity, "invite.today_zong", 2, "");
                ActivityLauncher.openDiscipleDetails(activity, 0);
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh() {

        // Step texts reload on every refresh, not only on first creation.
        loadInviteRules();

        // pendingRequests equals the number of HTTP requests below whose onComplete calls
        // endRefreshLoad: the stats request always, and the scroll list only when is_cpl isn't 1.
        if (app.getInt("is_cpl", 0) == 1) {
            pendingRequests = 1;
        } else {
            pendingRequests = 2;
            loadScrollList();
        }
        loadRecommendStats();
        // 加载注意事项
        loadRuleText();

        AppHelper.getInstance().fetchConfigList(activity, new String[]{"invite_activity_icon"}, new StringListLoadCallback() {
            @Override
            public void onStringsLoaded(List<String> list) {
                // The whole string is kept for openInviteLink. Its aimIcon field holds
                // comma-separated values, and the first one is used as the image URL.
                iconJumpData = list.get(0);

                try {
                    JumpDataEntity jumpData = JSON.parseObject(iconJumpData, JumpDataEntity.class);
                    if (jumpData != null) {
                        if (StringUtil.isNotEmpty(jumpData.aimIcon)) {
                            String[] dataArr = jumpData.aimIcon.split(",");
                            showViews(new View[]{activityImage});
                            // A static image gets a ShakeRotateController, created once and
                            // rescheduled on each refresh. A GIF loads as an animation without
                            // one.
                            if (!dataArr[0].endsWith(".gif")) {
                                Glide.with(activity).load(dataArr[0]).into(activityImage);
                                if (iconHelper == null) {
                                    iconHelper = new ShakeRotateController(activity, activityImage);
                                }
                                iconHelper.scheduleShake();
                            } else {
                                Glide.with(activity).asGif().load(dataArr[0]).into(activityImage);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                // onFinished hides the icon and stops its shake controller.
                releaseIconHelper();
                goneViews(activityImage);
            }
        });
    }

    private void loadRuleText() {
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"cdy_invite_rule"}, new StringListLoadCallback() {
            @Override
            public void onStringsLoaded(List<String> list) {
                // Renders the rule text only for a non-null list with a non-empty first entry. The
                // override below parses each string it receives as JumpEntity JSON, opens it
                // through ActivityLauncher and returns true.
                if (list != null && StringUtil.isNotEmpty(list.get(0))) {
                    RichText.b(list.get(0)).a(new k() {
                        @Override
                        public boolean a(String s) {
                            JumpEntity entity = JSON.parseObject(s, JumpEntity.class);
                            ActivityLauncher.jumpByEntity(activity, entity, "");
                            return true;
                        }
                    }).a(ruleText);
                }
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void loadRecommendStats() {
        HttpHelper.sendRequest(new RGetInviteRecomRequest(), new JsonResponseHandler(context, InviteRecomResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                super.handleResult(result);
                InviteRecomResult recomResult = (InviteRecomResult) result;
                // The four counters update only on a successful result with data; otherwise the
                // earlier values stay.
                if (recomResult != null && recomResult.success && recomResult.data != null) {
                    todayNumberText.setText(recomResult.data.validNumToday + "");
                    totalNumberText.setText(recomResult.data.validNumAll + "");
                    todayRewardText.setText(recomResult.data.incomeToday + "");
                    totalRewardText.setText(recomResult.data.incomeAll + "");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(statusCode, headers, responseBody, error);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Reports this request's end through endRefreshLoad; it is one of the requests
                // counted in pendingRequests.
                endRefreshLoad();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter's bitmap check runs before the base teardown.
        shareHelper.checkBitmap();
        super.onDestroy();
        if (rotateAnimator != null) {
            // Listeners are removed before cancel, because cancelling an animator also calls
            // onAnimationEnd, which would post another 1021 message. The handler is then cleared
            // of any message already posted.
            rotateAnimator.removeAllListeners();
            rotateAnimator.cancel();
        }
        shakeHandler.removeCallbacksAndMessages(null);
        // Stops the icon's shake controller and drops it.
        releaseIconHelper();
    }

    private void releaseIconHelper() {
        if (iconHelper != null) {
            iconHelper.stopShake();
            iconHelper = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Weibo share results arrive through a new intent and are forwarded to the presenter. The
        // callback ignores every outcome.
        shareHelper.handleWeiboResult(intent, new WbShareCallback() {
            @Override
            public void onWbShareSuccess() {

            }

            @Override
            public void onWbShareCancel() {

            }

            @Override
            public void onWbShareFail() {

            }
        });
    }

    private void loadScrollList() {
        HttpHelper.sendRequest(new RGetInviteScrollRequest(), new JsonResponseHandler(context, InviteScrollResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                InviteScrollResult rollResult = (InviteScrollResult) result;
                // The banner is shown first and hidden again when the list is missing, failed or
                // empty, so it stays visible only when there are entries to scroll.
                showViews(new View[]{topBannerLayout});
                if (rollResult != null && rollResult.isSuccess() && rollResult.data != null && rollResult.data.size() > 0) {
                    rollAdapter.setEntities(rollResult.data);
                    // Auto-scrolling starts only after the adapter has its entities.
                    pollRecycler.start();
                } else {
                    goneViews(topBannerLayout);
                }
            }

            @Override
            public void onComplete() {
                // Second request counted in pendingRequests when is_cpl isn't 1.
                endRefreshLoad();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == 16450) {
            // The share dialog returns a type and a save flag. Only a positive type triggers
            // sharing, so the default of -1 does nothing.
            int type = data.getIntExtra("com.belnelin.cdy.key_data", -1);
            boolean isSave = data.getBooleanExtra("com.belnelin.cdy.key_data2", false);
            if (type > 0) {
                shareHelper.share(type, 0, isSave);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
