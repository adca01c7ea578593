/*
 * Builds a request for "user/hongbao/getScrolList" with no parameters and logs the action with the
 * URL and parameter string on construction.
 */
package com.belnelin.cdy.http.request.hd;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetHdScrollRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetHdScrollRequest() {
        super(TYPE_NORMAL, 0, "user/hongbao/getScrolList", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
