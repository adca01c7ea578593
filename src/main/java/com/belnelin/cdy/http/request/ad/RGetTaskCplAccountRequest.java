/*
 * Request to aid/cpl/account/get that sends deviceId and phone as given, plus id as a decimal
 * string, in that order.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * aid/cpl/account/get'>根据广告ID拉取相应账号信息
 */
public class RGetTaskCplAccountRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskCplAccountRequest(String deviceId, String phone, int id) {
        super(TYPE_NORMAL, 0, "aid/cpl/account/get", "");
        // The two strings are added without conversion, unlike the int fields, so the caller's
        // exact text is what is sent.
        mRequestParams.add("deviceId", deviceId);
        mRequestParams.add("phone", phone);
        mRequestParams.add("id", "" + id);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
