/*
 * Parameterless call to aid/recommendList/new, differing from the cpl variant only in path; the
 * constructor logs the action and URL with query string.
 */
package com.belnelin.cdy.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**推荐列表*/
public class TaskTuiListRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public TaskTuiListRequest() {
        super(TYPE_NORMAL, 0,"aid/recommendList/new","");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
