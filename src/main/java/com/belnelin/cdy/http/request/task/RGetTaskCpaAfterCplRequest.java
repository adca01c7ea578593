/*
 * Call to aid/recomAd/get that sends the caller's id under the deviceId key; the parameter is
 * added before the log line, so it appears there.
 */
package com.belnelin.cdy.http.request.task;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTaskCpaAfterCplRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetTaskCpaAfterCplRequest(String id) {
        super(TYPE_NORMAL, 0, "aid/recomAd/get", "");
        mRequestParams.add("deviceId", id);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
