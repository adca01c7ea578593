package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetAddressRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    /**
     * Sends no paging params, unlike the message and hongbao list requests.
     */
    public RGetAddressRequest() {
        super(TYPE_NORMAL, 0, "user/addressList/get", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
