/*
 * Keeps one shared object that preloads rewarded video ads for eight reward points in the app
 * (first sign-in, sign-in detail, three-task, five-task, newcomer bonus, home, one-yuan withdrawal
 * and new-year lottery) and reports their outcomes to one callback per kind of reward. init must
 * run before any load method, because every load uses the ad loader it creates. For each slot, a
 * load method builds an ad request, stores the loaded ad in that slot's field and attaches an
 * interaction listener. The matching show method plays the stored ad once and clears the field; if
 * no ad is stored, it hands off to RewardVideoAdManager or starts a new load. Six slots note the
 * reward verification in a flag and report it when the ad closes, and every slot except home loads
 * its next ad on close. The home and lottery slots also wait for the SDK's cached signal before
 * showing.
 */
package com.belnelin.cdy.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.rewardad.RewardVideoAdManager;

/**
 * Singleton holding one loaded-ad field, and for some slots a reward flag and a cached flag, per
 * reward slot. All of this state is shared by every screen that uses the same instance, so a
 * screen that sets a callback replaces the one set by any earlier screen.
 */
public class RewardVideoManager {

    /**
     * Created once in init and used by every load method; calling a load before init fails,
     * because this field is still null.
     */
    private TTAdNative adNative;
    /**
     * Obtained from TTAdSdk in init and kept so that later init calls do not fetch it again.
     */
    private TTAdManager adManager;

    private TTRewardVideoAd firstSignAd;//首次签到广告
    private TTRewardVideoAd signDetailAd;//详情签到广告
    private TTRewardVideoAd threeTaskAd;//3个任务看视频广告
    private TTRewardVideoAd fiveTaskAd;//5个任务看视频广告
    private TTRewardVideoAd bonusAd;//新人福袋广告
    private TTRewardVideoAd homeAd;//首页广告
    private TTRewardVideoAd withdrawAd;//一元提现广告
    private TTRewardVideoAd lotteryAd;//新年红包广告

    /**
     * Created lazily by getInstance; the private constructor means this is the only way to get an
     * instance.
     */
    private static RewardVideoManager instance;

    /**
     * The reward flags below are set from onRewardVerify and read in onAdClose, so the slot's
     * callback fires once, after the player is closed, and only when the reward was verified.
     */
    private boolean lotteryRewarded;//抽奖奖励标识

    private boolean withdrawRewarded;//提现奖励标识

    private boolean homeRewarded;//首页奖励标识

    private boolean fiveTaskRewarded;//5个任务看视频奖励标识

    private boolean threeTaskRewarded;//3个任务看视频奖励标识

    private boolean signDetailRewarded;//签到详情奖励标识

    /**
     * False from the moment a lottery ad is stored until the SDK reports its video cached;
     * showLotteryAd refuses to play while it is false.
     */
    private boolean lotteryCached;//抽奖缓存完成标识

    /**
     * Works the same way for the home slot as the lottery flag does for its slot; it is public, so
     * other code can read whether the home video is ready.
     */
    public boolean homeCached;//首页缓存完成标识

    /**
     * Shared by the first-sign and sign-detail slots; the type string passed to onSignError and
     * onSignResult tells the two apart.
     */
    private SignCallback signCallback;

    private ThreeTaskCallback threeTaskCallback;

    private FiveTaskCallback fiveTaskCallback;

    private BonusCallback bonusCallback;

    private HomeCallback homeCallback;

    private WithdrawCallback withdrawCallback;

    private LotteryCallback lotteryCallback;

    /**
     * Private, so instances come only from getInstance.
     */
    private RewardVideoManager() {
    }

