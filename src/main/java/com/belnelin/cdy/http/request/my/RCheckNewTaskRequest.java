/*
 * Builds a parameterless request for the "task/newUserDone/get" action; it only passes fixed
 * values to the base constructor and then logs.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RCheckNewTaskRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RCheckNewTaskRequest() {
        super(TYPE_NORMAL, 0, "task/newUserDone/get", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
