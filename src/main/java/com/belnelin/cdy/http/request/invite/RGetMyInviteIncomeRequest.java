/*
 * Builds a paged request for "user/recom/incomelist" that adds page index and page size as
 * parameters before logging.
 */
package com.belnelin.cdy.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetMyInviteIncomeRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetMyInviteIncomeRequest(int pageIndex,int pageSize) {
        super(TYPE_NORMAL, 0, "user/recom/incomelist", "");

        // Ints are converted with string concatenation, so pageIndex 1 and pageSize 20 are sent as
        // "1" and "20".
        mRequestParams.add("pageIndex", pageIndex+"");
        mRequestParams.add("pageSize", pageSize+"");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
