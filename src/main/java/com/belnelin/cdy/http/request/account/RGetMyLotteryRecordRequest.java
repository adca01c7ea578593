/*
 * Paged request to present/user/list that turns pageIndex and pageSize into decimal strings before
 * logging, so 3 and 20 are sent as "3" and "20".
 */
package com.belnelin.cdy.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * present/user/list'>我的点赞抽中奖记录
 */
public class RGetMyLotteryRecordRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetMyLotteryRecordRequest(int pageIndex, int pageSize) {
        super(TYPE_NORMAL, 0, "present/user/list", "");
        mRequestParams.add("pageIndex", "" + pageIndex);
        mRequestParams.add("pageSize", "" + pageSize);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