    /**
     * Checks for null, then checks again inside a lock on the class, so two threads that both see
     * null still create only one instance; later calls return the stored object without locking.
     */
    public static RewardVideoManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoManager.class) {
                if (instance == null) {
                    instance = new RewardVideoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Safe to call more than once: the manager and loader are created only when still null. The
     * permission request runs on every call and always receives the application context, so no
     * Activity is kept alive by it.
     */
    public void init() {
        if (adManager == null) {
            adManager = TTAdSdk.getAdManager();
        }
        adManager.requestPermissionIfNecessary(YdApplication.getInstance().getApplicationContext());
        if (adNative == null) {
            // Built from the application context, so the loader outlives any single Activity and
            // can be used by all the load methods.
            adNative = adManager.createAdNative(YdApplication.getInstance().getApplicationContext());
        }
    }

    /*******************首次签到*********************/

    public void loadFirstSignAd(int requestType) {
        String rewardId = "YOUR_FIRST_SIGN_CODE_ID";
        // Asks for a portrait 1080x1920 video with deep links allowed and one unit of the named
        // reward; each slot below repeats this request and changes only the code id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱") //奖励的名称
                .setRewardAmount(1) //奖励的数量
                .setUserID("YOUR_USER_ID")//用户id,必传参数
                .setMediaExtra("") //附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        // Loading is asynchronous: the method returns at once, and the listener later either
        // stores the ad or reports the error.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // Load failures reach the screen only when a sign callback has been set; the
                // failure is reported to EventReporter in any case, tagged with the code id, error
                // code and message.
                if (signCallback != null) {
                    signCallback.onSignError(code, message, "首次签到");
                }
                EventReporter.reportPangleLoadFailure(YdApplication.getInstance().getApplicationContext(), rewardId + "==" + code + "==" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Replaces any earlier unshown first-sign ad, so only the latest load result is
                // kept.
                firstSignAd = ad;
                firstSignAd.setShowDownLoadBar(true);
                // The listener is bound to this ad object, so its callbacks fire only for plays of
                // the ad stored here.
                firstSignAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Starts loading the next ad as soon as this one closes, so a later
                        // showFirstSignAd can find one ready.
                        loadFirstSignAd(1);
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Unlike most slots, this one reports the result inside onRewardVerify
                        // without waiting for the close, and it keeps no flag. A false
                        // verification produces neither the toast nor a callback.
                        if (rewardVerify == true) {
                            ToastUtil.showLongToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                            if (signCallback != null) {
                                signCallback.onSignResult("15天签到新人首次看视频签到回调", false, null);
                            }
                        }

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * Plays the stored first-sign ad if one is ready, and otherwise hands off to
     * RewardVideoAdManager with argument 1. Nothing is shown if the activity is already finishing.
     */
    public void showFirstSignAd(Activity activity) {
        if (activity.isFinishing()) return;
        if (firstSignAd != null) {
            ToastUtil.showLongToast(activity, "观看30秒完整视频，即可领取奖励～");
            // The field is cleared after showing, so a second show before the reload started in
            // onAdClose succeeds goes to the fallback instead of reusing this ad object.
            firstSignAd.showRewardVideoAd(activity);
            firstSignAd = null;
        } else {
            RewardVideoAdManager.getInstance().showFirstSignAd(activity, 1);
        }
    }

    /********************详情签到***********************/

    public void loadSignDetailAd(int requestType) {
        // Uses the same code id as the three-task and five-task slots.
        String rewardId = "YOUR_SIGN_TASK_CODE_ID";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱") //奖励的名称
                .setRewardAmount(1) //奖励的数量
                .setUserID("YOUR_USER_ID")//用户id,必传参数
                .setMediaExtra("") //附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        // Has the same structure as the first-sign load, but the outcome is reported from
        // onAdClose, not from onRewardVerify.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                if (signCallback != null) {
                    signCallback.onSignError(code, message, "签到详情签到");
                }
                // This failure report carries only the error code and message, without the code
                // id.
                EventReporter.reportPangleLoadFailure(YdApplication.getInstance().getApplicationContext(), code + "==" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stores the ad for showSignDetailAd; a second load that finishes before the show
                // replaces this one.
                signDetailAd = ad;
                signDetailAd.setShowDownLoadBar(true);
                signDetailAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Reads and clears the flag before calling back. With verify=true and then
                        // a close, the callback fires once and the flag returns to false, so a
                        // later close without verification fires nothing.
                        if (signDetailRewarded) {
                            signDetailRewarded = false;
                            if (signCallback != null) {
                                signCallback.onSignResult("15天签到任务完成看视频回调", false, null);
                            }
                        }
                        // Reloads with the same requestType this load was called with.
                        loadSignDetailAd(requestType);
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Assigned directly, so a false verification also clears any earlier true
                        // value before the close is handled.
                        signDetailRewarded = rewardVerify;
                        if (signDetailRewarded) {
                            ToastUtil.showLongToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * Same shape as showFirstSignAd; with no ad ready it calls
     * RewardVideoAdManager.showFirstSignAd with 0.
     */
    public void showSignDetailAd(Activity activity) {
        if (activity.isFinishing()) return;
        if (signDetailAd != null) {
            ToastUtil.showLongToast(activity, "观看30秒完整视频，即可领取奖励～");
            signDetailAd.showRewardVideoAd(activity);
            signDetailAd = null;
        } else {
            // The fallback receives 0 here, 1 from the first-sign slot, 2 from the three-task slot
            // and 3 from the five-task slot.
            RewardVideoAdManager.getInstance().showFirstSignAd(activity, 0);
        }
    }

    /**
     * Overwrites any earlier listener; passing null stops both the error and the result callbacks
     * of the two sign slots.
     */
    public void setSignCallback(SignCallback signCallback) {
        this.signCallback = signCallback;
    }

    /**
     * Receives the error code, message and a slot label when a load fails, and a slot label with
     * error=false and null data when a reward is earned.
     */
    public interface SignCallback {

        //失败回调
        void onSignError(int code, String message, String type);

        //结果回调
        void onSignResult(String type, boolean error, Object data);
    }

    /**
     * 任务看视频
     */

    public void loadThreeTaskAd() {
        // The three-task slot repeats the sign-detail request, including its code id, and differs
        // only in the field, flag and callback it uses.
        String rewardId = "YOUR_SIGN_TASK_CODE_ID";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱") //奖励的名称
                .setRewardAmount(1) //奖励的数量
                .setUserID("YOUR_USER_ID")//用户id,必传参数
                .setMediaExtra("") //附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        // The loaded ad goes into threeTaskAd, and a failure goes to threeTaskCallback and
        // EventReporter.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                if (threeTaskCallback != null) {
                    threeTaskCallback.onThreeTaskError(code, message, "3个任务看视频加载失败");
                }
                EventReporter.reportPangleLoadFailure(YdApplication.getInstance().getApplicationContext(), rewardId + "==" + code + "==" + message);

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                threeTaskAd = ad;
                threeTaskAd.setShowDownLoadBar(true);
                threeTaskAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // The flag is cleared before the callback, so each verified play reports
                        // exactly once.
                        if (threeTaskRewarded) {
                            threeTaskRewarded = false;
                            if (threeTaskCallback != null) {
                                threeTaskCallback.onThreeTaskResult("3个任务看视频签到回调", false, null);
                            }
                        }
                        // Reloads right after the close, so the next showThreeTaskAd has a fresh
                        // ad if the load succeeds in time.
                        loadThreeTaskAd();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Records the latest verification result for onAdClose to act on; the
                        // toast appears only when it is true.
                        threeTaskRewarded = rewardVerify;
                        if (threeTaskRewarded) {
                            ToastUtil.showLongToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * Plays and clears threeTaskAd, or falls back to RewardVideoAdManager with 2 when no ad is
     * stored.
     */
    public void showThreeTaskAd(Activity activity) {
        if (activity.isFinishing()) return;
        if (threeTaskAd != null) {
            ToastUtil.showLongToast(activity, "观看30秒完整视频，即可领取奖励～");
            threeTaskAd.showRewardVideoAd(activity);
            threeTaskAd = null;
        } else {
            RewardVideoAdManager.getInstance().showFirstSignAd(activity, 2);
        }
    }

    /**
     * A single listener for the three-task slot; setting a new one replaces the old.
     */
    public void setThreeTaskCallback(ThreeTaskCallback threeTaskCallback) {
        this.threeTaskCallback = threeTaskCallback;
    }

    /**
     * Same contract as SignCallback, for the three-task slot.
     */
    public interface ThreeTaskCallback {

        //失败回调
        void onThreeTaskError(int code, String message, String type);

        //结果回调
        void onThreeTaskResult(String type, boolean error, Object data);
    }

    /**
     * 任务看视频
     */
    public void loadFiveTaskAd() {
        // The five-task slot mirrors the three-task slot with its own field, flag and callback.
        String rewardId = "YOUR_SIGN_TASK_CODE_ID";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱") //奖励的名称
                .setRewardAmount(1) //奖励的数量
                .setUserID("YOUR_USER_ID")//用户id,必传参数
                .setMediaExtra("") //附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        // The loaded ad goes into fiveTaskAd, and a failure goes to fiveTaskCallback and
        // EventReporter.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                if (fiveTaskCallback != null) {
                    fiveTaskCallback.onFiveTaskError(code, message, "5个任务看视频加载失败");
                }
                EventReporter.reportPangleLoadFailure(YdApplication.getInstance().getApplicationContext(), rewardId + "==" + code + "==" + message);

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                fiveTaskAd = ad;
                fiveTaskAd.setShowDownLoadBar(true);
                fiveTaskAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Reports a verified play once on close and resets the flag, as in the
                        // other flag-based slots.
                        if (fiveTaskRewarded) {
                            fiveTaskRewarded = false;
                            if (fiveTaskCallback != null) {
                                fiveTaskCallback.onFiveTaskResult("5个任务看视频签到回调", false, null);
                            }
                        }
                        // Queues the next five-task ad as soon as the player closes.
                        loadFiveTaskAd();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // A false verification overwrites the flag, so the close does not report a
                        // reward.
                        fiveTaskRewarded = rewardVerify;
                        if (fiveTaskRewarded) {
                            ToastUtil.showLongToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });

            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * Plays and clears fiveTaskAd, or falls back to RewardVideoAdManager with 3.
     */
    public void showFiveTaskAd(Activity activity) {
        if (activity.isFinishing()) return;
        if (fiveTaskAd != null) {
            ToastUtil.showLongToast(activity, "观看30秒完整视频，即可领取奖励～");
            fiveTaskAd.showRewardVideoAd(activity);
            fiveTaskAd = null;
        } else {
            RewardVideoAdManager.getInstance().showFirstSignAd(activity, 3);
        }
    }

    /**
     * Replaces any earlier five-task listener.
     */
    public void setFiveTaskCallback(FiveTaskCallback fiveTaskCallback) {
        this.fiveTaskCallback = fiveTaskCallback;
    }

    /**
     * Same contract as SignCallback, for the five-task slot.
     */
    public interface FiveTaskCallback {

        //失败回调
        void onFiveTaskError(int code, String message, String type);

        //结果回调
        void onFiveTaskResult(String type, boolean error, Object data);
    }

    /*******************新人福袋*******************/

    public void loadBonusAd() {
        // The bonus slot logs each listener event and, like the first-sign slot, reports its
        // reward directly from onRewardVerify.
        String rewardId = "YOUR_BONUS_CODE_ID";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱") //奖励的名称
                .setRewardAmount(1) //奖励的数量
                .setUserID("YOUR_USER_ID")//用户id,必传参数
                .setMediaExtra("") //附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        // The loaded ad goes into bonusAd; a failure is logged, sent to bonusCallback and reported
        // to EventReporter.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.error("穿山甲onError", "onError==" + code + "===" + message);
                // The error callback takes no arguments; the code and message appear only in the
                // log line above and in the EventReporter report.
                if (bonusCallback != null) {
                    bonusCallback.onBonusError();
                }
                EventReporter.reportPangleLoadFailure(YdApplication.getInstance().getApplicationContext(), rewardId + "==" + code + "==" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Logs the ad's interaction type as soon as it loads, before the ad is stored.
                Logger.error("穿山甲onRewardVideoAdLoad", "" + ad.getInteractionType());
                bonusAd = ad;
                bonusAd.setShowDownLoadBar(true);
                bonusAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        Logger.error("穿山甲onAdShow", "onAdShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Logger.error("穿山甲onAdVideoBarClick", "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Logger.error("穿山甲onAdClose", "onAdClose");
                        // Reloads on close whether or not a reward was earned.
                        loadBonusAd();
                    }

                    @Override
                    public void onVideoComplete() {
                        Logger.error("穿山甲onVideoComplete", "onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Logger.error("穿山甲onVideoError", "onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        Logger.error("穿山甲onRewardVerify", "" + rewardVerify + "==" + rewardAmount + "==" + rewardName + "==" + errorCode + "==" + errorMsg);
                        // Reports immediately on a verified reward and keeps no flag, so the
                        // callback runs before the player is closed.
                        if (rewardVerify) {
                            ToastUtil.showLongToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                            if (bonusCallback != null) {
                                bonusCallback.onBonusResult("新人福袋看视频签到回调", false, null);
                            }
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * With no stored ad, this starts a load instead of showing anything, so the caller must call
     * showBonusAd again after the load finishes to play it.
     */
    public void showBonusAd(Activity activity) {
        if (activity.isFinishing()) return;
        if (bonusAd != null) {
            ToastUtil.showLongToast(activity, "观看30秒完整视频，即可领取奖励～");
            bonusAd.showRewardVideoAd(activity);
            bonusAd = null;
        } else {
            // Only queues a load; this call neither shows an ad nor invokes any callback.
            loadBonusAd();
        }
    }

    /**
     * Replaces any earlier bonus listener.
     */
    public void setBonusCallback(BonusCallback bonusCallback) {
        this.bonusCallback = bonusCallback;
    }

    /**
     * The error callback here takes no arguments, unlike the other slots' error callbacks.
     */
    public interface BonusCallback {

        //失败回调
        void onBonusError();

        //结果回调
        void onBonusResult(String type, boolean error, Object data);
    }

    /**************首页广告***************/

    public TTRewardVideoAd getHomeAd() {
        // Exposes the stored home ad, which may be null or not yet cached; a caller that plays it
        // directly bypasses the homeCached check and the clearing done in showHomeAd.
        return homeAd;
    }

    /**
     * Loads the home ad; unlike the other slots, its listener does not reload on close, so a new
     * home ad exists only after loadHomeAd is called again.
     */
    public void loadHomeAd() {
        String rewardId = "YOUR_HOME_CODE_ID";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱") //奖励的名称
                .setRewardAmount(1) //奖励的数量
                .setUserID("YOUR_USER_ID")//用户id,必传参数
                .setMediaExtra("") //附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        // Success stores the ad and resets homeCached; the later onRewardVideoCached sets it
        // again.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // Failure reaches homeCallback with the code and message, and is also logged and
                // reported.
                if (homeCallback != null) {
                    homeCallback.onHomeError(code, message);
                }
                Logger.error("打印加载穿山甲广告错误", code + "==" + message);
                EventReporter.reportPangleLoadFailure(YdApplication.getInstance().getApplicationContext(), rewardId + "==" + code + "==" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Cleared before the new ad is stored, so a cached signal from an earlier ad
                // cannot let this one play before its own video is ready.
                homeCached = false;
                homeAd = ad;
                homeAd.setShowDownLoadBar(true);
                homeAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Reports a verified play once and clears the flag; no reload follows
                        // here.
                        if (homeRewarded) {
                            homeRewarded = false;
                            if (homeCallback != null) {
                                homeCallback.onHomeResult("首页看视频配置", false, null);
                            }
                        }
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Records the latest verification for onAdClose; a false value cancels the
                        // reward callback.
                        homeRewarded = rewardVerify;
                        if (homeRewarded) {
                            ToastUtil.showLongToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // Only after this signal will showHomeAd play the stored home ad.
                homeCached = true;
            }
        });
    }

    public void showHomeAd(Activity activity) {
        if (activity.isFinishing()) return;
        // Both conditions are required: an ad that has loaded but is not yet cached goes to the
        // fallback, as does a missing ad.
        if (homeAd != null && homeCached) {
            homeAd.showRewardVideoAd(activity);
            // Cleared right after playing, so a second showHomeAd before the next loadHomeAd goes
            // to RewardVideoAdManager.showHomeAd.
            homeAd = null;
            ToastUtil.showLongToast(activity, "观看完整视频，即可领取奖励～");
        } else {
            RewardVideoAdManager.getInstance().showHomeAd(activity);
        }
    }

    /**
     * Replaces any earlier home listener.
     */
    public void setHomeCallback(HomeCallback homeCallback) {
        this.homeCallback = homeCallback;
    }

    /**
     * Receives the load error code and message, or a reward result with error=false and null data.
     */
    public interface HomeCallback {

        //失败回调
        void onHomeError(int code, String message);

        //结果回调
        void onHomeResult(String type, boolean error, Object data);
    }

    /********************一元提现广告************************/

    public void loadWithdrawAd() {
        // Loads the withdrawal ad. Its load failures are only logged and reported, because
        // WithdrawCallback has no error method.
        String rewardId = "YOUR_WITHDRAW_CODE_ID";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱") //奖励的名称
                .setRewardAmount(1) //奖励的数量
                .setUserID("YOUR_USER_ID")//用户id,必传参数
                .setMediaExtra("") //附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        // Success stores the ad in withdrawAd; the listener reports a verified play on close and
        // then reloads.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // No callback is invoked here, so a screen waiting on a withdrawal result hears
                // nothing when the load fails.
                Logger.error("打印加载穿山甲广告错误", code + "==" + message);
                EventReporter.reportPangleLoadFailure(YdApplication.getInstance().getApplicationContext(), rewardId + "==" + code + "==" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                withdrawAd = ad;
                withdrawAd.setShowDownLoadBar(true);
                withdrawAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Reports once per verified play and resets the flag before calling back.
                        if (withdrawRewarded) {
                            withdrawRewarded = false;
                            if (withdrawCallback != null) {
                                withdrawCallback.onWithdrawResult("一元提现看视频", false, null);
                            }
                        }
                        // Reloads for the next withdrawal request whether or not a reward was
                        // earned.
                        loadWithdrawAd();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Overwritten on every verification, so only the latest result counts when
                        // the ad closes.
                        withdrawRewarded = rewardVerify;
                        if (withdrawRewarded) {
                            ToastUtil.showLongToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * Shows no toast before playing. With no stored ad, it starts a load and plays nothing, so the
     * caller must show again after the load finishes.
     */
    public void showWithdrawAd(Activity activity) {
        if (activity.isFinishing()) return;
        if (withdrawAd != null) {
            withdrawAd.showRewardVideoAd(activity);
            withdrawAd = null;
        } else {
            loadWithdrawAd();
        }
    }

    /**
     * Replaces any earlier withdrawal listener.
     */
    public void setWithdrawCallback(WithdrawCallback withdrawCallback) {
        this.withdrawCallback = withdrawCallback;
    }

    /**
     * Has a result method only; load failures are never delivered to this listener.
     */
    public interface WithdrawCallback {

        //结果回调
        void onWithdrawResult(String type, boolean error, Object data);
    }

    /*************穿山甲新年红包********************/

    public void loadLotteryAd() {
        // Loads the lottery ad, which has the same cached gating as the home slot and also reloads
        // on close.
        String rewardId = "YOUR_LOTTERY_CODE_ID";
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(rewardId) //广告位id
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金钱") //奖励的名称
                .setRewardAmount(1) //奖励的数量
                .setUserID("YOUR_USER_ID")//用户id,必传参数
                .setMediaExtra("") //附加参数，可选
                .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        // Success stores the ad and resets lotteryCached; a failure goes to lotteryCallback with
        // the label first, then the code and message.
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                if (lotteryCallback != null) {
                    // Argument order differs from the other error callbacks: the type string comes
                    // before the code and message.
                    lotteryCallback.onLotteryError("newLotteryFail", code, message);
                }
                EventReporter.reportPangleLoadFailure(YdApplication.getInstance().getApplicationContext(), rewardId + "==" + code + "==" + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Cleared before storing the new ad, so the ad must send its own cached signal
                // before showLotteryAd will play it.
                lotteryCached = false;
                lotteryAd = ad;
                lotteryAd.setShowDownLoadBar(true);
                lotteryAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        // Reports a verified play once on close, then resets the flag before
                        // calling back.
                        if (lotteryRewarded) {
                            lotteryRewarded = false;
                            if (lotteryCallback != null) {
                                lotteryCallback.onLotteryResult("穿山甲新年红包看视频", false, null);
                            }
                        }
                        // Reloads after every close; the new ad again waits for
                        // onRewardVideoCached before it can be shown.
                        loadLotteryAd();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // Only a true verification changes the flag; a false one leaves it as it
                        // was, and onAdClose is where it returns to false.
                        if (rewardVerify) {
                            lotteryRewarded = true;
                            ToastUtil.showLongToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // Marks the stored lottery ad as ready to play.
                lotteryCached = true;
            }
        });
    }

    /**
     * Plays the stored lottery ad only when it is both loaded and cached, and otherwise hands off
     * to RewardVideoAdManager.showNewYearAd.
     */
    public void showLotteryAd(Activity activity) {
        if (activity.isFinishing()) return;
        // lotteryAd is cleared after showing and is replaced by the reload in onAdClose. The cached
        // flag gates showing just as it does for the home ad.
        if (lotteryAd != null && lotteryCached) {
            ToastUtil.showLongToast(activity, "观看完整视频，即可领取奖励～");
            lotteryAd.showRewardVideoAd(activity);
            lotteryAd = null;
        } else {
            RewardVideoAdManager.getInstance().showNewYearAd(activity);
        }
    }

    /**
     * Replaces any earlier lottery listener.
     */
    public void setLotteryCallback(LotteryCallback lotteryCallback) {
        this.lotteryCallback = lotteryCallback;
    }

    /**
     * Receives a label, code and message when a load fails, or a label with error=false and null
     * data on a reward.
     */
    public interface LotteryCallback {

        //失败回调
        void onLotteryError(String type, int code, String message);

        //结果回调
        void onLotteryResult(String type, boolean error, Object data);
    }
}
