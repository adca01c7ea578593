/*
 * Shared helper reached through a lazily created singleton. It assembles the common request
 * parameters, reads server configuration held by YdApplication, and wraps many HttpHelper requests
 * so that pages get results through their own callback interfaces. Most network methods pair a
 * JsonResponseHandler's handleResult with onFailed, and sometimes onComplete, so the callback
 * hears about success, server refusal and network failure; loadFlag is the shared form for yes/no
 * answers. Some flows chain calls, as reportCardsWithSteps waits on fetchTodayCards, which itself
 * sends two requests in sequence. The rest are view, image, app-launching and device utilities;
 * apart from the instance, the only cached state is the loaded DIN typeface.
 */
package com.belnelin.cdy.manager;

import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jaltetix.comm_dealer.config.StatusBarUtil;
import com.jaltetix.comm_dealer.util.DisplayUtil;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.StringUtil;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.robinhood.ticker.TickerView;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.activity.callback.ActionCallback;
import com.belnelin.cdy.activity.callback.CardListCallback;
import com.belnelin.cdy.activity.callback.CardTicketCallback;
import com.belnelin.cdy.activity.callback.CpaFinishCallback;
import com.belnelin.cdy.activity.callback.LoadingCallback;
import com.belnelin.cdy.activity.callback.ProgressCallback;
import com.belnelin.cdy.activity.callback.RecordListCallback;
import com.belnelin.cdy.activity.callback.SignCallback;
import com.belnelin.cdy.activity.callback.StringListCallback;
import com.belnelin.cdy.activity.callback.StringListLoadCallback;
import com.belnelin.cdy.activity.callback.TaskListCallback;
import com.belnelin.cdy.activity.callback.TopTodayCallback;
import com.belnelin.cdy.entity.BaseEntity;
import com.belnelin.cdy.entity.ConfigItemEntity;
import com.belnelin.cdy.entity.ConfigList;
import com.belnelin.cdy.entity.cardticket.CardTomorrowEntity;
import com.belnelin.cdy.entity.cardticket.TicketEntity;
import com.belnelin.cdy.entity.my.UserEntity;
import com.belnelin.cdy.entity.task.TaskTopTodayEntity;
import com.belnelin.cdy.entity.task.TaskUploadStepEntity;
import com.belnelin.cdy.everydayhongbao.callback.RedPacketCallback;
import com.belnelin.cdy.everydayhongbao.request.RedPackageListRequest;
import com.belnelin.cdy.everydayhongbao.result.EverydayHongBaoResult;
import com.belnelin.cdy.http.JsonResponseHandler;
import com.belnelin.cdy.http.request.AnRequestBase;
import com.belnelin.cdy.http.request.RGetConfigListRequest;
import com.belnelin.cdy.http.request.RSetDeviceRequest;
import com.belnelin.cdy.http.request.RTaskIsUserRequest;
import com.belnelin.cdy.http.request.ad.RGetTaskSomeListRequest;
import com.belnelin.cdy.http.request.cardticket.RGetCardPriceRequest;
import com.belnelin.cdy.http.request.cardticket.RGetCardTodayRequest;
import com.belnelin.cdy.http.request.cardticket.RGetCardTodayXianwanRequest;
import com.belnelin.cdy.http.request.cardticket.RGetCardTomorrowRequest;
import com.belnelin.cdy.http.request.cardticket.RGetCplCardRequest;
import com.belnelin.cdy.http.request.cardticket.CardPriceResult;
import com.belnelin.cdy.http.request.sign.RGetToadaySignTaskStatusRequest;
import com.belnelin.cdy.http.request.sign.SignListRequest;
import com.belnelin.cdy.http.request.sign.SignTotalRequest;
import com.belnelin.cdy.http.request.task.RGetTaskCpaFinishRequest;
import com.belnelin.cdy.http.request.task.RGetTaskHomeDataRequest;
import com.belnelin.cdy.http.request.task.RGetTaskTopTodayRequest;
import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.http.result.ConfigListResult;
import com.belnelin.cdy.http.result.ConfigResult;
import com.belnelin.cdy.http.result.cardticket.CardListResult;
import com.belnelin.cdy.http.result.cardticket.CardTomorrowResult;
import com.belnelin.cdy.http.result.cardticket.CplCardResult;
import com.belnelin.cdy.http.result.sign.CommenSignResult;
import com.belnelin.cdy.http.result.task.TaskCpaFinishResult;
import com.belnelin.cdy.http.result.task.TaskCplListResult;
import com.belnelin.cdy.http.result.task.TaskHomeDataResult;
import com.belnelin.cdy.http.result.task.TaskTopTodayResult;
import com.belnelin.cdy.payredenvelope.BoolDataResult;
import com.belnelin.cdy.util.HttpHelper;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共请求参数、配置读取、小工具和各页面共用的取数方法。
 */
