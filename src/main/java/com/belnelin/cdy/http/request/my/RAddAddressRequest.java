/*
 * Builds the "user/address/add" request, which carries the consignee's name, phone and address as
 * strings.
 */
package com.belnelin.cdy.http.request.my;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RAddAddressRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RAddAddressRequest(String name, String phone, String add) {
        super(TYPE_NORMAL, 0, "user/address/add", "");
        mRequestParams.add("consigneeName", name);
        mRequestParams.add("consigneePhone", phone);
        mRequestParams.add("consigneeAddress", add);
        // Logging comes after the three adds, so the logged query shows all of them.
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
