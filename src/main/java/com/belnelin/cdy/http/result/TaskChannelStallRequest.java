/*
 * Builds the aid/recordIllegalUserForThisAd request with an ad id added as a decimal string, then
 * logs the action and URL.
 */
package com.belnelin.cdy.http.result;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class TaskChannelStallRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public TaskChannelStallRequest(int adId) {
		super(TYPE_NORMAL, 0, "aid/recordIllegalUserForThisAd", "");

		mRequestParams.add("adId", ""+adId);
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
