/*
 * Posts to account/cash/do/newcomer with dataType appended as a string after the base parameters,
 * then logs the full request.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetMainNewPeopleCashRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetMainNewPeopleCashRequest(int dataType) {
		super(TYPE_NORMAL,0, "account/cash/do/newcomer","");

		mRequestParams.add("dataType", dataType + "");
		
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
