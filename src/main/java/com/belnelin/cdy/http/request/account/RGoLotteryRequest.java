/*
 * Request to present/do whose only parameter is money, formatted the same way as in
 * RGetLotteryRequest, so both send "2.0" for 2f.
 */
package com.belnelin.cdy.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * present/do'>点赞抽
 */
public class RGoLotteryRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGoLotteryRequest(float money) {
        super(TYPE_NORMAL, 0, "present/do", "");
        mRequestParams.add("money", money + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
