/*
 * Builds a request for "aid/getVoucherList" that adds no parameters of its own and logs the
 * resulting URL when constructed.
 */
package com.belnelin.cdy.http.request.cardticket;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetCardTicketRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetCardTicketRequest() {
        super(TYPE_NORMAL, 0, "aid/getVoucherList", "");
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
