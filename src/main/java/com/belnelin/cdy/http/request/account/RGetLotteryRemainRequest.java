/*
 * Parameterless request for present/remainTimes/get that hands the path to the base constructor,
 * then logs mAction, mUrl and the current parameters after a question mark.
 */
package com.belnelin.cdy.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * present/remainTimes/get'>点赞抽剩余抽奖次数
 */
public class RGetLotteryRemainRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetLotteryRemainRequest() {
        super(TYPE_NORMAL, 0, "present/remainTimes/get", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
