/*
 * Builds a request for "user/recom/getScrolList" with no parameters and logs the action with the
 * URL and parameter string on construction.
 */
package com.belnelin.cdy.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetInviteScrollRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetInviteScrollRequest() {
        super(TYPE_NORMAL, 0, "user/recom/getScrolList", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
