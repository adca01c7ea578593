/*
 * Builds the "user/phone/getCode" request, which carries only the phone number under the key
 * phone, the same key the phone bind request uses.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RSendCodeRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RSendCodeRequest(String phone) {
        super(TYPE_NORMAL, 0, "user/phone/getCode", "");
        mRequestParams.add("phone", phone);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
