/*
 * Builds a normal-type request for the user/getTuiaReward action with no extra parameters, and
 * logs its URL and parameters.
 */
package com.belnelin.cdy.welfare.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class TuiaRewardRequest extends AnRequestBase {
    public TuiaRewardRequest() {
        super(TYPE_NORMAL, 0, "user/getTuiaReward", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