public class AppHelper {
    /**
     * The single shared instance, created on the first getInstance call and kept for the life of
     * the process; it also holds the cached typeface.
     */
    private static AppHelper instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static AppHelper getInstance() {
        if (instance == null) {
            instance = new AppHelper();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private AppHelper() {
    }

    /**
     * 每个请求都带的参数：用户 id 与 appKey（登录后才有）、渠道、版本、时间戳；app 为 1 的任务列表请求再带设备号。
     * params 为 "k=v&k2=v2" 形式的附加参数。
     */
    public Map<String, String> buildRequestParams(int app, String action, String from, String params) {
        // LinkedHashMap keeps insertion order, so the fixed keys come first and the extra params
        // follow in the order they appear in the string.
        Map<String, String> map = new LinkedHashMap<>();
        YdApplication application = YdApplication.getInstance();
        if (application != null) {
            UserEntity user = application.getUserEntity();
            // A userId of 0 counts as not logged in, so neither userId nor appKey is sent; a null
            // appKey is sent as an empty value instead of being dropped.
            if (user != null && user.userId != 0) {
                map.put("userId", "" + user.userId);
                map.put("appKey", user.appKey == null ? "" : user.appKey);
            }
            map.put("channel", "" + application.getUmengChannel());
            map.put("version", DisplayUtil.getVersionName(application));
            // Only app value 1 adds deviceId; any other value leaves it out.
            if (app == 1) {
                map.put("deviceId", application.getPhoneDeviceId());
            }
        }
        // from and timestamp are added even when the application instance is null; the timestamp
        // is in milliseconds.
        map.put("from", from);
        map.put("timestamp", "" + System.currentTimeMillis());
        if (StringUtil.isNotEmpty(params)) {
            // Example: "page=2&size=10" adds page→2 and size→10. A pair with no '=' or starting
            // with '=' is skipped. "a=b=c" maps a to "b=c" because only the first '=' splits. A
            // repeated key overwrites the earlier value, including the fixed keys above.
            for (String pair : params.split("&")) {
                int index = pair.indexOf('=');
                if (index > 0) {
                    map.put(pair.substring(0, index), pair.substring(index + 1));
                }
            }
        }
        return map;
    }

    /**
     * 在链接后拼上用户参数，type 为 1 时再带 appKey，供网页识别用户。
     */
    public String appendParams(int type, String url) {
        // A null or empty url returns "" with nothing appended.
        if (StringUtil.isEmpty(url)) {
            return "";
        }
        UserEntity user = YdApplication.getInstance().getUserEntity();
        StringBuilder sb = new StringBuilder(url);
        // Chooses the separator by whether a query already exists, so "page" becomes
        // "page?userId=5" and "page?a=1" becomes "page?a=1&userId=5".
        sb.append(url.contains("?") ? "&" : "?");
        // With no user, userId=0 is still appended; appKey is added only for type 1 and a non-null
        // key.
        sb.append("userId=").append(user == null ? 0 : user.userId);
        if (type == 1 && user != null && user.appKey != null) {
            sb.append("&appKey=").append(user.appKey);
        }
        return sb.toString();
    }

    /**
     * 幸运28（1）与疯狂28（2）各自的接口前缀。
     */
    public String getGameType(int gameType) {
        // Any value other than 2, including 0 or unknown types, maps to the pc28 prefix.
        return gameType == 2 ? "fk28" : "pc28";
    }

    // ---------------------------------------------------------------- 配置

    /**
     * 启动时保存的配置（config/get）里 key 对应的值，没有时为 ""。
     */
    public String getConfigValue(String key) {
        // Linear scan of the stored config list where the first item whose contentKey matches
        // wins, so later duplicates are ignored; a null key, null items or absent config all give
        // "".
        ConfigResult config = YdApplication.getInstance().getConfigResult();
        if (config != null && config.data != null) {
            for (ConfigItemEntity item : config.data) {
                if (item != null && key != null && key.equals(item.contentKey)) {
                    return item.contentValue == null ? "" : item.contentValue;
                }
            }
        }
        return "";
    }

    public String getWxShareAppId() {
        // Each of these getters passes one fixed key to getConfigValue, so each returns "" when
        // the server did not send that key.
        return getConfigValue("wxShareAppId");
    }

    public String getQqShareAppId() {
        return getConfigValue("qqShareAppId");
    }

    public String getProtocol() {
        return getConfigValue("protocol");
    }

    public String getAnswerUrl() {
        return getConfigValue("answerUrl");
    }

    public String getContactQq() {
        return getConfigValue("contactQQ");
    }

    public String getHelpFaq() {
        return getConfigValue("helpFaq");
    }

    public String getHuDongGuangGao() {
        return getConfigValue("huDongGuangGao");
    }

    public String getImgDg28() {
        return getConfigValue("imgDg28");
    }

    public String getImgDgClose() {
        return getConfigValue("imgDgClose");
    }

    public String getLingQianToHuludouTips() {
        return getConfigValue("lingQianToHuludouTips");
    }

    public String getSignTips() {
        return getConfigValue("signTips");
    }

    public String getTiXianTips() {
        return getConfigValue("tiXianTips");
    }

    public String getTiXianTipsHide() {
        return getConfigValue("tiXianTipsHide");
    }

    public String getTurntableKeyUrl() {
        return getConfigValue("turntableKeyUrl");
    }

    public String getWxPublicUrl() {
        return getConfigValue("wxPublicUrl");
    }

    /**
     * 开奖前停止投注的秒数，配置缺失时为 10 秒。
     */
    public int getTouCloseTime(int gameType) {
        try {
            // The key is the game prefix plus "TouCloseTime", so gameType 2 reads
            // "fk28TouCloseTime"; a missing or non-numeric value throws NumberFormatException and
            // falls back to 10.
            return Integer.parseInt(getConfigValue(getGameType(gameType) + "TouCloseTime"));
        } catch (NumberFormatException e) {
            return 10;
        }
    }

    /**
     * 完成今日任务的额外奖励（元）。
     */
    public float getTodayTaskPrize() {
        try {
            // A missing or non-numeric value yields 0 instead of an error.
            return Float.parseFloat(getConfigValue("todayTask_stepOne_reward"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 按 keys 的顺序取服务端配置值，缺少的为 ""；成功时回调 onStringsLoaded，否则回调 onFinished（调用方把它当作没有配置）。
     */
    public void fetchConfigList(Context context, final String[] keys, final StringListLoadCallback callback) {
        HttpHelper.sendRequest(new RGetConfigListRequest(keys), new JsonResponseHandler(context, ConfigListResult.class) {
            // Records whether onStringsLoaded ran; onComplete reads it so that onFinished is not
            // sent after values were delivered.
            private boolean loaded;

            @Override
            public void handleResult(BaseResult result) {
                ConfigListResult configResult = (ConfigListResult) result;
                // With a null callback the result is dropped and loaded stays false.
                if (configResult != null && configResult.isSuccess() && callback != null) {
                    loaded = true;
                    // valuesOf returns one value per key in the order of keys, so callers index
                    // the list by key position.
                    callback.onStringsLoaded(valuesOf(keys, configResult.data));
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (callback != null && !loaded) {
                    callback.onFinished();
                }
            }
        });
    }

    /**
     * 开关类配置：先取 key 本身，再按顺序取 keys。
     */
    public void fetchConfigItems(Context context, String key, List<String> keys, StringListCallback callback) {
        // The switch key lands at index 0 and the other keys follow, so key "a" with keys
        // ["b","c"] yields values for a, b, c in that order.
        List<String> all = new ArrayList<>();
        all.add(key);
        all.addAll(keys);
        // Compiles only because StringListCallback is a StringListLoadCallback, so the same
        // loaded/finished rules apply to it.
        fetchConfigList(context, all.toArray(new String[0]), callback);
    }

    /**
     * Matches each key by contentKey with the first match winning, which costs keys × items
     * comparisons; a key with no match, or null data, gives "", so the output always has
     * keys.length entries.
     */
    private List<String> valuesOf(String[] keys, List<ConfigList> data) {
        List<String> values = new ArrayList<>();
        for (String key : keys) {
            String value = "";
            if (data != null) {
                for (ConfigList item : data) {
                    if (item != null && key.equals(item.contentKey)) {
                        value = item.contentValue == null ? "" : item.contentValue;
                        break;
                    }
                }
            }
            values.add(value);
        }
        return values;
    }

    // ---------------------------------------------------------------- 任务与卡券

    /**
     * 今日任务的完成情况（task/getTodayTaskHaveFinishedByCach），失败时回调 null。
     */
    public void fetchTopToday(Activity activity, final TopTodayCallback callback) {
        HttpHelper.sendRequest(new RGetTaskTopTodayRequest(), new JsonResponseHandler(activity, TaskTopTodayResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TaskTopTodayResult topResult = (TaskTopTodayResult) result;
                // Server refusal and network failure both reach the callback as null, so callers
                // cannot tell them apart.
                callback.callbackData(topResult != null && topResult.isSuccess() ? topResult.data : null);
            }

            @Override
            public void onFailed() {
                super.onFailed();
                callback.callbackData(null);
            }
        });
    }

    /**
     * 用户是否可做该任务（aid/checkUserDoneAd）：可做回调 onConfirm，否则 onConfirmWithText(原因)，showToast 时提示原因。
     */
    public void checkTaskUser(final Activity activity, int adId, final boolean showToast, final ActionCallback callback) {
        HttpHelper.sendRequest(new RTaskIsUserRequest(adId), new JsonResponseHandler(activity, BaseResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                if (result != null && result.isSuccess()) {
                    callback.onConfirm();
                } else {
                    // A null result gives an empty reason; the toast appears only when showToast
                    // is set and the reason is non-empty.
                    String msg = result == null ? "" : result.msg;
                    if (showToast && StringUtil.isNotEmpty(msg)) {
                        ToastUtil.showToast(activity, msg);
                    }
                    callback.onConfirmWithText(msg);
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                // A network failure reports an empty reason through the same callback as a
                // refusal, and shows no toast.
                callback.onConfirmWithText("");
            }
        });
    }

    /**
     * 该类任务可用奖励卡的金额（aid/getHaveVoucher）。
     */
    public void fetchCardPrice(Activity activity, int voucherScope, final ProgressCallback callback) {
        HttpHelper.sendRequest(new RGetCardPriceRequest(voucherScope), new JsonResponseHandler(activity, CardPriceResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                CardPriceResult priceResult = (CardPriceResult) result;
                boolean success = priceResult != null && priceResult.isSuccess();
                // The amount is forced to 0 whenever the call did not succeed, so 0 with success
                // false means no answer, not a zero-value card.
                callback.onProgress(success, success ? priceResult.data : 0);
            }

            @Override
            public void onFailed() {
                super.onFailed();
                callback.onProgress(false, 0);
            }
        });
    }

    /**
     * 各步骤今日任务是否完成（aid/flash/popWindowTodayTask）。
     */
    public void fetchCpaFinish(Activity activity, final CpaFinishCallback callback, int adId, int aimType) {
        // onCpaStart fires at once, before the request is sent; onCpaFinishLoaded then reports
        // true with data, or false with null on a refusal or a network failure.
        callback.onCpaStart();
        HttpHelper.sendRequest(new RGetTaskCpaFinishRequest(adId, aimType), new JsonResponseHandler(activity, TaskCpaFinishResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TaskCpaFinishResult finishResult = (TaskCpaFinishResult) result;
                if (finishResult != null && finishResult.isSuccess()) {
                    callback.onCpaFinishLoaded(true, finishResult.data);
                } else {
                    callback.onCpaFinishLoaded(false, null);
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                callback.onCpaFinishLoaded(false, null);
            }
        });
    }

    /**
     * 今日可用的奖励卡（aid/getHaveVoucherList），再取该步骤明日可得的卡（aid/getIsAddVoucher）。
     */
    public void fetchTodayCards(final Activity activity, final int stepId, final CardListCallback callback) {
        HttpHelper.sendRequest(new RGetCardTodayRequest(), new JsonResponseHandler(activity, CardListResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                // The first result is held in final locals so the nested handler can report it
                // together with tomorrow's answer.
                final CardListResult cardResult = (CardListResult) result;
                final boolean success = cardResult != null && cardResult.isSuccess();
                final List<TicketEntity> today = success ? cardResult.data : null;
                // The tomorrow request is sent once the today response arrives, even if today was
                // refused, so both outcomes reach one callback; e.g. today succeeds with two cards
                // and tomorrow has havaV true, giving onCardListResult(true, list, true, entity).
                HttpHelper.sendRequest(new RGetCardTomorrowRequest(stepId), new JsonResponseHandler(activity, CardTomorrowResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        CardTomorrowResult tomorrowResult = (CardTomorrowResult) result;
                        CardTomorrowEntity tomorrow = tomorrowResult != null && tomorrowResult.isSuccess() ? tomorrowResult.data : null;
                        callback.onCardListResult(success, today, tomorrow != null && tomorrow.havaV, tomorrow);
                    }

                    @Override
                    public void onFailed() {
                        super.onFailed();
                        // If only the tomorrow request fails, today's outcome is still passed on,
                        // with no tomorrow data.
                        callback.onCardListResult(success, today, false, null);
                    }
                });
            }

            @Override
            public void onFailed() {
                super.onFailed();
                // If the today request fails, the tomorrow request is never sent.
                callback.onCardListResult(false, null, false, null);
            }
        });
    }

    /**
     * 答题任务：该步骤明日是否可得奖励卡，onLoadResult(是否有卡)。
     */
    public void fetchTomorrowCards(Activity activity, LoadingCallback callback) {
        // Sends step id 0. The reader returns null when data is absent, so loadFlag calls
        // onLoadStart in that case; otherwise havaV becomes the flag.
        loadFlag(activity, new RGetCardTomorrowRequest(0), CardTomorrowResult.class,
                result -> ((CardTomorrowResult) result).data == null ? null : ((CardTomorrowResult) result).data.havaV, callback);
    }

    /**
     * 任务墙可用的奖励卡（voucherScope 3）。
     */
    public void fetchXianwanCards(Activity activity, final CardCheckCallback callback) {
        HttpHelper.sendRequest(new RGetCardTodayXianwanRequest(3), new JsonResponseHandler(activity, CardListResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                CardListResult cardResult = (CardListResult) result;
                // An empty list counts as no card, so the callback gets either true with a
                // non-empty list or false with null.
                boolean hasCard = cardResult != null && cardResult.isSuccess() && cardResult.data != null && cardResult.data.size() > 0;
                callback.onCards(hasCard, hasCard ? cardResult.data : null);
            }

            @Override
            public void onFailed() {
                super.onFailed();
                callback.onCards(false, null);
            }
        });
    }

    /**
     * Callback for fetchXianwanCards; tickets is non-null only when hasCard is true.
     */
    public interface CardCheckCallback {
        void onCards(boolean hasCard, List<TicketEntity> tickets);
    }

    /**
     * 游戏任务今日可用的金牌卡（aid/getHaveVouchersToday）。
     */
    public void fetchCplCards(Activity activity, int voucherScope, final CardTicketCallback callback) {
        HttpHelper.sendRequest(new RGetCplCardRequest(voucherScope), new JsonResponseHandler(activity, CplCardResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                CplCardResult cardResult = (CplCardResult) result;
                boolean success = cardResult != null && cardResult.isSuccess();
                // On success the data is passed even if it is empty; any other outcome passes
                // null.
                callback.onCardTicketResult(success, success ? cardResult.data : null);
            }

            @Override
            public void onFailed() {
                super.onFailed();
                callback.onCardTicketResult(false, null);
            }
        });
    }

    /**
     * 上传步骤提交前确认奖励卡：onLoadResult(是否有可用卡)，最后 onLoadEnd。
     */
    public void checkCardTicket(Activity activity, LoadingCallback callback) {
        // A successful reply with a null or empty list gives onLoadResult(false), not onLoadStart,
        // because this reader never returns null.
        loadFlag(activity, new RGetCardTodayRequest(), CardListResult.class,
                result -> ((CardListResult) result).data != null && ((CardListResult) result).data.size() > 0, callback);
    }

    /**
     * 奖励到账后展示奖励卡弹窗：type 4 为应用商店任务，其余为游戏任务。
     */
    public void reportCardsWithSteps(final Activity activity, final int type, int stepId, final float reward,
                                     final List<TaskUploadStepEntity> steps, final int state) {
        // The dialog opens only after the card chain reports, and it still opens when both card
        // requests failed, with a null list.
        fetchTodayCards(activity, stepId, new CardListCallback() {
            @Override
            public void onCardListResult(boolean isSuccess, List<TicketEntity> list, boolean isTomorrow, CardTomorrowEntity tomorrow) {
                // Tomorrow's cards come from the tomorrow entity and are null when that request
                // failed or was refused.
                List<TicketEntity> tomorrowList = tomorrow == null ? null : tomorrow.adVouchers;
                if (type == 4) {
                    ActivityLauncher.openASoDialog(activity, steps, type, reward, list, state, tomorrowList);
                } else {
                    // cardBonus sums voucherNum over today's cards, so cards worth 0.5 and 1.0
                    // give 1.5; with no list it stays 0.
                    float cardBonus = 0;
                    if (list != null) {
                        for (TicketEntity ticket : list) {
                            cardBonus += ticket.voucherNum;
                        }
                    }
                    // steps and state are used only by the type 4 dialog; this branch passes the
                    // fixed value 1 instead.
                    ActivityLauncher.openCplCardDialog(activity, cardBonus, reward, list, 1, tomorrowList);
                }
            }
        });
    }

    /**
     * 审核通过的截图任务（aid/flash/auditPassNotice）。
     */
    public void fetchTaskHome(Activity activity, final RecordListCallback callback) {
        HttpHelper.sendRequest(new RGetTaskHomeDataRequest(), new JsonResponseHandler(activity, TaskHomeDataResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                TaskHomeDataResult homeResult = (TaskHomeDataResult) result;
                // Only a successful, non-empty list is forwarded; any other result gives false
                // with null.
                boolean has = homeResult != null && homeResult.isSuccess() && homeResult.data != null && homeResult.data.size() > 0;
                callback.onRecordListResult(has, has ? homeResult.data : null);
            }
        });
    }

