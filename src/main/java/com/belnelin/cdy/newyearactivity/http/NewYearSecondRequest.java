/*
 * Builds a normal-type request to the getNewYearRedEnvelopeSecond action with no added parameters,
 * and logs the URL with its parameters.
 */
package com.belnelin.cdy.newyearactivity.http;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NewYearSecondRequest extends AnRequestBase {
    public NewYearSecondRequest() {
        super(TYPE_NORMAL, 0, "newYearRedEnvelope/getNewYearRedEnvelopeSecond", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
