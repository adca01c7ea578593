/*
 * Builds a request for "user/recom/getQRCode" with one "shareFor" parameter and logs the URL with
 * it.
 */
package com.belnelin.cdy.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetShareLinkRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetShareLinkRequest(int shareFor) {
        super(TYPE_NORMAL, 0, "user/recom/getQRCode", "");

        // shareFor is added before logging, so the logged query contains it.
        mRequestParams.add("shareFor", shareFor+"");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
