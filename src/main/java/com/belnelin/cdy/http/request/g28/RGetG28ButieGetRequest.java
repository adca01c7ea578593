/*
 * Builds a parameterless request for the fixed path "pc28/receive28wage". Unlike the
 * gameType-based requests in this package, it does not consult AppHelper.
 */
package com.belnelin.cdy.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetG28ButieGetRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetG28ButieGetRequest() {
        super(TYPE_NORMAL, 0, "pc28/receive28wage", "");
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }
}
