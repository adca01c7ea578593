/*
 * Turns one ad-event code into a listener callback on the shared CoralTypeBase and then tries to
 * grant the reward. Each task reads and sets the base object's installed, downloading and
 * downloaded flags. Tasks for the same object therefore share one record of which stages have
 * already fired. An install queues an activation task back through the base's postEvent.
 */
package app.coral.new_;

import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.core.ad.ADEvent;
import com.tz.sdk.core.report.ReporterEngine;
import com.tz.sdk.core.utils.LogUtil;

public class AdEventTask implements Runnable {
    /**
     * Codes other than 1, 4, 8 and 666 hit the default branch and still reach submitReward, but
     * with false.
     */
    private final int eventType;
    private final CoralTypeBase coralType;

    public AdEventTask(CoralTypeBase coralType, int eventType) {
        this.coralType = coralType;
        this.eventType = eventType;
    }

    @Override
    public void run() {
        // With no listener the task returns before submitReward, so the base's rewarded flag is
        // left untouched.
        CoralADListener listener = coralType.listener;
        if (listener == null) {
            return;
        }
        // Stays false for unknown codes and for repeated install, download-start or
        // download-finish events, which makes the final submitReward call a no-op.
        boolean reward = false;
        // 1: installed, 666: activated, 4: download started, 8: download finished
        switch (eventType) {
            case 1:
                // The flag is set before the callback, so a repeated install code is ignored even
                // if the callback throws.
                if (!coralType.installed) {
                    coralType.installed = true;
                    reward = coralType.listener.onAppInstalled(coralType.coralAd, coralType.coralAd != null ? coralType.coralAd.getDownloadUrl() : null, null);
                    LogUtil.debug("TZSDK_CoralTypeBase_whenGDTEvent", "install success: " + coralType.coralAd, true);
                    if (coralType.coralAd != null) {
                        ReporterEngine.get().onAdEvent(ADEvent.Install_Success, coralType.coralAd);
                    }
                    // Activation is not called directly; it is queued as a separate task with code
                    // 666 on the base's worker.
                    coralType.postEvent(666);
                }
                break;
            case 666:
                // Activation has no once-only flag, so every 666 event calls onAppActivated again.
                reward = coralType.listener.onAppActivated(coralType.coralAd, coralType.coralAd != null ? coralType.coralAd.getDownloadUrl() : null, null);
                LogUtil.debug("TZSDK_CoralTypeBase_whenGDTEvent", "app activated: " + coralType.coralAd, true);
                if (coralType.coralAd != null) {
                    ReporterEngine.get().onAdEvent(ADEvent.Activated, coralType.coralAd);
                }
                break;
            case 4:
                if (!coralType.downloading) {
                    coralType.downloading = true;
                    reward = coralType.listener.onAppDownloading(coralType.coralAd, coralType.coralAd != null ? coralType.coralAd.getDownloadUrl() : null);
                    LogUtil.debug("TZSDK_CoralTypeBase_whenGDTEvent", "start downloading: " + coralType.coralAd, true);
                    if (coralType.coralAd != null) {
                        ReporterEngine.get().onAdEvent(ADEvent.Download_Start, coralType.coralAd);
                    }
                }
                break;
            case 8:
                if (!coralType.downloaded) {
                    coralType.downloaded = true;
                    reward = coralType.listener.onAppDownloaded(coralType.coralAd, coralType.coralAd != null ? coralType.coralAd.getDownloadUrl() : null, null);
                    LogUtil.debug("TZSDK_CoralTypeBase_whenGDTEvent", "download success: " + coralType.coralAd, true);
                    if (coralType.coralAd != null) {
                        ReporterEngine.get().onAdEvent(ADEvent.Download_Success, coralType.coralAd);
                    }
                }
                break;
            default:
                break;
        }
        // submitReward acts only on the object's first true value, so several stages returning
        // true still grant one reward.
        coralType.submitReward(reward, coralType.coralAd);
    }
}
