/*
 * Builds a paged request for "/bettings/result/page/get" under the prefix AppHelper derives from
 * gameType.
 */
package com.belnelin.cdy.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;
import com.belnelin.cdy.manager.AppHelper;

public class RGetG28ResultRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    /**
     * Here gameType is the last argument, after pageIndex and pageSize. In RGetG28MyListRequest it
     * comes first, so swapped calls still compile but send the wrong values.
     */
    public RGetG28ResultRequest(int pageIndex, int pageSize, int gameType) {
        super(TYPE_NORMAL, 0, AppHelper.getInstance().getGameType(gameType) + "/bettings/result/page/get", "");
        mRequestParams.add("pageIndex", "" + pageIndex);
        mRequestParams.add("pageSize", "" + pageSize);
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }
}
