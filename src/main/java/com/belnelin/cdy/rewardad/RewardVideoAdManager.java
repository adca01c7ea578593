/*
 * Keeps nine rewarded-video ads in one process-wide object, each with its own load method,
 * listener, show method and callback setter. A load builds a fresh RewardVideoAD and starts
 * loading it; the listener then sets the slot's readiness flags, which the matching show method
 * reads, so a show only plays if a load for that slot ran earlier. For most slots, onVideoComplete
 * sets a completion flag and starts a load in another manager, and onADClose turns that flag into
 * one call on the registered callback. The treasure slot calls back from onVideoComplete and
 * reloads itself. The five slots whose load takes an Activity also check hasShown and the ad's
 * expiry time before showing.
 */
package com.belnelin.cdy.rewardad;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.ToastUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.manager.EventReporter;
import com.belnelin.cdy.reward.HongbaoVideoManager;
import com.belnelin.cdy.reward.RewardVideoManager;

import java.util.Date;
import java.util.Locale;

/**
 * Holds one rewarded-video ad per slot. Each slot has a loaded flag and a cached flag that must
 * both be true before a show, and both are cleared right after it. The reward callback fires on
 * close after a completed view, except for the treasure box. When a slot isn't ready, the work is
 * handed to HongbaoVideoManager, RewardVideoManager or reward.RewardVideoAdManager.
 */
public class RewardVideoAdManager {

    /**
     * Null until loadTreasureBoxAd first runs; each load replaces it with a new instance, and the
     * listener flags below describe whichever instance was built last.
     */
    private RewardVideoAD treasureBoxAd;
    private boolean treasureAdLoaded;
    private boolean treasureVideoCached;
    /**
     * Called from onVideoComplete rather than onADClose, so this slot has no completion flag to
     * bridge the two callbacks.
     */
    private TreasureCallback treasureCallback;

    private boolean homeAdLoaded;
    private boolean homeVideoCached;
    /**
     * Set in onVideoComplete and read in onADClose, which lets a close after a full view be told
     * apart from an early close.
     */
    private boolean homeVideoComplete;
    private RewardVideoAD homeAd;
    private HomeCallback homeCallback;

    /**
     * Same role as homeVideoComplete for the first-sign slot; it is cleared only when a callback
     * is registered at close time.
     */
    private boolean firstSignVideoComplete;
    private boolean firstSignAdLoaded;
    private boolean firstSignVideoCached;
    private RewardVideoAD firstSignAd;
    private FirstSignCallback firstSignCallback;

    private boolean signVideoComplete;
    private boolean signAdLoaded;
    private boolean signVideoCached;
    private RewardVideoAD signAd;
    private SignCallback signCallback;

    private boolean expressAdLoaded;
    private boolean expressVideoCached;
    private RewardVideoAD expressAd;
    private boolean expressVideoComplete;
    /**
     * Public and also written by setLingquCallback, so either path can register the listener; the
     * same holds for the other public callback fields below.
     */
    public LingquCallback lingquCallback;

    private boolean redPacketAdLoaded;
    private boolean redPacketVideoCached;
    private RewardVideoAD redPacketAd;
    private boolean redPacketVideoComplete;
    public RedPacketCallback redPacketCallback;

    private boolean openAdLoaded;
    private boolean openVideoCached;
    private RewardVideoAD openAd;
    private boolean openVideoComplete;
    public OpenCallback openCallback;

    private boolean configAdLoaded;
    private boolean configVideoCached;
    private RewardVideoAD configAd;
    private boolean configVideoComplete;
    public ConfigCallback configCallback;

    private boolean newYearAdLoaded;
    private boolean newYearVideoCached;
    private RewardVideoAD newYearAd;
    private boolean newYearVideoComplete;
    public NewYearCallback newYearCallback;

    /**
     * Lazily created by getInstance; all slot state lives on this one object, so every caller
     * shares the same flags and ads.
     */
    private static RewardVideoAdManager instance;

    private RewardVideoAdManager() {
    }

