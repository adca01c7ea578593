// Stand-in for the Xianwan offer wall's XWADPage (offer-wall SDK, not served): opens the plain stand-in wall page.
package com.xianwan.sdklibrary.helper;

import standin.offerwall.OfferWallActivity;

public final class XWADPage {

    public static void jumpToAD(XWADPageConfig config) {
        OfferWallActivity.open(XWAdSdk.context, OfferWallActivity.class, "Xianwan offer wall (stand-in)", config.userId);
    }
}
