/*
 * Logs in through user/loginByWx with app code 1. The code and deviceId strings are added as
 * given, and recomUserId is added as its decimal string.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetWxRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetWxRequest(String code, int recomUserId, String deviceId) {
        super(TYPE_NORMAL, 1, "user/loginByWx", "");

        mRequestParams.add("code", code);
        mRequestParams.add("deviceId", deviceId);
        mRequestParams.add("recomUserId", recomUserId + "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
