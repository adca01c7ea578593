/*
 * Request to account/cash/watchTv that sends type and cashId as decimal strings; RGoCashRequest
 * uses the same cashId name, while this request pairs it with type.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * account/cash/watchTv'>提现观看视频
 */
public class RGetCashVideoRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetCashVideoRequest(int type, int cashId) {
        super(TYPE_NORMAL, 0, "account/cash/watchTv", "");
        mRequestParams.add("type", type + "");
        mRequestParams.add("cashId", cashId + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
