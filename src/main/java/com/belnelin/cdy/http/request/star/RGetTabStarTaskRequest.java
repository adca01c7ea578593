/*
 * Parameterless call to task/getBubbleTasks; after base setup the constructor logs the action and
 * the URL with its query string.
 */
package com.belnelin.cdy.http.request.star;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTabStarTaskRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetTabStarTaskRequest() {
        super(TYPE_NORMAL, 0,"task/getBubbleTasks","");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
