/*
 * Sends recomUserId to user/updateRecom, appended as a decimal string after the base parameters,
 * then logs the assembled request.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetInviteDialogRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetInviteDialogRequest(int recomUserId) {
		super(TYPE_NORMAL,0, "user/updateRecom","");

		mRequestParams.add("recomUserId", "" + recomUserId);
		
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
