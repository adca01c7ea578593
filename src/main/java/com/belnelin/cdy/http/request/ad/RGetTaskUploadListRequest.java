/*
 * Builds a request for "aid/flash/getAllList" filtered by one integer type. Unlike the upload
 * detail and item requests, it passes 1 rather than 0 as the second base-class argument.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTaskUploadListRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTaskUploadListRequest(int type) {
        super(TYPE_NORMAL, 1, "aid/flash/getAllList", "");
        this.mRequestParams.add("type", "" + type);
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
