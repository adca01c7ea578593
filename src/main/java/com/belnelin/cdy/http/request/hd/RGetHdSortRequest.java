/*
 * Builds a request for "user/recom/threeRank/get" with no parameters and logs the action with the
 * URL and parameter string on construction.
 */
package com.belnelin.cdy.http.request.hd;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetHdSortRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetHdSortRequest() {
        super(TYPE_NORMAL, 0, "user/recom/threeRank/get", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
