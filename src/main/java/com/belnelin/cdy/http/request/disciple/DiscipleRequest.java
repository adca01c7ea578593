/*
 * Builds a paged request for the fixed path "user/recom/list", sending pageIndex and pageSize as
 * decimal text.
 */
package com.belnelin.cdy.http.request.disciple;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class DiscipleRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public DiscipleRequest(int pageIndex, int pageSize) {
        super(TYPE_NORMAL, 0, "user/recom/list", "");
        mRequestParams.add("pageIndex", "" + pageIndex);
        mRequestParams.add("pageSize", "" + pageSize);
        // Logging comes after the parameters are added, so the logged query shows both of them.
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }

}
