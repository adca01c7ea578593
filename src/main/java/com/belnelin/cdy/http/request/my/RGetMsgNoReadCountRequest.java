/*
 * Builds the parameterless "message/notReadSize" request and logs the action and URL as soon as
 * the base constructor has set them.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetMsgNoReadCountRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetMsgNoReadCountRequest() {
        super(TYPE_NORMAL, 0, "message/notReadSize", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
