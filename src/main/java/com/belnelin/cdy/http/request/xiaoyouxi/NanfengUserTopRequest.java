/*
 * Builds the nfGame/user/top request for one game id, sent as a decimal string, and logs the
 * resulting URL.
 */
package com.belnelin.cdy.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NanfengUserTopRequest extends AnRequestBase {

	public NanfengUserTopRequest(int gameId) {
		super(TYPE_NORMAL, 0, "nfGame/user/top", "");

		mRequestParams.put("gameId", ""+gameId);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
