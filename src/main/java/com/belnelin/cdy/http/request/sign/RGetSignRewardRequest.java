/*
 * Describes a parameterless call to task/getlotteryCanGet; the constructor logs the action and the
 * URL plus query string at error level.
 */
package com.belnelin.cdy.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**签到抽奖*/
public class RGetSignRewardRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetSignRewardRequest() {
        super(TYPE_NORMAL, 0,"task/getlotteryCanGet","");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
