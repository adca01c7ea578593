/*
 * Builds a request for "aid/thirdWall/get" that adds no parameters of its own and passes 1 as the
 * second base-class argument, then logs it.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTaskWallRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskWallRequest() {
        super(TYPE_NORMAL, 1, "aid/thirdWall/get", "");
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
