/*
 * Builds a normal-type request to the getUserRedEnvelopeList action with no added parameters, and
 * logs the URL and parameters when it is constructed.
 */
package com.belnelin.cdy.newyearactivity.http;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NewYearHistoryRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public NewYearHistoryRequest() {
        super(TYPE_NORMAL, 0, "newYearRedEnvelope/getUserRedEnvelopeList", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
