/*
 * Routes the app's navigation: almost every static method builds an explicit Intent for one
 * screen, stores its arguments under string extra keys, and starts it from the caller. A few
 * instead send a broadcast or start a third-party SDK, and noOp does nothing. jumpByEntity,
 * jumpByJson, openTaskByType and openInvite first pass through ApiRequests.requireLogin and do
 * their work inside the onIsLogin callback. Jump descriptions from JSON or a JumpEntity lead to
 * one of three places. An "outer" aimType opens HelpActivity, "exp_random" builds a TaskEntity for
 * openTaskByType, and any other aim goes to dispatchJumpAim, which maps aim strings to screens,
 * broadcasts or SDK launchers. The SDK launchers initialise their SDK with the user id and the
 * identifier stored under the "android_imei" preference just before opening it.
 */
package com.belnelin.cdy.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.component.dly.xzzq_ywsdk.YwSDK;
import com.component.dly.xzzq_ywsdk.YwSDK_WebActivity;
import com.fendasz.moku.planet.exception.MokuException;
import com.fendasz.moku.planet.helper.MokuHelper;
import com.xianwan.sdklibrary.helper.XWADPage;
import com.xianwan.sdklibrary.helper.XWADPageConfig;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.img_selecter.view.ImageSelectorActivity;
import com.belnelin.cdy.R;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.HelpActivity;
import com.belnelin.cdy.activity.LoginActivity;
import com.belnelin.cdy.activity.SexActivity;
import com.belnelin.cdy.activity.account.AccountRecordActivity;
import com.belnelin.cdy.activity.account.CashActivity;
import com.belnelin.cdy.activity.account.VipListActivity;
import com.belnelin.cdy.activity.answer.AnswerPhotoActivity;
import com.belnelin.cdy.activity.answer.AnswerWebActivity;
import com.belnelin.cdy.activity.answer.DetailAnswerActivity;
import com.belnelin.cdy.activity.answer.DetailAnswerUrlActivity;
import com.belnelin.cdy.activity.cardticket.CardTicketActivity;
import com.belnelin.cdy.activity.daka.DakaWebActivity;
import com.belnelin.cdy.activity.dialog.TaskStepDialog;
import com.belnelin.cdy.activity.dialogactivity.ASoDialogActivity;
import com.belnelin.cdy.activity.dialogactivity.CpaPhotoDialogActivity;
import com.belnelin.cdy.activity.dialogactivity.CplCardDialogActivity;
import com.belnelin.cdy.activity.dialogactivity.XianwanCardDialogActivity;
import com.belnelin.cdy.activity.disciple.DiscipleDetailsActivity;
import com.belnelin.cdy.activity.g28.G28Activity;
import com.belnelin.cdy.activity.invite.InviteActivity;
import com.belnelin.cdy.activity.jincai.JingcaiWebViewActivity;
import com.belnelin.cdy.activity.main.TabsActivity;
import com.belnelin.cdy.activity.my.SettingActivity;
import com.belnelin.cdy.activity.my.UserBaomiActivity;
import com.belnelin.cdy.activity.task.AsoAdActivity;
import com.belnelin.cdy.activity.task.DetailAsoTaskActivity;
import com.belnelin.cdy.activity.task.DetailCpaActivity;
import com.belnelin.cdy.activity.task.DetailCpaAfterActivity;
import com.belnelin.cdy.activity.task.DetailCpaUrlActivity;
import com.belnelin.cdy.activity.task.DetailCplActivity;
import com.belnelin.cdy.activity.task.DetailCplAndCpaActivity;
import com.belnelin.cdy.activity.task.DetailTaskTypeMoreActivity;
import com.belnelin.cdy.activity.task.DetailUploadManystepsActivity;
import com.belnelin.cdy.activity.task.DetailUploadOnestepActivity;
import com.belnelin.cdy.activity.task.GalleryActivity;
import com.belnelin.cdy.activity.task.GonglueAcitivty;
import com.belnelin.cdy.activity.task.MyTaskRecordActivity;
import com.belnelin.cdy.activity.task.NewTaskActivity;
import com.belnelin.cdy.activity.task.OneCashActivity;
import com.belnelin.cdy.activity.task.TaskDialogActivity;
import com.belnelin.cdy.activity.task.TodayTaskActivity;
import com.belnelin.cdy.activity.task.WallActivity;
import com.belnelin.cdy.activity.tasknotdone.TaskNotDoneActivity;
import com.belnelin.cdy.activity.webview.SignWebView;
import com.belnelin.cdy.activity.xiaochengxu.AdActivity;
import com.belnelin.cdy.activity.xiaochengxu.NanfengChuanguanActivity;
import com.belnelin.cdy.activity.xiaochengxu.NanfengChuanguanAllActivity;
import com.belnelin.cdy.activity.xiaochengxu.NanfengDaBangActivity;
import com.belnelin.cdy.activity.xiaochengxu.NanfengDetailActivity;
import com.belnelin.cdy.activity.xiaochengxu.NanfengGameActivity;
import com.belnelin.cdy.activity.xiaochengxu.NanfengTimeActivity;
import com.belnelin.cdy.common.ContentSource;
import com.belnelin.cdy.cpl.activity.CplGameActivity;
import com.belnelin.cdy.cpl.activity.CplGameRuleActivity;
import com.belnelin.cdy.entity.ImgEntity;
import com.belnelin.cdy.entity.JumpEntity;
import com.belnelin.cdy.entity.SexListEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.entity.my.UserEntity;
import com.belnelin.cdy.entity.task.JumpDataEntity;
import com.belnelin.cdy.entity.task.TaskCplGonglueEntity;
import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengDetailListEntity;
import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.helper.ApiRequests;
import com.belnelin.cdy.newtreasurebox.activity.NewTreasureBoxActivity;
import com.belnelin.cdy.newyearactivity.NewYearActivity;
import com.belnelin.cdy.newyearactivity.NewYearLandingPageActivity;
import com.belnelin.cdy.newyearactivity.entity.NewYearCurrentSessionEntity;
import com.belnelin.cdy.shanhu.activity.ShanhuListActivity;
import com.belnelin.cdy.sign15.activity.CommenSignActivity;
import com.belnelin.cdy.sign15.activity.ReissueTicketActivity;
import com.belnelin.cdy.sign15.activity.TaskSignActivity;
import com.belnelin.cdy.sign15.activity.TaskSignFiveActivity;
import com.belnelin.cdy.sign15.entity.SignHongbaoEntity;
import com.belnelin.cdy.welfare.activity.TuiaWebViewActivity;
import com.belnelin.cdy.welfare.activity.WelfareActivity;
import com.belnelin.cdy.xianwan.TaskDetailXanWanActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no fields and every method is static, so callers use it without an instance and nothing
 * is shared between calls.
 */
