/*
 * Request to aid/cpl/get that carries the caller's deviceId string unchanged and is built with 1
 * rather than 0 as the base class's second argument.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * aid/cpl/get'>获取更多cpl广告任务
 */
public class RGetTaskCplListRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskCplListRequest(String deviceId) {
        super(TYPE_NORMAL, 1, "aid/cpl/get", "");
        mRequestParams.add("deviceId", deviceId);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
