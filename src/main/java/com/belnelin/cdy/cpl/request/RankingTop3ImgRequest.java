/*
 * Builds a normal-type request to dfw/reward/rankingAndTop3Img for one period and logs the URL
 * with its parameters when it is constructed.
 */
package com.belnelin.cdy.cpl.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RankingTop3ImgRequest extends AnRequestBase {

    public RankingTop3ImgRequest(int period) {
        super(AnRequestBase.TYPE_NORMAL, 0, "dfw/reward/rankingAndTop3Img", "");
        mRequestParams.add("period", period + "");
        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
