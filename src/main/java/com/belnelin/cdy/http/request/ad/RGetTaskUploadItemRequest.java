/*
 * Builds a request for "aid/flash/getAdStepDetail" with a step id and a step ad type. Both are
 * turned into decimal strings with "" + value, and the request is logged on construction.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTaskUploadItemRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskUploadItemRequest(int stepId, int stepAdType) {
        super(TYPE_NORMAL, 0, "aid/flash/getAdStepDetail", "");
        this.mRequestParams.add("stepId", "" + stepId);
        this.mRequestParams.add("stepAdType", "" + stepAdType);
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
