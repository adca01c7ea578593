// Stand-in for the TZ ad SDK's MediaBase (outside SDK, not served): the media (app) the reporter reports for.
package com.tz.sdk.core.media;

public class MediaBase {
    public String mediaId;
    public String tzKey;
    public String tzSecret;
    public String channel;
    public String appId;
    public String appSecret;
    public String appBundle;

    public MediaBase() {
    }

    public MediaBase(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setTzKey(String tzKey) {
        this.tzKey = tzKey;
    }

    public void setTzSecret(String tzSecret) {
        this.tzSecret = tzSecret;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setAppBundle(String appBundle) {
        this.appBundle = appBundle;
    }

    @Override
    public String toString() {
        return "Media{mediaId='" + mediaId + "', channel='" + channel + "', appId='" + appId + "', appBundle='" + appBundle + "'}";
    }
}
