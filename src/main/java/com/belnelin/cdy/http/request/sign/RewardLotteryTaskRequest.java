/*
 * Parameterless call to task/rewardLotteryTask; the constructor passes the path to the base class,
 * then logs the action and full URL.
 */
package com.belnelin.cdy.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RewardLotteryTaskRequest extends AnRequestBase {

    public RewardLotteryTaskRequest() {
        super(TYPE_NORMAL, 0,"task/rewardLotteryTask","");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
