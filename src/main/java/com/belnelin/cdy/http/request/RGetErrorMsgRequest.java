/*
 * Builds a request to the user/signLog action that sends the given message as its only own
 * parameter, then logs the url and parameters.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetErrorMsgRequest extends AnRequestBase {
    private static final long serialVersionUID = 1l;

    public RGetErrorMsgRequest(String message) {
        super(TYPE_NORMAL, 1, "user/signLog", "");
        mRequestParams.add("message", message);
        Logger.debug("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
