/*
 * Builds a request for "config/recomTips" with no parameters and logs the action with the URL and
 * parameter string on construction.
 */
package com.belnelin.cdy.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetInviteTopTipsRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetInviteTopTipsRequest() {
        super(TYPE_NORMAL, 0, "config/recomTips", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
