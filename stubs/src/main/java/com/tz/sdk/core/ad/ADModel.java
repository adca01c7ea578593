// Stand-in for the TZ ad SDK's ADModel (outside SDK, not served): the ad data shown and reported.
package com.tz.sdk.core.ad;

public abstract class ADModel {
    public ADSource source;
    public String adType;
    public String positionId;
    public String title;
    public String description;
    public String icon;
    public String downloadUrl;
    public String packageName;

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{source=" + source + ", adType='" + adType + "', positionId='" + positionId
                + "', title='" + title + "', packageName='" + packageName + "', downloadUrl='" + downloadUrl + "'}";
    }
}
