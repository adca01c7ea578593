/*
 * Loads screen ads with ADScreen on top of CoralTypeBase. prepare first runs the base validation
 * and defaults, then stores the loader in adLoader so loaded ads carry it. It starts a load whose
 * listener forwards each SDK callback to the matching base-class handler. A true result only means
 * the request was started; ads, events and errors arrive later through that listener.
 */
package app.coral.new_;

import android.content.Context;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.tencent.ep.shanhuad.adpublic.ADError;
import com.tencent.ep.shanhuad.adpublic.adbuilder.ADScreen;
import com.tencent.ep.shanhuad.adpublic.adbuilder.AdInfoListener;
import com.tencent.ep.shanhuad.adpublic.models.AdID;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;
import com.tz.sdk.coral.callback.CoralADListener;
import com.tz.sdk.core.loader.BaseWorker;

import java.util.ArrayList;
import java.util.List;

public final class ScreenCoralType extends CoralTypeBase<ScreenCoralType, CoralADListener> {

    public ScreenCoralType(Context context, BaseWorker worker) {
        super(context, worker);
    }

    @Override
    public boolean prepare() {
        if (!super.prepare()) return false;

        ADScreen adScreen = new ADScreen();
        adLoader = adScreen;
        adScreen.load(new AdInfoListener() {
            @Override
            public void onGDTEventStatusChanged(int eventType) {
                // Same queueing as postEvent, written inline; event codes not handled in
                // AdEventTask's switch still trigger a reward check there with false.
                AdEventTask task = new AdEventTask(ScreenCoralType.this, eventType);
                if (worker != null) {
                    worker.onAsyncResult(task, false);
                }
            }

            @Override
            public void onAdLoaded(List<AdMetaInfo> list) {
                notifyLoaded(list);
            }

            @Override
            public void onAdClick(NativeUnifiedADData ad, AdMetaInfo adInfo) {
                onNativeAdClick(ad, adInfo);
            }

            @Override
            public void onAdShow(AdMetaInfo info) {
                onInfoShow(info);
            }

            @Override
            public void onAdError(ADError adError) {
                failWithError(adError);
            }
        }, new ArrayList<AdID>() {
            {
                add(adId);
            }
        });
        return true;
    }
}
