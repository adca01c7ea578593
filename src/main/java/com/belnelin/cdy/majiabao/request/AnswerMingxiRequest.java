/*
 * Builds the paged answer-record request: the page index and page size are sent as decimal string
 * parameters, and the full URL with its query is written to the log.
 */
package com.belnelin.cdy.majiabao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

//答题明细，分页
public class AnswerMingxiRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public AnswerMingxiRequest(int pageIndex, int pageSize) {
        super(TYPE_NORMAL, 0, "answer/record", "");
        mRequestParams.add("pageIndex", pageIndex + "");
        mRequestParams.add("pageSize", pageSize + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
