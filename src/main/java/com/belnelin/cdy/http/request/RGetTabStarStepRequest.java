/*
 * Builds the bubble/getWalkStepMoney request from the base parameters alone and logs its action
 * and URL.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTabStarStepRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTabStarStepRequest() {
		super(TYPE_NORMAL,0, "bubble/getWalkStepMoney","");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
