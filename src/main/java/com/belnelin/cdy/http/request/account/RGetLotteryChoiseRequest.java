/*
 * Parameterless request for present/choose that adds no parameters of its own, so the logged query
 * holds only what the base class already put there.
 */
package com.belnelin.cdy.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * present/choose'>点赞抽选择列表
 */
public class RGetLotteryChoiseRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetLotteryChoiseRequest() {
        super(TYPE_NORMAL, 0, "present/choose", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
