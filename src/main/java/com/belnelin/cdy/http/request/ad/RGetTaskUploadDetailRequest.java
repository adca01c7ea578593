/*
 * Builds a request for the "aid/flash/getFlashAd" path carrying a single integer id, sent as its
 * decimal string, and logs the URL and parameters on construction.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTaskUploadDetailRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskUploadDetailRequest(int id) {
        super(TYPE_NORMAL, 0, "aid/flash/getFlashAd", "");
        this.mRequestParams.add("id", "" + id);
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
