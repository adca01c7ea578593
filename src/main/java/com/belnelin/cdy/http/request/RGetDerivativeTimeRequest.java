/*
 * Builds a request to the account/saveExchangeActivityTaskRecord action that carries a task id,
 * logo and title, then logs the query at debug level.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetDerivativeTimeRequest extends AnRequestBase {
    private static final long serialVersionUID = 1l;

    public RGetDerivativeTimeRequest(int taskId, String logo, String title) {
        super(TYPE_NORMAL, 0, "account/saveExchangeActivityTaskRecord", "");
        mRequestParams.add("taskId", "" + taskId);
        // Concatenating with "" means a null logo or title is sent as the text "null".
        mRequestParams.add("logo", "" + logo);
        mRequestParams.add("title", "" + title);
        Logger.debug("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
