/*
 * Builds a parameterless request to the nfGame/time/record path; no query values are added before
 * the action and URL are logged.
 */
package com.belnelin.cdy.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NanfengTimeDataRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public NanfengTimeDataRequest() {
        super(TYPE_NORMAL, 0, "nfGame/time/record", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
