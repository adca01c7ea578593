/*
 * Builds the "user/autoAddress/set" request for one address and logs it after its id is added.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RSetDefaultAddressRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RSetDefaultAddressRequest(int id) {
        super(TYPE_NORMAL, 0, "user/autoAddress/set", "");
        // The id is sent as decimal text under the key id, so 3 becomes "3".
        mRequestParams.add("id", id + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
