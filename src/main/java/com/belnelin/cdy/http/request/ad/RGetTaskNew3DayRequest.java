/*
 * Request to aid/getNewAdRewardPage that names its ad by adId, appended as a decimal string, so 15
 * is sent as "15", before logging.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * aid/getNewAdRewardPage'>获取3日新手帮助页面
 */
public class RGetTaskNew3DayRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskNew3DayRequest(int adId) {
        super(TYPE_NORMAL, 0, "aid/getNewAdRewardPage", "");
        mRequestParams.add("adId", adId + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
