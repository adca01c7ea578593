/*
 * Builds a request for "aid/getHaveVouchersToday" with one voucherScope value. This path differs
 * from "aid/getHaveVoucherList", which RGetCardTodayRequest and RGetCardTodayXianwanRequest use.
 */
package com.belnelin.cdy.http.request.cardticket;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetCplCardRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetCplCardRequest(int voucherScope) {
        super(TYPE_NORMAL, 0, "aid/getHaveVouchersToday", "");
        this.mRequestParams.add("voucherScope", "" + voucherScope);
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
