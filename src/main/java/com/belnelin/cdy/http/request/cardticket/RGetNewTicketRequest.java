/*
 * Builds a request for "aid/getIsSendVoucherForNew" that adds no parameters of its own, logging
 * its URL and parameter string once constructed.
 */
package com.belnelin.cdy.http.request.cardticket;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetNewTicketRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetNewTicketRequest() {
        super(TYPE_NORMAL, 0, "aid/getIsSendVoucherForNew", "");
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
