/*
 * Builds a submission request for "aid/flash/submit" carrying one string parameter,
 * adExperienceVO. It is added as given, not converted with "" + value like the integer parameters
 * elsewhere.
 */
package com.belnelin.cdy.http.request.ad;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RPostTaskShenheRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RPostTaskShenheRequest(String adExperienceVO) {
        super(TYPE_NORMAL, 0, "aid/flash/submit", "");
        this.mRequestParams.add("adExperienceVO", adExperienceVO);
        Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
    }
}
