/*
 * Parameterless request for experience/getExNumByType that adds no parameters of its own and logs
 * mAction with the URL once constructed.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * experience/getExNumByType'>获取体验单数量
 */
public class RGetTaskRecordNumRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskRecordNumRequest() {
        super(TYPE_NORMAL, 0, "experience/getExNumByType", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