    /**
     * The outer null check skips the lock once the object exists. The inner check stops a thread
     * that waited on the lock from replacing an instance that another thread created while it
     * waited.
     */
    public static RewardVideoAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardVideoAdManager.class) {
                if (instance == null) {
                    instance = new RewardVideoAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does not reset treasureAdLoaded or treasureVideoCached; they become true again only when the
     * new listener's onADLoad and onVideoCached run.
     */
    public void loadTreasureBoxAd() {
        Logger.error("ad============adylh", "loadNewTreasureBoxRewardVideoAd");
        // Built on the application context, so a load can start without an activity; the listener
        // holds no activity reference either.
        treasureBoxAd = new RewardVideoAD(YdApplication.getInstance().getApplicationContext(), "POS_ID_TREASURE_BOX", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                treasureAdLoaded = true;
            }

            @Override
            public void onVideoCached() {
                treasureVideoCached = true;
            }

            @Override
            public void onADShow() {

            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward() {

            }

            @Override
            public void onADClick() {

            }

            // Completion is the reward point for this slot: the callback fires as soon as the
            // video finishes, before the user closes the ad.
            @Override
            public void onVideoComplete() {
                Logger.error("ad============adylh", "onVideoComplete");
                ToastUtil.showLongToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
                if (treasureCallback != null) {
                    // The tag is the only value that varies; the flag is always false and the data
                    // always null at this call.
                    treasureCallback.onYlhSuccess("新人福袋看视频签到回调之优量汇", false, null);
                }

                // Reloads at once so the next showTreasureBoxAd can find a loaded ad. This
                // replaces treasureBoxAd with a new instance while the finished one is still on
                // screen.
                loadTreasureBoxAd();
            }

            @Override
            public void onADClose() {

            }

            // Logs the code and message, then reports them with the position id. For example, code
            // 7 and message "x" are reported as "POS_ID_TREASURE_BOX==7==x".
            @Override
            public void onError(AdError adError) {
                Logger.error("ad============adylh", "onError" + adError.getErrorCode() + "====" + adError.getErrorMsg());
                EventReporter.reportYouliangLoadFailure(YdApplication.getInstance().getApplicationContext(), "POS_ID_TREASURE_BOX==" + adError.getErrorCode() + "==" + adError.getErrorMsg());
            }
        });
        // The flags are not set by this call; they turn true later, when the listener's onADLoad
        // and onVideoCached run.
        treasureBoxAd.loadAD();
    }

    /**
     * A finishing activity returns at once, with no toast and no reload.
     */
    public void showTreasureBoxAd(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (treasureBoxAd != null) {
            Logger.error("ad=========ylh", "showAD");
            // Both flags must be true; with only onADLoad received, the video file is not yet
            // cached and the else branch runs.
            if (treasureAdLoaded && treasureVideoCached) {
                ToastUtil.showLongToast(activity, "观看30秒完整视频，即可领取奖励～");
                treasureBoxAd.showAD();
                //展示广告后进行广告有效状态初始化
                treasureAdLoaded = false;
                treasureVideoCached = false;
            } else {
                ToastUtil.showToast(activity, "视频加载失败，可稍后再试或联系客服处理～");
                loadTreasureBoxAd();
            }
        } else {
            // Reached when no load has ever run, because treasureBoxAd starts null.
            ToastUtil.showToast(activity, "视频加载失败，可稍后再试或联系客服处理～");
            loadTreasureBoxAd();
        }
    }

    public void setTreasureCallback(TreasureCallback treasureCallback) {
        this.treasureCallback = treasureCallback;
    }

    public interface TreasureCallback {
        void onYlhSuccess(String tag, boolean flag, Object data);
    }

    /**
     * Uses the same pattern as the treasure slot, but the reward is paid on close, through
     * homeVideoComplete.
     */
    public void loadHomeAd() {
        Logger.error("ad============adylh", "首页看视频");
        homeAd = new RewardVideoAD(YdApplication.getInstance().getApplicationContext(), "POS_ID_HOME", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Logger.error("优量汇", "onADLoad");
                homeAdLoaded = true;
            }

            @Override
            public void onVideoCached() {
                Logger.error("优量汇", "onVideoCached");
                homeVideoCached = true;
            }

            @Override
            public void onADShow() {
                Logger.error("优量汇", "onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.error("优量汇", "onADExpose");
            }

            @Override
            public void onReward() {
                Logger.error("优量汇", "onReward");
            }

            @Override
            public void onADClick() {
                Logger.error("优量汇", "onADClick");
            }

            // Only records completion and shows a toast; the callback waits for onADClose.
            @Override
            public void onVideoComplete() {
                homeVideoComplete = true;
                Logger.error("优量汇", "onVideoComplete");
                ToastUtil.showLongToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");

            }

            @Override
            public void onADClose() {
                // Clears the flag and calls back once. If no callback is set, the flag stays true
                // and is still true at the next close.
                if (homeCallback != null && homeVideoComplete) {
                    homeVideoComplete = false;
                    homeCallback.onYlhSuccess("首页优量汇看视频配置", false, null);
                }
                Logger.error("优量汇", "onADClose");
            }

            @Override
            public void onError(AdError adError) {
                Logger.error("优量汇", "onError");
                Logger.error("ad============adylh", "onError" + adError.getErrorCode() + "====" + adError.getErrorMsg());
                EventReporter.reportYouliangLoadFailure(YdApplication.getInstance().getApplicationContext(), "POS_ID_HOME==" + adError.getErrorCode() + "==" + adError.getErrorMsg());
            }
        });
        homeAd.loadAD();
    }

    /**
     * Nothing on this path reloads homeAd, so after one show its flags stay false until loadHomeAd
     * is called again.
     */
    public void showHomeAd(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        // All three must hold; a null homeAd means loadHomeAd never ran.
        if (homeAd != null && homeAdLoaded && homeVideoCached) {
            ToastUtil.showLongToast(activity, "观看完整视频，即可领取奖励～");
            homeAd.showAD();
            //展示广告后进行广告有效状态初始化
            homeAdLoaded = false;
            homeVideoCached = false;
        } else {
            // Falls back to RewardVideoManager, reading its public homeCached field directly. It
            // shows that manager's home ad only if the ad exists and is cached.
            if (RewardVideoManager.getInstance().getHomeAd() != null && RewardVideoManager.getInstance().homeCached) {
                ToastUtil.showLongToast(activity, "观看完整视频，即可领取奖励～");
                RewardVideoManager.getInstance().showHomeAd(activity);
            } else {
                // init runs before loadHomeAd on RewardVideoManager. This call shows nothing, so
                // the user has to tap again once that ad is ready.
                RewardVideoManager.getInstance().init();
                RewardVideoManager.getInstance().loadHomeAd();
            }
        }

    }

    public void setHomeCallback(HomeCallback homeCallback) {
        this.homeCallback = homeCallback;
    }

    public interface HomeCallback {
        void onYlhSuccess(String tag, boolean flag, Object data);
    }

    /**
     * type is captured by the listener below, so completion and close use the value given at load
     * time, not the one later passed to showFirstSignAd.
     */
    public void loadFirstSignAd(int type) {
        Logger.error("ad============adylh", "首次签到看视频");
        firstSignAd = new RewardVideoAD(YdApplication.getInstance().getApplicationContext(), "POS_ID_FIRST_SIGN", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Logger.error("优量汇", "onADLoad");
                firstSignAdLoaded = true;
            }

            @Override
            public void onVideoCached() {
                Logger.error("优量汇", "onVideoCached");
                firstSignVideoCached = true;
            }

            @Override
            public void onADShow() {
                Logger.error("优量汇", "onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.error("优量汇", "onADExpose");
            }

            @Override
            public void onReward() {
                Logger.error("优量汇", "onReward");
            }

            @Override
            public void onADClick() {
                Logger.error("优量汇", "onADClick");
            }

            @Override
            public void onVideoComplete() {
                // Completion does two things: it sets the flag read on close, and it starts a
                // RewardVideoManager load picked by the captured type.
                firstSignVideoComplete = true;
                Logger.error("优量汇", "onVideoComplete");
                dispatchFirstSignReward(type);
                ToastUtil.showLongToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");
            }

            @Override
            public void onADClose() {
                // Only types 0 to 3 have a tag. Any other type still clears the flag but makes no
                // call.
                if (firstSignCallback != null && firstSignVideoComplete) {
                    firstSignVideoComplete = false;
                    // Each type gets its own tag, for example type 2 calls back with the
                    // three-task sign tag. The flag is always false and the data null.
                    if (type == 0) {
                        firstSignCallback.onYlhSuccess("签到15天看视频配置", false, null);
                    } else if (type == 1) {
                        firstSignCallback.onYlhSuccess("首次签到看视频配置", false, null);
                    } else if (type == 2) {
                        firstSignCallback.onYlhSuccess("3个任务签到配置", false, null);
                    } else if (type == 3) {
                        firstSignCallback.onYlhSuccess("5个任务签到配置", false, null);
                    }
                }
                Logger.error("优量汇", "onADClose");
            }

            @Override
            public void onError(AdError adError) {
                Logger.error("优量汇", "onError");
                Logger.error("ad============adylh", "onError" + adError.getErrorCode() + "====" + adError.getErrorMsg());
                EventReporter.reportYouliangLoadFailure(YdApplication.getInstance().getApplicationContext(), "POS_ID_FIRST_SIGN==" + adError.getErrorCode() + "==" + adError.getErrorMsg());
            }
        });
        firstSignAd.loadAD();
    }

    /**
     * type is used only on the failure paths to pick the RewardVideoManager load. The callback
     * type was fixed when loadFirstSignAd ran.
     */
    public void showFirstSignAd(Activity activity, int type) {
        if (activity.isFinishing()) {
            return;
        }
        if (firstSignAd != null) {
            Logger.error("ad=========ylh", "showAD");
            // After a successful show, nothing here reloads this slot; the next show needs another
            // loadFirstSignAd first.
            if (firstSignAdLoaded && firstSignVideoCached) {
                ToastUtil.showLongToast(activity, "观看30秒完整视频，即可领取奖励～");
                firstSignAd.showAD();
                //展示广告后进行广告有效状态初始化
                firstSignAdLoaded = false;
                firstSignVideoCached = false;
            } else {
                ToastUtil.showToast(activity, "视频加载失败，可稍后再试或联系客服处理～");
                // Shows the failure toast and starts the matching RewardVideoManager load. Nothing
                // is shown in this call.
                dispatchFirstSignReward(type);
            }
        } else {
            ToastUtil.showToast(activity, "视频加载失败，可稍后再试或联系客服处理～");
            dispatchFirstSignReward(type);
        }
    }

    /**
     * Maps type to one RewardVideoManager load: 0 to loadSignDetailAd, 1 to loadFirstSignAd, 2 to
     * loadThreeTaskAd and 3 to loadFiveTaskAd. Any other value starts no load. Types 0 and 1 pass
     * the type along; 2 and 3 take no argument.
     */
    private void dispatchFirstSignReward(int type) {
        if (type == 0) {
            RewardVideoManager.getInstance().loadSignDetailAd(type);
        } else if (type == 1) {
            RewardVideoManager.getInstance().loadFirstSignAd(type);
        } else if (type == 2) {
            RewardVideoManager.getInstance().loadThreeTaskAd();
        } else if (type == 3) {
            RewardVideoManager.getInstance().loadFiveTaskAd();
        }
    }

    public void setFirstSignCallback(FirstSignCallback firstSignCallback) {
        this.firstSignCallback = firstSignCallback;
    }

    public interface FirstSignCallback {
        void onYlhSuccess(String tag, boolean flag, Object data);
    }

    /**
     * Same load pattern as the home slot, but completion and failure both start a load in
     * reward.RewardVideoAdManager.
     */
    public void loadSignAd() {
        Logger.error("ad============adylh", "首次签到看视频");
        signAd = new RewardVideoAD(YdApplication.getInstance().getApplicationContext(), "POS_ID_SIGN", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                Logger.error("优量汇", "onADLoad");
                signAdLoaded = true;
            }

            @Override
            public void onVideoCached() {
                Logger.error("优量汇", "onVideoCached");
                signVideoCached = true;
            }

            @Override
            public void onADShow() {
                Logger.error("优量汇", "onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.error("优量汇", "onADExpose");
            }

            @Override
            public void onReward() {
                Logger.error("优量汇", "onReward");
            }

            @Override
            public void onADClick() {
                Logger.error("优量汇", "onADClick");
            }

            @Override
            public void onVideoComplete() {
                signVideoComplete = true;
                Logger.error("优量汇", "onVideoComplete");
                // The same reward.RewardVideoAdManager load is used as the fallback in showSignAd when this
                // ad isn't ready.
                com.belnelin.cdy.reward.RewardVideoAdManager.getInstance().loadRewardVideo();
                ToastUtil.showLongToast(YdApplication.getInstance().getApplicationContext(), "若感兴趣，可下载试玩哦～");

            }

            @Override
            public void onADClose() {
                // Passes the same tag string that the home slot uses, so a receiver cannot tell
                // the two apart by tag alone.
                if (signCallback != null && signVideoComplete) {
                    signVideoComplete = false;
                    signCallback.onYlhSuccess("首页优量汇看视频配置", false, null);
                }
                Logger.error("优量汇", "onADClose");
            }

            @Override
            public void onError(AdError adError) {
                Logger.error("优量汇", "onError");
                Logger.error("ad============adylh", "onError" + adError.getErrorCode() + "====" + adError.getErrorMsg());
                EventReporter.reportYouliangLoadFailure(YdApplication.getInstance().getApplicationContext(), "POS_ID_SIGN==" + adError.getErrorCode() + "==" + adError.getErrorMsg());
            }
        });
        signAd.loadAD();
    }

    /**
     * All three failure paths call the same reward.RewardVideoAdManager load; none of them reloads
     * signAd.
     */
    public void showSignAd(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (signAd != null) {
            Logger.error("ad=========ylh", "showAD");
            if (signAdLoaded && signVideoCached) {
                ToastUtil.showLongToast(activity, "观看30秒完整视频，即可领取奖励～");
                signAd.showAD();
                //展示广告后进行广告有效状态初始化
                signAdLoaded = false;
                signVideoCached = false;
            } else {
                ToastUtil.showToast(activity, "视频加载失败，可稍后再试或联系客服处理～");
                com.belnelin.cdy.reward.RewardVideoAdManager.getInstance().loadRewardVideo();
            }
        } else {
            ToastUtil.showToast(activity, "视频加载失败，可稍后再试或联系客服处理～");
            com.belnelin.cdy.reward.RewardVideoAdManager.getInstance().loadRewardVideo();
        }
    }

    public void setSignCallback(SignCallback signCallback) {
        this.signCallback = signCallback;
    }

    public interface SignCallback {
        void onYlhSuccess(String tag, boolean flag, Object data);
    }

    /**
     * The Activity is used only for its application context. Express, red packet, open and config
     * all use the same position id, but each keeps its own instance and flags.
     */
    public void loadExpressAd(Activity activity) {
        // 1. 初始化RewardVideoAD，参数分别是：上下文Context，广告位Id，广告事件监听器
        expressAd = new RewardVideoAD(activity.getApplicationContext(), "POS_ID_DAILY_HONGBAO", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // The flag is set before the log line, so a failure while building the message
                // leaves the slot marked as loaded.
                expressAdLoaded = true;
                // Turns the expiry, measured on the elapsed-realtime clock, into wall-clock time.
                // For example, expiry 1,850,000, elapsed 50,000 and now T give T plus 1,800,000
                // ms, which is 30 minutes ahead.
                String msg = "load ad success ! expireTime = "
                        + new Date(System.currentTimeMillis() + expressAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
                Logger.error("优量汇视频加载成功", "onADLoad---" + msg);
            }

            @Override
            public void onVideoCached() {
                expressVideoCached = true;
                Logger.error("优量汇视频素材缓存成功", "onVideoCached");
            }

            @Override
            public void onADShow() {
                Logger.error("优量汇广告展示", "onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.error("优量汇广告曝光", "onADExpose");
            }

            @Override
            public void onReward() {
                Logger.error("优量汇触发激励", "onReward");
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
                expressVideoComplete = true;

                // Completion starts the top red packet load in HongbaoVideoManager, the same load
                // used as the fallback in showExpressAd.
                HongbaoVideoManager.getInstance().loadTopRedPacketAd();

                ToastUtil.showLongToast(YdApplication.getInstance(), "若感兴趣，可下载试玩哦～");
                Logger.error("优量汇视频播放完毕", "onVideoComplete");
            }

            @Override
            public void onADClose() {
                // Unlike home and sign, the completion flag is cleared even with no callback set,
                // so a close always uses up the completion.
                if (expressVideoComplete) {
                    expressVideoComplete = false;

                    if (lingquCallback != null) {
                        lingquCallback.ylhAdEverydaylingquCallBack("优量汇上面的大红包领取", null);
                    }
                }
                Logger.error("优量汇视频广告被关闭", "onADClose");
            }

            @Override
            public void onError(AdError error) {
                // Uses the default locale for the number; the report below adds this message after
                // "===".
                String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg());
                Logger.error("优量汇广告流程出错", "onError----" + msg);
                EventReporter.reportYouliangLoadFailure(YdApplication.getInstance(), "POS_ID_DAILY_HONGBAO===" + msg);
            }
        }, true);

        // 2. 加载广告
        expressAd.loadAD();
    }

    public void showExpressAd(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        // hasShown also guards against showing an instance that was already played, even if both
        // flags are still true.
        if (expressAdLoaded && expressVideoCached && expressAd != null && !expressAd.hasShown()) {
            long delta = 1000;//建议给广告过期时间加个时间buffer，delta的单位是ms
            // Needs more than 1000 ms of life left. With expiry 1,850,000, a show passes up to an
            // elapsed time of 1,848,999; at 1,849,000 it takes the else branch.
            if (SystemClock.elapsedRealtime() < (expressAd.getExpireTimestamp() - delta)) {
                ToastUtil.showLongToast(YdApplication.getInstance(), "观看30秒完整视频，即可领取奖励～");
                expressAd.showAD();
                // Flags are cleared only on a real show; an expired ad keeps them true, but
                // hasShown and the expiry check keep blocking it.
                expressAdLoaded = false;
                expressVideoCached = false;
            } else {
                ToastUtil.showToast(activity, "视频加载失败，可稍后再试或联系客服处理～");
                // An expired ad is not reloaded here; the work goes to HongbaoVideoManager
                // instead.
                HongbaoVideoManager.getInstance().loadTopRedPacketAd();
            }
        } else {
            ToastUtil.showToast(activity, "视频加载失败，可稍后再试或联系客服处理～");
            HongbaoVideoManager.getInstance().loadTopRedPacketAd();
        }
    }

    public void setLingquCallback(LingquCallback lingquCallback) {
        this.lingquCallback = lingquCallback;
    }

    public interface LingquCallback {
        void ylhAdEverydaylingquCallBack(String tag, Object data);
    }

    /**
     * Same flow as the express slot under the same position id; it differs only in the
     * HongbaoVideoManager load it starts and in the callback it calls.
     */
    public void loadRedPacketAd(Activity activity) {
        // 1. 初始化RewardVideoAD，参数分别是：上下文Context，广告位Id，广告事件监听器
        redPacketAd = new RewardVideoAD(activity.getApplicationContext(), "POS_ID_DAILY_HONGBAO", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                redPacketAdLoaded = true;
                // Converts the expiry to wall-clock time as in the express slot, adding the time
                // left on the elapsed-realtime clock to the current time.
                String msg = "load ad success ! expireTime = "
                        + new Date(System.currentTimeMillis() + redPacketAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
                Logger.error("优量汇视频加载成功", "onADLoad---" + msg);
            }

            @Override
            public void onVideoCached() {
                redPacketVideoCached = true;
                Logger.error("优量汇视频素材缓存成功", "onVideoCached");
            }

            @Override
            public void onADShow() {
                Logger.error("优量汇广告展示", "onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.error("优量汇广告曝光", "onADExpose");
            }

            @Override
            public void onReward() {
                Logger.error("优量汇触发激励", "onReward");
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
                redPacketVideoComplete = true;
                // Starts the daily tap load, the same one showRedPacketAd uses when this slot is
                // not ready.
                HongbaoVideoManager.getInstance().loadDailyTapAd();
                ToastUtil.showLongToast(YdApplication.getInstance(), "若感兴趣，可下载试玩哦～");
                Logger.error("优量汇视频播放完毕", "onVideoComplete");
            }

            @Override
            public void onADClose() {
                // The flag is cleared before the null check, so a close with no callback still
                // uses up the completion.
                if (redPacketVideoComplete) {
                    redPacketVideoComplete = false;

                    if (redPacketCallback != null) {
                        redPacketCallback.ylhAdEverydayxiaohongbaoCallBack("优量汇每日红包点击小红包看视频", null);
                    }
                }
                Logger.error("优量汇视频广告被关闭", "onADClose");
            }

            @Override
            public void onError(AdError error) {
                String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg());
                Logger.error("优量汇广告流程出错", "onError----" + msg);
                EventReporter.reportYouliangLoadFailure(YdApplication.getInstance(), "POS_ID_DAILY_HONGBAO===" + msg);
            }
        }, true);

        // 2. 加载广告
        redPacketAd.loadAD();
    }

    /**
     * Gate order: finishing activity, then flags, instance and hasShown, then more than 1000 ms
     * left before expiry.
     */
    public void showRedPacketAd(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (redPacketAdLoaded && redPacketVideoCached && redPacketAd != null && !redPacketAd.hasShown()) {
            long delta = 1000;//建议给广告过期时间加个时间buffer，delta的单位是ms
            // With expiry 900,000 and elapsed 898,500, only 1,500 ms remain; 898,500 is below
            // 899,000, so the ad is still shown.
            if (SystemClock.elapsedRealtime() < (redPacketAd.getExpireTimestamp() - delta)) {
                ToastUtil.showLongToast(YdApplication.getInstance(), "观看30秒完整视频，即可领取奖励～");
                redPacketAd.showAD();
                redPacketAdLoaded = false;
                redPacketVideoCached = false;
            } else {
                ToastUtil.showToast(activity, "视频加载失败，可稍后再试或联系客服处理～");
                HongbaoVideoManager.getInstance().loadDailyTapAd();
            }
        } else {
            ToastUtil.showToast(activity, "视频加载失败，可稍后再试或联系客服处理～");
            HongbaoVideoManager.getInstance().loadDailyTapAd();
        }
    }

    public void setRedPacketCallback(RedPacketCallback redPacketCallback) {
        this.redPacketCallback = redPacketCallback;
    }

    public interface RedPacketCallback {
        void ylhAdEverydayxiaohongbaoCallBack(String tag, Object data);
    }

    /**
     * Same flow as express and red packet; completion and every failure path go to
     * HongbaoVideoManager.loadDailyOpenAd.
     */
    public void loadOpenAd(Activity activity) {
        // 1. 初始化RewardVideoAD，参数分别是：上下文Context，广告位Id，广告事件监听器
        openAd = new RewardVideoAD(activity.getApplicationContext(), "POS_ID_DAILY_HONGBAO", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                openAdLoaded = true;
                // Logs the wall-clock expiry as current time plus the expiry minus elapsed
                // realtime.
                String msg = "load ad success ! expireTime = "
                        + new Date(System.currentTimeMillis() + openAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
                Logger.error("优量汇视频加载成功", "onADLoad---" + msg);
            }

            @Override
            public void onVideoCached() {
                openVideoCached = true;
                Logger.error("优量汇视频素材缓存成功", "onVideoCached");
            }

            @Override
            public void onADShow() {
                Logger.error("优量汇广告展示", "onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.error("优量汇广告曝光", "onADExpose");
            }

            @Override
            public void onReward() {
                Logger.error("优量汇触发激励", "onReward");
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
                openVideoComplete = true;
                // The same load runs when showOpenAd finds the slot not ready.
                HongbaoVideoManager.getInstance().loadDailyOpenAd();
                ToastUtil.showLongToast(YdApplication.getInstance(), "若感兴趣，可下载试玩哦～");
                Logger.error("优量汇视频播放完毕", "onVideoComplete");
            }

            @Override
            public void onADClose() {
                // The completion flag is cleared whether or not openCallback is set.
                if (openVideoComplete) {
                    openVideoComplete = false;

                    if (openCallback != null) {
                        openCallback.ylhAdEverydayOpenCallBack("优量汇每日红包开启视频红包", null);
                    }
                }
                Logger.error("优量汇视频广告被关闭", "onADClose");
            }

            @Override
            public void onError(AdError error) {
                String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg());
                Logger.error("优量汇广告流程出错", "onError----" + msg);
                EventReporter.reportYouliangLoadFailure(YdApplication.getInstance(), "POS_ID_DAILY_HONGBAO===" + msg);
            }
        }, true);

        // 2. 加载广告
        openAd.loadAD();
    }

    /**
     * Shows the open slot while it is loaded, cached, unshown and over 1000 ms from expiry.
     * Otherwise the failure is shown and the Pangle open slot is loaded again.
     */
    public void showOpenAd(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        // Folds the expiry check into one condition, so an expired ad and a missing load both
        // reach the same else branch.
        if (openAdLoaded && openVideoCached && openAd != null && !openAd.hasShown()
                && SystemClock.elapsedRealtime() < openAd.getExpireTimestamp() - 1000) {
            // Here the flags are cleared before showAD rather than after, so they are already
            // false when showAD runs.
            openAdLoaded = false;
            openVideoCached = false;
            ToastUtil.showLongToast(YdApplication.getInstance(), "观看30秒完整视频，即可领取奖励～");
            openAd.showAD();
        } else {
            ToastUtil.showToast(activity, "视频加载失败，可稍后再试或联系客服处理～");
            HongbaoVideoManager.getInstance().loadDailyOpenAd();
        }
    }

    public void setOpenCallback(OpenCallback openCallback) {
        this.openCallback = openCallback;
    }

    public interface OpenCallback {
        void ylhAdEverydayOpenCallBack(String tag, Object data);
    }

    /**
     * Same flow as the other daily slots; completion and every failure path go to
     * HongbaoVideoManager.loadDailyConfigAd.
     */
    public void loadConfigAd(Activity activity) {
        // 1. 初始化RewardVideoAD，参数分别是：上下文Context，广告位Id，广告事件监听器
        configAd = new RewardVideoAD(activity.getApplicationContext(), "POS_ID_DAILY_HONGBAO", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                configAdLoaded = true;
                // Logs the wall-clock expiry derived from the elapsed-realtime expiry timestamp.
                String msg = "load ad success ! expireTime = "
                        + new Date(System.currentTimeMillis() + configAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
                Logger.error("优量汇视频加载成功", "onADLoad---" + msg);
            }

            @Override
            public void onVideoCached() {
                configVideoCached = true;
                Logger.error("优量汇视频素材缓存成功", "onVideoCached");
            }

            @Override
            public void onADShow() {
                Logger.error("优量汇广告展示", "onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.error("优量汇广告曝光", "onADExpose");
            }

            @Override
            public void onReward() {
                Logger.error("优量汇触发激励", "onReward");
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
                configVideoComplete = true;
                // Starts the config load in HongbaoVideoManager before the toast, the same load
                // the failure paths use.
                HongbaoVideoManager.getInstance().loadDailyConfigAd();
                ToastUtil.showLongToast(YdApplication.getInstance(), "若感兴趣，可下载试玩哦～");
                Logger.error("优量汇视频播放完毕", "onVideoComplete");
            }

            @Override
            public void onADClose() {
                // The flag is cleared before the null check, so one completion gives at most one
                // callback.
                if (configVideoComplete) {
                    configVideoComplete = false;

                    if (configCallback != null) {
                        configCallback.ylhAdEverydayConfigCallBack("优量汇每日红包配置看视频", null);
                    }
                }
                Logger.error("优量汇视频广告被关闭", "onADClose");
            }

            @Override
            public void onError(AdError error) {
                String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg());
                Logger.error("优量汇广告流程出错", "onError----" + msg);
                EventReporter.reportYouliangLoadFailure(YdApplication.getInstance(), "POS_ID_DAILY_HONGBAO===" + msg);
            }
        }, true);

        // 2. 加载广告
        configAd.loadAD();
    }

    /**
     * Same gate as the express slot: flags, instance, hasShown, then a 1000 ms margin before
     * expiry.
     */
    public void showConfigAd(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (configAdLoaded && configVideoCached && configAd != null && !configAd.hasShown()) {
            long delta = 1000;//建议给广告过期时间加个时间buffer，delta的单位是ms
            // For example, with expiry 600,000 the ad is shown only while elapsed realtime is
            // below 599,000.
            if (SystemClock.elapsedRealtime() < (configAd.getExpireTimestamp() - delta)) {
                ToastUtil.showLongToast(YdApplication.getInstance(), "观看30秒完整视频，即可领取奖励～");
                configAd.showAD();
                configAdLoaded = false;
                configVideoCached = false;
            } else {
                ToastUtil.showToast(activity, "视频加载失败，可稍后再试或联系客服处理～");
                HongbaoVideoManager.getInstance().loadDailyConfigAd();
            }
        } else {
            ToastUtil.showToast(activity, "视频加载失败，可稍后再试或联系客服处理～");
            HongbaoVideoManager.getInstance().loadDailyConfigAd();
        }
    }

    public void setConfigCallback(ConfigCallback configCallback) {
        this.configCallback = configCallback;
    }

    public interface ConfigCallback {
        void ylhAdEverydayConfigCallBack(String tag, Object data);
    }

    /**
     * The only Activity-taking slot with its own position id; completion and failures go to
     * RewardVideoManager.loadLotteryAd.
     */
    public void loadNewYearAd(Activity activity) {
        // 1. 初始化RewardVideoAD，参数分别是：上下文Context，广告位Id，广告事件监听器
        newYearAd = new RewardVideoAD(activity.getApplicationContext(), "POS_ID_NEW_YEAR", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                newYearAdLoaded = true;
                // Logs the wall-clock expiry, computed as in the other Activity-taking slots.
                String msg = "load ad success ! expireTime = "
                        + new Date(System.currentTimeMillis() + newYearAd.getExpireTimestamp() - SystemClock.elapsedRealtime());
                Logger.error("优量汇视频加载成功", "onADLoad---" + msg);
            }

            @Override
            public void onVideoCached() {
                newYearVideoCached = true;
                Logger.error("优量汇视频素材缓存成功", "onVideoCached");
            }

            @Override
            public void onADShow() {
                Logger.error("优量汇广告展示", "onADShow");
            }

            @Override
            public void onADExpose() {
                Logger.error("优量汇广告曝光", "onADExpose");
            }

            @Override
            public void onReward() {
                Logger.error("优量汇触发激励", "onReward");
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
                newYearVideoComplete = true;
                // Starts RewardVideoManager's lottery load, the same load the failure paths in
                // showNewYearAd use.
                RewardVideoManager.getInstance().loadLotteryAd();
                ToastUtil.showLongToast(YdApplication.getInstance(), "若感兴趣，可下载试玩哦～");
                Logger.error("优量汇视频播放完毕", "onVideoComplete");
            }

            @Override
            public void onADClose() {
                // The flag is cleared even with no callback set; this callback takes a flag, which
                // is always false here.
                if (newYearVideoComplete) {
                    newYearVideoComplete = false;

                    if (newYearCallback != null) {
                        newYearCallback.ylhNewYearCallBack("优量汇新年红包看视频", false, null);
                    }
                }
                Logger.error("优量汇视频广告被关闭", "onADClose");
            }

            @Override
            public void onError(AdError error) {
                String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        error.getErrorCode(), error.getErrorMsg());
                Logger.error("优量汇广告流程出错", "onError----" + msg);
                EventReporter.reportYouliangLoadFailure(YdApplication.getInstance(), "POS_ID_NEW_YEAR===" + msg);
            }
        }, true);

        // 2. 加载广告
        newYearAd.loadAD();
    }

    /**
     * Same checks as the other Activity-taking slots, but the toast before the show leaves out the
     * 30-second wording.
     */
    public void showNewYearAd(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (newYearAdLoaded && newYearVideoCached && newYearAd != null && !newYearAd.hasShown()) {
            long delta = 1000;//建议给广告过期时间加个时间buffer，delta的单位是ms
            // With expiry 300,000 the ad is shown only while elapsed realtime is below 299,000;
            // otherwise the else branch starts the lottery load.
            if (SystemClock.elapsedRealtime() < (newYearAd.getExpireTimestamp() - delta)) {
                ToastUtil.showLongToast(YdApplication.getInstance(), "观看完整视频，即可领取奖励～");
                newYearAd.showAD();
                newYearAdLoaded = false;
                newYearVideoCached = false;
            } else {
                ToastUtil.showToast(activity, "视频加载失败，可稍后再试或联系客服处理～");
                RewardVideoManager.getInstance().loadLotteryAd();
            }
        } else {
            ToastUtil.showToast(activity, "视频加载失败，可稍后再试或联系客服处理～");
            RewardVideoManager.getInstance().loadLotteryAd();
        }
    }

    public void setNewYearCallback(NewYearCallback newYearCallback) {
        this.newYearCallback = newYearCallback;
    }

    /**
     * Its single call in this class passes false and null with the new-year tag.
     */
    public interface NewYearCallback {
        void ylhNewYearCallBack(String tag, boolean flag, Object data);
    }
}
