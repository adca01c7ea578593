/*
 * Builds the "user/hongbao/openAll" request, which takes no hongbao id, only a dataType, and logs
 * it.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetHongbaoAllRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetHongbaoAllRequest(int dataType) {
        super(TYPE_NORMAL, 0, "user/hongbao/openAll", "");
        // dataType is sent as decimal text, so 2 becomes "2".
        mRequestParams.add("dataType", dataType + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
