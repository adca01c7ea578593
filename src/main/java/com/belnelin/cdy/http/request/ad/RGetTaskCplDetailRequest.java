/*
 * Request to aid/cpl/getById that selects one record by id, converts it to a decimal string, and
 * logs the URL once constructed.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * aid/cpl/getById'>获得单个cpl任务信息
 */
public class RGetTaskCplDetailRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskCplDetailRequest(int id) {
        super(TYPE_NORMAL, 0, "aid/cpl/getById", "");
        mRequestParams.add("id", "" + id);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
