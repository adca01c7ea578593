/*
 * Builds the request that reports a finished video to user/userWatchVideoAndAlipayCash; the
 * activity reads its float data as the amount earned.
 */
package com.belnelin.cdy.payredenvelope;

import com.jaltetix.comm_dealer.util.LogUtil;
import com.belnelin.cdy.http.request.AnRequestBase;

public class PayWatchFinishDataRequest extends AnRequestBase {
    private static final long serialVersionUID = 1l;

    public PayWatchFinishDataRequest() {
        super(TYPE_NORMAL, 0, "user/userWatchVideoAndAlipayCash", "");
        LogUtil.debug("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
