/*
 * Builds a request for "user/hongbao/threeGo/get" with no extra parameters, then logs the action
 * tag together with the URL and parameter string through Logger.error.
 */
package com.belnelin.cdy.http.request.hd;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetHdMyMoneysRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetHdMyMoneysRequest() {
        super(TYPE_NORMAL, 0, "user/hongbao/threeGo/get", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
