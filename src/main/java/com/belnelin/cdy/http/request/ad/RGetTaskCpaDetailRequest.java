/*
 * Request to aid/time/getListById for one ad by adId, built the same way as
 * RGetTaskAsoDetailRequest but aimed at a different path.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * aid/time/getListById'>获取任务详情
 */
public class RGetTaskCpaDetailRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskCpaDetailRequest(int adId) {
        super(TYPE_NORMAL, 0, "aid/time/getListById", "");
        mRequestParams.add("adId", "" + adId);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
