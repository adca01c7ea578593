/*
 * Builds a request to the user/userAlreadyBindAlipayUserId action with no parameters of its own,
 * then logs its url and parameters for debugging.
 */
package com.belnelin.cdy.payredenvelope;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class BindAlipayRequest extends AnRequestBase {

    private static final long serialVersionUID = 1l;

    public BindAlipayRequest() {
        super(TYPE_NORMAL, 0, "user/userAlreadyBindAlipayUserId", "");

        Logger.debug("req: "+mAction, mUrl + "?" + mRequestParams.toString());
    }

}
