/*
 * Builds a normal-type request for the nfGame/getGameForRankList action with no extra parameters,
 * and logs its URL and parameters.
 */
package com.belnelin.cdy.welfare.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NanFengRankRequest extends AnRequestBase {
    public NanFengRankRequest() {
        super(TYPE_NORMAL, 0, "nfGame/getGameForRankList", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
