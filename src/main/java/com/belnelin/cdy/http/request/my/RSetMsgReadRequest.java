/*
 * Builds the "message/read" request for one message and logs it.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RSetMsgReadRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RSetMsgReadRequest(int messageId) {
        super(TYPE_NORMAL, 0, "message/read", "");
        // messageId is the same key the delete request uses, and it is sent as decimal text, so 8
        // becomes "8".
        mRequestParams.add("messageId", messageId + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
