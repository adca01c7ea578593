/*
 * Builds a normal-type request to dfw/reward/ranking/detail for one target user in one period, and
 * logs the full query when it is created.
 */
package com.belnelin.cdy.cpl.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RankingDetailRequest extends AnRequestBase {

    public RankingDetailRequest(int tUserId, int period) {
        super(AnRequestBase.TYPE_NORMAL, 0, "dfw/reward/ranking/detail", "");
        // Both ints are sent as decimal strings, for example period 3 becomes "3".
        mRequestParams.add("tUserId", tUserId + "");
        mRequestParams.add("period", period + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
