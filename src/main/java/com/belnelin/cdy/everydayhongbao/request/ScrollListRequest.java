/*
 * Builds a getScrollList request that adds no parameters of its own; construction alone logs the
 * action, URL and parameters.
 */
package com.belnelin.cdy.everydayhongbao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class ScrollListRequest extends AnRequestBase {

    public ScrollListRequest(){
        super(TYPE_NORMAL, 0, "redPackage/getScrollList", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
