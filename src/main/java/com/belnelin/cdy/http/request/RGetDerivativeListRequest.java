/*
 * Builds a request to the account/canGetExchangeActivity action, adds no parameters of its own,
 * and logs its url and parameters for debugging.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetDerivativeListRequest extends AnRequestBase {
    private static final long serialVersionUID = 1l;

    public RGetDerivativeListRequest() {
        super(TYPE_NORMAL, 0, "account/canGetExchangeActivity", "");
        Logger.debug("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
