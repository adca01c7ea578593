/*
 * Builds a receiveRedPackage request that adds no parameters of its own and logs its action, URL
 * and parameters.
 */
package com.belnelin.cdy.everydayhongbao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class ReceiveRedPackageRequest extends AnRequestBase {

    public ReceiveRedPackageRequest(){
        super(TYPE_NORMAL, 0, "redPackage/receiveRedPackage", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
