/*
 * Builds a request to the user/recom/getRecomUserIdByTime action with no parameters of its own,
 * and logs it for debugging.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetRecomUserIdByTimeRequest extends AnRequestBase {
    private static final long serialVersionUID = 1l;

    public RGetRecomUserIdByTimeRequest() {
        super(TYPE_NORMAL, 0, "user/recom/getRecomUserIdByTime", "");
        Logger.debug("req: "+mAction, mUrl + "?" + mRequestParams.toString());
    }

}
