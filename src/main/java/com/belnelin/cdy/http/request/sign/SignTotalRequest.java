/*
 * Parameterless call to taskSign/total; after base setup the constructor logs the action and the
 * URL with its query string.
 */
package com.belnelin.cdy.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class SignTotalRequest extends AnRequestBase {

    public SignTotalRequest() {
        super(TYPE_NORMAL, 0,"taskSign/total","");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
