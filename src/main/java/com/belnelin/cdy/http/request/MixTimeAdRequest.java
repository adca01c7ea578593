/*
 * Requests the mixed-time ad for one id from aid/flash/getMixTimeAd, adding that id to the base
 * parameters.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class MixTimeAdRequest extends AnRequestBase {
    public MixTimeAdRequest(int id) {
        super(TYPE_NORMAL, 0, "aid/flash/getMixTimeAd", "");

        mRequestParams.add("id", "" + id);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
