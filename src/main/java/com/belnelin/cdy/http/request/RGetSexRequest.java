/*
 * Builds the user/info/select request, carrying only the base parameters for app code 0, and logs
 * it.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetSexRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetSexRequest() {
        super(TYPE_NORMAL, 0, "user/info/select", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
