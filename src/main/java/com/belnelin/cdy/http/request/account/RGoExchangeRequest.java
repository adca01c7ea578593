/*
 * Request to account/lingqian2huludou that sends num as float text.
 */
package com.belnelin.cdy.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * account/lingqian2huludou'>领钱兑忙赚
 */
public class RGoExchangeRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGoExchangeRequest(float num) {
        super(TYPE_NORMAL, 0, "account/lingqian2huludou", "");
        // 5f is sent as "5.0", and 1e7f or larger goes out in exponent form such as "1.0E7".
        mRequestParams.add("num", num + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
