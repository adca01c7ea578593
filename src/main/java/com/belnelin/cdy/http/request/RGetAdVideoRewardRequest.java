/*
 * Builds the user/watchVideo/reward request with just the base parameters for app code 0, then
 * logs the action and URL.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetAdVideoRewardRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetAdVideoRewardRequest() {
        super(TYPE_NORMAL, 0, "user/watchVideo/reward", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
