/*
 * Reports a click on one bubble to bubble/clickBubble by appending bubbleId as a string after the
 * base parameters, then logs the request.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTabStarQiPaoRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTabStarQiPaoRequest(int bubbleId) {
        super(TYPE_NORMAL, 0, "bubble/clickBubble", "");

        mRequestParams.add("bubbleId", "" + bubbleId);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
