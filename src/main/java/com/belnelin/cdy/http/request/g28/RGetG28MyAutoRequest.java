/*
 * Builds a parameterless read request for "/bettings/autoSet/get" under AppHelper's prefix for
 * gameType. This is the same autoSet path that RG28SaveAutoRequest sends to with "/modify".
 */
package com.belnelin.cdy.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;
import com.belnelin.cdy.manager.AppHelper;

public class RGetG28MyAutoRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetG28MyAutoRequest(int gameType) {
        super(TYPE_NORMAL, 0, AppHelper.getInstance().getGameType(gameType) + "/bettings/autoSet/get", "");
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }
}
