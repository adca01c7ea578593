/*
 * Builds a request for "aid/flash/receiveAd" carrying one integer aid, sent as its decimal string
 * (for example 7 becomes "7"), then logs it.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RReceiveUploadTaskRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RReceiveUploadTaskRequest(int aid) {
        super(TYPE_NORMAL, 0, "aid/flash/receiveAd", "");
        this.mRequestParams.add("aid", "" + aid);
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
