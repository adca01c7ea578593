/*
 * Sends the money amount to present/list as its only string parameter.
 */
package com.belnelin.cdy.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * present/list'>点赞抽现金列表
 */
public class RGetLotteryRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetLotteryRequest(float money) {
        super(TYPE_NORMAL, 0, "present/list", "");
        // Concatenating a float gives Java's float text, so 2f is sent as "2.0", not "2".
        mRequestParams.add("money", money + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
