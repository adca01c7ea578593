/*
 * Builds a request for "aid/getHaveVoucher" with voucherScope and stepNum. RGetCardPriceRequest
 * uses the same path with voucherScope alone, so only stepNum tells the two apart.
 */
package com.belnelin.cdy.http.request.cardticket;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetCplCardPriceRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetCplCardPriceRequest(int voucherScope, int stepNum) {
        super(TYPE_NORMAL, 0, "aid/getHaveVoucher", "");
        this.mRequestParams.add("voucherScope", "" + voucherScope);
        this.mRequestParams.add("stepNum", "" + stepNum);
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
