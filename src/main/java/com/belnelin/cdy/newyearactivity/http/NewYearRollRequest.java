/*
 * Builds a normal-type request to the getScrolList action with no added parameters, and logs the
 * full URL with its parameters when created.
 */
package com.belnelin.cdy.newyearactivity.http;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NewYearRollRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public NewYearRollRequest() {
        super(TYPE_NORMAL, 0, "newYearRedEnvelope/getScrolList", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
