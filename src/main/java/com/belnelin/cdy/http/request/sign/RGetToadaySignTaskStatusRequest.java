/*
 * Describes a parameterless call to taskSign/userIsSignToday, set up through the base constructor,
 * after which the action and the URL with its query string are logged.
 */
package com.belnelin.cdy.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**今天是否已签到*/
public class RGetToadaySignTaskStatusRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetToadaySignTaskStatusRequest() {
        super(TYPE_NORMAL, 0, "taskSign/userIsSignToday", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
