/*
 * Paged request to aid/playing/getExList whose page parameter is named pageNum, whereas the other
 * paged requests send pageIndex; pageSize goes alongside it.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * aid/playing/getExList'>我的体验记录
 */
public class RGetTaskRecordRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskRecordRequest(int pageNum, int pageSize) {
        super(TYPE_NORMAL, 0, "aid/playing/getExList", "");
        mRequestParams.add("pageNum", pageNum + "");
        mRequestParams.add("pageSize", pageSize + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
