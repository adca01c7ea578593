/*
 * Parameterless call to aid/flash/auditPassNotice; after base setup the constructor logs the
 * action and the URL with its query string.
 */
package com.belnelin.cdy.http.request.task;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTaskHomeDataRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetTaskHomeDataRequest() {
        super(TYPE_NORMAL, 0, "aid/flash/auditPassNotice", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
