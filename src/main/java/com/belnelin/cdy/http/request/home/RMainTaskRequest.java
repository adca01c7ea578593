/*
 * Builds a request for "user/featuredTask" that carries one page number.
 */
package com.belnelin.cdy.http.request.home;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RMainTaskRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RMainTaskRequest(int page) {
        super(TYPE_NORMAL, 0, "user/featuredTask", "");

        // The page number is logged after it is added, so page 2 appears in the log as page=2 in
        // the parameter text.
        mRequestParams.add("page", page + "");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
