/*
 * Builds the nfGame/add/video request for one video, sending its id under the key id through add
 * rather than put, then logs the URL.
 */
package com.belnelin.cdy.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RSetStatisNanFengGameVideoRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RSetStatisNanFengGameVideoRequest(int videoId) {
        super(TYPE_NORMAL, 0, "nfGame/add/video", "");

        mRequestParams.add("id", "" + videoId);

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
