/*
 * Asks aid/cpl/status about one adId, appending it as a decimal string to the base parameters
 * before logging.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTaskCplDetailFenshuRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskCplDetailFenshuRequest(int adId) {
		super(TYPE_NORMAL,0, "aid/cpl/status","");

		mRequestParams.add("adId", "" + adId);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
