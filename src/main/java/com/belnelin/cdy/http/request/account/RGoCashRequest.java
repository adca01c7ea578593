/*
 * Request to account/cash/do that names the chosen entry by cashId and also sends a dataType, both
 * as decimal strings.
 */
package com.belnelin.cdy.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * account/cash/do'>提现
 */
public class RGoCashRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGoCashRequest(int cashId, int dataType) {
        super(TYPE_NORMAL, 0, "account/cash/do", "");
        // RGetCashVideoRequest sends the same cashId parameter name, but pairs it with type rather
        // than dataType.
        mRequestParams.add("cashId", cashId + "");
        mRequestParams.add("dataType", dataType + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
