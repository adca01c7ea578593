/*
 * Builds the user/get request using only the base parameters for app code 0, and logs it.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetInfoRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetInfoRequest() {
        super(TYPE_NORMAL, 0, "user/get", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
