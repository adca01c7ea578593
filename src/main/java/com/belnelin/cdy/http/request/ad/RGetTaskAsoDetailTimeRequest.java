/*
 * Sends adId and time to experience/addAsoTime, plus an optional stepId.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * experience/addAsoTime'>新增操作时长
 */
public class RGetTaskAsoDetailTimeRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskAsoDetailTimeRequest(int adId, int time, Integer stepId) {
        super(TYPE_NORMAL, 0, "experience/addAsoTime", "");
        mRequestParams.add("adId", "" + adId);
        mRequestParams.add("time", "" + time);
        // A null stepId leaves the parameter out entirely instead of sending "null"; a non-null
        // value such as 4 is sent as "4".
        if (stepId != null)
            mRequestParams.add("stepId", "" + stepId);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
