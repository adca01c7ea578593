/*
 * Builds the request for the user/playGame/reward action. It adds no fields beyond the base
 * parameters, then logs the action and URL.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class AdXiaochengxuLingquRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public AdXiaochengxuLingquRequest() {
        super(TYPE_NORMAL, 0, "user/playGame/reward", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
