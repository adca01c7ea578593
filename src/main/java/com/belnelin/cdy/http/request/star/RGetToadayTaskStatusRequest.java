/*
 * Parameterless call to task/getTodayTaskHaveDone; after base setup the constructor logs the
 * action and the URL with its query string.
 */
package com.belnelin.cdy.http.request.star;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**今天任务是否全部做完*/
public class RGetToadayTaskStatusRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetToadayTaskStatusRequest() {
        super(TYPE_NORMAL, 0, "task/getTodayTaskHaveDone", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
