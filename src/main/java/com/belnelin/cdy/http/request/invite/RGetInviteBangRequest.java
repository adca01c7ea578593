/*
 * Builds a paged request for "user/recom/sumList" that adds page index and page size as text
 * parameters.
 */
package com.belnelin.cdy.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetInviteBangRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetInviteBangRequest(int pageIndex , int pageSize) {
        super(TYPE_NORMAL, 0, "user/recom/sumList", "");

        mRequestParams.add("pageIndex", ""+pageIndex);
        mRequestParams.add("pageSize", ""+pageSize);

        // Logging comes after the adds so the logged query includes both paging values.
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
