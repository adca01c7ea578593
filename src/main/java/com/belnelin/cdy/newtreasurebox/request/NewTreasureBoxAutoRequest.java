/*
 * Builds the request for treasureBox/getTreasureBoxUserList with no extra parameters, and logs the
 * URL and parameters when it is constructed.
 */
package com.belnelin.cdy.newtreasurebox.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NewTreasureBoxAutoRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public NewTreasureBoxAutoRequest() {
        super(TYPE_NORMAL, 0, "treasureBox/getTreasureBoxUserList", "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
