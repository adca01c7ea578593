/*
 * Builds a paged request for "/bettings/result/trand/get" under AppHelper's prefix for gameType.
 */
package com.belnelin.cdy.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;
import com.belnelin.cdy.manager.AppHelper;

public class RGetG28TrandRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    /**
     * The arguments follow the same pageIndex, pageSize, gameType order as RGetG28ResultRequest;
     * both page values are sent as decimal text, so 1 and 30 give "1" and "30".
     */
    public RGetG28TrandRequest(int pageIndex, int pageSize, int gameType) {
        super(TYPE_NORMAL, 0, AppHelper.getInstance().getGameType(gameType) + "/bettings/result/trand/get", "");
        mRequestParams.add("pageIndex", "" + pageIndex);
        mRequestParams.add("pageSize", "" + pageSize);
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }
}
