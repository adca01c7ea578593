/*
 * Builds a normal-type request to the getCurrentSessionConfig action with no added parameters, and
 * logs the full URL with its parameters when created.
 */
package com.belnelin.cdy.newyearactivity.http;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class CurrentSessionConfigRequest extends AnRequestBase{
    public CurrentSessionConfigRequest() {
        super(TYPE_NORMAL, 0, "newYearRedEnvelope/getCurrentSessionConfig", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
