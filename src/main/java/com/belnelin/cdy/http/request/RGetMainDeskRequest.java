/*
 * Fetches config/homeModule/new for a dataType, with app code 1 given to the base builder and
 * dataType appended afterwards as a string.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetMainDeskRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetMainDeskRequest(int dataType) {
        super(TYPE_NORMAL, 1, "config/homeModule/new", "");
        mRequestParams.add("dataType", "" + dataType);
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
