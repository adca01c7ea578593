/*
 * Builds a request for "user/sign" with no parameters of its own and logs the URL and parameter
 * string on construction.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGoSignRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGoSignRequest() {
        super(TYPE_NORMAL, 0, "user/sign", "");
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
