/*
 * Sends adId and time to experience/addTime, plus an optional stepId, matching
 * RGetTaskAsoDetailTimeRequest apart from the path.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * experience/addTime'>新增操作时长
 */
public class RGetTaskCpaDetailTimeRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskCpaDetailTimeRequest(int adId, int time, Integer stepId) {
        super(TYPE_NORMAL, 0, "experience/addTime", "");
        mRequestParams.add("adId", "" + adId);
        mRequestParams.add("time", "" + time);
        // Without this check, "" + null would send the text "null"; skipping it keeps stepId out
        // of the parameters.
        if (stepId != null)
            mRequestParams.add("stepId", "" + stepId);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
