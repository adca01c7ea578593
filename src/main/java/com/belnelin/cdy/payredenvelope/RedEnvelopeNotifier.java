/*
 * Keeps one shared instance and listener. playVideo stores a new ad object in a field and loads
 * it, and once the video is cached it shows the shared watch-count toast and then the ad. Success
 * and failure both arrive through onResult under the same event name, told apart by the success
 * flag, with the AdError as data on failure.
 */
package com.belnelin.cdy.payredenvelope;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.belnelin.cdy.YdApplication;

/**
 * The fallback red-envelope video (GDT), played when the Pangle one fails to load. A completed
 * video reports "pay视频播放完成" to the listener.
 */
public class RedEnvelopeNotifier {

    public interface Listener {
        void onResult(String event, boolean success, Object data);
    }

    private static RedEnvelopeNotifier instance;
    private Listener listener;
    private RewardVideoAD rewardVideoAD;

    public static RedEnvelopeNotifier getInstance() {
        if (instance == null) {
            instance = new RedEnvelopeNotifier();
        }
        return instance;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void playVideo(Activity activity, int watchedCount, CommenCSJToastEntity toastEntity) {
        // The field is assigned before loadAD runs, so the callbacks below can reach the ad
        // through it.
        rewardVideoAD = new RewardVideoAD(YdApplication.getInstance().getApplicationContext(), "POS_ID_PAY_RED_ENVELOPE", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                if (!activity.isFinishing()) {
                    RedEnvelopeManager.showTip(activity, watchedCount, toastEntity);
                    rewardVideoAD.showAD();
                } else {
                    // When the activity is finishing, the ad is dropped unshown and the listener
                    // is not called.
                    rewardVideoAD = null;
                }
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

            @Override
            public void onVideoComplete() {
                // Success follows the video finishing; onReward is ignored.
                if (listener != null)
                    listener.onResult("pay视频播放完成", true, null);
            }

            @Override
            public void onADClose() {
                rewardVideoAD = null;
            }

            @Override
            public void onError(AdError adError) {
                rewardVideoAD = null;
                // With no clear method here, the listener stays set until setListener replaces it,
                // so the last one set receives this.
                if (listener != null)
                    listener.onResult("pay视频播放完成", false, adError);
            }
        });
        rewardVideoAD.loadAD();
    }
}
