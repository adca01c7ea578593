/*
 * Request to aid/recomAd/get that sends the caller's deviceId unchanged and, like
 * RGetTaskCplListRequest, is built with 1 as the base constructor's second argument.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * aid/recomAd/get'>获取推荐广告任务
 */
public class RGetTaskSomeListRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskSomeListRequest(String deviceId) {
        super(TYPE_NORMAL, 1, "aid/recomAd/get", "");
        mRequestParams.add("deviceId", deviceId);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
