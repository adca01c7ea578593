/*
 * Builds the "user/phone/bind" request, which sends a phone number together with a code, then logs
 * the action and the URL with both parameters.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RAddPhoneRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RAddPhoneRequest(String phone, String code) {
        super(TYPE_NORMAL, 0, "user/phone/bind", "");
        mRequestParams.add("phone", phone);
        mRequestParams.add("code", code);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
