/*
 * Builds one request that either creates or updates an entry under AppHelper's gameType prefix. It
 * chooses the path from id and sends five parameters.
 */
package com.belnelin.cdy.http.request.g28;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;
import com.belnelin.cdy.manager.AppHelper;

public class RSaveMoshiRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RSaveMoshiRequest(int gameType,int id, String modelName, String nstr, int winTo,int lossTo) {
        // An id of 0 selects "/model/add"; any other id, including a negative one, selects
        // "/model/update", so id 12 targets the update path.
        super(TYPE_NORMAL, 0, AppHelper.getInstance().getGameType(gameType) + (id == 0 ? "/model/add" : "/model/update"), "");
        // id is sent in both cases, so an add request still carries id "0".
        mRequestParams.add("id", "" + id);
        mRequestParams.add("modelName", modelName);
        mRequestParams.add("nstr", nstr);
        mRequestParams.add("winTo", "" + winTo);
        mRequestParams.add("lossTo", "" + lossTo);
        Logger.error("req: " + mAction, mUrl + "?"
                + mRequestParams.toString());
    }
}
