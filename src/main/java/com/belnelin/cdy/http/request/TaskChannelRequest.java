/*
 * Queries aid/isIllegalUserForThisAd for one adId, appended as a decimal string after the base
 * parameters, and logs the assembled request.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

/**
 * 根据渠道判断用户是否显示
 * TaskChannelRequest
 *
 */
public class TaskChannelRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public TaskChannelRequest(int adId) {
		super(TYPE_NORMAL,0, "aid/isIllegalUserForThisAd", "");
		mRequestParams.add("adId", "" + adId);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
