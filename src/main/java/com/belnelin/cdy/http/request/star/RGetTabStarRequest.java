/*
 * Call to bubble/openBubblePage with one totalStepNum parameter, added before the log line so the
 * logged query string includes it.
 */
package com.belnelin.cdy.http.request.star;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTabStarRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetTabStarRequest(int totalStepNum) {
        super(TYPE_NORMAL, 0,"bubble/openBubblePage","");
        // The int is sent as decimal text, so 3500 becomes "3500".
        mRequestParams.add("totalStepNum",""+totalStepNum);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
