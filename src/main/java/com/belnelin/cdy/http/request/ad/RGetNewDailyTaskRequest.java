/*
 * Parameterless request for task/get, one of the few here built with 1 instead of 0 as the base
 * constructor's second argument.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * task/get'>获取每日必做任务列表
 */
public class RGetNewDailyTaskRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetNewDailyTaskRequest() {
        super(TYPE_NORMAL, 1, "task/get", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
