/*
 * Builds a request for the "config/activity" action with no parameters of its own, and logs the
 * resulting action and URL at construction.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RCheckHotRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RCheckHotRequest() {
        super(TYPE_NORMAL, 0, "config/activity", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
