/*
 * Parameterless request for account/getOneYuanBility, constructed with TYPE_NORMAL and 0 and
 * logged with its URL and current parameters.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * account/getOneYuanBility'>一元提现排名和限制
 */
public class RGetOneCashRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetOneCashRequest() {
        super(TYPE_NORMAL, 0, "account/getOneYuanBility", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
