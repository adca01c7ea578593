/*
 * Builds the cash-list request with the fixed values Index 1 and pageSize 20, then logs the URL
 * and parameters.
 */
package com.belnelin.cdy.everydayhongbao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class CashListRequest extends AnRequestBase {

    public CashListRequest(){
        super(TYPE_NORMAL, 0, "redPackage/cashList", "");
        mRequestParams.add("Index", "1");
        mRequestParams.add("pageSize", "20");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
