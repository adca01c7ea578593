/*
 * Parameterless request for account/TodayAndAll that logs under the literal path string instead of
 * reading mAction back after construction.
 */
package com.belnelin.cdy.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * account/TodayAndAll'>当日领钱，忙赚所得
 */
public class RGetMyTodayRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetMyTodayRequest() {
        super(TYPE_NORMAL, 0, "account/TodayAndAll", "");
        Logger.error("req: " + "account/TodayAndAll", mUrl + "?" + mRequestParams.toString());
    }

}
