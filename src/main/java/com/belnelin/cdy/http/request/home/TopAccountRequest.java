/*
 * Builds a request for "account/top" with a single "day" parameter and logs the URL with it after
 * adding it.
 */
package com.belnelin.cdy.http.request.home;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class TopAccountRequest extends AnRequestBase {

    /**
     * The int day is sent as its decimal text, for example 7 becomes "7".
     */
    public TopAccountRequest(int day) {
        super(TYPE_NORMAL, 0, "account/top", "");

        mRequestParams.add("day", day + "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
