/*
 * Builds the nfGame/user/save request with a game id sent as a decimal string and a game string
 * passed through as given.
 */
package com.belnelin.cdy.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NanfengUserSaveRequest extends AnRequestBase {

	public NanfengUserSaveRequest(int gameId, String game) {
		super(TYPE_NORMAL, 0, "nfGame/user/save", "");

		mRequestParams.put("gameId", ""+gameId);
		mRequestParams.put("game", game);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
