/*
 * Builds the nfGame/user/update request reporting a score for an id, adding a signature only when
 * a user entity exists.
 */
package com.belnelin.cdy.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.jaltetix.comm_dealer.util.SignUtil;
import com.belnelin.cdy.YdApplication;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NanfengUserScoreUpdateRequest extends AnRequestBase {

	public NanfengUserScoreUpdateRequest(String score,int id) {
		super(TYPE_NORMAL, 0, "nfGame/user/update", "");
		// Sign the score with the logged-in user's id and app key; first 10 chars only
		if (YdApplication.getInstance().getUserEntity() != null) {
			// The signed text is userId, id, score and appKey in that order, so userId 42, id 7
			// and score "150" give "427150" followed by the key.
			mRequestParams.put("gameSign", SignUtil.sign("" + YdApplication.getInstance().getUserEntity().userId + id+ score + YdApplication.getInstance().getUserEntity().appKey).substring(0, 10));
		}
		mRequestParams.put("id", id);
		mRequestParams.put("score", ""+score);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
