/*
 * Coordinates the sign-in flow shared by several sign activities. signIn and signInFive send one
 * of two requests for an entry, refresh the calling activity on success and then show the reward
 * popup through showSignPopup. showSignPopup first fetches today's top task to decide a flag for
 * the dialog. showSignResult reads a JSON config from the first URL string and opens a SignDialog
 * that either plays a reward ad chosen by mode or opens a sign web page. Both dialogs live in
 * shared fields that are set to null on dismissal, and the reward popup is reused while its field
 * is non-null.
 */
package com.belnelin.cdy.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.ReloadCallback;
import com.belnelin.cdy.activity.callback.TopTodayCallback;
import com.belnelin.cdy.activity.dialog.SignDialog;
import com.belnelin.cdy.entity.task.TaskTopTodayEntity;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.reward.RewardVideoManager;
import com.belnelin.cdy.sign15.activity.CommenSignActivity;
import com.belnelin.cdy.sign15.activity.TaskSignActivity;
import com.belnelin.cdy.sign15.activity.TaskSignFiveActivity;
import com.belnelin.cdy.sign15.dialog.SignRewardDialog;
import com.belnelin.cdy.sign15.entity.SignHongbaoEntity;
import com.belnelin.cdy.sign15.request.SubmitSignRequest;
import com.belnelin.cdy.sign15.request.UseReissueTicketRequest;
import com.belnelin.cdy.sign15.result.SignHongbaoResult;
import com.belnelin.cdy.util.HttpHelper;

import java.util.List;

public class SignManager {
    private static SignManager instance;
    /**
     * Replaced on every showRewardDialog call and cleared when dismissed.
     */
    public SignDialog dialog;
    /**
     * Reused by showSignPopup while non-null, so a second call before dismissal shows the first
     * popup with its original arguments.
     */
    public SignRewardDialog signDialog;

    public static SignManager getInstance() {
        if (instance == null) {
            synchronized (SignManager.class) {
                if (instance == null) {
                    instance = new SignManager();
                }
            }
        }
        return instance;
    }

    private SignManager() {

    }