public class ActivityLauncher implements ContentSource {

    /**
     * Starts SignWebView with the url under key_url, signType under key_id, an empty title and the
     * caller's from value under key_type. No result is expected back.
     */
    public static void openSignWebView(Activity activity, int signType, String url, int from) {
        Intent intent = new Intent(activity, SignWebView.class);
        intent.putExtra("com.belnelin.cdy.key_url", url);
        intent.putExtra("com.belnelin.cdy.key_id", signType);
        intent.putExtra("com.belnelin.cdy.key_title", "");
        intent.putExtra("com.belnelin.cdy.key_type", from);
        activity.startActivity(intent);
    }

    /**
     * Uses the same extras as openSignWebView plus the SignHongbaoEntity under key_data. It starts
     * for a result with request code 16454, so the caller's onActivityResult must check that code
     * to receive the outcome.
     */
    public static void openSignWebViewForResult(Activity activity, int signType, String url, int from, SignHongbaoEntity model) {
        Intent intent = new Intent(activity, SignWebView.class);
        intent.putExtra("com.belnelin.cdy.key_url", url);
        intent.putExtra("com.belnelin.cdy.key_id", signType);
        intent.putExtra("com.belnelin.cdy.key_title", "");
        intent.putExtra("com.belnelin.cdy.key_type", from);
        intent.putExtra("com.belnelin.cdy.key_data", model);
        activity.startActivityForResult(intent, 16454);
    }

    public static void openHelpPage(Activity activity, String url) {
        // If the caller is already a HelpActivity, it is finished first so help pages replace each
        // other instead of stacking. The new intent is still started from the finishing instance.
        if (activity instanceof HelpActivity) activity.finish();
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("com.belnelin.cdy.key_url", url);
        activity.startActivity(intent);
    }

    /**
     * Behaves the same as openHelpPage: the URL goes to HelpActivity unchanged, without
     * appendParams.
     */
    public static void openHelpPageUrl(Activity activity, String url) {
        if (activity instanceof HelpActivity) activity.finish();
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("com.belnelin.cdy.key_url", url);
        activity.startActivity(intent);
    }

    /**
     * Finishes a current HelpActivity, then passes url and title under key_url and key_title
     * exactly as given.
     */
    public static void openHelpPageWithTitle(Activity activity, String url, String title,boolean isCplGame) {
        if (activity instanceof HelpActivity)
            activity.finish();
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("com.belnelin.cdy.key_url", url);
        intent.putExtra("com.belnelin.cdy.key_title", title);
        activity.startActivity(intent);
    }


    /**
     * The path is passed through AppHelper.appendParams(0, path) before it is stored, so
     * HelpActivity loads the expanded URL rather than the raw path.
     */
    public static void openHelpPageResolved(Activity activity, String path, String title) {
        if (activity instanceof HelpActivity) activity.finish();
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("com.belnelin.cdy.key_url", AppHelper.getInstance().appendParams(0, path));
        intent.putExtra("com.belnelin.cdy.key_title", title);
        activity.startActivity(intent);
    }

    /**
     * Opens the fixed sign-up page in DakaWebActivity under its own key "key_daka_url", not the
     * shared key_url. The "daka_web" aim in dispatchJumpAim builds the same intent.
     */
    public static void openDakaWeb(Activity activity) {
        Intent intent = new Intent(activity, DakaWebActivity.class);
        intent.putExtra("key_daka_url", AppHelper.getInstance().appendParams(0, "http://static.app.example/signup/index.html"));
        activity.startActivity(intent);
    }

    /**
     * Stores flag under "key_teak_dialog". openTaskDialogDefault below starts the same screen with
     * this extra left out altogether.
     */
    public static void openTaskDialog(Activity activity, int flag) {
        Intent intent = new Intent(activity, TaskDialogActivity.class);
        intent.putExtra("key_teak_dialog", flag);
        activity.startActivity(intent);
    }

