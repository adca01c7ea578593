/*
 * Builds a request for "/bettings/result/get" under AppHelper's gameType prefix, with qiId as its
 * only parameter.
 */
package com.belnelin.cdy.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;
import com.belnelin.cdy.manager.AppHelper;

public class RGetG28QiInfoRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetG28QiInfoRequest(int qiId, int gameType) {
        super(TYPE_NORMAL, 0, AppHelper.getInstance().getGameType(gameType) + "/bettings/result/get", "");
        // qiId is sent without any range check, so 0 or a negative value is still sent; for
        // example, -1 becomes "-1".
        mRequestParams.add("qiId", "" + qiId);
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }
}
