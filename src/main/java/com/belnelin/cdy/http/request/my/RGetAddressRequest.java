/*
 * Builds the "user/addressList/get" request, which asks for one page of addresses, then logs it.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetAddressRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    /**
     * Same paging keys as the message and hongbao list requests.
     */
    public RGetAddressRequest(int pageIndex, int pageSize) {
        super(TYPE_NORMAL, 0, "user/addressList/get", "");
        // No range check is done here; both values go out as decimal text, so pageIndex 2 and
        // pageSize 20 become "2" and "20".
        mRequestParams.add("pageIndex", pageIndex + "");
        mRequestParams.add("pageSize", pageSize + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