    public static void openTaskDialogDefault(Activity activity) {
        Intent intent = new Intent(activity, TaskDialogActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The boolean goes under key_data2. openOneCash sends no extras and openOneCashWithData sends
     * an int under key_data, so OneCashActivity can tell the three callers apart by which key is
     * present.
     */
    public static void openOneCashWithFlag(Activity activity, boolean isInviteFriend) {
        Intent intent = new Intent(activity, OneCashActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data2", isInviteFriend);
        activity.startActivity(intent);
    }

    public static void openOneCash(Activity activity) {
        Intent intent = new Intent(activity, OneCashActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The id is stored as an int under key_data, the same key the other screens in this class use
     * for their main argument.
     */
    public static void openOneCashWithData(Activity activity, int id) {
        Intent intent = new Intent(activity, OneCashActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", id);
        activity.startActivity(intent);
    }


    /**
     * Loads the URL from AppHelper.getHelpFaq and sets key_kefu to true, so HelpActivity can tell
     * this customer-service entry from ordinary help pages. An empty title is passed.
     */
    public static void openKefuHelp(Activity activity) {
        if (activity instanceof HelpActivity) activity.finish();
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("com.belnelin.cdy.key_url", AppHelper.getInstance().getHelpFaq());
        intent.putExtra("com.belnelin.cdy.key_kefu", true);
        intent.putExtra("com.belnelin.cdy.key_title", "");
        activity.startActivity(intent);
    }


    /**
     * Prefers the teaching-video URL returned by YdApplication.getTeachVideo(1). When that is
     * empty, control falls through to openKefuHelp, which runs the same HelpActivity check again
     * before opening the FAQ.
     */
    public static void openCustomerHelp(Activity activity) {
        if (activity instanceof HelpActivity) activity.finish();
        String teachVideo = YdApplication.getInstance().getTeachVideo(1);
        if (StringUtil.isNotEmpty(teachVideo)) {
            Intent intent = new Intent(activity, HelpActivity.class);
            intent.putExtra("com.belnelin.cdy.key_url", teachVideo);
            intent.putExtra("com.belnelin.cdy.key_title", "");
            activity.startActivity(intent);
        } else
            openKefuHelp(activity);
    }

    /**
     * Nothing is started when url is empty, so callers get no feedback for a missing answer page.
     */
    public static void openAnswerWeb(Activity activity, String url) {
        if (StringUtil.isNotEmpty(url)) {
            Intent intent = new Intent(activity, AnswerWebActivity.class);
            intent.putExtra("key_answer_url", url);
            activity.startActivity(intent);
        }
    }

    /**
     * The urls string is forwarded in a single extra, exactly as received; an empty value skips
     * the launch entirely.
     */
    public static void openAnswerPhoto(Activity activity, String urls) {
        if (StringUtil.isNotEmpty(urls)) {
            Intent intent = new Intent(activity, AnswerPhotoActivity.class);
            intent.putExtra("com.belnelin.cdy.key_data", urls);
            activity.startActivity(intent);
        }
    }

    /**
     * Started for a result with request code 16453. The content string travels under key_data, and
     * the caller's onActivityResult must match this code.
     */
    public static void openTaskStepDialog(Activity activity, String content) {
        Intent intent = new Intent(activity, TaskStepDialog.class);
        intent.putExtra("com.belnelin.cdy.key_data", content);
        activity.startActivityForResult(intent, 16453);
    }


    public static void openG28(Activity activity) {
        Intent intent = new Intent(activity, G28Activity.class);
        activity.startActivity(intent);
    }

    /**
     * Shares DakaWebActivity's key "key_daka_url" but targets JingcaiWebViewActivity. The URL
     * comes from the caller after appendParams(0, url) is applied.
     */
    public static void openJingcaiWeb(Activity activity, String url) {
        Intent intent = new Intent(activity, JingcaiWebViewActivity.class);
        intent.putExtra("key_daka_url", AppHelper.getInstance().appendParams(0, url));
        activity.startActivity(intent);
    }

    public static void openMyTaskRecord(Activity activity) {
        Intent intent = new Intent(activity, MyTaskRecordActivity.class);
        activity.startActivity(intent);
    }

    public static void openAccountRecord(Activity activity) {
        Intent intent = new Intent(activity, AccountRecordActivity.class);
        activity.startActivity(intent);
    }

    public static void openCash(Activity activity) {
        Intent intent = new Intent(activity, CashActivity.class);
        activity.startActivity(intent);
    }

    public static void openWall(Activity activity) {
        Intent intent = new Intent(activity, WallActivity.class);
        activity.startActivity(intent);
    }

    public static void openReissueTicket(Activity activity) {
        Intent intent = new Intent(activity, ReissueTicketActivity.class);
        activity.startActivity(intent);
    }

    /**
     * type is stored under key_data; dispatchJumpAim passes 0 for "card_ticket01" and 1 for
     * "card_ticket02".
     */
    public static void openCardTicket(Activity activity, int type) {
        Intent intent = new Intent(activity, CardTicketActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", type);
        activity.startActivity(intent);
    }

    /**
     * Extras: cpl float in key_data, cpa float in key_data2, chance int in key_data3, ls1 in
     * key_data4, ls2 in key_data5. The lists are cast to Serializable, so a List implementation
     * that is not Serializable throws ClassCastException here.
     */
    public static void openCplCardDialog(Context context, float cpl, float cpa, List<TicketEntity> ls1, int chance, List<TicketEntity> ls2) {
        Intent intent = new Intent(context, CplCardDialogActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", cpl);
        intent.putExtra("com.belnelin.cdy.key_data2", cpa);
        intent.putExtra("com.belnelin.cdy.key_data3", chance);
        intent.putExtra("com.belnelin.cdy.key_data4", (Serializable) ls1);
        intent.putExtra("com.belnelin.cdy.key_data5", (Serializable) ls2);
        context.startActivity(intent);
    }

    /**
     * Uses exactly the same extra layout as openCplCardDialog but targets CpaPhotoDialogActivity;
     * the two receivers read matching keys.
     */
    public static void openCpaPhotoDialog(Context context, float cpl, float cpa, List<TicketEntity> ls1, int chance, List<TicketEntity> ls2) {
        Intent intent = new Intent(context, CpaPhotoDialogActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", cpl);
        intent.putExtra("com.belnelin.cdy.key_data2", cpa);
        intent.putExtra("com.belnelin.cdy.key_data3", chance);
        intent.putExtra("com.belnelin.cdy.key_data4", (Serializable) ls1);
        intent.putExtra("com.belnelin.cdy.key_data5", (Serializable) ls2);
        context.startActivity(intent);
    }

    /**
     * The list goes in key_data4 as in the two methods above, but chance goes in key_data rather
     * than key_data3. XianwanCardDialogActivity must read these exact keys.
     */
    public static void openXianwanCardDialog(Context context, List<TicketEntity> list, int chance) {
        Intent intent = new Intent(context, XianwanCardDialogActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data4", (Serializable) list);
        intent.putExtra("com.belnelin.cdy.key_data", chance);
        context.startActivity(intent);
    }


    /**
     * Chooses the detail screen for a task once the user is logged in; the view string is handed
     * to requireLogin. Each of sourceType 0, 1, 2 and 10 has its own path, and any other
     * sourceType opens nothing.
     */
    public static void openTaskByType(Activity activity, TaskEntity task, String view) {
        ApiRequests.requireLogin(activity, new ApiRequests.LoginCallback() {
            @Override
            public void onIsLogin() {
                // sourceType 0 is then split by dataType: 1 opens DetailCplActivity, 3 opens
                // DetailCplAndCpaActivity, and 2 is split further by aimType. Any other dataType
                // opens nothing.
                if (task.sourceType == 0) {
                    if (task.dataType == 1) {
                        Intent intent = new Intent(activity, DetailCplActivity.class);
                        intent.putExtra("com.belnelin.cdy.key_data", task.adId);
                        intent.putExtra("com.belnelin.cdy.key_data2", task.dialogType);
                        activity.startActivity(intent);
                    } else if (task.dataType == 3) {
                        Intent intent = new Intent(activity, DetailCplAndCpaActivity.class);
                        intent.putExtra("com.belnelin.cdy.key_data", task.adId);
                        intent.putExtra("com.belnelin.cdy.key_data2", task.dialogType);
                        activity.startActivity(intent);
                    } else if (task.dataType == 2) {
                        // For dataType 2, each aimType in turn selects a screen or action: 13,
                        // then 9–12, then 5, 8, 6, 7 and 4. Any other aimType falls to the upload
                        // screens chosen by step count.
                        if (task.aimType == 13) {
                            openDetailCpaUrl(activity, task);
                        } else if (task.aimType == 9 || task.aimType == 10 || task.aimType == 11 || task.aimType == 12) {
                            openDetailTaskTypeMore(activity, task);
                        } else if (task.aimType == 5) {
                            // When toCpaDetailAfter is set, the after-screen receives only adId.
                            // The regular CPA screen receives dialogType as well.
                            if (task.toCpaDetailAfter) {
                                Intent intent = new Intent(activity, DetailCpaAfterActivity.class);
                                intent.putExtra("com.belnelin.cdy.key_data", task.adId);
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, DetailCpaActivity.class);
                                intent.putExtra("com.belnelin.cdy.key_data", task.adId);
                                intent.putExtra("com.belnelin.cdy.key_data2", task.dialogType);
                                activity.startActivity(intent);
                            }
                        } else if (task.aimType == 8) {
                            Intent intent = new Intent(activity, DetailAsoTaskActivity.class);
                            intent.putExtra("com.belnelin.cdy.key_data", task.adId);
                            intent.putExtra("com.belnelin.cdy.key_data2", task.dialogType);
                            activity.startActivity(intent);
                        } else if (task.aimType == 6) {
                            openDetailAnswer(activity, task);
                        } else if (task.aimType == 7) {
                            openDetailAnswerUrl(activity, task);
                        } else if (task.aimType == 4) {
                            // Fills the download URL template: "${1}" becomes the user id and
                            // "${2}" becomes the adId. For example, "p?u=${1}&a=${2}" with user 7
                            // and ad 42 becomes "p?u=7&a=42". That result is passed with the
                            // configured "wxMiniAppId" and task.apiChannel to launchMiniProgram.
                            String realDownUrl = task.downUrl.replace("${1}", "" + YdApplication.getInstance().getUserEntity().userId)
                                    .replace("${2}", "" + task.adId);
                            AppHelper.getInstance().launchMiniProgram(activity, AppHelper.getInstance().getConfigValue("wxMiniAppId"), task.apiChannel, realDownUrl);
                        } else {
                            // The single-step screen is used only when stepNum is at most 1 and
                            // adSteps does not hold more than one entry. For example, stepNum 0
                            // with adSteps null gives one step, but stepNum 1 with three adSteps,
                            // or stepNum 2, gives the many-steps screen.
                            if (task.stepNum <= 1 && !(task.adSteps != null && task.adSteps.size() > 1)) {
                                Intent intent = new Intent(activity, DetailUploadOnestepActivity.class);
                                intent.putExtra("com.belnelin.cdy.key_data", task.adId);
                                intent.putExtra("com.belnelin.cdy.key_data2", task.dialogType);
                                activity.startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, DetailUploadManystepsActivity.class);
                                intent.putExtra("com.belnelin.cdy.key_data", task.adId);
                                intent.putExtra("com.belnelin.cdy.key_data2", task.dialogType);
                                activity.startActivity(intent);
                            }
                        }
                    }
                } else if (task.sourceType == 1) {
                    // Records the event under "sp_key_xw_zong" (the same key openXwAdPage uses),
                    // then opens the Xianwan detail screen for this adId.
                    EventReporter.onEventOncePerDay(activity, "sp_key_xw_zong");
                    openTaskDetailXanWan(activity, task.adId);
                } else if (task.sourceType == 2) {
                    // The int adId is converted to a String because that is the form the YwSDK
                    // page call takes.
                    startYwSdkGameWithUrl(activity, "" + task.adId);
                } else if (task.sourceType == 10) {
                    // With a download URL, the report is made for this task's adId and the URL
                    // goes to the workwall call. Without one, openWorkwall opens the general wall,
                    // which reports with id 1.
                    if (StringUtil.isNotEmpty(task.downUrl)) {
                        ApiRequests.reportTaskDown(task.adId);
                        com.pceggs.workwall.a.a_2.a(activity, task.downUrl);
                    } else {
                        openWorkwall(activity);
                    }
                }
            }
        }, view);
    }


    /**
     * Does nothing when no user entity is stored. Otherwise it calls ApiRequests.reportTaskDown(1)
     * and passes the user id and device identifiers to the workwall call.
     */
    public static void openWorkwall(Activity activity) {
        UserEntity user = YdApplication.getInstance().getUserEntity();
        if (user != null) {
            ApiRequests.reportTaskDown(1);
            // From Android 10 (Q), ordinary apps cannot read IMEI. On those versions the stored
            // "android_imei" preference is passed in both identifier positions instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String oaid = YdApplication.getInstance().getPrefString("android_imei");
                com.pceggs.workwall.a.a_2.a(activity, "", "", user.userId + "", oaid, oaid);
            } else {
                // Below Q, builds a comma-joined string of the two IMEI slots and the MEID, for
                // example "a,b,c". The device id goes in the position before it.
                String imeis = YdApplication.getInstance().getImei(activity, 0) + "," + YdApplication.getInstance().getImei(activity, 1) + "," + YdApplication.getInstance().getMeid(activity);
                com.pceggs.workwall.a.a_2.a(activity, "", "", user.userId + "", YdApplication.getInstance().getPhoneDeviceId(), imeis);
            }
        }
    }

    /**
     * 初始化 YwSDK 并打开其网页入口
     */
    public static void startYwSdkGame(Context activity) {
        // Below Android 4.4 (KitKat), a toast is shown and the method returns before the SDK is
        // initialised.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Toast.makeText(activity, "该游戏仅支持安卓4.4或以上系统，可更新后重试～", Toast.LENGTH_LONG).show();
            return;
        }
        // The Context is cast to Activity for event reporting, so passing a non-Activity context
        // throws ClassCastException.
        EventReporter.onEventOncePerDay((Activity) activity, "");
        // Initialises YwSDK immediately before opening it, using the application, the app id
        // "1069", the user id as a string and the stored identifier. This needs a non-null user
        // entity.
        YwSDK.Companion.init(YdApplication.getInstance(), "", "1069", YdApplication.getInstance().getUserEntity().userId + "", "1", YdApplication.getInstance().getPrefString("android_imei"));
        YwSDK_WebActivity.Companion.open(activity);
    }

    /**
     * 初始化 YwSDK 并打开指定游戏页
     */
    public static void startYwSdkGameWithUrl(Context activity, String adId) {
        // Same version guard as startYwSdkGame; the toast tells users on older systems to upgrade.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Toast.makeText(activity, "该游戏仅支持安卓4.4或以上系统，可更新后重试～", Toast.LENGTH_LONG).show();
            return;
        }
        // The same Activity cast, and the same re-initialisation on every call, as in
        // startYwSdkGame.
        EventReporter.onEventOncePerDay((Activity) activity, "");
        YwSDK.Companion.init(YdApplication.getInstance(), "", "1069", YdApplication.getInstance().getUserEntity().userId + "", "1", YdApplication.getInstance().getPrefString("android_imei"));
        // Opens the SDK page for the given adId instead of its general entry page.
        YwSDK_WebActivity.Companion.open(activity, adId);
    }


    /**
     * Like the other detail launchers, it sends only adId in key_data and dialogType in key_data2,
     * not the whole task.
     */
    public static void openDetailAnswer(Activity activity, TaskEntity task) {
        Intent intent = new Intent(activity, DetailAnswerActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", task.adId);
        intent.putExtra("com.belnelin.cdy.key_data2", task.dialogType);
        activity.startActivity(intent);
    }

    /**
     * Same extras as openDetailAnswer; openTaskByType calls this for aimType 7.
     */
    public static void openDetailAnswerUrl(Activity activity, TaskEntity task) {
        Intent intent = new Intent(activity, DetailAnswerUrlActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", task.adId);
        intent.putExtra("com.belnelin.cdy.key_data2", task.dialogType);
        activity.startActivity(intent);
    }

    /**
     * count and mode go to "maxSelectNum" and "SelectMode". The next five booleans are written, in
     * parameter order, under "ShowCamera", "EnablePreview", "EnableCrop", "directCamara" and
     * "resize". The result comes back with request code 66.
     */
    public static void openImageSelector(Activity activity, int count, int mode, boolean supportCrop, boolean showCamera, boolean isFontCamera, boolean forceCompress, boolean selectVideo) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("maxSelectNum", count);
        intent.putExtra("SelectMode", mode);
        intent.putExtra("ShowCamera", supportCrop);
        intent.putExtra("EnablePreview", showCamera);
        intent.putExtra("EnableCrop", isFontCamera);
        intent.putExtra("directCamara", forceCompress);
        intent.putExtra("resize", selectVideo);
        activity.startActivityForResult(intent, 66);
    }


    /**
     * Does nothing if data, its aimType or its aim is null. After login, a non-empty jumpData JSON
     * string takes precedence over the entity's own fields.
     */
    public static void jumpByEntity(Activity activity, final JumpEntity data, String view) {
        if (data != null && data.aimType != null && data.aim != null) {
            ApiRequests.requireLogin(activity, new ApiRequests.LoginCallback() {
                @Override
                public void onIsLogin() {
                    if (StringUtil.isNotEmpty(data.jumpData)) {
                        // Malformed jumpData makes fastjson throw here; nothing in this method
                        // catches it. A parsed object without aimType or aim stops the jump
                        // silently.
                        JumpDataEntity jumpData = JSON.parseObject(data.jumpData, JumpDataEntity.class);
                        if (jumpData == null || jumpData.aimType == null || jumpData.aim == null) return;
                        // For "outer" targets, the aim is a URL. It goes through appendParams(0,
                        // ...) and is shown in HelpActivity with the title and the status-bar flag
                        // and color.
                        if (jumpData.aimType.equals("outer")) {
                            if (activity instanceof HelpActivity) activity.finish();
                            Intent intent = new Intent(activity, HelpActivity.class);
                            intent.putExtra("com.belnelin.cdy.key_url", AppHelper.getInstance().appendParams(0, jumpData.aim));
                            intent.putExtra("com.belnelin.cdy.key_title", jumpData.title);
                            intent.putExtra("com.belnelin.cdy.key_data", jumpData.statusBarBool);
                            intent.putExtra("com.belnelin.cdy.key_status_bar_color", jumpData.statusBarColor);
                            activity.startActivity(intent);
                        } else {
                            // "exp_random" treats param as an ad id. For example, param "123"
                            // builds a TaskEntity with adId 123 and the jump's type fields, then
                            // routes it through openTaskByType.
                            if (jumpData.aim.equals("exp_random")) {
                                try {
                                    // A null or non-numeric param throws NumberFormatException,
                                    // which the empty catch swallows. An id of 0 or below is
                                    // ignored too, so in both cases nothing opens.
                                    int adId = Integer.parseInt(jumpData.param);
                                    if (adId > 0) {
                                        TaskEntity task = new TaskEntity();
                                        task.adId = adId;
                                        task.aimType = jumpData.adAimType;
                                        task.stepNum = jumpData.stepNum;
                                        task.dataType = jumpData.dataType;
                                        task.sourceType = jumpData.sourceType;
                                        task.downUrl = jumpData.downUrl;
                                        task.apiChannel = jumpData.apiChannel;
                                        task.dialogType = jumpData.dialogType;
                                        openTaskByType(activity, task, "");
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                // Any other aim is routed through dispatchJumpAim, passing
                                // indexPos for the tabs case.
                                dispatchJumpAim(jumpData.indexPos, jumpData.aim, activity);
                            }
                        }
                    } else {
                        // With no jumpData, the entity's own aimType, aim, title and status-bar
                        // fields drive the same three-way choice.
                        if (data.aimType.equals("outer")) {
                            if (activity instanceof HelpActivity) activity.finish();
                            Intent intent = new Intent(activity, HelpActivity.class);
                            intent.putExtra("com.belnelin.cdy.key_url", AppHelper.getInstance().appendParams(0, data.aim));
                            intent.putExtra("com.belnelin.cdy.key_title", data.title);
                            intent.putExtra("com.belnelin.cdy.key_status_bar_color", data.statusBarColor);
                            intent.putExtra("com.belnelin.cdy.key_data", data.statusBarBool);
                            activity.startActivity(intent);
                        } else {
                            if (data.aim.equals("exp_random")) {
                                try {
                                    // The id is parsed from data.param, and the same
                                    // swallowed-exception and positive-id rules apply as in the
                                    // jumpData branch.
                                    int adId = Integer.parseInt(data.param);
                                    if (adId > 0) {
                                        TaskEntity task = new TaskEntity();
                                        task.adId = adId;
                                        task.stepNum = data.stepNum;
                                        task.dataType = data.dataType;
                                        task.sourceType = data.sourceType;
                                        task.downUrl = data.downUrl;
                                        task.apiChannel = data.apiChannel;
                                        task.dialogType = data.dialogType;
                                        openTaskByType(activity, task, "");
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                // indexPos is fixed at 0 here, so "home_tab_home" reached through
                                // this path always opens the first tab index.
                                dispatchJumpAim(0, data.aim, activity);
                            }
                        }
                    }
                }
            }, view);
        }
    }

    /**
     * Parses a jump description directly from JSON and applies the same outer, exp_random or
     * dispatch choice as jumpByEntity, after login.
     */
    public static void jumpByJson(final Activity activity, String json, String view) {
        try {
            // A parse failure lands in the outer catch, which prints the stack trace, and nothing
            // opens.
            final JumpDataEntity jumpData = JSON.parseObject(json, JumpDataEntity.class);
            if (jumpData != null && jumpData.aimType != null && jumpData.aim != null) {
                ApiRequests.requireLogin(activity, new ApiRequests.LoginCallback() {
                    @Override
                    public void onIsLogin() {
                        // The outer target URL gets appendParams(0, ...) and is shown with the
                        // title, status-bar color and status-bar flag.
                        if (jumpData.aimType.equals("outer")) {
                            if (activity instanceof HelpActivity) activity.finish();
                            Intent intent = new Intent(activity, HelpActivity.class);
                            intent.putExtra("com.belnelin.cdy.key_url", AppHelper.getInstance().appendParams(0, jumpData.aim));
                            intent.putExtra("com.belnelin.cdy.key_title", jumpData.title);
                            intent.putExtra("com.belnelin.cdy.key_status_bar_color", jumpData.statusBarColor);
                            intent.putExtra("com.belnelin.cdy.key_data", jumpData.statusBarBool);
                            activity.startActivity(intent);
                        } else {
                            // The ad id comes from param; parse failures and non-positive ids end
                            // the jump quietly, as in jumpByEntity.
                            if (jumpData.aim.equals("exp_random")) {
                                try {
                                    int adId = Integer.parseInt(jumpData.param);
                                    if (adId > 0) {
                                        TaskEntity task = new TaskEntity();
                                        task.adId = adId;
                                        task.aimType = jumpData.adAimType;
                                        task.stepNum = jumpData.stepNum;
                                        task.dataType = jumpData.dataType;
                                        task.sourceType = jumpData.sourceType;
                                        task.downUrl = jumpData.downUrl;
                                        task.apiChannel = jumpData.apiChannel;
                                        task.dialogType = jumpData.dialogType;
                                        openTaskByType(activity, task, "");
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                // Forwards the JSON's indexPos, so a "home_tab_home" aim can pick
                                // a tab.
                                dispatchJumpAim(jumpData.indexPos, jumpData.aim, activity);
                            }
                        }
                    }
                }, view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Maps an aim string to a screen, broadcast or SDK launch. The first matching equals wins, and
     * an unknown aim does nothing. aim must be non-null; every caller checks this before calling.
     */
    private static void dispatchJumpAim(int indexPos, String aim, Activity activity) {
        if (aim.equals("luck_28")) {
            activity.startActivity(new Intent(activity, G28Activity.class));
        } else if (aim.equals("invite_more")) {
            openInvite(activity);
        } else if (aim.equals("exp_highreward")) {
            if (YdApplication.getInstance().getInt("", 0) != 1) {
                activity.sendBroadcast(new Intent(""));
            }
        } else if (aim.equals("")) {
            openOneCash(activity);
        } else if (aim.equals("exp_playing")) {
            // Some aims start no screen but send an action broadcast that a receiver registered
            // elsewhere uses to react, for example by switching tabs.
            activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_doing"));
        } else if (aim.equals("luck_turntable")) {
            // Opens the interactive-ad URL from AppHelper only when one is configured; otherwise
            // the aim does nothing.
            String huDongGuangGao = AppHelper.getInstance().getHuDongGuangGao();
            if (!TextUtils.isEmpty(huDongGuangGao)) {
                Intent intent = new Intent(activity, HelpActivity.class);
                intent.putExtra("com.belnelin.cdy.key_url", huDongGuangGao);
                intent.putExtra("com.belnelin.cdy.key_title", "");
                activity.startActivity(intent);
            }
        } else if (aim.equals("task_newuser")) {
            activity.startActivity(new Intent(activity, NewTaskActivity.class));
        } else if (aim.equals("vip")) {
            activity.startActivity(new Intent(activity, VipListActivity.class));
        } else if (aim.equals("threego")) {
            // 该入口不做跳转
        } else if (aim.equals("reward_qingsong")) {
            // Broadcasts action_to_upload instead of opening a screen.
            activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_upload"));
        } else if (aim.equals("")) {
            activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_star"));
        } else if (aim.equals("kefu")) {
            openKefuHelp(activity);
        } else if (aim.equals("daka_web")) {
            Intent intent = new Intent(activity, DakaWebActivity.class);
            intent.putExtra("key_daka_url", AppHelper.getInstance().appendParams(0, "http://static.app.example/signup/index.html"));
            activity.startActivity(intent);
        } else if (aim.equals("my_task_record")) {
            activity.startActivity(new Intent(activity, MyTaskRecordActivity.class));
        } else if (aim.equals("my_account_record")) {
            activity.startActivity(new Intent(activity, AccountRecordActivity.class));
        } else if (aim.equals("card_ticket01")) {
            // Card ticket type 0 for "card_ticket01" and type 1 for "card_ticket02".
            openCardTicket(activity, 0);
        } else if (aim.equals("card_ticket02")) {
            openCardTicket(activity, 1);
        } else if (aim.equals("invite_disciple")) {
            // Disciple details type 0 for "invite_disciple" and type 1 for "invite_reward".
            openDiscipleDetails(activity, 0);
        } else if (aim.equals("invite_reward")) {
            openDiscipleDetails(activity, 1);
        } else if (aim.equals("today_task")) {
            // TodayTaskActivity index 0 for "today_task" and index 1 for "daily_task".
            openTodayTask(activity, 0);
        } else if (aim.equals("daily_task")) {
            openTodayTask(activity, 1);
        } else if (aim.equals("")) {
            openAdActivity(activity);
        } else if (aim.equals("sign_sevenday")) {
            // "sign_sevenday" and "sign" both open CommenSignActivity with type 0.
            openCommenSign(activity, 0);
        } else if (aim.equals("sign")) {
            openCommenSign(activity, 0);
        } else if (aim.equals("")) {
            openNanfengDetail(activity);
        } else if (aim.equals("home_look_video")) {
            activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_home_look_video"));
        } else if (aim.equals("home_tuijian_dialog")) {
            ActivityLauncher.openTaskDialogDefault(activity);
        } else if (aim.equals("home_tab_home")) {
            // Opens the tabs screen with hideEarn false and the jump's indexPos as the tab to
            // select.
            ActivityLauncher.openTabs(activity, false, indexPos);
        } else if (aim.equals("cpl_game_activity")) {
            ActivityLauncher.openCplGame(activity);
        } else if (aim.equals("cpl_game_activity_rule")) {
            ActivityLauncher.openCplGameRule(activity);
        } else if (aim.equals("every_day_hongbao")) {
            activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_everyday_hongbao"));
        } else if (aim.equals("new_treasure_box")) {
            ActivityLauncher.openNewTreasureBox(activity);
        } else if (aim.equals("to_cash")) {
            ActivityLauncher.openCash(activity);
        } else if (aim.equals("task_not_down")) {
            openTaskNotDone(activity);
        } else if (aim.equals("mogu_sdk")) {
            // Starts the Moku SDK through startMokuSdk, which needs a logged-in user entity.
            startMokuSdk(activity);
        } else if (aim.equals("welfare_activity")) {
            openWelfare(activity);
        } else if (aim.equals("tuia_activity")) {
            openTuiaWeb(activity);
        }
    }

    /**
     * Initialises the SDK and sets its OAID from the stored identifier, then starts it with the
     * user id. startSdk and startMokuMainActivity sit in separate try blocks, so a logged
     * MokuException from the first still lets the main screen attempt to open.
     */
    public static void startMokuSdk(Activity activity) {
        MokuHelper.initSdk(activity);
        MokuHelper.initOaid(YdApplication.getInstance().getPrefString("android_imei"));
        int userId = YdApplication.getInstance().getUserEntity().userId;
        try {
            MokuHelper.startSdk(activity, "" + userId, "", "");
        } catch (MokuException e) {
            e.printStackTrace();
            Logger.error("", e.getMessage());
        }
        try {
            MokuHelper.startMokuMainActivity(activity);
        } catch (MokuException e) {
            e.printStackTrace();
            Logger.error("", e.getMessage());
        }
    }

    /**
     * Calls ApiRequests.reportTaskDown(0) and records the "sp_key_xw_zong" event. It then builds
     * the Xianwan page config from the user id, page type 0, the dark back icon and the stored
     * identifier as OAID. The activity is not passed to XWADPage.jumpToAD.
     */
    public static void openXwAdPage(Activity activity) {
        ApiRequests.reportTaskDown(0);
        EventReporter.onEventOncePerDay(activity, "sp_key_xw_zong");
        XWADPageConfig config = new XWADPageConfig.Builder(YdApplication.getInstance().getUserEntity().userId + "")
                .pageType(0)
                .actionBarBackImageRes(R.mipmap.back_dark)
                .msaOAID(YdApplication.getInstance().getPrefString("android_imei"))
                .build();
        XWADPage.jumpToAD(config);
    }

    /**
     * The image list is cast to Serializable under key_data, with pos under key_index as the first
     * image to show.
     */
    public static void openGallery(Activity activity, List<ImgEntity> ls, int pos) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", (Serializable) ls);
        intent.putExtra("com.belnelin.cdy.key_index", pos);
        activity.startActivity(intent);
    }

    /**
     * Opens nothing directly: it broadcasts action_to_my for a listener to switch to the "my"
     * page.
     */
    public static void openMyPageBroadcast(Activity activity) {
        activity.sendBroadcast(new Intent("com.belnelin.cdy.action_to_my"));
    }

    /**
     * type goes under "key_discple_details"; dispatchJumpAim uses 0 and 1.
     */
    public static void openDiscipleDetails(Activity activity, int type) {
        Intent intent = new Intent(activity, DiscipleDetailsActivity.class);
        intent.putExtra("key_discple_details", type);
        activity.startActivity(intent);
    }

    /**
     * index goes under key_index; dispatchJumpAim passes 0 for "today_task" and 1 for
     * "daily_task".
     */
    public static void openTodayTask(Activity activity, int index) {
        Intent intent = new Intent(activity, TodayTaskActivity.class);
        intent.putExtra("com.belnelin.cdy.key_index", index);
        activity.startActivity(intent);
    }

    /**
     * Below Android 5.0 (Lollipop), a toast is shown and AdActivity is not started.
     */
    public static void openAdActivity(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toast.makeText(activity, "手机系统版本过低，仅支持android 5.0或以上系统!", Toast.LENGTH_LONG).show();
            return;
        }
        activity.startActivity(new Intent(activity, AdActivity.class));
    }

    /**
     * The strategy list is cast to Serializable, so its runtime List type must be serializable.
     */
    public static void openGonglue(Activity activity, List<TaskCplGonglueEntity> ls) {
        Intent intent = new Intent(activity, GonglueAcitivty.class);
        intent.putExtra("com.belnelin.cdy.key_data", (Serializable) ls);
        activity.startActivity(intent);
    }

    /**
     * Wrapped in requireLogin with an empty view string, so the invite screen opens only from the
     * login callback.
     */
    public static void openInvite(Activity context) {
        ApiRequests.requireLogin(context, new ApiRequests.LoginCallback() {
            @Override
            public void onIsLogin() {
                context.startActivity(new Intent(context, InviteActivity.class));
            }
        }, "");
    }

    /**
     * Passes the whole TaskEntity under key_data, unlike the detail screens, which receive only
     * adId and dialogType.
     */
    public static void openAsoAd(Activity activity, TaskEntity task) {
        Intent intent = new Intent(activity, AsoAdActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", task);
        activity.startActivity(intent);
    }

    /**
     * Logs the current time, then sends step list, id, cpa, ticket list, aim and second ticket
     * list under key_data through key_data6, in that order.
     */
    public static void openASoDialog(Context activity, List<TaskUploadStepEntity> ls2, int id, float cpa, List<TicketEntity> ls1, int aim, List<TicketEntity> ls3) {
        Logger.error("", "" + System.currentTimeMillis());
        Intent intent = new Intent(activity, ASoDialogActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", (Serializable) ls2);
        intent.putExtra("com.belnelin.cdy.key_data2", id);
        intent.putExtra("com.belnelin.cdy.key_data3", cpa);
        intent.putExtra("com.belnelin.cdy.key_data4", (Serializable) ls1);
        intent.putExtra("com.belnelin.cdy.key_data5", aim);
        intent.putExtra("com.belnelin.cdy.key_data6", (Serializable) ls3);
        activity.startActivity(intent);
    }

    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    public static void openUserBaomi(Activity activity) {
        Intent intent = new Intent(activity, UserBaomiActivity.class);
        activity.startActivity(intent);
    }

    /**
     * openTaskByType calls this for aimType 9, 10, 11 and 12; only adId and dialogType are sent.
     */
    public static void openDetailTaskTypeMore(Activity activity, TaskEntity task) {
        Intent intent = new Intent(activity, DetailTaskTypeMoreActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", task.adId);
        intent.putExtra("com.belnelin.cdy.key_data2", task.dialogType);
        activity.startActivity(intent);
    }


    /**
     * openTaskByType calls this for aimType 13.
     */
    public static void openDetailCpaUrl(Activity activity, TaskEntity task) {
        Intent intent = new Intent(activity, DetailCpaUrlActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", task.adId);
        intent.putExtra("com.belnelin.cdy.key_data2", task.dialogType);
        activity.startActivity(intent);
    }

    /**
     * Sends the game entity under key_data and the canChuanguan int under key_data2.
     */
    public static void openNanfengGame(Activity activity, NanfengGaneCommenEntity data, int canChuanguan) {
        Intent intent = new Intent(activity, NanfengGameActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", data);
        intent.putExtra("com.belnelin.cdy.key_data2", canChuanguan);
        activity.startActivity(intent);
    }

    public static void openNanfengDetail(Activity activity) {
        Intent intent = new Intent(activity, NanfengDetailActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Sends only the game entity; openNanfengDaBang uses the same keys plus the int in key_data2.
     */
    public static void openNanfengChuanguan(Activity activity, NanfengGaneCommenEntity data) {
        Intent intent = new Intent(activity, NanfengChuanguanActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", data);
        activity.startActivity(intent);
    }

    public static void openNanfengDaBang(Activity activity, NanfengGaneCommenEntity data, int canChuanguang) {
        Intent intent = new Intent(activity, NanfengDaBangActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", data);
        intent.putExtra("com.belnelin.cdy.key_data2", canChuanguang);
        activity.startActivity(intent);
    }

    /**
     * The list entity goes under key_data for the timed screen; openNanfengChuanguanAll uses the
     * same key.
     */
    public static void openNanfengTime(Activity activity, NanfengDetailListEntity data) {
        Intent intent = new Intent(activity, NanfengTimeActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", data);
        activity.startActivity(intent);
    }

    public static void openNanfengChuanguanAll(Activity activity, NanfengDetailListEntity data) {
        Intent intent = new Intent(activity, NanfengChuanguanAllActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", data);
        activity.startActivity(intent);
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void noOp(Activity activity) {


    }


    /**
     * data goes under key_data, isNewUser under key_login_is_new and the view under key_view for
     * SexActivity.
     */
    public static void openSex(Activity activity, SexListEntity data, String view, boolean isNewUser, boolean fromLogin) {
        Intent intent = new Intent(activity, SexActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", data);
        intent.putExtra("", fromLogin);
        intent.putExtra("com.belnelin.cdy.key_login_is_new", isNewUser);
        intent.putExtra("com.belnelin.cdy.key_view", view);
        activity.startActivity(intent);
    }

    /**
     * cliclIndex goes under key_index and hideEarn under key_hideearn.
     */
    public static void openTabs(Activity activity, boolean hideEarn, int cliclIndex) {
        Intent intent = new Intent(activity, TabsActivity.class);
        intent.putExtra("com.belnelin.cdy.key_index", cliclIndex);
        intent.putExtra("com.belnelin.cdy.key_hideearn", hideEarn);
        activity.startActivity(intent);
    }

    public static void openCplGame(Activity activity) {
        Intent intent = new Intent(activity, CplGameActivity.class);
        activity.startActivity(intent);
    }

    public static void openCplGameRule(Activity activity) {
        Intent intent = new Intent(activity, CplGameRuleActivity.class);
        activity.startActivity(intent);
    }


    /**
     * view chooses the screen: an empty string opens TaskSignActivity and any other value opens
     * TaskSignFiveActivity. A null view throws NullPointerException. view is also forwarded under
     * key_sign_type.
     */
    public static void openTaskSign(Activity activity, String view, SignHongbaoEntity data) {
        Intent intent;
        if (view.equals("")) {
            intent = new Intent(activity, TaskSignActivity.class);
        } else {
            intent = new Intent(activity, TaskSignFiveActivity.class);
        }
        intent.putExtra("com.belnelin.cdy.key_sign_type", view);
        intent.putExtra("com.belnelin.cdy.key_data", data);
        activity.startActivity(intent);
    }

    /**
     * type is stored under key_data; openCommenSignPlain starts the same screen without it.
     */
    public static void openCommenSign(Activity activity, int type) {
        Intent intent = new Intent(activity, CommenSignActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", type);
        activity.startActivity(intent);
    }

    public static void openCommenSignPlain(Activity activity) {
        Intent intent = new Intent(activity, CommenSignActivity.class);
        activity.startActivity(intent);
    }

    public static void openNewTreasureBox(Activity activity) {
        Intent intent = new Intent(activity, NewTreasureBoxActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Started for a result with request code 16440, passing the calling view under key_view so the
     * result can be matched to its trigger.
     */
    public static void openLogin(Activity activity, String view) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("com.belnelin.cdy.key_view", view);
        activity.startActivityForResult(intent, 16440);
    }

    /**
     * openTaskByType uses this for sourceType 1, passing the adId under key_data.
     */
    public static void openTaskDetailXanWan(Activity activity, int adId) {
        Intent intent = new Intent(activity, TaskDetailXanWanActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", adId);
        activity.startActivity(intent);
    }

    public static void openTaskNotDone(Activity activity) {
        Intent intent = new Intent(activity, TaskNotDoneActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The current-session entity goes under key_data; openNewYearLanding starts its screen with no
     * extras.
     */
    public static void openNewYear(Activity activity, NewYearCurrentSessionEntity data) {
        Intent intent = new Intent(activity, NewYearActivity.class);
        intent.putExtra("com.belnelin.cdy.key_data", data);
        activity.startActivity(intent);
    }

    public static void openNewYearLanding(Activity activity) {
        Intent intent = new Intent(activity, NewYearLandingPageActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Also reached from dispatchJumpAim through the "welfare_activity" aim.
     */
    public static void openWelfare(Activity activity) {
        Intent intent = new Intent(activity, WelfareActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Also reached from dispatchJumpAim through the "tuia_activity" aim.
     */
    public static void openTuiaWeb(Activity activity) {
        Intent intent = new Intent(activity, TuiaWebViewActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Starts ShanhuListActivity with no extras.
     */
    public static void openShanhuList(Activity activity) {
        Intent intent = new Intent(activity, ShanhuListActivity.class);
        activity.startActivity(intent);
    }



}
