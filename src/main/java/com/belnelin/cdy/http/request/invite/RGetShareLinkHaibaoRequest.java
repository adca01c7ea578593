/*
 * Builds a request for "user/recom/getQRCodePoster" with one "shareFor" parameter taken from an
 * int.
 */
package com.belnelin.cdy.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetShareLinkHaibaoRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetShareLinkHaibaoRequest(int shareFor) {
        super(TYPE_NORMAL, 0, "user/recom/getQRCodePoster", "");

        // The int is sent as its decimal text, so shareFor 2 becomes "2".
        mRequestParams.add("shareFor", shareFor+"");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
