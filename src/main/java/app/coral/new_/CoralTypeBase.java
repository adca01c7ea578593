/*
 * Holds the configuration and state of one ad request and routes the ad SDK's callbacks to the
 * listener. prepare validates the fields and applies defaults, then builds the AdID; subclasses
 * then start loading and feed results into notifyLoaded, the click and show handlers, postEvent
 * and the failure methods. Each listener callback is wrapped in a Runnable and handed to
 * worker.onAsyncResult, so with a null worker none of them runs. Extras must be applied before
 * prepare, because validate reads exclude_installed_package from them. The rewarded flag makes
 * rewardTask submit at most once per object.
 */
package app.coral.new_;

import android.content.Context;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.tencent.ep.shanhuad.adpublic.ADError;
import com.tencent.ep.shanhuad.adpublic.models.AdID;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;
import com.tmsdk.module.coin.AdRequestData;
import com.tz.sdk.coral.ad.CoralAD;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.coral.task.RewardTask;
import com.tz.sdk.core.ad.ADEvent;
import com.tz.sdk.core.ad.ADExtras;
import com.tz.sdk.core.loader.BaseWorker;
import com.tz.sdk.core.report.ReporterEngine;
import com.tz.sdk.core.utils.LogUtil;
import com.tz.sdk.core.utils.PackageUtil;

