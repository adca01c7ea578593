/*
 * Builds the user/playGame/info request using only the base parameters for app code 0, then logs
 * the result.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class AdXiaochengxuRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public AdXiaochengxuRequest() {
        super(TYPE_NORMAL, 0, "user/playGame/info", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
