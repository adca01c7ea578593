/*
 * Shows a bottom-anchored popup that steps through queued push tasks from a PushTaskScheduler.
 * onCreate reads the requested task type, starts the scheduler loading and sets the tab indicator.
 * When the scheduler reports a load, refreshTodayState takes the next task and does one of two
 * things: it fills the "today task" panel from server config, or it fetches the task's detail by
 * ad id and binds its step list. Step binding may first merge CPA completion data from AppHelper,
 * then requests a reward-card amount for the highlighted step to compute the shown reward. Tab
 * clicks reload tasks for another type, and "change task" advances the queue. Start actions hand
 * off to ActivityLauncher and close the popup, and an empty queue makes the activity broadcast an
 * upload action and finish.
 */
package com.belnelin.cdy.activity.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.ImageLoader;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.CpaFinishCallback;
import com.belnelin.cdy.activity.callback.ProgressCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.activity.dialog.LoadingDialog;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.entity.sign.CommenSignEntity;
import com.belnelin.cdy.entity.task.JumpDataEntity;
import com.belnelin.cdy.entity.task.TaskCpaFinishEntity;
import com.belnelin.cdy.entity.task.TaskDialogEntity;
import com.belnelin.cdy.entity.task.TaskDialogStep;
import com.belnelin.cdy.entity.task.TaskPushEntity;
import com.belnelin.cdy.helper.PushTaskScheduler;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.RGetTaskDialogRequest;
import com.belnelin.cdy.http.request.cardticket.CardPriceResult;
import com.belnelin.cdy.http.request.cardticket.RGetCardPriceRequest;
import com.belnelin.cdy.http.request.my.RGetConfigRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.ConfigResult;
import com.belnelin.cdy.http.result.task.TaskDialogResult;
import com.belnelin.cdy.manager.ActivityLauncher;
import com.belnelin.cdy.manager.AppHelper;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.task.adapter.TaskDialogAdapter;
import com.belnelin.cdy.task.adapter.TodayDialogAdapter;
import com.belnelin.cdy.util.HttpHelper;

import java.util.ArrayList;
import java.util.List;

/*
任务弹出
 */
public class TaskDialogActivity extends FragmentActivity implements View.OnClickListener,ContentSource {
    /**
     * Created in onCreate after the views are bound; every tab switch, queue advance and hide
     * request goes through it.
     */
    private PushTaskScheduler dialogHelper = null;
    /**
     * Detail of the current ad task, set only by a successful loadTaskDialogInfo; while it is null
     * the start and detail clicks do nothing.
     */
    private TaskDialogEntity dialogEntity;
    /**
     * Ad id of the task last taken from the queue; it is sent with the detail request and passed
     * to hideTask when the box is ticked before changing task.
     */
    private int adId;

    private LinearLayout llTop,layoutCard,llImg,llTop1,layoutDetail,llTop2,llBottom1,llBottom2;
    private ImageView imgSelect;
    private TextView tvRe,tvUp,tvHigh,tvChangeTask,tvStart,tvTaskName,tvTaskMoney,tvTaskNum,tvDes;
    /**
     * checked mirrors imgSelect's selected state; doing picks the rv2/llTop2 layout over
     * rv1/llTop1 and sets the dialogType written into the jump data (2 when true, 1 when false).
     */
    private boolean checked, doing;
    private RecyclerView rv1,rv2;
    private LinearLayout layoutRv1,layoutRv2;
    /**
     * One adapter serves both rv1 and rv2; updateTabLayout keeps only one of them visible, so
     * setItems fills whichever is shown.
     */
    private TaskDialogAdapter stepAdapter;
    private SimpleDraweeView imgTag,imgAd;
    private Activity activity;
    private View viewTop1,viewTop2,viewAnim;
    private TextView tvCard;
    /**
     * Last amount reported by loadCardPrice; it is added to rewardNext for the displayed total.
     */
    private float cardReward;
    /**
     * Reset to false on each detail load and set by loadCpaStatus; when true, bindStepList adds
     * 0.3 to the displayed total.
     */
    private boolean hasExtraReward;
    /**
     * Mapped to tabs in onCreate: 1 and 5 select the third tab, 2 the second and 0 the first; 5
     * also loads the queue as type 1 and takes its own reward branch in bindStepList.
     */
    private int dialogType;//请求的任务类型
    /**
     * Read by the tab click handlers to choose which slide animation starts from the indicator's
     * current position, so it must change together with dialogType.
     */
    private int tabState = 0;//0:第一个tab，1：第二个tab，2：第三个tab

