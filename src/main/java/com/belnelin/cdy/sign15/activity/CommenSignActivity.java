/*
 * Runs the sign-in screen of a 15-day check-in flow: it loads the day grid, the running totals and
 * the ticket count from the server, then sends each tapped day to a sign, make-up, video or steps
 * path according to the day's status and the server's sign count. onCreate binds views, registers
 * reward-video callbacks and starts a refresh, in that order. A refresh asks for the sign list
 * first and only then for the ticket count, so signList is filled before the guide reads it. The
 * fields signState, videoTimes, statusMode and statusModeAlt are shared by the dialogs, the back
 * handler and the video callbacks to decide when a sign is submitted.
 */
package com.belnelin.cdy.sign15.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.taobao.library.VerticalBannerView;
import com.umeng.analytics.MobclickAgent;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.BaseActivity;
import com.belnelin.cdy.activity.callback.GuideCallback;
import com.belnelin.cdy.activity.callback.ItemClickCallback;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.guide.GuideHelper;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.manager.SignManager;
import com.belnelin.cdy.reward.RewardVideoManager;
import com.belnelin.cdy.rewardad.RewardVideoAdManager;
import com.belnelin.cdy.sign15.adapter.HongbaoSignAdapter;
import com.belnelin.cdy.sign15.adapter.SignBannerAdapter;
import com.belnelin.cdy.sign15.dialog.CoinRewardDialog;
import com.belnelin.cdy.sign15.dialog.SignFiveDialog;
import com.belnelin.cdy.sign15.dialog.SignGiveUpDialog;
import com.belnelin.cdy.sign15.dialog.SignOneVideoDialog;
import com.belnelin.cdy.sign15.dialog.SignVideoDialog;
import com.belnelin.cdy.sign15.dialog.WithdrawSuccessDialog;
import com.belnelin.cdy.sign15.entity.SignHongbaoEntity;
import com.belnelin.cdy.sign15.request.GetSignListRequest;
import com.belnelin.cdy.sign15.request.GetSignTicketRequest;
import com.belnelin.cdy.sign15.request.RGetSignFiveDialogRequest;
import com.belnelin.cdy.sign15.request.RGetSignFiveGiveUpDialogRequest;
import com.belnelin.cdy.sign15.request.SubmitSignOneRequest;
import com.belnelin.cdy.sign15.result.SignCardNumResult;
import com.belnelin.cdy.sign15.result.SignFiveDialogResult;
import com.belnelin.cdy.sign15.result.SignHongbaoResult;
import com.belnelin.cdy.util.HttpHelper;
import com.zzhoujay.richtext.b.k;
import com.zzhoujay.richtext.b_2;

import java.util.List;

public class CommenSignActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ItemClickCallback {

