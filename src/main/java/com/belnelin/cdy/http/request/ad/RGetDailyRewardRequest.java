/*
 * Request to task/do that names one task by taskId, converted to its decimal string, so 7 is sent
 * as "7", and then logged.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * task/do'>领取每日奖励
 */
public class RGetDailyRewardRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetDailyRewardRequest(int taskId) {
        super(TYPE_NORMAL, 0, "task/do", "");
        mRequestParams.add("taskId", taskId + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
