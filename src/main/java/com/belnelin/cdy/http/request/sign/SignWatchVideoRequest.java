/*
 * Parameterless call to taskSign/watch/video; after base setup the constructor logs the action and
 * the URL with its query string.
 */
package com.belnelin.cdy.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class SignWatchVideoRequest extends AnRequestBase {

    public SignWatchVideoRequest() {
        super(TYPE_NORMAL, 0,"taskSign/watch/video","");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
