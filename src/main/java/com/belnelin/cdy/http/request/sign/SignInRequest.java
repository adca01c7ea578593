/*
 * Parameterless call to taskSign/sign/new; after base setup the constructor logs the action and
 * the URL with its query string.
 */
package com.belnelin.cdy.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class SignInRequest extends AnRequestBase {

    public SignInRequest() {
        super(TYPE_NORMAL, 0,"taskSign/sign/new","");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
