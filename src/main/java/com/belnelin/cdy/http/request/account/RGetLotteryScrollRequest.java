/*
 * Parameterless request for present/getScrolList that passes the path with TYPE_NORMAL and 0 to
 * the base class, then logs the URL and parameters.
 */
package com.belnelin.cdy.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * present/getScrolList'>点赞抽现金获取中奖信息
 */
public class RGetLotteryScrollRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetLotteryScrollRequest() {
        super(TYPE_NORMAL, 0, "present/getScrolList", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
