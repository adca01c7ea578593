/*
 * Builds a request for "user/recom/confirmOrCancelSonUser" that carries sonUserId and
 * currentConfirmFlag and logs the URL with both.
 */
package com.belnelin.cdy.http.request.invite;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class SureInviteApprenticeRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public SureInviteApprenticeRequest(int sonUserId , int currentConfirmFlag) {
        super(TYPE_NORMAL, 0, "user/recom/confirmOrCancelSonUser", "");

        // Both ints are sent as decimal text, so sonUserId 42 with flag 1 yields "42" and "1".
        mRequestParams.add("sonUserId", sonUserId+"");
        mRequestParams.add("currentConfirmFlag", currentConfirmFlag+"");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
