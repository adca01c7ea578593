/*
 * Builds a parameterless request for "/bettings/mine/collect" under the prefix AppHelper returns
 * for gameType, then logs the action and URL.
 */
package com.belnelin.cdy.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;
import com.belnelin.cdy.manager.AppHelper;

public class RGetG28MyStatisRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetG28MyStatisRequest(int gameType) {
        super(TYPE_NORMAL, 0, AppHelper.getInstance().getGameType(gameType) + "/bettings/mine/collect", "");
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }
}
