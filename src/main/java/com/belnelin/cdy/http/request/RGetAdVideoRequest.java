/*
 * Builds the user/watchVideo/info request with no parameters beyond the base set, and logs it.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetAdVideoRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetAdVideoRequest() {
        super(TYPE_NORMAL, 0, "user/watchVideo/info", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
