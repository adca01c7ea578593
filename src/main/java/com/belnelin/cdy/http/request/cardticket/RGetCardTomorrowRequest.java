/*
 * Builds a request for "aid/getIsAddVoucher" keyed by one integer stepId, converted with "" +
 * stepId before being added. It logs the URL and parameters on construction.
 */
package com.belnelin.cdy.http.request.cardticket;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetCardTomorrowRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetCardTomorrowRequest(int stepId) {
        super(TYPE_NORMAL, 0, "aid/getIsAddVoucher", "");
        this.mRequestParams.add("stepId", "" + stepId);
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
