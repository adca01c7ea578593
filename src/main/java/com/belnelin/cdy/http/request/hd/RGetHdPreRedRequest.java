/*
 * Builds a request for "user/hongbao/threeGo/make" with no parameters and logs the action with the
 * URL and parameter string on construction.
 */
package com.belnelin.cdy.http.request.hd;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetHdPreRedRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetHdPreRedRequest() {
        super(TYPE_NORMAL, 0, "user/hongbao/threeGo/make", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
