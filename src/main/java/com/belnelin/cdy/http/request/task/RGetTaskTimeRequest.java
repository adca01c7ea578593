/*
 * Call to aid/flash/getRemainderSecond with stepId and adId, each turned into decimal text and
 * added before the log line, so the logged query includes both.
 */
package com.belnelin.cdy.http.request.task;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTaskTimeRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetTaskTimeRequest(int stepId,int adId) {
        super(TYPE_NORMAL, 0, "aid/flash/getRemainderSecond", "");
        mRequestParams.add("stepId",""+stepId);
        mRequestParams.add("adId",""+adId);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
