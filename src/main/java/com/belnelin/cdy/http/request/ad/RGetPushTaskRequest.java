/*
 * Request to aid/recommendList filtered by showType, sent as the integer's decimal string, so a
 * negative value keeps its sign, as in "-1".
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * aid/recommendList'>推广单推荐列表
 */
public class RGetPushTaskRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetPushTaskRequest(int showType) {
        super(TYPE_NORMAL, 0, "aid/recommendList", "");
        mRequestParams.add("showType", showType + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
