/*
 * Builds a request for "account/top/detail" that carries the given tUserId string unchanged as its
 * only parameter, then logs the URL with that parameter.
 */
package com.belnelin.cdy.http.request.home;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class TopAccountDetailRequest extends AnRequestBase {
    public TopAccountDetailRequest(String tUserId) {
        super(TYPE_NORMAL, 0, "account/top/detail", "");

        mRequestParams.add("tUserId", tUserId);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
