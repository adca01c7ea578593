/*
 * Builds the parameterless "config/get" request; unlike most requests here, it passes 1 rather
 * than 0 as the second base-constructor argument.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetConfigRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetConfigRequest() {
        super(TYPE_NORMAL, 1, "config/get", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
