/*
 * Builds a config/welfareModule request that carries a dataType parameter; WelfareFragment sends
 * 1, 2 and 3 to fill its three lists from top to bottom.
 */
package com.belnelin.cdy.welfare.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class WelfareModuleRequest extends AnRequestBase {
    public WelfareModuleRequest(int dataType){
        super(TYPE_NORMAL, 0, "config/welfareModule", "");
        this.mRequestParams.add("dataType", dataType + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