    /**
     * Chooses the dialog variant from the first string in urlList, e.g. {"switch":"2","times":"3"}
     * gives type 2 with the list and 3 times, while {"switch":"1","times":"2"} gives type 1 with 2
     * times. A null list, an empty first string or any parse error falls back to type 1 with 1
     * time; index is passed on as the dialog status.
     */
    public void showSignResult(final Activity activity, final SignHongbaoEntity entity, final int mode, final int index, List<String> urlList) {
        if (urlList != null) {
            String url = urlList.get(0);
            if (StringUtil.isNotEmpty(url)) {
                try {
                    JSONObject jsonObject = JSON.parseObject(urlList.get(0));
                    String switch1 = jsonObject.getString("switch");
                    // A missing or non-numeric times value throws here and is handled by the
                    // fallback below.
                    int times = Integer.parseInt(jsonObject.getString("times"));
                    if (switch1.equals("2")) {
                        showRewardDialog(activity, 2, urlList, entity, index, times, mode);
                    } else {
                        showRewardDialog(activity, 1, null, entity, index, times, mode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showRewardDialog(activity, 1, null, entity, index, 1, mode);
                }
            } else {
                showRewardDialog(activity, 1, null, entity, index, 1, mode);
            }
        } else {
            showRewardDialog(activity, 1, null, entity, index, 1, mode);
        }
    }

    /**
     * Without a URL list, the dialog's action plays a reward ad; with one, it opens the web page
     * named by the first entry's url key. status is passed to SignDialog unchanged.
     */
    private void showRewardDialog(final Activity activity, int type, final List<String> urlList, final SignHongbaoEntity entity, final int status, final int times, final int mode) {
        if (urlList == null) {
            dialog = new SignDialog(activity, Gravity.CENTER, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    // Modes 0, 1 and 2 pick the sign-detail, three-task or five-task ad; any other
                    // mode does nothing.
                    if (mode == 0) {
                        RewardVideoManager.getInstance().showSignDetailAd(activity);
                    } else if (mode == 1) {
                        RewardVideoManager.getInstance().showThreeTaskAd(activity);
                    } else if (mode == 2) {
                        RewardVideoManager.getInstance().showFiveTaskAd(activity);
                    }
                }

                @Override
                public void onReloadEnd() {
                }
            }, times, type, status);
        } else {
            final String url = JSON.parseObject(urlList.get(0)).getString("url");
            dialog = new SignDialog(activity, Gravity.CENTER, new ReloadCallback() {
                @Override
                public void onReloadStart() {
                    //跳转
                    if (times > 0 && StringUtil.isNotEmpty(url)) {
                        // Runs only when times is positive and url is non-empty; otherwise the
                        // button has no effect.
                        ActivityLauncher.openSignWebViewForResult(activity, times, url, 2, entity);
                    }
                }

                @Override
                public void onReloadEnd() {
                }
            }, times, type, status);
        }
        // Not shown for a finishing activity, though the field has still been replaced.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The parameter shadows the field, hence SignManager.this.
                SignManager.this.dialog = null;
            }
        });
    }

    /**
     * Submits the sign request for entity.id. On success the calling activity is refreshed
     * according to its class and the reward popup follows; on failure the server message is
     * toasted. A null result does nothing.
     */
    public void signIn(final Activity activity, final SignHongbaoEntity entity, final int mode) {
        SubmitSignRequest request = new SubmitSignRequest(entity.id);
        HttpHelper.sendRequest(request, new JsonResponseHandler(YdApplication.getInstance().getApplicationContext(), SignHongbaoResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                SignHongbaoResult baseResult = (SignHongbaoResult) result;
                if (baseResult != null) {
                    if (baseResult.isSuccess()) {
                        // Only CommenSignActivity also has statusMode reset to 0; activities of
                        // other types are not refreshed.
                        if (activity instanceof CommenSignActivity) {
                            ((CommenSignActivity) activity).onRefresh();
                            ((CommenSignActivity) activity).statusMode = 0;
                        } else if (activity instanceof TaskSignActivity) {
                            ((TaskSignActivity) activity).onRefresh();
                        } else if (activity instanceof TaskSignFiveActivity) {
                            ((TaskSignFiveActivity) activity).onRefresh();
                        }
                        Logger.error("sign签到弹框准备弹出", "签到弹框准备弹出");
                        // No list and no callback are passed, so the popup receives null for both.
                        showSignPopup(activity, entity, mode, null, null);
                    } else {
                        ToastUtil.showToast(YdApplication.getInstance().getApplicationContext(), baseResult.msg);
                    }
                }
            }
        });
    }

    /**
     * Same flow as signIn, but sends a reissue-ticket request for the entry.
     */
    public void signInFive(final Activity activity, final SignHongbaoEntity entity, final int mode) {
        UseReissueTicketRequest request = new UseReissueTicketRequest(entity.id);
        HttpHelper.sendRequest(request, new JsonResponseHandler(YdApplication.getInstance().getApplicationContext(), SignHongbaoResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                SignHongbaoResult baseResult = (SignHongbaoResult) result;
                if (baseResult != null) {
                    if (baseResult.isSuccess()) {
                        if (activity instanceof CommenSignActivity) {
                            ((CommenSignActivity) activity).onRefresh();
                            ((CommenSignActivity) activity).statusMode = 0;
                        } else if (activity instanceof TaskSignActivity) {
                            ((TaskSignActivity) activity).onRefresh();
                        } else if (activity instanceof TaskSignFiveActivity) {
                            ((TaskSignFiveActivity) activity).onRefresh();
                        }
                        Logger.error("sign签到弹框准备弹出", "签到弹框准备弹出");
                        showSignPopup(activity, entity, mode, null, null);
                    } else {
                        ToastUtil.showToast(YdApplication.getInstance().getApplicationContext(), baseResult.msg);
                    }
                }
            }
        });
    }

    /**
     * Asynchronous: the dialog appears only after fetchTopToday calls back.
     */
    public void showSignPopup(final Activity activity, final SignHongbaoEntity entity, final int mode, final List<String> list, final ActionCallback callback) {
        AppHelper.getInstance().fetchTopToday(activity, new TopTodayCallback() {
            @Override
            public void callbackData(TaskTopTodayEntity data) {
                // The flag is true when there is no data, the reward was already taken or the type
                // is 0; e.g. type 2 with getReward false gives false.
                boolean sholwOrNot = data == null || data.getReward || data.type == 0;
                // The activity may have finished while the fetch was running.
                if (activity.isFinishing()) {
                    return;
                }
                if (signDialog == null) {
                    signDialog = new SignRewardDialog(activity, sholwOrNot, entity.money, mode, list, callback);
                }
                if (!activity.isFinishing() && !signDialog.isShowing()) {
                    Logger.error("sign签到弹框show", "签到弹框准备弹出show");
                    signDialog.show();
                }
                // Set on every call, replacing the listener of a reused dialog with this call's
                // mode.
                signDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        signDialog = null;
                        // Mode 4 closes the calling activity along with the popup.
                        if (mode == 4) {
                            activity.finish();
                        }
                    }
                });

            }
        });

    }

}
