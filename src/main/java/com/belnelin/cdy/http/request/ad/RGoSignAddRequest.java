/*
 * Builds a request for "user/signAdd" that adds no parameters of its own. It differs from
 * RGoSignRequest only in the path.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGoSignAddRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGoSignAddRequest() {
        super(TYPE_NORMAL, 0, "user/signAdd", "");
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
