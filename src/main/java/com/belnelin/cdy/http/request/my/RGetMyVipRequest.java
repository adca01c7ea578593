/*
 * Builds the parameterless "vip/getHighestByUser" request and logs its action and URL during
 * construction.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetMyVipRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetMyVipRequest() {
        super(TYPE_NORMAL, 0, "vip/getHighestByUser", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
