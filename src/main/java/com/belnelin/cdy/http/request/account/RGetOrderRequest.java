/*
 * Order request to vip/pay that carries payType, vipCardId and payNumber, adding each one in that
 * order as a string converted from an int before the request is logged.
 */
package com.belnelin.cdy.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * vip/pay'>创建订单
 */
public class RGetOrderRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetOrderRequest(int payType, int vipCardId, int payNumber) {
        super(TYPE_NORMAL, 0, "vip/pay", "");
        mRequestParams.add("payType", payType + "");
        mRequestParams.add("vipCardId", vipCardId + "");
        mRequestParams.add("payNumber", payNumber + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
