/*
 * Builds the request for treasureBox/homeBuoy, sending the caller's type as a string parameter,
 * and logs the URL and parameters when it is constructed.
 */
package com.belnelin.cdy.newtreasurebox.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NewTreasureBoxIsShowRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public NewTreasureBoxIsShowRequest(int type) {
        super(TYPE_NORMAL, 0, "treasureBox/homeBuoy", "");
        mRequestParams.add("type", type + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
