/*
 * Builds the nfGame/level/receive request keyed by a level id rather than a game id, sent as a
 * decimal string, then logs the URL.
 */
package com.belnelin.cdy.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NanfengLevelReceiveRequest extends AnRequestBase {

	public NanfengLevelReceiveRequest(int levelId) {
		super(TYPE_NORMAL, 0, "nfGame/level/receive", "");

		mRequestParams.put("levelId", ""+levelId);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
