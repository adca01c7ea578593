/*
 * Builds the parameterless "config/getHideFlag" request, which passes 1 instead of 0 to the base,
 * as the config and splash requests do.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTabsRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetTabsRequest() {
        super(TYPE_NORMAL, 1, "config/getHideFlag", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