    private LinearLayout llToday;
    private View viewToday;
    private TextView tvTodayPrice,tvTodayCancel,tvTodayStart;
    private RecyclerView rvToday;
    private TodayDialogAdapter todayAdapter;
    private CommenSignEntity signEntity;
    private TranslateAnimation slideAnimation;
    /**
     * Default shown in the today steps ("+0.3~1元") until a configured rate parses.
     */
    private float extraRewardRate = 0.3f;
    /**
     * Created lazily by showLoadingDialog and set back to null on dismiss, so a later show builds
     * a new one.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_dialog_activity);
        activity = this;
        // A missing extra gives 0, which leaves the first tab selected.
        dialogType = getIntent().getIntExtra("key_teak_dialog", 0);
        signEntity = (CommenSignEntity) getIntent().getSerializableExtra("key_teak_dialog_sign");
        // Anchors the window to the bottom of the screen, full width and only as tall as its
        // content.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Views must be bound before the scheduler starts, because its load callback runs
        // refreshTodayState, which touches them.
        initViews();

        dialogHelper = new PushTaskScheduler(this,dialogListener);
        // Type 5 asks the scheduler for type 1 tasks; dialogType itself stays 5 so bindStepList
        // can hide the reward card.
        if(dialogType==5){
            dialogHelper.loadTasks(1);
        }else {
            dialogHelper.loadTasks(dialogType);
        }

        // Example: type 2 sets tabState 1 and slides the indicator 74dp in 200ms; types 1 and 5
        // set tabState 2 and slide 148dp in 400ms. Any other non-zero type leaves tabState at its
        // initial 0 with no animation.
        if(dialogType!=0){
            if(dialogType==1){
                tabState=2;
                slideToSecondTab();
            }else if(dialogType==2){
                tabState=1;
                slideToFirstTab();
            }else if(dialogType==5){
                tabState=2;
                slideToSecondTab();
            }
        }else {
            tabState=0;
        }
        setTabTextColors(tabState);
    }

    /**
     * onLoaded shows the first task of the freshly loaded queue; onFailed takes no action.
     */
    private PushTaskScheduler.PushTaskListener dialogListener = new PushTaskScheduler.PushTaskListener() {
        @Override
        public void onLoaded() {
            refreshTodayState();
        }

        @Override
        public void onFailed() {

        }

    };


    /**
     * Picks the visible step list and header/footer rows. The list follows doing: rv2 when in
     * progress, rv1 otherwise. Only on dialogType 0 does doing also switch to llTop2 and
     * llBottom2; every other type shows llTop1 with no bottom row whatever doing is.
     */
    private void updateTabLayout(){
        if(doing){
            layoutRv2.setVisibility(View.VISIBLE);
            rv2.setVisibility(View.VISIBLE);
            layoutRv1.setVisibility(View.GONE);
            rv1.setVisibility(View.GONE);
        }else {
            layoutRv1.setVisibility(View.VISIBLE);
            rv1.setVisibility(View.VISIBLE);
            layoutRv2.setVisibility(View.GONE);
            rv2.setVisibility(View.GONE);
        }

        if(dialogType==0){
            if(doing){
                llBottom1.setVisibility(View.GONE);
                llBottom2.setVisibility(View.VISIBLE);
                llTop1.setVisibility(View.GONE);
                llTop2.setVisibility(View.VISIBLE);
            }else {
                llBottom1.setVisibility(View.GONE);
                llBottom2.setVisibility(View.GONE);
                llTop1.setVisibility(View.VISIBLE);
                llTop2.setVisibility(View.GONE);
            }
        }else{
            llBottom1.setVisibility(View.GONE);
            llBottom2.setVisibility(View.GONE);
            llTop1.setVisibility(View.VISIBLE);
            llTop2.setVisibility(View.GONE);
        }
    }

