/*
 * Parameterless call to bubble/getSystemTotalPrize with 0 as the second base argument; the
 * constructor logs the action and the URL with query string.
 */
package com.belnelin.cdy.http.request.star;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTabStarBonusRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetTabStarBonusRequest() {
        super(TYPE_NORMAL, 0, "bubble/getSystemTotalPrize", "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
