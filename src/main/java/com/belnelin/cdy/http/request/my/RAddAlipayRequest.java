/*
 * Builds the "user/alipay/bind" request, which carries a payId and payName pair, and logs its
 * action and URL once both parameters are added.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RAddAlipayRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RAddAlipayRequest(String id, String name) {
        super(TYPE_NORMAL, 0, "user/alipay/bind", "");
        mRequestParams.add("payId", id);
        mRequestParams.add("payName", name);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
