/*
 * Sends aid to aid/flash/giveUpAd as a decimal string, appended after the base parameters, then
 * logs the request.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTaskAnswerForgetTaskRequset extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskAnswerForgetTaskRequset(int aid ) {
		super(TYPE_NORMAL,0, "aid/flash/giveUpAd", "");

		mRequestParams.add("aid", "" + aid);
		
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