    /**
     * 推荐的游戏任务（aid/recomAd/get）：有数据时 onTaskListLoaded，失败或为空时 onTaskLoadStart，最后 onTaskLoadEnd。
     */
    public void fetchCplTasks(Activity activity, final TaskListCallback callback) {
        // The device id is read when the request is built, so it is the value at call time.
        HttpHelper.sendRequest(new RGetTaskSomeListRequest(YdApplication.getInstance().getPhoneDeviceId()),
                new JsonResponseHandler(activity, TaskCplListResult.class) {
                    @Override
                    public void handleResult(BaseResult result) {
                        TaskCplListResult listResult = (TaskCplListResult) result;
                        if (listResult != null && listResult.isSuccess() && listResult.data != null && listResult.data.size() > 0) {
                            callback.onTaskListLoaded(listResult.data);
                        } else {
                            // Empty lists and refusals both go to onTaskLoadStart, the same call
                            // that onFailed makes; onTaskLoadEnd then follows from onComplete.
                            callback.onTaskLoadStart();
                        }
                    }

                    @Override
                    public void onFailed() {
                        super.onFailed();
                        callback.onTaskLoadStart();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        callback.onTaskLoadEnd();
                    }
                });
    }

    /**
     * 首页任务弹窗：今日任务未完成且弹出次数少于配置的次数时先去今日任务，否则按跳转数据跳转。
     */
    public void handleJump(Activity activity, String jumpJson, int popupTimes, TaskTopTodayEntity topToday) {
        // The key embeds whole days since the epoch, so 86,400,000 ms gives day 1 and the counter
        // starts again at 0 at each UTC day boundary.
        String key = "sp_home_task_popup_" + (System.currentTimeMillis() / (24 * 3600 * 1000L));
        int shown = YdApplication.getInstance().getInt(key, 0);
        // Example: with popupTimes 2 and today's task not done, the first two calls open today's
        // task and raise the count to 1 and then 2, and the third call follows jumpJson instead;
        // with topToday null the jump is taken at once.
        if (topToday != null && !topToday.done && shown < popupTimes) {
            // The count is written before the page opens, so each redirect uses up one of the
            // day's allowed pop-ups.
            YdApplication.getInstance().putInt2(key, shown + 1);
            ActivityLauncher.openTodayTask(activity, 0);
        } else if (StringUtil.isNotEmpty(jumpJson)) {
            // Nothing happens when the task route is not taken and jumpJson is empty.
            ActivityLauncher.jumpByJson(activity, jumpJson, "TabMainFragment");
        }
    }

