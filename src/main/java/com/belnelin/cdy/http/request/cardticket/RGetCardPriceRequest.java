/*
 * Builds a request for "aid/getHaveVoucher" with only voucherScope, sent as a decimal string.
 * RGetCplCardPriceRequest uses the same path and adds stepNum.
 */
package com.belnelin.cdy.http.request.cardticket;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetCardPriceRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetCardPriceRequest(int voucherScope) {
        super(TYPE_NORMAL, 0, "aid/getHaveVoucher", "");
        this.mRequestParams.add("voucherScope", "" + voucherScope);
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
