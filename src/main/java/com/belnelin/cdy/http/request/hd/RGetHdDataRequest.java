/*
 * Builds a request for the "account/userCashList" path with no parameters and logs its action tag,
 * URL and empty parameter string when constructed.
 */
package com.belnelin.cdy.http.request.hd;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetHdDataRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetHdDataRequest() {
        super(TYPE_NORMAL, 0, "account/userCashList", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
