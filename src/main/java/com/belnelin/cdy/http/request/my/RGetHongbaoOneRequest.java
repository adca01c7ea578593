/*
 * Builds the "user/hongbao/openOne" request for a single hongbao and logs it.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetHongbaoOneRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetHongbaoOneRequest(int id) {
        super(TYPE_NORMAL, 0, "user/hongbao/openOne", "");
        // The id is sent under the key hongbaoId as decimal text, so 15 becomes "15".
        mRequestParams.add("hongbaoId", id + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
