/*
 * Request to account/cash/oneYuan whose only parameter is dataType, prefixed with an empty string
 * so that a value such as 2 is sent as "2".
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * account/cash/oneYuan'>一元提现获取现金
 */
public class RGetOneCashCashRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetOneCashCashRequest(int dataType) {
        super(TYPE_NORMAL, 0, "account/cash/oneYuan", "");
        mRequestParams.add("dataType", "" + dataType);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
