// Stand-in for the YwSDK game wall's page (offer-wall SDK, not served): the plain stand-in wall page.
package com.component.dly.xzzq_ywsdk;

import android.content.Context;

import standin.offerwall.OfferWallActivity;

public class YwSDK_WebActivity extends OfferWallActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void open(Context context) {
            OfferWallActivity.open(context, YwSDK_WebActivity.class, "YwSDK game wall (stand-in)", YwSDK.Companion.mediaUserId);
        }

        public void open(Context context, String gameId) {
            OfferWallActivity.open(context, YwSDK_WebActivity.class, "YwSDK game " + gameId + " (stand-in)", YwSDK.Companion.mediaUserId);
        }
    }
}
