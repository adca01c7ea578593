package com.belnelin.cdy.payredenvelope;

import com.jaltetix.comm_dealer.util.LogUtil;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * Fetches the receiver list of an opened envelope; it adds no parameters of its own.
 */
public class PayRedEnvelopeOpenRequest extends AnRequestBase {
    private static final long serialVersionUID = 1l;

    public PayRedEnvelopeOpenRequest() {
        super(TYPE_NORMAL, 0, "user/alipayHongbaoOpenList", "");
        LogUtil.debug("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