    /**
     * Starts with the today panel visible and llTop hidden; refreshTodayState swaps the two when a
     * non-today task arrives.
     */
    private void initViews() {
        llTop = findViewById(R.id.ll_top);
        llToday = findViewById(R.id.ll_today);
        llToday.setOnClickListener(this);
        llTop.setVisibility(View.GONE);
        llToday.setVisibility(View.VISIBLE);

        viewToday = findViewById(R.id.view_today);
        rvToday = findViewById(R.id.rv_today);
        tvTodayPrice = findViewById(R.id.tv_today_price);
        tvTodayCancel = findViewById(R.id.tv_today_cancel);
        tvTodayStart = findViewById(R.id.tv_today_start);
        viewToday.setOnClickListener(this);
        tvTodayCancel.setOnClickListener(this);
        tvTodayStart.setOnClickListener(this);

        todayAdapter = new TodayDialogAdapter(activity);
        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rvToday.setLayoutManager(manager);
        rvToday.setAdapter(todayAdapter);

        layoutCard = findViewById(R.id.layout_card);
        tvCard = findViewById(R.id.tv_card);
        viewTop1 = findViewById(R.id.view_top1);
        viewTop2 = findViewById(R.id.view_top2);
        layoutDetail = findViewById(R.id.ll_layout);
        // The detail block stays hidden until refreshTodayState has a task to show.
        layoutDetail.setVisibility(View.GONE);
        llImg = findViewById(R.id.ll_img);
        imgSelect = findViewById(R.id.img_select);
        llTop2 = findViewById(R.id.ll_top2);
        llBottom1 = findViewById(R.id.ll_bottom1);
        llBottom2 = findViewById(R.id.ll_bottom2);
        imgAd = findViewById(R.id.img);
        imgTag = findViewById(R.id.img_tag);
        viewAnim = findViewById(R.id.view_anim);
        llTop1 = findViewById(R.id.ll_top1);
        rv1 = findViewById(R.id.rv1);
        layoutRv1 = findViewById(R.id.ll_rv1);
        rv2 = findViewById(R.id.rv2);
        layoutRv2 = findViewById(R.id.ll_rv2);

        tvRe = findViewById(R.id.tv_re);
        tvUp = findViewById(R.id.tv_up);
        tvHigh = findViewById(R.id.tv_high);
        tvTaskName = findViewById(R.id.tv_task_name);
        tvTaskNum = findViewById(R.id.tv_task_num);
        tvTaskMoney = findViewById(R.id.tv_task_money);
        tvChangeTask = findViewById(R.id.tv_change_task);
        tvStart = findViewById(R.id.tv_start);
        tvDes = findViewById(R.id.tv_des);

        layoutDetail.setOnClickListener(this);
        tvRe.setOnClickListener(this);
        tvUp.setOnClickListener(this);
        tvHigh.setOnClickListener(this);
        tvChangeTask.setOnClickListener(this);
        tvStart.setOnClickListener(this);
        llImg.setOnClickListener(this);
        viewTop1.setOnClickListener(this);
        viewTop2.setOnClickListener(this);
        llBottom1.setOnClickListener(this);

        LinearLayoutManager manager1 = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        LinearLayoutManager manager2 = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        rv1.setLayoutManager(manager1);
        rv2.setLayoutManager(manager2);
        // Each list keeps its own LinearLayoutManager so bindStepList can scroll whichever one is
        // visible, while both share the step adapter.
        stepAdapter = new TaskDialogAdapter(activity);
        rv1.setAdapter(stepAdapter);
        rv2.setAdapter(stepAdapter);

        // Closed by refreshTodayState on the today-task path or for a task without an ad id, or by
        // loadTaskDialogInfo's onComplete.
        showLoadingDialog(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_layout:
            case R.id.tv_start:
                // Ignored until the detail has loaded. The jump data is rebuilt with a dialogType
                // flag (2 when in progress, 1 otherwise), launched through ActivityLauncher with
                // empty extra strings, and then the popup closes.
                if(dialogEntity!=null){
                    EventReporter.onEvent(activity,"sp_task_dialog_activity_info_click");
                    JumpDataEntity jumpDataEntity = JSONObject.parseObject(dialogEntity.jumpData, JumpDataEntity.class);
                    if(doing){
                        jumpDataEntity.dialogType = 2;
                    } else {
                        jumpDataEntity.dialogType = 1;
                    }
                    JumpEntity jump = new JumpEntity(JSONObject.toJSONString(jumpDataEntity), jumpDataEntity.aim, jumpDataEntity.aimType, "", "", false, false);
                    ActivityLauncher.jumpByEntity(activity,jump, "");
                    finish();
                }
                break;
            case R.id.ll_img:
                // Toggles the "hide this task" tick that tv_change_task reads.
                if(checked){
                    checked = false;
                    imgSelect.setSelected(false);
                }else {
                    checked = true;
                    imgSelect.setSelected(true);
                }
                break;
            // Tapping the areas around the card closes the popup.
            case R.id.view_today:
            case R.id.view_top1:
            case R.id.view_top2:
                finish();
                break;
            // Each tab acts only when it is not already selected. It picks the animation from the
            // current tab, updates tabState and the colours, sets the type requested for that tab
            // (first 0, second 2, third 1) and reloads the queue; onLoaded then shows the new
            // first task.
            case R.id.tv_re:
                if(tabState!=0){
                    if(tabState==1){
                        slideBackToFirstTab();
                    }else if(tabState==2){
                        slideSecondToHome();
                    }
                    tabState = 0;
                    setTabTextColors(tabState);
                    dialogType = 0;
                    dialogHelper.loadTasks(dialogType);
                }
                break;
            case R.id.tv_up:
                if(tabState!=1){
                    if(tabState==0){
                        slideToFirstTab();
                    }else if(tabState==2){
                        slideSecondToFirstTab();
                    }
                    tabState = 1;
                    setTabTextColors(tabState);
                    dialogType = 2;
                    dialogHelper.loadTasks(dialogType);
                }
                break;
            case R.id.tv_high:
                if(tabState!=2){
                    if(tabState==0){
                        slideToSecondTab();
                    }else if(tabState==1){
                        slideFirstToSecondTab();
                    }
                    tabState = 2;
                    setTabTextColors(tabState);
                    dialogType = 1;
                    dialogHelper.loadTasks(dialogType);
                }
                break;
            // When ticked, the current ad is hidden through the scheduler with flag true before
            // advancing. The tick is cleared either way, so the next task starts unticked.
            case R.id.tv_change_task:
                if(checked){
                    dialogHelper.hideTask(adId,true);
                }
                checked = false;
                imgSelect.setSelected(false);

                // Shows the next queued task, or closes the popup if none remain.
                refreshTodayState();
                break;
            case R.id.ll_bottom1:
                // noticeJump 1 and 2 each open a different screen; any other value, or no loaded
                // detail, just closes.
                if(dialogEntity!=null){
                    if(dialogEntity.noticeJump==1){
                        ActivityLauncher.openOneCash(activity);
                    }else if(dialogEntity.noticeJump==2){
                        ActivityLauncher.openCommenSignPlain(activity);
                    }
                }
                finish();
                break;
            case R.id.ll_today:
            case R.id.tv_today_start:
                EventReporter.onEvent(activity,"sp_task_dialog_activity_today_click");
                ActivityLauncher.openTodayTask(activity, 0);
                finish();
                break;
            // Cancel on the today panel skips to the next queued task instead of closing.
            case R.id.tv_today_cancel:
                refreshTodayState();
                break;
        }
    }

