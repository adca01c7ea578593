/*
 * Builds a parameterless request for the fixed path "config/duiHanContact/get", independent of
 * gameType, then logs its action and URL.
 */
package com.belnelin.cdy.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetG28TipsRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetG28TipsRequest() {
        super(TYPE_NORMAL, 0, "config/duiHanContact/get", "");
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }
}
