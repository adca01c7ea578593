/*
 * Builds the treasureBox/treasureIsDone request with only the base parameters for app code 0, then
 * logs its action and URL.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class NewLotteryShowRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public NewLotteryShowRequest() {
        super(TYPE_NORMAL, 0, "treasureBox/treasureIsDone", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
