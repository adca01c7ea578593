/*
 * Builds the parameterless "vip/getList" request with the base arguments TYPE_NORMAL, 0 and an
 * empty last string, and logs it.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetVipListRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetVipListRequest() {
        super(TYPE_NORMAL, 0, "vip/getList", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
