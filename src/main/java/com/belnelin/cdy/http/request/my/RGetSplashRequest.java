/*
 * Builds the parameterless "config/splash" request, passing 1 as the second base argument, as the
 * config and hide-flag requests also do.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetSplashRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetSplashRequest() {
        super(TYPE_NORMAL, 1, "config/splash", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
