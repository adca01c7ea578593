/*
 * Request to aid/playing/getDoingListByDataType that narrows the list by dataType, while
 * RGetTaskDoingListRequest calls aid/playing/getDoingList with no parameters.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * aid/playing/getDoingListByDataType'>按类型获取进行中的任务列表
 */
public class RGetTaskDoingListByTypeRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskDoingListByTypeRequest(int dataType) {
        super(TYPE_NORMAL, 0, "aid/playing/getDoingListByDataType", "");
        mRequestParams.add("dataType", dataType + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
