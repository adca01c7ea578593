/*
 * Builds a normal-type request to the grabNewYearRedEnvelope action with no added parameters, and
 * logs the full URL with its parameters when created.
 */
package com.belnelin.cdy.newyearactivity.http;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class GrabRedEnvelopeRequest extends AnRequestBase {
    public GrabRedEnvelopeRequest() {
        super(TYPE_NORMAL, 0, "newYearRedEnvelope/grabNewYearRedEnvelope", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
