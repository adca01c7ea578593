/*
 * Builds a normal-type request to the newYearRedEnvelope/buoyShow action with no extra parameters,
 * and logs the URL with its parameters.
 */
package com.belnelin.cdy.newyearactivity.http;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class BuoyShowRequest extends AnRequestBase {
    public BuoyShowRequest() {
        super(TYPE_NORMAL, 0, "newYearRedEnvelope/buoyShow", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
