/*
 * Parameterless call to taskSign/list/new; after base setup the constructor logs the action and
 * the URL with its query string.
 */
package com.belnelin.cdy.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class SignListRequest extends AnRequestBase {

    public SignListRequest() {
        super(TYPE_NORMAL, 0,"taskSign/list/new","");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
