/*
 * Parameterless request for account/canGetOneYuan that, like RGetOneCashRequest, adds no
 * parameters and takes its URL from the base class.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * account/canGetOneYuan'>判断是否可以提现一元
 */
public class RGetOneCashV2Request extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetOneCashV2Request() {
        super(TYPE_NORMAL, 0, "account/canGetOneYuan", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
