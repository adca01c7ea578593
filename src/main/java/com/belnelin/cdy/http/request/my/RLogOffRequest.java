/*
 * Builds a request to the user/userLogout action, adds no parameters of its own, and logs its url
 * and parameters at debug level.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RLogOffRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RLogOffRequest() {
        super(TYPE_NORMAL, 0, "user/userLogout", "");
        Logger.debug("req: "+mAction, mUrl + "?" + mRequestParams.toString());
    }
}
