/*
 * Builds the "user/address/del" request, which names one address by id, and logs it.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RDelAddressRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RDelAddressRequest(int id) {
        super(TYPE_NORMAL, 0, "user/address/del", "");
        // The int id is sent as its decimal text, so 42 becomes "42".
        mRequestParams.add("id", id + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