    // ---------------------------------------------------------------- 签到

    /**
     * 今日签到任务是否已完成（taskSign/userIsSignToday）。
     */
    public void checkTodaySignStatus(Activity activity, LoadingCallback callback) {
        // Follows the loadFlag rules: a successful answer gives onLoadResult with the data, and a
        // refusal or failure gives onLoadStart.
        loadFlag(activity, new RGetToadaySignTaskStatusRequest(), BoolDataResult.class,
                result -> ((BoolDataResult) result).data, callback);
    }

    /**
     * loadFlag calls read only with a non-null, successful result, so readers may cast and read
     * fields without checks.
     */
    private interface FlagReader {
        // null：结果里没有该值
        Boolean read(BaseResult result);
    }

    /**
     * 取一个开关值：成功时 onLoadResult(值)，失败或无值时 onLoadStart，最后 onLoadEnd。
     */
    private void loadFlag(Activity activity, AnRequestBase request, Class<?> resultClass, final FlagReader reader,
                          final LoadingCallback callback) {
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, resultClass) {
            @Override
            public void handleResult(BaseResult result) {
                // A failed or null result skips the reader, and both that case and a null from the
                // reader send onLoadStart, which here stands for "no value".
                Boolean flag = result != null && result.isSuccess() ? reader.read(result) : null;
                if (flag != null) {
                    callback.onLoadResult(flag);
                } else {
                    callback.onLoadStart();
                }
            }

            @Override
            public void onFailed() {
                super.onFailed();
                callback.onLoadStart();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs from onComplete after the result or failure has been handled, so it comes
                // after either branch.
                callback.onLoadEnd();
            }
        });
    }

    /**
     * 签到信息（taskSign/list/new）。
     */
    public void fetchSignInfo(Activity activity, SignCallback callback) {
        sendSignRequest(activity, new SignListRequest(), callback);
    }

    /**
     * 七天签到页的签到列表（taskSign/list/new）：页面打开时读取，签到本身由页面的 SignInRequest 提交。
     */
    public void doSignIn(Activity activity, SignCallback callback) {
        fetchSignInfo(activity, callback);
    }

    /**
     * 七天签到页的累计签到天数、金额与走马灯（taskSign/total）。
     */
    public void doSignInBonus(Activity activity, SignCallback callback) {
        sendSignRequest(activity, new SignTotalRequest(), callback);
    }

    /**
     * Shared handler for both sign requests that return CommenSignResult: data on success, null on
     * refusal or network failure.
     */
    private void sendSignRequest(Activity activity, AnRequestBase request, final SignCallback callback) {
        HttpHelper.sendRequest(request, new JsonResponseHandler(activity, CommenSignResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                CommenSignResult signResult = (CommenSignResult) result;
                callback.onSignResult(signResult != null && signResult.isSuccess() ? signResult.data : null);
            }

            @Override
            public void onFailed() {
                super.onFailed();
                callback.onSignResult(null);
            }
        });
    }

    /**
     * 今日是否已签到：onLoadResult(todaySign)。
     */
    public void checkSign(Activity activity, final LoadingCallback callback) {
        fetchSignInfo(activity, new SignCallback() {
            @Override
            public void onSignResult(com.belnelin.cdy.entity.sign.CommenSignEntity entity) {
                // With a null outer callback the answer is ignored, but the sign request has still
                // been sent.
                if (callback == null) {
                    return;
                }
                if (entity != null) {
                    // todaySign becomes the flag, a missing entity maps to onLoadStart, and
                    // onLoadEnd follows in both cases, the same order loadFlag uses.
                    callback.onLoadResult(entity.todaySign);
                } else {
                    callback.onLoadStart();
                }
                callback.onLoadEnd();
            }
        });
    }

    /**
     * 天天红包数据（redPackage/list），失败时回调 null。唯一的调用方 refresh 恒为 true。
     */
    public void fetchEverydayHongbao(Activity activity, final RedPacketCallback callback, boolean refresh) {
        HttpHelper.sendRequest(new RedPackageListRequest(), new JsonResponseHandler(activity, EverydayHongBaoResult.class) {
            @Override
            public void handleResult(BaseResult result) {
                EverydayHongBaoResult hongbaoResult = (EverydayHongBaoResult) result;
                // The raw result goes along with the data, so on a refusal data is null but the
                // result is not; on network failure both are null.
                callback.onResult(hongbaoResult != null && hongbaoResult.isSuccess() ? hongbaoResult.data : null, result);
            }

            @Override
            public void onFailed() {
                super.onFailed();
                callback.onResult(null, null);
            }
        });
    }

    /**
     * 记录设备与操作信息（user/device/record），完成后回调 onConfirm。
     */
    public void uploadDeviceInfo(Activity activity, String taskKey, int touchX, float sensorX, float sensorY, float sensorZ,
                                 final ActionCallback callback) {
        YdApplication app = YdApplication.getInstance();
        // Touch and sensor readings are packed into one JSON string, which is sent as the
        // request's last argument.
        JSONObject comment = new JSONObject();
        comment.put("taskKey", taskKey);
        comment.put("touchX", touchX);
        comment.put("sensorX", sensorX);
        comment.put("sensorY", sensorY);
        comment.put("sensorZ", sensorZ);
        // Battery percentage and charging state are added only when the battery service is
        // available.
        BatteryManager battery = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        if (battery != null) {
            comment.put("battery", battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
            comment.put("charging", battery.isCharging());
        }
        // A null Android id is sent as an empty string, and hasSim is sent as the text "true" or
        // "false".
        String androidId = app.getAndroidId();
        HttpHelper.sendRequest(new RSetDeviceRequest(app.getPhoneDeviceId(), app.getSerialNumber(), app.getSubscriberId(),
                androidId == null ? "" : androidId, app.getDeviceInfo(), "" + app.hasSim(), comment.toJSONString()),
                new JsonResponseHandler(activity, BaseResult.class) {
                    @Override
                    public void onComplete() {
                        // Only onComplete is overridden, so the server's answer is never inspected
                        // and onConfirm is sent from onComplete.
                        super.onComplete();
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                });
    }

    // ---------------------------------------------------------------- 列表占位

    /**
     * 列表末尾的“加载更多”行。
     */
    @SuppressWarnings("unchecked")
    public static <T extends BaseEntity> T createEntityType2() {
        // The object is a plain BaseEntity cast to T, so callers may use it only as a BaseEntity;
        // reading it as a subclass would throw ClassCastException where it is used.
        BaseEntity entity = new BaseEntity();
        entity.setViewType(2);
        return (T) entity;
    }

    /**
     * 列表末尾的“没有更多”行。
     */
    @SuppressWarnings("unchecked")
    public static <T extends BaseEntity> T createEntityType6() {
        // Same pattern as the loading row; the two placeholder rows differ only in their view type
        // number.
        BaseEntity entity = new BaseEntity();
        entity.setViewType(6);
        return (T) entity;
    }

    // ---------------------------------------------------------------- 文字与图片

    public void setDinTypeface(Context context, TextView textView) {
        Typeface typeface = getDinTypeface(context);
        // If the font could not be loaded, the view keeps its current typeface.
        if (typeface != null && textView != null) {
            textView.setTypeface(typeface);
        }
    }

    public void setDinTypeface(Context context, TickerView tickerView) {
        Typeface typeface = getDinTypeface(context);
        if (typeface != null && tickerView != null) {
            tickerView.setTypeface(typeface);
        }
    }

    /**
     * Cached after the first successful load and shared by both setDinTypeface overloads; a failed
     * load leaves it null, so the next call tries again.
     */
    private Typeface dinTypeface;

    private Typeface getDinTypeface(Context context) {
        if (dinTypeface == null) {
            try {
                dinTypeface = Typeface.createFromAsset(context.getAssets(), "din_alternate_bold.ttf");
            } catch (Exception e) {
                Logger.error("AppHelper", "din font: " + e);
            }
        }
        return dinTypeface;
    }

    public void setFakeBold(TextView textView, boolean bold) {
        // Fake bold is applied by the paint, so invalidate is needed for the change to show at
        // once.
        textView.getPaint().setFakeBoldText(bold);
        textView.invalidate();
    }

    public void applyStrikeThrough(TextView textView) {
        // ORs the flag into the existing paint flags, so flags already set, such as anti-aliasing,
        // are kept.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void applyUnderline(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void applyUnderlineAntiAlias(TextView textView) {
        // Also forces anti-aliasing on, which applyUnderline does not.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 两种28游戏的图标：幸运28 蓝色圆、疯狂28 红色圆。
     */
    public void setGameIcon(Activity activity, ImageView imageView, int gameType) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // gameType 2 gets the red fill; any other value gets blue.
        drawable.setColor(gameType == 2 ? 0xFFE53935 : 0xFF1E88E5);
        // 24 dp converted to pixels, so density 3.0 gives 72 px; the cast drops any fraction.
        int size = (int) (24 * activity.getResources().getDisplayMetrics().density);
        drawable.setSize(size, size);
        imageView.setImageDrawable(drawable);
    }

    /**
     * 按图片宽高比显示网络图片，宽为 width 像素，高随图片。
     */
    public void loadRatioImage(Activity activity, final SimpleDraweeView view, final int width, String url) {
        // No extra height is added, so the height is the width scaled by the image's aspect ratio.
        loadSizedImage(view, width, 0, url);
    }

    /**
     * 页面顶部背景图：屏幕宽，高随图片并加上状态栏高度（背景延伸到状态栏下）。
     */
    public void loadTopBackground(Activity activity, SimpleDraweeView view, int statusBarHeight, String url) {
        // Uses the full screen width in pixels and adds the status bar height on top of the scaled
        // height.
        loadSizedImage(view, activity.getResources().getDisplayMetrics().widthPixels, statusBarHeight, url);
    }

    private void loadSizedImage(final SimpleDraweeView view, final int width, final int extraHeight, String url) {
        if (view == null || StringUtil.isEmpty(url)) {
            return;
        }
        // Sizing waits for Fresco's final-image callback, because the real image dimensions are
        // known only at that point.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(url))
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // A missing or zero-width image leaves the layout as it is, which also
                        // avoids dividing by zero below.
                        if (imageInfo == null || imageInfo.getWidth() <= 0) {
                            return;
                        }
                        ViewGroup.LayoutParams params = view.getLayoutParams();
                        params.width = width;
                        // Integer math: width 1080 with a 750×500 image gives 1080*500/750 = 720,
                        // plus extraHeight; multiplying before dividing keeps precision until the
                        // final truncation.
                        params.height = width * imageInfo.getHeight() / imageInfo.getWidth() + extraHeight;
                        view.setLayoutParams(params);
                    }
                })
                .build());
    }

    /**
     * 识别二维码内容，识别不出时为 ""。
     */
    public String decodeQrCode(Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            // Copies the ARGB pixels row by row, with a stride equal to the width, for ZXing's
            // luminance source.
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            // HybridBinarizer reduces luminance to black and white, and MultiFormatReader tries
            // every barcode format it supports, not only QR.
            return new MultiFormatReader().decode(binaryBitmap).getText();
        } catch (Exception e) {
            // Any failure, including no code found or a null bitmap, returns "" instead of
            // throwing.
            return "";
        }
    }

    /**
     * 把图片存入相册，path 为文件名提示。
     */
    public void saveBitmapToGallery(Activity activity, Bitmap bitmap, String path, String title, String description) {
        if (bitmap == null) {
            return;
        }
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, title);
            // The display name is the last segment of path, or of title when path is null, so
            // "/a/b/pic.jpg" gives "pic.jpg"; if both are null, File throws and the catch below
            // handles it.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(path == null ? title : path).getName());
            values.put(MediaStore.Images.Media.DESCRIPTION, description);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                OutputStream out = activity.getContentResolver().openOutputStream(uri);
                // Written as JPEG at quality 100, matching the MIME type set above.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            }
        } catch (Exception e) {
            // Failures are only logged, and the caller is not told whether the save worked.
            Logger.error("AppHelper", "save image: " + e);
        }
    }

    // ---------------------------------------------------------------- 视图动画

    public void showView(View view, Interpolator interpolator) {
        // The view is made visible first so the fade is seen; if alpha is already 1, nothing
        // visibly animates.
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).setInterpolator(interpolator).setDuration(300).start();
    }

    public void hideView(final View view, Interpolator interpolator) {
        view.animate().alpha(0f).setInterpolator(interpolator).setDuration(300)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.GONE);
                    }
                }).start();
    }

    /**
     * 两个视图从右侧滑入。
     */
    public void slideInViews(View first, View second, Interpolator interpolator) {
        for (View view : new View[]{first, second}) {
            view.setVisibility(View.VISIBLE);
            // Starts one view-width to the right; a view not yet laid out has width 0 and so
            // appears without sliding.
            view.setTranslationX(view.getWidth());
            view.animate().translationX(0).setInterpolator(interpolator).setDuration(300).start();
        }
    }

    /**
     * 两个视图向右侧滑出。
     */
    public void slideOutViews(View first, View second, Interpolator interpolator) {
        for (View view : new View[]{first, second}) {
            // The views stay VISIBLE after sliding out and are only moved right by their own
            // width.
            view.animate().translationX(view.getWidth()).setInterpolator(interpolator).setDuration(300).start();
        }
    }

    // ---------------------------------------------------------------- 应用

    public boolean isAppInstalled(Context context, String packageName) {
        if (StringUtil.isEmpty(packageName)) {
            return false;
        }
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which maps to
            // false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public boolean isWeChatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }

    public void openWeChat(Context context) {
        launchApp(context, "com.tencent.mm");
    }

    public void launchApp(Context context, String packageName) {
        // An empty name or a package with no launchable activity gives a null intent, so a toast
        // is shown and nothing starts.
        Intent intent = StringUtil.isEmpty(packageName) ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtil.showToast(context, "请先安装应用");
            return;
        }
        // NEW_TASK lets this start from a non-Activity context and opens the app in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void uninstallApp(Activity activity, String packageName) {
        // Opens the system uninstall screen for the user to confirm; nothing here waits for the
        // outcome.
        activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName)));
    }

    public void installApk(Activity activity, String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(StatusBarUtil.getFileUri(activity, new File(apkPath)), "application/vnd.android.package-archive");
        // Read permission on the URI lets the installer open the file, and NEW_TASK starts the
        // installer in its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 复制搜索词后打开应用市场（marketPackage 为空时用系统默认市场）。
     */
    public void openMarket(Activity activity, String marketPackage, String copyContent) {
        if (StringUtil.isNotEmpty(copyContent)) {
            // The search text is copied first, so it is on the clipboard whichever branch runs.
            DisplayUtil.copyToClipboard(copyContent, activity);
        }
        // An installed named market is simply launched, without any search URI, leaving the copied
        // text for the user to paste.
        if (StringUtil.isNotEmpty(marketPackage) && isAppInstalled(activity, marketPackage)) {
            launchApp(activity, marketPackage);
            return;
        }
        try {
            // Otherwise the market search URI, with the text encoded, goes to whatever app handles
            // it; if none does, the toast is shown.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(copyContent == null ? "" : copyContent)));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(activity, "未找到应用市场");
        }
    }

    /**
     * 打开微信小程序：appId 为小程序所属应用，path 为页面路径，url 为下载地址（放入 extData）。
     */
    public void launchMiniProgram(Activity activity, String appId, String path, String url) {
        // A new API object is made on each call, using the share app id read from config.
        com.tencent.mm.opensdk.openapi.IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(activity, getWxShareAppId());
        com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req req = new com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req();
        req.userName = appId;
        req.path = path;
        req.extData = url;
        // Always opens the released version of the mini program.
        req.miniprogramType = com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * 包是否可做本任务：未安装的包可以；已安装的包读其 meta-data 里 channelKey 的值（或 channelClassName 类的同名静态字段，
     * 只有与本应用同 uid 的包才许载入其代码，别的包读不到即不符）与 channel 比较。
     */
    public boolean isMyChannel(Activity activity, String packageName, String channelClassName, String channelKey, String channel) {
        try {
            // GET_META_DATA is required here, or metaData is not filled in.
            ApplicationInfo info = activity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(channelKey);
            // The class fallback runs only when meta-data has no value and a class name is given;
            // the field must be public, and get(null) reads it as a static field.
            if (value == null && StringUtil.isNotEmpty(channelClassName)) {
                Context other = activity.createPackageContext(packageName, Context.CONTEXT_INCLUDE_CODE);
                value = other.getClassLoader().loadClass(channelClassName).getField(channelKey).get(null);
            }
            // Compared as text, so a numeric meta-data value 12 matches the channel "12".
            return value != null && String.valueOf(value).equals(channel);
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed counts as allowed.
            return true;
        } catch (Exception e) {
            // Any other failure, such as a missing class or field or a refused code load, counts
            // as not matching.
            return false;
        }
    }

    /**
     * 最近 10 秒内最后使用的应用包名（需“有权查看使用情况”），取不到时为 ""。
     */
    public String getRunningAppPackage(String activityName, YdApplication app) {
        UsageStatsManager manager = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        // Queries a 10-second window ending now; with no stats returned, last stays null and "" is
        // returned.
        List<UsageStats> stats = manager == null ? null : manager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, now - 10 * 1000, now);
        UsageStats last = null;
        if (stats != null) {
            for (UsageStats item : stats) {
                // Keeps the entry with the latest last-used time; on a tie the earlier entry
                // stays, because the comparison is strict.
                if (last == null || item.getLastTimeUsed() > last.getLastTimeUsed()) {
                    last = item;
                }
            }
        }
        // Logs the chosen package under the caller's tag before returning it.
        Logger.error(activityName, "top package: " + (last == null ? "" : last.getPackageName()));
        return last == null ? "" : last.getPackageName();
    }
}
