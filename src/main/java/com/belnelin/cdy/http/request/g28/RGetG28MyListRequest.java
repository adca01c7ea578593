/*
 * Builds a paged request for "/bettings/mine/get" under the gameType prefix from AppHelper. Unlike
 * RGetG28ResultRequest, gameType comes first in the argument list here, so callers must keep that
 * order.
 */
package com.belnelin.cdy.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;
import com.belnelin.cdy.manager.AppHelper;

public class RGetG28MyListRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetG28MyListRequest(int gameType, int pageIndex, int pageSize) {
        super(TYPE_NORMAL, 0, AppHelper.getInstance().getGameType(gameType) + "/bettings/mine/get", "");
        mRequestParams.add("pageIndex", "" + pageIndex);
        mRequestParams.add("pageSize", "" + pageSize);
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }
}
