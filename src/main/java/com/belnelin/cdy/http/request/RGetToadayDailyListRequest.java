/*
 * Builds the task/getDailyTaskForJune request with only the base parameters and logs its action
 * and URL.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetToadayDailyListRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetToadayDailyListRequest() {
		super(TYPE_NORMAL,0, "task/getDailyTaskForJune","");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
