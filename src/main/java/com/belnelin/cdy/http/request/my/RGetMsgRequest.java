/*
 * Builds the paged "message/allMessage/get" request and logs it with its query.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetMsgRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetMsgRequest(int pageIndex, int pageSize) {
        super(TYPE_NORMAL, 0, "message/allMessage/get", "");
        // Both ints go out as decimal text; the log runs after both adds, so with pageIndex 1 and
        // pageSize 10 the logged query shows "1" and "10".
        mRequestParams.add("pageIndex", pageIndex + "");
        mRequestParams.add("pageSize", pageSize + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
