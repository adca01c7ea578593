/*
 * Builds the "user/alipay/get" request and logs it once its single parameter is set.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetAlipayRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetAlipayRequest(int type) {
        super(TYPE_NORMAL, 0, "user/alipay/get", "");
        // The type argument is sent under the key dataType as decimal text, so 1 becomes "1".
        mRequestParams.add("dataType", type + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
