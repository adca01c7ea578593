/*
 * Reports a statistics event to the statistics action with app code 1. pageKey and comment are
 * sent as given, and actionType as a decimal string.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

/**
 * app-统计事件上报
 * RSetStatisRequest
 *
 */
public class RSetStatisRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RSetStatisRequest(String pageKey, int actionType, String comment) {
		super(TYPE_NORMAL,1, "statistics","");

		mRequestParams.add("pageKey", pageKey);
		mRequestParams.add("actionType", "" + actionType);
		mRequestParams.add("comment", comment);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
