/*
 * Builds the "message/delete" request for one message, logging it after the id is added.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RDelMsgRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RDelMsgRequest(int id) {
        super(TYPE_NORMAL, 0, "message/delete", "");
        // The id goes out under the key messageId as decimal text, such as "7".
        mRequestParams.add("messageId", id + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
