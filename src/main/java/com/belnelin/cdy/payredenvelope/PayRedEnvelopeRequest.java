/*
 * Builds the envelope list request for user/alipayHongbaoList with an empty parameter string, and
 * logs its action and full URL with parameters.
 */
package com.belnelin.cdy.payredenvelope;

import com.jaltetix.comm_dealer.util.LogUtil;
import com.belnelin.cdy.http.request.AnRequestBase;

public class PayRedEnvelopeRequest extends AnRequestBase {
    private static final long serialVersionUID = 1l;

    public PayRedEnvelopeRequest() {
        super(TYPE_NORMAL, 0, "user/alipayHongbaoList", "");
        LogUtil.debug("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
