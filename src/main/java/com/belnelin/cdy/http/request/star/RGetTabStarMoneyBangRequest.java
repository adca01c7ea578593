/*
 * Parameterless call to bubble/getScrolList, passing 1 rather than 0 as the second base argument;
 * the constructor then logs the action and URL.
 */
package com.belnelin.cdy.http.request.star;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTabStarMoneyBangRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetTabStarMoneyBangRequest() {
        super(TYPE_NORMAL, 1,"bubble/getScrolList","");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
