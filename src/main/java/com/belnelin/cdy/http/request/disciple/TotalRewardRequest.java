/*
 * Builds one paged request for "user/recom/incomList". The constructor hands the path to
 * AnRequestBase, then adds pageIndex and pageSize as strings, so 2 and 20 are sent as "2" and
 * "20".
 */
package com.belnelin.cdy.http.request.disciple;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class TotalRewardRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public TotalRewardRequest(int pageIndex, int pageSize) {
        super(TYPE_NORMAL, 0, "user/recom/incomList", "");
        mRequestParams.add("pageIndex", "" + pageIndex);
        mRequestParams.add("pageSize", "" + pageSize);
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }

}
