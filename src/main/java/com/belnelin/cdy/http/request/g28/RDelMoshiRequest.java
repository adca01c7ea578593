/*
 * Builds a removal request whose path is AppHelper's result for gameType followed by
 * "/model/remove", with id as its only parameter.
 */
package com.belnelin.cdy.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;
import com.belnelin.cdy.manager.AppHelper;

public class RDelMoshiRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RDelMoshiRequest(int id, int gameType) {
        super(TYPE_NORMAL, 0, AppHelper.getInstance().getGameType(gameType) + "/model/remove", "");
        // The int id is sent as its decimal text, so 42 becomes "42".
        mRequestParams.add("id", "" + id);
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }
}
