// Stand-in for the TZ ad SDK's CoralAD (outside SDK, not served): one Coral ad, built from the ad data it came with.
package com.tz.sdk.coral.ad;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.tencent.ep.shanhuad.adpublic.models.AdMetaInfo;
import com.tencent.qqpim.discovery.AdDisplayModel;
import com.tz.sdk.core.ad.ADModel;
import com.tz.sdk.core.ad.ADSource;

public class CoralAD extends ADModel {
    private Object origin;
    private Object extra;

    public CoralAD() {
        this.source = ADSource.CORAL;
    }

    public CoralAD(AdMetaInfo info) {
        this();
        this.origin = info;
        if (info != null) {
            title = info.title;
            description = info.desc;
            icon = info.icon;
            downloadUrl = info.downloadUrl;
            packageName = info.packageName;
        }
    }

    public CoralAD(AdDisplayModel model) {
        this();
        this.origin = model;
        if (model != null) {
            title = model.title;
            description = model.description;
            icon = model.iconUrl;
            downloadUrl = model.downloadUrl;
            packageName = model.packageName;
        }
    }

    public CoralAD(NativeUnifiedADData data) {
        this();
        this.origin = data;
        if (data != null) {
            title = data.getTitle();
            description = data.getDesc();
            icon = data.getIconUrl();
        }
    }

    public Object getOrigin() {
        return origin;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }
}
