/*
 * Builds a request for "aid/getHaveVoucherList", the same path as RGetCardTodayRequest, but adds
 * voucherScope as a decimal string, so 2 is sent as "2".
 */
package com.belnelin.cdy.http.request.cardticket;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetCardTodayXianwanRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetCardTodayXianwanRequest(int voucherScope) {
        super(TYPE_NORMAL, 0, "aid/getHaveVoucherList", "");
        this.mRequestParams.add("voucherScope", "" + voucherScope);
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
