/*
 * Builds a request for the "message/allMessage/empty" action; unlike the single-message delete
 * request it takes no message id, and it logs itself on creation.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RClearMsgRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RClearMsgRequest() {
        super(TYPE_NORMAL, 0, "message/allMessage/empty", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
