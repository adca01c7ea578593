/*
 * Parameterless call to taskSign/demand; the base constructor sets it up, then the action and URL
 * with query string are logged.
 */
package com.belnelin.cdy.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class SignDemandRequest extends AnRequestBase {

    public SignDemandRequest() {
        super(TYPE_NORMAL, 0,"taskSign/demand","");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
