/*
 * Parameterless call to aid/recommendList/cpl, differing from the aid/recommendList/new request
 * only in path; the constructor logs the action and URL.
 */
package com.belnelin.cdy.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**cpl推荐列表*/
public class TaskTuiListCplRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public TaskTuiListCplRequest() {
        super(TYPE_NORMAL, 0,"aid/recommendList/cpl","");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
