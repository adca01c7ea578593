/*
 * Asks aid/checkUserDoneAd about one adId, sent as a decimal string after the base parameters,
 * then logs the request.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RTaskIsUserRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RTaskIsUserRequest(int adId) {
		super(TYPE_NORMAL,0, "aid/checkUserDoneAd", "");
		
		mRequestParams.add("adId", "" + adId);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
