/*
 * Builds a paged request for "user/recom/threeList/get", adding page index and size as string
 * parameters.
 */
package com.belnelin.cdy.http.request.hd;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetHdMyRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetHdMyRequest(int pageIndex,int pageSize) {
        super(TYPE_NORMAL, 0, "user/recom/threeList/get", "");

        // Each int is turned into its decimal text, so pageIndex 3 is sent as "3".
        mRequestParams.add("pageIndex", ""+pageIndex);
        mRequestParams.add("pageSize", ""+pageSize);

        // The log runs after both adds, so the logged query shows the paging values.
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
