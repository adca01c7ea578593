/*
 * Parameterless request for experience/getScrolList built with 1 as its second argument; it adds
 * no parameters and logs once when constructed.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * experience/getScrolList'>获取新人任务领取列表
 */
public class RGetNewTaskScrollRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetNewTaskScrollRequest() {
        super(TYPE_NORMAL, 1, "experience/getScrolList", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
