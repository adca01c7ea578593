/*
 * Builds a receiveUptask request carrying the caller's type, then logs it.
 */
package com.belnelin.cdy.everydayhongbao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class ReceiveUptaskRequest extends AnRequestBase {

    public ReceiveUptaskRequest(int type){
        super(TYPE_NORMAL, 0, "redPackage/receiveUptask", "");

        // type becomes its decimal string, so 3 gives "3".
        mRequestParams.add("type", "" + type);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
