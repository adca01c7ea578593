/*
 * Builds the nfGame/game/sort request with a game id and a day, each sent as a decimal string,
 * then logs the URL.
 */
package com.belnelin.cdy.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NanfengGameSortRequest extends AnRequestBase {

    public NanfengGameSortRequest(int gameId, int day) {
        super(TYPE_NORMAL, 0, "nfGame/game/sort", "");

        mRequestParams.put("gameId", "" + gameId);
        mRequestParams.put("day", "" + day);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
