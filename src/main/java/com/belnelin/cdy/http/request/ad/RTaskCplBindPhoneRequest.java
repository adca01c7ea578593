/*
 * Builds a request for "aid/playing/record" with a device id, a phone string and an integer id.
 * The two strings are added as given, while id is converted with "" + id before being added.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RTaskCplBindPhoneRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RTaskCplBindPhoneRequest(int id, String deviceId, String phone) {
        super(TYPE_NORMAL, 0, "aid/playing/record", "");
        this.mRequestParams.add("deviceId", deviceId);
        this.mRequestParams.add("phone", phone);
        this.mRequestParams.add("id", "" + id);
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
