/*
 * Builds a request for "/bettings/lately/get" under AppHelper's prefix for gameType, adding no
 * parameters of its own before logging the action and URL.
 */
package com.belnelin.cdy.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;
import com.belnelin.cdy.manager.AppHelper;

public class RG28GetLastRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RG28GetLastRequest(int gameType) {
        super(TYPE_NORMAL, 0, AppHelper.getInstance().getGameType(gameType) + "/bettings/lately/get", "");
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }
}
