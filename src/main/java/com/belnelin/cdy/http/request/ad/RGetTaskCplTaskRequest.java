/*
 * Request to aid/cpl/rewardList/get that takes the same single id parameter as
 * RGetTaskCplDetailRequest, converted to a decimal string before logging.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * aid/cpl/rewardList/get'>小额试玩获取奖励列表
 */
public class RGetTaskCplTaskRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskCplTaskRequest(int id) {
        super(TYPE_NORMAL, 0, "aid/cpl/rewardList/get", "");
        mRequestParams.add("id", "" + id);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
