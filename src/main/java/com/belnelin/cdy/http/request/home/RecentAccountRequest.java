/*
 * Builds a request for "account/recent" with no parameters and logs the action with the URL and
 * parameter string when constructed.
 */
package com.belnelin.cdy.http.request.home;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RecentAccountRequest extends AnRequestBase {

    public RecentAccountRequest() {
        super(TYPE_NORMAL, 0, "account/recent", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
