/*
 * Builds a paged request for "user/recom/getUserRecomData" that adds page index, page size and
 * sonUserId, then logs the URL with all three.
 */
package com.belnelin.cdy.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetInviteApprenticeRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetInviteApprenticeRequest(int pageIndex , int pageSize , String sonUserId) {
        super(TYPE_NORMAL, 0, "user/recom/getUserRecomData", "");

        mRequestParams.add("pageIndex", ""+pageIndex);
        mRequestParams.add("pageSize", ""+pageSize);
        // sonUserId is a String here and is added as given, while the two int values are first
        // turned into decimal text.
        mRequestParams.add("sonUserId", sonUserId);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
