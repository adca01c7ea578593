/*
 * Builds a request for "/model/get" under AppHelper's prefix for gameType, adding an id filter
 * only when a positive id is given.
 */
package com.belnelin.cdy.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;
import com.belnelin.cdy.manager.AppHelper;

public class RGetG28MyMoshiRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetG28MyMoshiRequest(int id, int gameType) {
        super(TYPE_NORMAL, 0, AppHelper.getInstance().getGameType(gameType) + "/model/get", "");
        // An id of zero or below is left out entirely, so id 0 sends no id parameter while id 7
        // sends "7".
        if (id > 0)
            mRequestParams.add("id", "" + id);
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }
}
