/*
 * Builds the paged "user/hongbao/get" request, using the same pageIndex and pageSize keys as the
 * message list request, and logs it.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetHongbaoListRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetHongbaoListRequest(int pageIndex, int pageSize) {
        super(TYPE_NORMAL, 0, "user/hongbao/get", "");
        // Both parameters are added before the log line, so the logged query shows both values.
        mRequestParams.add("pageIndex", pageIndex + "");
        mRequestParams.add("pageSize", pageSize + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
