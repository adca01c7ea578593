/*
 * Parameterless request for aid/cpl/type/get that passes 1 instead of 0 as the base constructor's
 * second argument, unlike most requests here.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * aid/cpl/type/get'>获取广告类型
 */
public class RGetAdTypeRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetAdTypeRequest() {
        super(TYPE_NORMAL, 1, "aid/cpl/type/get", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
