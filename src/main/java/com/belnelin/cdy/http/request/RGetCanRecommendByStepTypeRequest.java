/*
 * Builds a request to the aid/canRecommendByStepType action that carries a step type, then logs
 * its url and parameters at debug level.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetCanRecommendByStepTypeRequest extends AnRequestBase {
    private static final long serialVersionUID = 1l;

    public RGetCanRecommendByStepTypeRequest(int stepType) {
        super(TYPE_NORMAL, 0, "aid/canRecommendByStepType", "");
        // String concatenation turns the int into text, so a step type of 3 is sent as "3".
        mRequestParams.add("stepType", "" + stepType);
        Logger.debug("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
