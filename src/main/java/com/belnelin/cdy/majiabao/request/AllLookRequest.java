package com.belnelin.cdy.majiabao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

//大家都在看
public class AllLookRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public AllLookRequest() {
        super(TYPE_NORMAL, 0, "account/recent", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
