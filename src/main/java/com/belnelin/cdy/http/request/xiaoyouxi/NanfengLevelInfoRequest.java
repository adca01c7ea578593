/*
 * Builds the nfGame/level/info request for one game, sending its id as a string, and logs the
 * resulting action and URL.
 */
package com.belnelin.cdy.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NanfengLevelInfoRequest extends AnRequestBase {

	public NanfengLevelInfoRequest(int gameId) {
		super(TYPE_NORMAL, 0, "nfGame/level/info", "");

		mRequestParams.put("gameId", ""+gameId);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
