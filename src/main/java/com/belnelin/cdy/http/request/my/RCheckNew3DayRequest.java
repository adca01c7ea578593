/*
 * Builds a request for the "user/haveNewExRewardAdd" action, with no parameters added here, and
 * logs the action and URL as soon as it is constructed.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RCheckNew3DayRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RCheckNew3DayRequest() {
        super(TYPE_NORMAL, 0, "user/haveNewExRewardAdd", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
