/*
 * Parameterless request for account/get, built with TYPE_NORMAL and 0 like every request in this
 * account package and logged once on construction.
 */
package com.belnelin.cdy.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * account/get'>我的账户余额
 */
public class RGetMyAccountRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetMyAccountRequest() {
        super(TYPE_NORMAL, 0, "account/get", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
