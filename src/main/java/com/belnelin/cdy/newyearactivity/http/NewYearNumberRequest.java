/*
 * Builds a normal-type request to the getUserRedEnvelopeStatus action with no added parameters,
 * and logs the URL and parameters when it is constructed.
 */
package com.belnelin.cdy.newyearactivity.http;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NewYearNumberRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;
    public NewYearNumberRequest() {
        super(TYPE_NORMAL, 0, "newYearRedEnvelope/getUserRedEnvelopeStatus", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
