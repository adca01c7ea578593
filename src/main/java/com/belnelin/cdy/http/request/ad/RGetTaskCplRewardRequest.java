/*
 * Request to aid/cpl/reward/get that sends id and stepId as decimal strings and deviceId and phone
 * unchanged.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * aid/cpl/reward/get'>小额试玩获取奖励
 */
public class RGetTaskCplRewardRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskCplRewardRequest(int id, int stepId, String deviceId, String phone) {
        super(TYPE_NORMAL, 0, "aid/cpl/reward/get", "");
        mRequestParams.add("id", "" + id);
        // Here stepId is a primitive int and is always sent, unlike the optional Integer stepId in
        // the two requests that report time.
        mRequestParams.add("stepId", "" + stepId);
        mRequestParams.add("deviceId", deviceId);
        mRequestParams.add("phone", phone);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
