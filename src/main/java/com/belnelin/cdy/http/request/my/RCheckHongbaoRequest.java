/*
 * Builds a request for the "user/hongbao/noOpen/get" action that adds no parameters of its own,
 * then logs its action and URL on creation.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RCheckHongbaoRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RCheckHongbaoRequest() {
        super(TYPE_NORMAL, 0, "user/hongbao/noOpen/get", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
