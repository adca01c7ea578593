/*
 * Parameterless request for aid/playing/getDoingList that sends nothing beyond the base class's
 * parameters and logs once on construction.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * aid/playing/getDoingList'>获取进行中的任务列表
 */
public class RGetTaskDoingListRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskDoingListRequest() {
        super(TYPE_NORMAL, 0, "aid/playing/getDoingList", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
