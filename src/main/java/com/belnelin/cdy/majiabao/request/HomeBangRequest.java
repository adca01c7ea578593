package com.belnelin.cdy.majiabao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

//排行榜，day 0 今日、-1 昨日
public class HomeBangRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public HomeBangRequest(int day) {
        super(TYPE_NORMAL, 0, "account/top", "");
        mRequestParams.add("day", day + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
