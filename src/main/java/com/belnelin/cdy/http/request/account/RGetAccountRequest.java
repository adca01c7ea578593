/*
 * Builds a paged list request, choosing its endpoint from type and sending the page index and page
 * size as strings.
 */
package com.belnelin.cdy.http.request.account;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * type == 0 时请求 account/LqList，否则请求 account/HldList
 */
public class RGetAccountRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetAccountRequest(int type, int page, int pageSize) {
        // Any nonzero type, including a negative one, selects account/HldList, and only 0 selects
        // account/LqList.
        super(TYPE_NORMAL, 0, (type == 0 ? "account/LqList" : "account/HldList"), "");
        mRequestParams.add("pageIndex", page + "");
        mRequestParams.add("pageSize", "" + pageSize);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }

}
