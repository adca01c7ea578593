/*
 * Parameterless request for account/cash/get that only hands its path to the base class and then
 * logs mAction with mUrl and the parameter string.
 */
package com.belnelin.cdy.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * account/cash/get'>提现选择列表
 */
public class RGetCashChoiseRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetCashChoiseRequest() {
        super(TYPE_NORMAL, 0, "account/cash/get", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
