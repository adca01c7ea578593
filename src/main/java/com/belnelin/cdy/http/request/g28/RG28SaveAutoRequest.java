/*
 * Builds a request to "/bettings/autoSet/modify" under the prefix AppHelper derives from gameType,
 * carrying six settings as string parameters.
 */
package com.belnelin.cdy.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;
import com.belnelin.cdy.manager.AppHelper;

public class RG28SaveAutoRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    /**
     * gameType only selects the path prefix and is not sent; each of the other six arguments
     * becomes one parameter.
     */
    public RG28SaveAutoRequest(int gameType, int beginMoshiId, int qiNum, long douMin, long douMax, int nowModelId,int status) {
        super(TYPE_NORMAL, 0, AppHelper.getInstance().getGameType(gameType) + "/bettings/autoSet/modify", "");
        mRequestParams.add("beginMoshiId", "" + beginMoshiId);
        mRequestParams.add("qiNum", "" + qiNum);
        // douMin and douMax are longs, so values beyond int range are kept whole; for example,
        // 3000000000 is sent as "3000000000".
        mRequestParams.add("douMin", "" + douMin);
        mRequestParams.add("douMax", "" + douMax);
        mRequestParams.add("nowModelId", "" + nowModelId);
        mRequestParams.add("status", "" + status);
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }
}