    //广告分类：签到15天首次观看视频签到回调、签到15天任务完成看视频回调、首次签到看视频配置、签到详情签到15天看视频配置
    private boolean newsStarted = false;
    private TextView currencyText, moneyText, todayTaskText, cardNumText;
    private LinearLayout bannerLayout, ruleLayout, recyclerLayout, topLayout, userLayout;
    private RecyclerView signRecyclerView;
    private TitleView titleView;
    private ImageView dailyImage;
    private HongbaoSignAdapter signAdapter;
    private VerticalBannerView newsBanner;
    private SignBannerAdapter newsAdapter;
    /**
     * paused makes onResume refresh only after a real pause; cardNumRecorded limits the ad preload
     * in loadSignCardNum to once per activity instance; guideShown stops the guide from opening
     * twice in one instance.
     */
    private boolean paused, cardNumRecorded, guideShown;
    private TextView tipsText;
    private SimpleDraweeView userAvatar;
    private WithdrawSuccessDialog firstSignDialog;
    private CoinRewardDialog reissueDialog;
    private SignFiveDialog stepsDialog;
    private SignOneVideoDialog videoDialog;
    private SignGiveUpDialog giveUpDialog;
    /**
     * signState stays -1 until a ticket-count reply arrives, and click handlers treat -1 as "data
     * not loaded". After a reply it is 0 for the first-sign path or the positive server value for
     * normal signing. videoTimes is the number of videos needed before the first sign is
     * submitted, and it defaults to 1.
     */
    private int reissueTickets, sourceType, videoTimes = 1, signState = -1;
    private SignVideoDialog exitDialog;
    /**
     * Keeps the last non-empty day list from the server; its first entry's money is the reward
     * amount shown in the video, exit and guide dialogs.
     */
    private List<SignHongbaoEntity> signList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_commen_sign);

        // A missing extra gives 0; only -1 triggers the one-time analytics event below.
        sourceType = getIntent().getIntExtra("com.belnelin.cdy.key_data", 0);

        if (sourceType == -1) {
            // The stored flag makes the event fire once per install rather than once per visit.
            if (!YdApplication.getInstance().getBoolean("sp_commen_sign_from_to_new_task", false)) {
                YdApplication.getInstance().putBoolean("sp_commen_sign_from_to_new_task", true);
                MobclickAgent.onEvent(activity, "sp_commen_sign_from_to_new_task");
            }
        }

        // Views must exist before onRefresh, because its callbacks write into them; onPrepare
        // registers the ad callbacks before any video can be shown.
        onSetupData();
        onPrepare();
        onRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate sees paused false and skips the reload, so onCreate's
        // refresh is not repeated.
        if (paused) {
            paused = false;
            onRefresh();
        }
    }

    @Override
    protected void onSetupData() {
        super.onSetupData();
        dailyImage = findViewById(R.id.img_daily);
        dailyImage.setOnClickListener(this);
        findViewById(R.id.ll_sign_card).setOnClickListener(this);
        findViewById(R.id.ll_task_num).setOnClickListener(this);
        cardNumText = findViewById(R.id.tv_card_num);
        // The underline flag is set together with anti-aliasing because setFlags replaces all
        // existing paint flags.
        cardNumText.getPaint().setAntiAlias(true);//抗锯齿
        cardNumText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线
        ruleLayout = findViewById(R.id.ll_guize);
        bannerLayout = findViewById(R.id.ll_banner);
        recyclerLayout = findViewById(R.id.ll_rv);
        topLayout = findViewById(R.id.ll_top);
        userLayout = findViewById(R.id.ll_user);
        userLayout.setOnClickListener(this);
        signRecyclerView = findViewById(R.id.rv_sign);
        newsBanner = findViewById(R.id.v_news);
        swipeRefresh = findViewById(R.id.lay_refresh);
        swipeRefresh.setColorSchemeResources(R.color.grad_soft0, R.color.grad_soft1);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setRefreshing(true);
        tipsText = findViewById(R.id.tv_tips);
        // 使用软件绘制
        tipsText.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        userAvatar = findViewById(R.id.img_user);

        // The config text is URL-decoded before it is handed on; each string reported to the k
        // callback is parsed as a JumpEntity JSON object and opened through ActivityLauncher, and
        // returning true marks the click as consumed.
        b_2.b(StringUtil.urlDecode(AppHelper.getInstance().getConfigValue("signTips")))
                .a(new k() {
                    @Override
                    public boolean a(String s) {
                        JumpEntity result = JSON.parseObject(s, JumpEntity.class);
                        ActivityLauncher.jumpByEntity(activity, result, "");
                        return true;
                    }
                })
                .a(tipsText);

        moneyText = findViewById(R.id.tv_money);
        currencyText = findViewById(R.id.tv_fuhao);
        AppHelper.getInstance().setDinTypeface(activity, moneyText);
        AppHelper.getInstance().setDinTypeface(activity, currencyText);
        currencyText.setText("\u00A5");
        todayTaskText = findViewById(R.id.tv_number);
        todayTaskText.getPaint().setAntiAlias(true);//抗锯齿
        todayTaskText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线

        // The top padding is 15dp plus the value from DisplayUtil.getDisplayValue, the same value
        // later passed to loadTopBackground as statusBarHeight, so the content clears that area.
        topLayout.setPadding(0, DisplayUtil.dp2px(activity, 15) + DisplayUtil.getDisplayValue(activity), 0, 0);
        titleView = findViewById(R.id.v_title);
        titleView.setTitle("");
        titleView.setDrak1(getResources().getColor(R.color.trans));
        titleView.setTransStyle();
        titleView.setListener(new TitleView.BackClickListener() {
            @Override
            public void onClickBack() {
                onBackPressed();
            }
        });

        int statusBarHeight = DisplayUtil.getDisplayValue(this);
        AppHelper.getInstance().loadTopBackground(this, (SimpleDraweeView) findViewById(R.id.img_bg), statusBarHeight,
                AppHelper.getInstance().getConfigValue("qiandaoBg"));

        signAdapter = new HongbaoSignAdapter(activity);
        signAdapter.setItemClickListener(this);
        // The day grid has four columns, so a 16-item list shows as four rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4);
        signRecyclerView.setLayoutManager(gridLayoutManager);
        signRecyclerView.setAdapter(signAdapter);

        // With no user entity the activity finishes, since the avatar URL comes from that entity.
        if (YdApplication.getInstance().getUserEntity() != null) {
            ImageLoader.loadImage(userAvatar, Uri.parse(YdApplication.getInstance().getUserEntity().faceUrl));
        } else {
            finish();
        }

    }

    @Override
    public void onRefresh() {
        // Two completions are expected in one refresh, matching the two endRefreshLoad calls: one
        // when the sign list completes and one when the ticket count completes.
        pendingRequests = 2;
        loadSignData();
        loadDailyTaskStatus();
        // Reads how many videos the first sign needs. onFinished resets videoTimes to 1, and
        // onStringsLoaded replaces it only when the first value is non-empty and parses as an int;
        // for example, "3" sets 3 and "abc" falls back to 1.
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"signFirst_videoTimes"}, new StringListLoadCallback() {
            @Override
            public void onFinished() {
                videoTimes = 1;
            }

            @Override
            public void onStringsLoaded(List<String> result) {
                if (StringUtil.isNotEmpty(result.get(0))) {
                    try {
                        videoTimes = Integer.parseInt(result.get(0));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        videoTimes = 1;
                    }
                }
            }
        });
    }

    /**
     * Shows the daily-task icon only when the config JSON has "open": true. An empty list or empty
     * value leaves the current visibility unchanged, and onFinished hides the icon.
     */
    private void loadDailyTaskStatus() {
        AppHelper.getInstance().fetchConfigList(activity, new String[]{"toDayDailyTask"}, new StringListLoadCallback() {
            @Override
            public void onFinished() {
                dailyImage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onStringsLoaded(List<String> result) {
                if (result.size() > 0) {
                    if (StringUtil.isNotEmpty(result.get(0))) {
                        if (JSON.parseObject(result.get(0)).getBooleanValue("open")) {
                            dailyImage.setVisibility(View.VISIBLE);
                        } else {
                            dailyImage.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });
    }

    //获取签到卡数量
    private void loadSignCardNum() {
        // Runs after the sign list completes. A positive data.sign is stored in signState and
        // preloads the sign-detail ad; zero or less is stored as well and preloads the first-sign
        // ad instead, with cardNumRecorded ensuring only one preload happens. The ticket count is
        // shown as text, and on failure it shows "0".
        HttpHelper.sendRequest(new GetSignTicketRequest(), new JsonResponseHandler(activity, SignCardNumResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                SignCardNumResult rt = (SignCardNumResult) result;
                if (rt != null && rt.isSuccess()) {
                    if (rt.data != null) {
                        if (rt.data.sign > 0) {
                            signState = rt.data.sign;
                            if (!cardNumRecorded) {
                                cardNumRecorded = true;
                                RewardVideoManager.getInstance().loadSignDetailAd(0);
                            }
                        } else {
                            if (!cardNumRecorded) {
                                cardNumRecorded = true;
                                RewardVideoManager.getInstance().loadFirstSignAd(1);
                            }
                            signState = rt.data.sign;
                        }
                        reissueTickets = rt.data.reissueTickets;
                        cardNumText.setText(reissueTickets + "");
                    }
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                cardNumText.setText("0");
            }

            @Override
            public void onComplete() {
                endRefreshLoad();

                // The guide is offered only while the user is on the first-sign path or the count
                // is unknown, and only if the stored guide flag is still false.
                if (signState == -1 || signState == 0) {

                    if (!YdApplication.getInstance().getBoolean("account_guide_commen_sign", false)) {
                        if (!guideShown) {
                            guideShown = true;
                            showSignGuide();
                        }
                    }

                }

            }
        });
    }

    //获取签到信息
    private void loadSignData() {
        // On success it reveals the banner, rule and grid sections, fills the totals, and swaps in
        // the day list only when it is non-empty, so an empty reply keeps the previous grid. Any
        // other outcome reveals only the rule section.
        HttpHelper.sendRequest(new GetSignListRequest(), new JsonResponseHandler(activity, SignHongbaoResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                SignHongbaoResult rt = (SignHongbaoResult) result;
                if (rt != null && rt.isSuccess() && rt.data != null) {
                    bannerLayout.setVisibility(View.VISIBLE);
                    ruleLayout.setVisibility(View.VISIBLE);
                    recyclerLayout.setVisibility(View.VISIBLE);

                    todayTaskText.setText(String.format("%d", rt.data.todayTask));
                    moneyText.setText(StringUtil.formatFloat(rt.data.totalMoney, 2));

                    if (rt.data.taskSigns != null && rt.data.taskSigns.size() > 0) {
                        signAdapter.stopAnimations();
                        signAdapter.setItems(rt.data.taskSigns);
                        signList = rt.data.taskSigns;
                    }

                    if (rt.data.recentSign != null && rt.data.recentSign.size() > 0) {
                        // The news adapter is created once and then updated in place; newsStarted
                        // makes sure the banner's start is called only once.
                        if (newsAdapter == null) {
                            newsAdapter = new SignBannerAdapter(activity, rt.data.recentSign);
                            newsBanner.setAdapter(newsAdapter);
                        } else {
                            newsAdapter.setData(rt.data.recentSign);
                        }
                        if (!newsStarted) {
                            newsStarted = true;
                            newsBanner.start();
                        }
                    }
                } else {
                    ruleLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                ruleLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
                endRefreshLoad();
                // The ticket request is chained here so that signState is decided after signList
                // exists, which showSignGuide relies on.
                loadSignCardNum();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_daily:
                ActivityLauncher.openTodayTask(activity, 1);
                break;
            case R.id.ll_sign_card:
                ActivityLauncher.openReissueTicket(activity);
                break;
            case R.id.ll_task_num:
                ActivityLauncher.openMyTaskRecord(activity);
                break;
            case R.id.ll_user:
                ActivityLauncher.openMyPageBroadcast(activity);
                break;
            default:
                break;
        }
    }

    @Override
    public void itemOnClickCallback(Object object, int index) {
        signHongbao = (SignHongbaoEntity) object;
        if (signHongbao.signStatus == 1) {
            handleSignClick(signHongbao);
        } else if (signHongbao.signStatus == 2) {
            if (signState == -1) {
                ToastUtil.showToast(activity, "数据异常，请下拉刷新重试");
            } else if (signState == 0) {
                showVideoDialog();
            } else {
                // For status 2 with a positive signState, the "times" field of this config sets
                // statusModeAlt, the number of videos onTaskVideoFinished waits for. An empty
                // value or unparsable number gives 1, and the result dialog is opened with the
                // current statusMode either way.
                AppHelper.getInstance().fetchConfigList(activity, new String[]{"sign_extraCondition_switch"}, new StringListLoadCallback() {
                    @Override
                    public void onFinished() {
                        statusModeAlt = 1;
                        SignManager.getInstance().showSignResult(activity, signHongbao, 0, statusMode, null);
                    }

                    @Override
                    public void onStringsLoaded(List<String> result) {
                        if (StringUtil.isNotEmpty(result.get(0))) {
                            String data = JSON.parseObject(result.get(0)).getString("times");
                            try {
                                statusModeAlt = Integer.parseInt(data);
                            } catch (NumberFormatException e) {
                                statusModeAlt = 1;
                            }
                            SignManager.getInstance().showSignResult(activity, signHongbao, 0, statusMode, result);
                        } else {
                            statusModeAlt = 1;
                            SignManager.getInstance().showSignResult(activity, signHongbao, 0, statusMode, null);
                        }
                    }
                });
            }
        } else if (signHongbao.signStatus == 4) {
            requestSignFiveDialog(signHongbao);
        } else if (signHongbao.signStatus == 3) {
            ToastUtil.showToast(activity, "请先完成15天签到，再来领取2\uff5e5元额外奖励");
        } else {
            if (signHongbao.signStatus == -1) {
                ToastUtil.showToast(activity, "明日将开启新一轮签到，继续加油哦\uff5e");
            } else if (signHongbao.signStatus == 0 && signHongbao.day == 16) {
                ToastUtil.showToast(activity, "明日将开启新一轮签到，继续加油哦\uff5e");
            }
        }
    }

    // 获取签到条件，可签到时直接签到，否则展示任务步骤弹窗
    private void requestSignFiveDialog(SignHongbaoEntity item) {
        showLoadingDialog(activity);
        HttpHelper.sendRequest(new RGetSignFiveDialogRequest(), new JsonResponseHandler(activity, SignFiveDialogResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                SignFiveDialogResult rt = (SignFiveDialogResult) result;
                if (rt != null) {
                    if (rt.isSuccess()) {
                        if (rt.data != null) {
                            if (rt.data.canSign) {
                                SignManager.getInstance().signIn(activity, item, 1);
                            } else {
                                if (rt.data.steps != null && rt.data.steps.size() > 0) {
                                    showStepsDialog(rt, item);
                                }
                            }
                        }
                    } else {
                        ToastUtil.showToast(activity, rt.msg);
                    }
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    private void showStepsDialog(SignFiveDialogResult rt, SignHongbaoEntity item) {
        // Choosing to give up inside the steps dialog opens a confirmation dialog for the same
        // item; the dismiss listener clears the field so the next call builds a fresh dialog.
        stepsDialog = new SignFiveDialog(activity, Gravity.CENTER, new ReloadCallback() {
            @Override
            public void onReloadStart() {
                showGiveUpDialog(item);
            }

            @Override
            public void onReloadEnd() {

            }
        }, rt.data.steps, item.id);
        if (!activity.isFinishing() && !stepsDialog.isShowing()) {
            stepsDialog.show();
        }
        stepsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stepsDialog = null;
            }
        });
    }

    private void showGiveUpDialog(SignHongbaoEntity item) {
        giveUpDialog = new SignGiveUpDialog(activity, Gravity.CENTER, new ReloadCallback() {
            @Override
            public void onReloadStart() {
                showLoadingDialog(activity);
                // Sends the give-up request for the item's id. Success reloads the whole page so
                // the grid shows the new status, and failure shows the server message.
                HttpHelper.sendRequest(new RGetSignFiveGiveUpDialogRequest(item.id), new JsonResponseHandler(activity, BaseResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        if (result != null) {
                            if (result.isSuccess()) {
                                onRefresh();
                            } else {
                                ToastUtil.showToast(activity, result.msg);
                            }
                        }
                    }

                    @Override
                    public void onFailed() {
                        super.onFailed();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                    }
                });
            }

            @Override
            public void onReloadEnd() {

            }
        }, null, item.id);
        if (!activity.isFinishing() && !giveUpDialog.isShowing()) {
            giveUpDialog.show();
        }
        giveUpDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                giveUpDialog = null;
            }
        });
    }

    /**
     * With signState positive, today's cell opens the sign screen. An earlier cell offers a
     * make-up ticket when one is held, or otherwise opens the make-up screen directly. With
     * signState 0, the first-sign video dialog is shown instead.
     */
    private void handleSignClick(SignHongbaoEntity item) {
        if (signState == -1) {
            ToastUtil.showToast(activity, "数据异常，请下拉刷新重试");
            return;
        }
        signHongbao = item;
        if (signState > 0) {
            // Matches the label "今天" (today) exactly; any other label is treated as a past day
            // needing a make-up sign.
            if (signHongbao.showDay.equals("今天")) {
                ActivityLauncher.openTaskSign(activity, "签到", signHongbao);
            } else {
                if (reissueTickets > 0) {
                    showReissueDialog();
                } else {
                    ActivityLauncher.openTaskSign(activity, "补签", signHongbao);
                }
            }
        } else {
            EventReporter.onEventOncePerDay(activity, "sp_sign_one");
            showVideoDialog();
        }
    }

    private void showReissueDialog() {
        if (reissueDialog == null) {
            // The dialog is built with the ticket count at build time. Its start action uses a
            // ticket through signInFive with mode 2, and its end action opens the paid make-up
            // screen. Clearing the field on dismiss makes the next call rebuild it with the
            // current count.
            reissueDialog = new CoinRewardDialog(activity, reissueTickets, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    SignManager.getInstance().signInFive(activity, signHongbao, 2);
                }

                @Override
                public void onReloadEnd() {
                    ActivityLauncher.openTaskSign(activity, "补签", signHongbao);
                }
            });
        }
        reissueDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                reissueDialog = null;
            }
        });
        if (!activity.isFinishing() && !reissueDialog.isShowing()) {
            reissueDialog.show();
        }
    }

    private void showVideoDialog() {
        // 0.3 is the fallback amount when no day list has loaded yet; otherwise the first day's
        // money is shown.
        float coin = 0.3f;
        if (signList != null && signList.size() > 0) {
            coin = signList.get(0).money;
        }
        // An existing dialog is reused while it is open. Because dismiss clears the field, a later
        // call builds a new one with the current coin and videoTimes.
        if (videoDialog == null) {
            videoDialog = new SignOneVideoDialog(activity, coin, videoTimes, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    EventReporter.onEventOncePerDay(activity, "sp_sign_one_video");
                    RewardVideoManager.getInstance().showSignDetailAd(activity);
                }

                @Override
                public void onReloadEnd() {

                }
            });
        }
        videoDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                videoDialog = null;
            }
        });
        if (!activity.isFinishing() && !videoDialog.isShowing()) {
            videoDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs only when signList is non-empty. When the guide starts it stores the shown flag, so
     * loadSignCardNum never opens it again, and it calls handleSignClick for every cell labelled
     * today.
     */
    public void showSignGuide() {
        if (signList != null && signList.size() > 0) {
            GuideHelper.getInstance().showSignGuide(activity, signList.get(0).money, signRecyclerView, new GuideCallback() {
                @Override
                public void onGuideStart() {
                    YdApplication.getInstance().putBoolean("account_guide_commen_sign", true);
                    for (int i = 0; i < signList.size(); i++) {
                        if (signList.get(i).showDay.equals("今天")) {
                            handleSignClick(signList.get(i));
                        }
                    }
                }

                @Override
                public void onGuideStep(int index) {

                }

                @Override
                public void onGuideShown(com.app.hubert.guide.core.Controller controller) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // On the first-sign path, leaving is intercepted while the stored video count is below
        // videoTimes. For example, with videoTimes 2 and one video watched, the exit dialog
        // appears; its start action plays another video, and its end action closes the screen. In
        // every other case the activity finishes at once.
        if (signState == 0) {
            int videoNum = YdApplication.getInstance().getInt("sp_sign_one_video_num", 0);
            if (videoNum < videoTimes) {
                if (exitDialog == null) {
                    float coin = 0.3f;
                    if (signList != null && signList.size() > 0) {
                        coin = signList.get(0).money;
                    }
                    exitDialog = new SignVideoDialog(activity, videoTimes, coin, new ReloadCallback() {
                        @Override
                        public void onReloadStart() {
                            RewardVideoManager.getInstance().showSignDetailAd(activity);
                        }
                        @Override
                        public void onReloadEnd() {
                            finish();
                        }
                    });
                }
                if (!activity.isFinishing() && !exitDialog.isShowing()) {
                    exitDialog.show();
                }
                exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        exitDialog = null;
                    }
                });
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    // 提交首次签到
    private void requestFirstSign(SignHongbaoEntity item) {
        showLoadingDialog(activity);
        // Submits the first sign for the item. Success shows the reward dialog with the item's
        // money and the server's cashProcess, logs the analytics event, and reloads the page so
        // signState changes; failure shows the server message.
        HttpHelper.sendRequest(new SubmitSignOneRequest(item.id), new JsonResponseHandler(activity, SignHongbaoResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                SignHongbaoResult rt = (SignHongbaoResult) result;
                if (rt != null) {
                    if (rt.isSuccess() && rt.data != null) {
                        Logger.error("打印首次签到成功success", "打印首次签到成功success");
                        showFirstSignDialog(item.money, rt.data.cashProcess);
                        MobclickAgent.onEvent(activity, "sp_sign_one_video_success");
                        onRefresh();
                    } else {
                        ToastUtil.showToast(activity, rt.msg);
                    }
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
            }

            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }
        });
    }

    private void showFirstSignDialog(float coin, int cashProcess) {
        if (firstSignDialog == null) {
            // The dialog's start action broadcasts the action_to_main intent; clearing the field
            // on dismiss lets a later first sign show it again.
            firstSignDialog = new WithdrawSuccessDialog(activity, coin, cashProcess, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    sendBroadcast(new Intent("com.belnelin.cdy.action_to_main"));
                }

                @Override
                public void onReloadEnd() {

                }
            });
        }
        if (!activity.isFinishing() && !firstSignDialog.isShowing()) {
            Logger.error("打印首次签到成功弹框显示", "打印首次签到成功弹框显示");
            firstSignDialog.show();
        }
        firstSignDialog.setOnDismissListener((dialogInterface) -> {
            firstSignDialog = null;
        });

    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // The sign callback is registered on the shared RewardVideoManager instance, and the page
        // name it reports decides which handler runs.
        RewardVideoManager.getInstance().init();
        // 签到15天回调
        RewardVideoManager.getInstance().setSignCallback(new RewardVideoManager.SignCallback() {
            @Override
            public void onSignResult(String pageName, boolean success, Object object) {
                if ("15天签到新人首次看视频签到回调".equals(pageName)) {
                    onFirstSignVideoWatched();
                } else if ("15天签到任务完成看视频回调".equals(pageName)) {
                    onTaskVideoFinished();
                }
            }

            // 调用广告意外情况
            @Override
            public void onSignError(int code, String msg, String signName) {
                // When the main ad fails, the same sign type is loaded from RewardVideoAdManager:
                // mode 1 for the first sign and mode 0 for the detail sign. A second callback is
                // then registered whose page names lead to the same two handlers, so either source
                // completes the flow.
                if ("首次签到".equals(signName)) {
                    RewardVideoAdManager.getInstance().loadFirstSignAd(1);
                } else if ("签到详情签到".equals(signName)) {
                    RewardVideoAdManager.getInstance().loadFirstSignAd(0);
                }
                RewardVideoAdManager.getInstance().setFirstSignCallback((pageName, success, object) -> {
                    if ("首次签到看视频配置".equals(pageName)) {
                        onFirstSignVideoWatched();
                    } else if ("签到15天看视频配置".equals(pageName)) {
                        onTaskVideoFinished();
                    }
                });
            }
        });
    }

    /**
     * Counts one finished task video. When statusMode reaches statusModeAlt, it signs the pending
     * item with mode 2; otherwise it updates the open result dialog's watch count. For example,
     * with statusModeAlt 3 and statusMode 1, the first video makes it 2 and updates the dialog,
     * and the next makes it 3 and signs.
     */
    private void onTaskVideoFinished() {
        statusMode++;
        if (statusMode >= statusModeAlt) {
            if (signHongbao != null) {
                SignManager.getInstance().signIn(activity, signHongbao, 2);
            }
        } else {
            if (SignManager.getInstance().dialog != null) {
                SignManager.getInstance().dialog.setWatchCount(statusMode);
                Logger.error("打印次数签到22", statusMode + "");
            }
        }
    }

    /**
     * The watched-video count is stored in app preferences and this class only ever increments it.
     * When the stored count reaches videoTimes, the first day is submitted; for example, with
     * videoTimes 2 the first video reopens the video dialog and the second submits. With no day
     * list loaded, nothing is submitted.
     */
    private void onFirstSignVideoWatched() {
        int videoNum = app.getInt("sp_sign_one_video_num", 0);
        videoNum++;
        app.putInt("sp_sign_one_video_num", videoNum);
        if (YdApplication.getInstance().getInt("sp_sign_one_video_num", 0) >= videoTimes) {
            Logger.error("调用首次签到接口", "调用首次签到接口");
            if (signList != null && signList.size() > 0) {
                requestFirstSign(signList.get(0));
            }
        } else {
            showVideoDialog();
        }
    }
}
