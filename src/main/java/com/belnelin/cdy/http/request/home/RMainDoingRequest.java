/*
 * Builds a request for the "user/doing" path with no parameters and logs the action with the URL
 * and parameter string on construction.
 */
package com.belnelin.cdy.http.request.home;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RMainDoingRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RMainDoingRequest() {
        super(TYPE_NORMAL, 0, "user/doing", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
