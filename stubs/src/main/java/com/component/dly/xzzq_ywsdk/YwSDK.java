// Stand-in for the YwSDK game wall's entry (offer-wall SDK, not served): init records its arguments.
package com.component.dly.xzzq_ywsdk;

import android.app.Application;

public final class YwSDK {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public Application application;
        public String appSecret;
        public String appId;
        public String mediaUserId;
        public String channel;
        public String oaid;

        public void init(Application application, String appSecret, String appId, String mediaUserId,
                         String channel, String oaid) {
            this.application = application;
            this.appSecret = appSecret;
            this.appId = appId;
            this.mediaUserId = mediaUserId;
            this.channel = channel;
            this.oaid = oaid;
        }
    }
}
