// Stand-in for the ShanHu ad SDK's AdInfoListener (Tencent, not served): what an ad builder reports.
package com.tencent.ep.shanhuad.adpublic.adbuilder;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.tencent.ep.shanhuad.adpublic.ADError;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;

import java.util.List;

public interface AdInfoListener {
    void onGDTEventStatusChanged(int eventType);

    void onAdLoaded(List<AdMetaInfo> list);

    void onAdClick(NativeUnifiedADData ad, AdMetaInfo adInfo);

    void onAdShow(AdMetaInfo info);

    void onAdError(ADError adError);
}
