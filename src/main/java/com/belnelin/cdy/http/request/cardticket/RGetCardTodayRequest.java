/*
 * Builds a request for "aid/getHaveVoucherList" without parameters of its own.
 * RGetCardTodayXianwanRequest uses the same path but adds a voucherScope value.
 */
package com.belnelin.cdy.http.request.cardticket;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetCardTodayRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetCardTodayRequest() {
        super(TYPE_NORMAL, 0, "aid/getHaveVoucherList", "");
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