    /**
     * Runs after each queue load, on change-task, on today-cancel, and when the server has no data
     * for an ad, through the simulated click.
     */
    private void refreshTodayState(){
        TaskPushEntity entity = dialogHelper.nextTask();
        // Queue exhausted: broadcast the upload action and close; the return keeps later steps
        // from touching views after finish.
        if(entity==null){
            Intent intent = new Intent("com.belnelin.cdy.action_to_upload");
            sendBroadcast(intent);
            finish();
            return;
        }
        // Any todayTask value other than 1 takes the ad-task path.
        if(entity.todayTask!=1){
            llToday.setVisibility(View.GONE);
            llTop.setVisibility(View.VISIBLE);
            adId = entity.adId;
            // A positive id loads the detail, and that request's onComplete closes the loading
            // dialog. A zero or negative id shows llTop without a new request and closes the
            // dialog here.
            if(adId>0){
                if(entity.doing==1){
                    doing = true;
                }else {
                    doing = false;
                }
                updateTabLayout();
                layoutDetail.setVisibility(View.VISIBLE);
                loadTaskDialogInfo();
            }else {
                dismissLoadingDialog();
            }
        }else {
            //弹出今日任务
            llToday.setVisibility(View.VISIBLE);
            llTop.setVisibility(View.GONE);

            // Filled later by the config callbacks below, which capture this list.
            List<TaskDialogStep> tasks = new ArrayList<>();
            // loadConfig calls onConfirmWithText when the todayTask_reward value is non-empty
            // after the config refresh, and onConfirm otherwise or on failure.
            loadConfig("todayTask_reward", new ActionCallback() {
                @Override
                public void onConfirm() {
                    // Fallback rows: a lottery step with the configured count, or 5 when the
                    // config value is empty, then the trial and extra-reward steps.
                    tvTodayPrice.setText(StringUtil.formatFloat(3,2)+"元");
                    String lotteryTime = AppHelper.getInstance().getConfigValue("todayTask_lotteryTime");
                    if(StringUtil.isNotEmpty(lotteryTime)) {
                        tasks.add(new TaskDialogStep("抽奖"+lotteryTime+"次", "完成抽奖"));
                    }else {
                        tasks.add(new TaskDialogStep("抽奖5次", "完成抽奖"));
                    }
                    tasks.add(new TaskDialogStep("打开试玩", "+0.1~2元"));
                    tasks.add(new TaskDialogStep("领取额外奖励", "+" + extraRewardRate + "~1元"));
                    todayAdapter.setItems(tasks);
                }

                @Override
                public void onConfirmWithText(final String rate) {
                    // When toDayDailyTask_switch is "1", the first row becomes a watch step with
                    // the configured count (default 2); any other switch value builds the lottery
                    // version through applyTodayReward.
                    AppHelper.getInstance().fetchConfigList(activity, new String[]{"toDayDailyTask_switch", "toDayDailyTask_videoTimes"}, new StringListLoadCallback() {
                        @Override
                        public void onStringsLoaded(List<String> results) {
                            if(StringUtil.isNotEmpty(results.get(0))&&results.get(0).equals("1")){
                                try{
                                    // If the rate or the video count is not numeric, the catch
                                    // only sets the price text and the adapter keeps its previous
                                    // items.
                                    extraRewardRate = Float.valueOf(rate);
                                    tvTodayPrice.setText(StringUtil.formatFloat(3,2)+"元");
                                    if(StringUtil.isNotEmpty(results.get(1))) {
                                        tasks.add(new TaskDialogStep("观看"+Integer.valueOf(results.get(1))+"次", "完成观看"));
                                    }else {
                                        tasks.add(new TaskDialogStep("观看2次", "完成观看"));
                                    }
                                    tasks.add(new TaskDialogStep("打开试玩", "+0.1~2元"));
                                    tasks.add(new TaskDialogStep("领取额外奖励", "+" + extraRewardRate + "~1元"));
                                    todayAdapter.setItems(tasks);
                                }catch (NumberFormatException e){
                                    e.printStackTrace();
                                    tvTodayPrice.setText(StringUtil.formatFloat(12,2)+"元");
                                }
                            }else {
                                applyTodayReward(rate, tasks);
                            }
                        }

                        @Override
                        public void onFinished() {
                            applyTodayReward(rate, tasks);
                        }
                    });
                }
            });

            // The panel shows and the loading dialog closes at once; the step rows fill in when
            // the config responses arrive.
            layoutDetail.setVisibility(View.VISIBLE);

            dismissLoadingDialog();
        }
    }

