/*
 * Builds a bettings request under the prefix that AppHelper derives from gameType, sending qiId as
 * decimal text and nstr as given.
 */
package com.belnelin.cdy.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;
import com.belnelin.cdy.manager.AppHelper;

public class RG28BetRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RG28BetRequest(int qiId, String nstr, int gameType) {
        super(TYPE_NORMAL, 0, AppHelper.getInstance().getGameType(gameType) + "/bettings", "");
        mRequestParams.add("qiId", "" + qiId);
        // nstr goes in unchanged, and this constructor does not check it.
        mRequestParams.add("nstr", nstr);
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }
}
