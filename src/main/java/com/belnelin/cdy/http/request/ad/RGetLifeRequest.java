/*
 * Parameterless request for user/share/answerRevive that sends nothing beyond the base class's
 * parameters and logs mAction with the URL on construction.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * user/share/answerRevive'>答题复活
 */
public class RGetLifeRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetLifeRequest() {
        super(TYPE_NORMAL, 0, "user/share/answerRevive", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
