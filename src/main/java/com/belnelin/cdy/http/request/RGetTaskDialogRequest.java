/*
 * Asks aid/getRecommendAd with an adId appended as a decimal string after the base parameters,
 * then logs the request.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTaskDialogRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskDialogRequest(int adId) {
		super(TYPE_NORMAL,0, "aid/getRecommendAd","");

		mRequestParams.add("adId", "" + adId);
		
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
