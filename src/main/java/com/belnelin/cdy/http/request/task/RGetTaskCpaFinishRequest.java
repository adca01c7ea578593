/*
 * Call to aid/flash/popWindowTodayTask with adId and aimType, both turned into decimal strings
 * (adId 42 becomes "42") and added before the action and URL are logged.
 */
package com.belnelin.cdy.http.request.task;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTaskCpaFinishRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetTaskCpaFinishRequest(int adId,int aimType) {
        super(TYPE_NORMAL, 0, "aid/flash/popWindowTodayTask", "");
        mRequestParams.put("adId",""+adId);
        mRequestParams.put("aimType",""+aimType);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