import app.coral.sdk.ads.base.CoralError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class CoralTypeBase<T extends CoralTypeBase, L extends CoralADListener> extends ADExtras {
    /**
     * This flag and the two below are set by AdEventTask so that each of those stages reaches the
     * listener once.
     */
    public boolean downloading;
    public boolean downloaded;

    public boolean installed;
    public Context context;
    public BaseWorker worker;
    /**
     * Defaults to true and can be overwritten by validate from the exclude_installed_package
     * extra.
     */
    public boolean excludeInstalled = true;

    public CoralTypeBase(Context context, BaseWorker worker) {
        this.context = context;
        this.worker = worker;
    }

    public AdRequestData requestData;
    public int width;
    public int height;
    public int minSlots;
    /**
     * Set by the subclass's prepare and attached to every loaded ad through setExtra.
     */
    public shanhuAD.b_2 adLoader;
    /**
     * Read when each queued action runs, not when it is created.
     */
    public L listener;
    public int adType;
    /**
     * Built in prepare; while it is null, fillAdInfo leaves the position id unset.
     */
    public AdID adId;
    /**
     * The most recently clicked ad; AdEventTask reports install and download events against it.
     */
    public CoralAD coralAd;
    public boolean rewarded;
    /**
     * When present, its task type replaces adType in fillAdInfo, and it performs the reward
     * submission.
     */
    public RewardTask rewardTask;

    public boolean prepare() {
        if (!validate()) {
            return false;
        }
        if (width == 0) {
            width = 968;
        }
        if (height == 0) {
            height = 300;
        }
        if (minSlots == 0) {
            minSlots = 1;
        }
        adId = new AdID(requestData.positionId, null, width, height);
        return true;
    }

    /**
     * Unchecked cast that returns this object typed as the subclass, so calls can be chained.
     */
    public T applyExtras(HashMap<String, Object> extras) {
        return (T) super.with(extras);
    }

    @Override
    public Object with(String key, Object value) {
        return (CoralTypeBase) super.with(key, value);
    }

    @Override
    public Object with(HashMap map) {
        return (CoralTypeBase) super.with(map);
    }


    /**
     * The ad must be non-null; the method is true only when exclusion is on and the ad's package
     * is installed on the device.
     */
    public boolean isExcluded(CoralAD coralAD) {
        return excludeInstalled && PackageUtil.isPackageInstalled(context, coralAD.getPackageName());
    }

    /**
     * Stops at the first failed check and posts its code: 303 for missing requestData, 304 for a
     * negative width or height, 305 for a negative minSlots, 313 for a bad exclude_installed_package
     * value.
     */
    public boolean validate() {
        if (requestData == null) {
            failWithCode(303);
            return false;
        }
        if (width < 0) {
            failWithCode(304);
            return false;
        }
        if (height < 0) {
            failWithCode(304);
            return false;
        }
        if (minSlots < 0) {
            failWithCode(305);
            return false;
        }

        // The value must be a non-null Boolean; null throws from requireNonNull, and a String such
        // as "true" throws ClassCastException, and either case fails with 313.
        if (mExtras != null && mExtras.containsKey("exclude_installed_package")) {
            try {
                excludeInstalled = (boolean) Objects.requireNonNull(mExtras.get("exclude_installed_package"));
            } catch (NullPointerException | ClassCastException e) {
                e.printStackTrace();
                failWithCode(313);
                return false;
            }
        }
        return true;
    }

    /**
     * The list must be non-null; excluded ads are dropped, so the listener may receive an empty
     * list.
     */
    public void notifyLoaded(List<AdMetaInfo> adMetaInfoList) {
        List<CoralAD> list = new ArrayList<>();
        for (AdMetaInfo info : adMetaInfoList) {
            CoralAD ad = new CoralAD(info);
            if (isExcluded(ad)) {
                continue;
            }
            ad.setExtra(adLoader);
            fillAdInfo(ad);
            list.add(ad);
        }
        LogUtil.debug("TZSDK_CoralTypeBase_whenAdLoaded", list.toString(), true);
        // The listener field is read when the worker runs the action, so a listener set after this
        // call still receives the result.
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded(list);
                }
            }
        };
        if (this.worker != null) {
            this.worker.onAsyncResult(action, false);
        }
    }

    public void notifyLoaded(CoralAD ad) {
        // A null ad is reported as a null list
        List<CoralAD> list = ad == null ? null : new ArrayList<CoralAD>();
        // An excluded ad produces an empty list rather than null.
        if (list != null && !isExcluded(ad)) {
            ad.setExtra(adLoader);
            fillAdInfo(ad);
            list.add(ad);
        }
        LogUtil.debug("TZSDK_CoralTypeBase_whenAdLoaded", String.valueOf(list), true);
        Runnable action = new Runnable() {
            @Override
            public void run() {
                L listener = CoralTypeBase.this.listener;
                if (listener != null) {
                    listener.onAdLoaded(list);
                }
            }
        };
        if (this.worker != null) {
            this.worker.onAsyncResult(action, false);
        }
    }

    /**
     * For example, with no rewardTask and adType 3 the ad type becomes "3"; with a rewardTask its
     * task type is used instead.
     */
    public final void fillAdInfo(CoralAD ad) {
        ad.setAdType(String.valueOf(rewardTask != null ? rewardTask.getTaskType() : adType));
        if (adId != null) {
            ad.setPositionId(String.valueOf(adId.posID));
        }
    }

    /**
     * Ad info takes precedence over the native ad data; when both are null, the CoralAD is built
     * from null info.
     */
    public void onNativeAdClick(NativeUnifiedADData ad, AdMetaInfo info) {
        CoralAD coralAD;
        if (info != null) {
            coralAD = new CoralAD(info);
        } else if (ad != null) {
            coralAD = new CoralAD(ad);
        } else {
            coralAD = new CoralAD((AdMetaInfo) null);
        }
        handleClick(coralAD);
    }

    /**
     * The clicked ad becomes coralAd, so later install and download events refer to it.
     * bindToH5Listener runs at once, while onAdClicked is deferred to the worker; the Click report
     * is sent even when there is no worker.
     */
    public void handleClick(CoralAD ad) {
        if (ad == null) {
            ad = new CoralAD();
        }
        this.coralAd = ad;
        fillAdInfo(coralAd);
        if (this.listener != null) {
            this.listener.bindToH5Listener(coralAd);
        }
        LogUtil.debug("TZSDK_CoralTypeBase_whenAdClicked", coralAd.toString(), true);
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    boolean reward = listener.onAdClicked(coralAd);
                    submitReward(reward, coralAd);
                }
            }
        };
        if (this.worker != null) {
            this.worker.onAsyncResult(action, false);
        }
        ReporterEngine.get().onAdEvent(ADEvent.Click, coralAd);
    }

    public void onInfoShow(AdMetaInfo info) {
        CoralAD coralAD = new CoralAD(info);
        handleShow(coralAD);
    }

    /**
     * Unlike handleClick, this leaves coralAd unchanged, so a show does not change which ad later
     * events refer to.
     */
    public void handleShow(CoralAD ad) {
        if (ad == null) {
            ad = new CoralAD();
        }
        fillAdInfo(ad);
        LogUtil.debug("TZSDK_CoralTypeBase_whenAdShow", ad.toString(), true);
        final CoralAD shownAd = ad;
        Runnable action = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    boolean reward = listener.onAdShow(shownAd);
                    submitReward(reward, shownAd);
                }
            }
        };
        if (this.worker != null) {
            this.worker.onAsyncResult(action, false);
        }
        ReporterEngine.get().onAdEvent(ADEvent.Show, ad);
    }

    /**
     * Runs AdEventTask through the worker, as the SDK event callback in ScreenCoralType does.
     */
    public void postEvent(int type) {
        AdEventTask task = new AdEventTask(this, type);
        if (this.worker != null) {
            this.worker.onAsyncResult(task, false);
        }
    }

    /**
     * Carries the SDK error's code and message into a CoralError before queueing onAdFailed.
     */
    public void failWithError(ADError adError) {
        final CoralError e = new CoralError(adError.code, adError.msg);
        LogUtil.error("TZSDK_CoralTypeBase_whenAdError", e.toString(), false);
        Runnable action = new Runnable() {
            @Override
            public void run() {
                L listener = CoralTypeBase.this.listener;
                if (listener != null) {
                    listener.onAdFailed(e);
                }
            }
        };
        if (this.worker != null) {
            this.worker.onAsyncResult(action, false);
        }
    }

    public void failWithCode(int code) {
        final CoralError e = new CoralError(code);
        LogUtil.error("TZSDK_CoralTypeBase_whenAdError", e.toString(), false);
        Runnable action = new Runnable() {
            @Override
            public void run() {
                L listener = CoralTypeBase.this.listener;
                if (listener != null) {
                    listener.onAdFailed(e);
                }
            }
        };
        if (this.worker != null) {
            this.worker.onAsyncResult(action, false);
        }
    }

    /**
     * The first true value sets rewarded even when rewardTask is null, so every later true value
     * is ignored for this object.
     */
    public void submitReward(boolean preReward, CoralAD ad) {
        if (preReward && !rewarded) {
            rewarded = true;
            if (rewardTask != null) {
                rewardTask.submit(context, ad, listener);
            }
        }
    }
}
