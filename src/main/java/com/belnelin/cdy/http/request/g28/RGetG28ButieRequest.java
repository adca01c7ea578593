/*
 * Builds a parameterless request for the fixed path "pc28/28wageDetails". It takes no gameType, so
 * the path never varies.
 */
package com.belnelin.cdy.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetG28ButieRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetG28ButieRequest() {
        super(TYPE_NORMAL, 0, "pc28/28wageDetails", "");
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }
}
