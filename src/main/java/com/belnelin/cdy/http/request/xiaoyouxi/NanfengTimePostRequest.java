/*
 * Builds the nfGame/time/receive request from a play time and a game id, then logs the action and
 * URL.
 */
package com.belnelin.cdy.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NanfengTimePostRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    /**
     * Arguments take play time first, but gameId is put first; both go out as decimal strings, so
     * 30 becomes "30".
     */
    public NanfengTimePostRequest(int playTime, int gameId) {
        super(TYPE_NORMAL, 0, "nfGame/time/receive", "");

        mRequestParams.put("gameId", "" + gameId);
        mRequestParams.put("playTime", "" + playTime);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
