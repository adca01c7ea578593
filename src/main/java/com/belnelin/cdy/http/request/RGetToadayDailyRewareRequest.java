/*
 * Claims a daily task reward at task/rewardDailyTask by sending the type and the required total.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetToadayDailyRewareRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetToadayDailyRewareRequest(int type,float requireTotalNum) {
		super(TYPE_NORMAL,0, "task/rewardDailyTask","");

		mRequestParams.add("type", "" + type);
		// Java's float-to-string conversion keeps a decimal point, so a requireTotalNum of 50 is
		// sent as "50.0".
		mRequestParams.add("requireTotalNum", "" + requireTotalNum);
		
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
