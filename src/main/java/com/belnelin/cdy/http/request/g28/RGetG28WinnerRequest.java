/*
 * Builds a paged request for "/bettings/resultList/get" under AppHelper's prefix for gameType,
 * scoped by qiId.
 */
package com.belnelin.cdy.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;
import com.belnelin.cdy.manager.AppHelper;

public class RGetG28WinnerRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetG28WinnerRequest(int qiId, int pageIndex, int pageSize, int gameType) {
        // qiId, pageIndex and pageSize become three parameters, added in that order; gameType is
        // used only to build the path.
        super(TYPE_NORMAL, 0, AppHelper.getInstance().getGameType(gameType) + "/bettings/resultList/get", "");
        mRequestParams.add("qiId", "" + qiId);
        mRequestParams.add("pageIndex", "" + pageIndex);
        mRequestParams.add("pageSize", "" + pageSize);
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }
}
