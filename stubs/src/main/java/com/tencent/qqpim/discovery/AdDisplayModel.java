// Stand-in for the Tencent discovery SDK's AdDisplayModel (not served): the app behind an ad.
package com.tencent.qqpim.discovery;

public class AdDisplayModel {
    public String title;
    public String description;
    public String iconUrl;
    public String downloadUrl;
    public String packageName;
    public String uniqueKey;

    public String toSDKString() {
        return "AdDisplayModel{packageName='" + packageName + "', uniqueKey='" + uniqueKey + "', downloadUrl='"
                + downloadUrl + "'}";
    }
}
