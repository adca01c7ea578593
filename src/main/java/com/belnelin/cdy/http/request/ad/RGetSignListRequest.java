/*
 * Parameterless request for user/sign/list that passes its path to the base class and logs mAction
 * with the query string.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * user/sign/list'>签到
 */
public class RGetSignListRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetSignListRequest() {
        super(TYPE_NORMAL, 0, "user/sign/list", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
