/*
 * Call to task/refuseTodayTaskType with one type parameter sent as decimal text, so 2 becomes "2",
 * added before the action and URL are logged.
 */
package com.belnelin.cdy.http.request.task;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetToadayTaskFankuiRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetToadayTaskFankuiRequest(int type) {
        super(TYPE_NORMAL, 0, "task/refuseTodayTaskType", "");
        mRequestParams.put("type",""+type);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