    /**
     * Parses the configured rate into extraRewardRate and rebuilds the today steps. Example: rate
     * "0.5" makes the last row "+0.5~1元". A non-numeric rate prints the error, sets only the price
     * text and leaves the list untouched.
     */
    private void applyTodayReward(String rate, List<TaskDialogStep> tasks) {
        EventReporter.onEvent(activity,"sp_task_dialog_activity_today");
        try{
            extraRewardRate = Float.valueOf(rate);
            tvTodayPrice.setText(StringUtil.formatFloat(13, 2) + "元");
            String lotteryTime = AppHelper.getInstance().getConfigValue("todayTask_lotteryTime");
            // Clearing first makes repeated calls, from both onStringsLoaded and onFinished,
            // replace the rows rather than append to them.
            tasks.clear();
            if (StringUtil.isNotEmpty(lotteryTime)) {
                tasks.add(new TaskDialogStep("抽奖" + lotteryTime + "次", "完成抽奖"));
            } else {
                tasks.add(new TaskDialogStep("抽奖5次", "完成抽奖"));
            }
            tasks.add(new TaskDialogStep("打开试玩", "+0.2~12元"));
            tasks.add(new TaskDialogStep("领取额外奖励", "+" + extraRewardRate + "~1元"));
            todayAdapter.setItems(tasks);
        }catch (NumberFormatException e){
            e.printStackTrace();
            tvTodayPrice.setText(StringUtil.formatFloat(13,2)+"元");
        }
    }

