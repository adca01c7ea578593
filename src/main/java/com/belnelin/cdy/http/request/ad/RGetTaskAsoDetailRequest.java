/*
 * Request to aid/time/getAsoAd that picks one ad by adId, sends it as a decimal string, and logs
 * the URL with that parameter appended.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * aid/time/getAsoAd'>获取Aso任务详情
 */
public class RGetTaskAsoDetailRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskAsoDetailRequest(int adId) {
        super(TYPE_NORMAL, 0, "aid/time/getAsoAd", "");
        mRequestParams.add("adId", "" + adId);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
