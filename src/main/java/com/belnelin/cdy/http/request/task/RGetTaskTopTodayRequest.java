/*
 * Parameterless call to task/getTodayTaskHaveFinishedByCach; after base setup the constructor logs
 * the action and the URL with its query string.
 */
package com.belnelin.cdy.http.request.task;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTaskTopTodayRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetTaskTopTodayRequest() {
        super(TYPE_NORMAL, 0, "task/getTodayTaskHaveFinishedByCach", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