    /**
     * Requests the detail for the current adId. On success it stores the entity, resets
     * hasExtraReward and fills the icon, done count, steps, notice, logo and title. On result code
     * 80011 it logs and simulates a change-task click, which advances the queue, hiding the ad
     * only if the box is ticked.
     */
    private void loadTaskDialogInfo() {
        HttpHelper.sendRequest(new RGetTaskDialogRequest(adId), new JsonResponseHandler(activity, TaskDialogResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                TaskDialogResult result = (TaskDialogResult) baseResult;
                if (result != null) {
                    if (result.isSuccess()) {
                        EventReporter.onEvent(activity,"sp_task_dialog_activity_info");
                        dialogEntity = result.data;
                        hasExtraReward = false;

                        if(TextUtils.isEmpty(dialogEntity.icon)){
                            imgTag.setVisibility(View.GONE);
                        }else {
                            ImageLoader.loadImage(imgTag, Uri.parse(dialogEntity.icon));
                            imgTag.setVisibility(View.VISIBLE);
                        }

                        tvTaskNum.setText("已有"+dialogEntity.donePeoNum+"人完成");
                        // Non-empty step lists whose aimType is 5, 6, 7 or 9 to 13 wait for CPA
                        // completion data before binding; all others bind at once.
                        if (dialogEntity.stepList != null && dialogEntity.stepList.size() > 0) {
                            if (dialogEntity.aimType != 5
                                    && dialogEntity.aimType != 6
                                    && dialogEntity.aimType != 7
                                    && dialogEntity.aimType!= 9
                                    && dialogEntity.aimType!= 10
                                    && dialogEntity.aimType!= 11
                                    && dialogEntity.aimType!= 12
                                    && dialogEntity.aimType!= 13) {
                                bindStepList();
                            } else {
                                loadCpaStatus(adId, dialogEntity.aimType, dialogEntity);
                            }
                        } else {
                            // A null list is replaced by an empty one so bindStepList can iterate
                            // it.
                            if (dialogEntity.stepList == null) {
                                dialogEntity.stepList = new ArrayList<>();
                            }
                            bindStepList();
                        }

                        // An empty notice, logo or title leaves those views showing their previous
                        // content.
                        if (StringUtil.isNotEmpty(dialogEntity.notice)) {
                            tvDes.setText(dialogEntity.notice);
                        }

                        if (StringUtil.isNotEmpty(dialogEntity.adLogo)) {
                            ImageLoader.loadImage(imgAd, Uri.parse(dialogEntity.adLogo));
                        }

                        if (StringUtil.isNotEmpty(dialogEntity.adTitle)) {
                            tvTaskName.setText(dialogEntity.adTitle);
                        }
                    } else if(result.code==80011){//没有数据
                        Logger.error("没有数据下一个ID",""+adId);

                        tvChangeTask.performClick();
                    }
                }
            }

            // Closes the loading dialog opened in initViews once the request completes.
            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }


        });
    }



    /**
     * Sets the steps on the shared adapter, then scrolls the visible list to each step flagged
     * showThis == 1 and computes its reward text. If several steps are flagged, each one scrolls
     * and requests a card price, and the last response to arrive sets the text.
     */
    private void bindStepList() {
        stepAdapter.setItems(dialogEntity.stepList);

        for (int i = 0; i < dialogEntity.stepList.size(); i++) {
            if (dialogEntity.stepList.get(i).showThis == 1) {//当前step
                if (doing) {
                    LinearLayoutManager manager = (LinearLayoutManager) rv2.getLayoutManager();
                    manager.scrollToPositionWithOffset(i, 0);
                } else {
                    LinearLayoutManager manager = (LinearLayoutManager) rv1.getLayoutManager();
                    manager.scrollToPositionWithOffset(i, 0);
                }

                // Type 5 never shows the reward card; the money label shows rewardNext unless it
                // is 0.
                if(dialogType==5){
                    layoutCard.setVisibility(View.GONE);
                    if(dialogEntity.rewardNext==0){
                        tvTaskMoney.setVisibility(View.GONE);
                    }else {
                        tvTaskMoney.setVisibility(View.VISIBLE);
                        tvTaskMoney.setText("+"+dialogEntity.rewardNext+"元");
                    }
                }else {
                    // Other types ask for the card amount of this step's stepType. Example:
                    // rewardNext 1.5 and card 0.5 give a sum of 2.0, or 2.3 with hasExtraReward,
                    // which is formatted by StringUtil.formatFloat with 2, and tvCard shows the
                    // card amount.
                    loadCardPrice(dialogEntity.stepList.get(i).stepType, new ProgressCallback() {
                        @Override
                        public void onProgress(boolean success, float progress) {
                            cardReward = progress;
                            if (cardReward > 0) {
                                layoutCard.setVisibility(View.VISIBLE);
                                tvTaskMoney.setVisibility(View.VISIBLE);
                                if (hasExtraReward) {
                                    tvTaskMoney.setText("+" + StringUtil.formatFloat(dialogEntity.rewardNext + cardReward + 0.3f, 2) + "元");
                                } else {
                                    tvTaskMoney.setText("+" + StringUtil.formatFloat(dialogEntity.rewardNext + cardReward, 2) + "元");
                                }
                                tvCard.setText("奖励卡已+" + StringUtil.formatFloat(cardReward, 1));
                            } else {
                                layoutCard.setVisibility(View.GONE);
                                if(dialogEntity.rewardNext==0){
                                    tvTaskMoney.setVisibility(View.GONE);
                                }else {
                                    tvTaskMoney.setVisibility(View.VISIBLE);
                                    tvTaskMoney.setText("+"+dialogEntity.rewardNext+"元");
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The selected label turns black and the others grey. Type 4 leaves the colours unchanged, and
     * any other value, including 0, falls to default and highlights the first tab.
     */
    public void setTabTextColors(int type) {
        switch (type) {
            default:
                tvRe.setTextColor(getResources().getColor(R.color.black));
                tvUp.setTextColor(getResources().getColor(R.color.commen_999999));
                tvHigh.setTextColor(getResources().getColor(R.color.commen_999999));
                break;
            case 1:
                tvRe.setTextColor(getResources().getColor(R.color.commen_999999));
                tvUp.setTextColor(getResources().getColor(R.color.black));
                tvHigh.setTextColor(getResources().getColor(R.color.commen_999999));
                break;
            case 2:
                tvRe.setTextColor(getResources().getColor(R.color.commen_999999));
                tvUp.setTextColor(getResources().getColor(R.color.commen_999999));
                tvHigh.setTextColor(getResources().getColor(R.color.black));
                break;
            case 4:
                break;
        }
    }

    @Override
    public void finish() {
        // Clearing the transition makes every close path, including those in onClick, disappear
        // without animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Tab indicator positions are 0, 74dp and 148dp. Each slide starts from a fixed position
     * rather than the current one, so callers choose the method by tabState; fillAfter keeps the
     * indicator at the end position.
     */
    public void slideToFirstTab() {
        slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                DisplayUtil.dpToPx(activity,74), Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideAnimation.setDuration(200);
        slideAnimation.setFillAfter(true);
        viewAnim.startAnimation(slideAnimation);
    }

    /**
     * Moves across two tab widths at once, so it takes 400ms instead of 200ms.
     */
    public void slideToSecondTab() {
        slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE,
                DisplayUtil.dpToPx(activity,74)*2,  Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideAnimation.setDuration(400);
        slideAnimation.setFillAfter(true);
        viewAnim.startAnimation(slideAnimation);
    }

    public void slideBackToFirstTab() {
        slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, DisplayUtil.dpToPx(activity,74), Animation.ABSOLUTE,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideAnimation.setDuration(200);
        slideAnimation.setFillAfter(true);
        viewAnim.startAnimation(slideAnimation);
    }

    public void slideFirstToSecondTab() {
        slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, DisplayUtil.dpToPx(activity,74), Animation.ABSOLUTE,
                DisplayUtil.dpToPx(activity,74)*2, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideAnimation.setDuration(200);
        slideAnimation.setFillAfter(true);
        viewAnim.startAnimation(slideAnimation);
    }

    public void slideSecondToFirstTab() {
        slideAnimation = new TranslateAnimation(Animation.ABSOLUTE, DisplayUtil.dpToPx(activity,74)*2, Animation.ABSOLUTE,
                DisplayUtil.dpToPx(activity,74), Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideAnimation.setDuration(200);
        slideAnimation.setFillAfter(true);
        viewAnim.startAnimation(slideAnimation);
    }

    /**
     * Uses a local animation rather than the slideAnimation field, covering the same two-tab
     * distance in 400ms.
     */
    public void slideSecondToHome() {
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, DisplayUtil.dpToPx(activity,74)*2, Animation.ABSOLUTE,
                0, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        viewAnim.startAnimation(animation);
    }

    //获取奖励卡金额
    public void loadCardPrice(int type, final ProgressCallback callback) {
        RGetCardPriceRequest request = new RGetCardPriceRequest(type);
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, CardPriceResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                CardPriceResult denominationResult = (CardPriceResult) baseResult;
                if (denominationResult != null && denominationResult.isSuccess() && denominationResult.data > 0) {
                    if(callback!=null){
                        callback.onProgress(true, denominationResult.data);
                    }
                }else {
                    if(callback!=null){
                        callback.onProgress(false, 0);
                    }
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                if(callback!=null){
                    callback.onProgress(false, 0);
                }
            }
        });
    }

    //配置信息
    public void loadConfig(final String key,final ActionCallback callback) {
        RGetConfigRequest request = new RGetConfigRequest();
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, ConfigResult.class) {
            @Override
            public void handleResult(BaseResult baseResult) {
                ConfigResult result = (ConfigResult) baseResult;
                if (result != null && result.isSuccess() && result.data != null) {
                    YdApplication.getInstance().setConfigResult(result);
                    if(callback!=null && StringUtil.isNotEmpty(AppHelper.getInstance().getConfigValue(key))){
                        callback.onConfirmWithText(AppHelper.getInstance().getConfigValue(key));
                    }else if(callback!=null){
                        callback.onConfirm();
                    }
                }else if(callback!=null){
                    callback.onConfirm();
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                if(callback!=null){
                    callback.onConfirm();
                }
            }
        });
    }

    /**
     * Fetches CPA completion for this ad and aimType, marks the matching steps done, adds the
     * today-task prize to their reward, copies their time, then rebinds. Null backData marks every
     * step done with statusTime 0 and sets hasExtraReward.
     */
    private void loadCpaStatus(final int adId, int aimType, final TaskDialogEntity data) {
        Logger.error("11today标题",data.adTitle);

        AppHelper.getInstance().fetchCpaFinish(activity, new CpaFinishCallback() {
            @Override
            public void onCpaStart() {
            }

            @Override
            public void onCpaFinishLoaded(boolean status, List<TaskCpaFinishEntity> backData) {
                //比较stepList中的每一个step，若返回done，此step设为完成
                if(backData!=null){
                    for(int i=0;i<data.stepList.size();i++){
                        // hasExtraReward ends up following the last done step checked. Example: a
                        // done current step followed by a done non-current step leaves it false.
                        if(findTodayTaskDone(data.stepList.get(i).stepId, backData)==1){
                            if (data.stepList.get(i).showThis == 1) {
                                hasExtraReward = true;
                            }else {
                                hasExtraReward = false;
                            }
                            data.stepList.get(i).todayTaskDone = 1;
                            // The prize is added in place onto the server's step reward held by
                            // the entity.
                            data.stepList.get(i).reward +=  AppHelper.getInstance().getTodayTaskPrize();
                            try{
                                // Takes the first backData entry with the step's stepId. Any
                                // exception is caught and reported.
                                for (TaskCpaFinishEntity task : backData) {
                                    if (task.stepId == data.stepList.get(i).stepId) {
                                        data.stepList.get(i).statusTime = task.expCreateTime;
                                        break;
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                EventReporter.reportVersionError(activity, e.toString());
                            }
                        }
                    }
                }else{
                    for(int i=0;i<data.stepList.size();i++){
                        data.stepList.get(i).todayTaskDone = 1;
                        data.stepList.get(i).reward +=  AppHelper.getInstance().getTodayTaskPrize();
                        data.stepList.get(i).statusTime = 0;
                        hasExtraReward = true;
                    }
                }

                bindStepList();
            }
        }, adId, aimType);
    }

    /**
     * Returns the done flag of the first entry with this stepId, or 0 when none matches.
     */
    public int findTodayTaskDone(int stepId, List<TaskCpaFinishEntity> backData) {
        for (TaskCpaFinishEntity task : backData) {
            if (task.stepId == stepId) {
                return task.todayTaskDone;
            }
        }
        return 0;
    }


    /**
     * Reuses the existing dialog, and skips showing when the activity is finishing or the dialog
     * is already up.
     */
    public void showLoadingDialog(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity, Gravity.CENTER, null);
        }

        if (!activity.isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        try{
            // The field is cleared only after a successful dismiss; any exception from dismiss is
            // swallowed.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        }catch (Exception e){}
    }


    @Override
    protected void onDestroy() {
        HttpHelper.init(activity);
        super.onDestroy();

    }
}
