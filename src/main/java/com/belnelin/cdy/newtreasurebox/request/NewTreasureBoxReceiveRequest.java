/*
 * Builds the request for treasureBox/openTreasureBox, sending the given sort as a string
 * parameter, and logs the URL and parameters when it is constructed.
 */
package com.belnelin.cdy.newtreasurebox.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NewTreasureBoxReceiveRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public NewTreasureBoxReceiveRequest(int sort) {
        super(TYPE_NORMAL, 0, "treasureBox/openTreasureBox", "");
        mRequestParams.add("sort", sort + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
