package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

/**
 * Withdraws the partner-app trial reward (taskId, cashId) to channel 2 = WeChat, else Alipay.
 */
public class DerivativeCashRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public DerivativeCashRequest(int taskId, int cashId, int cashChannel) {
		super(TYPE_NORMAL, 0, "account/exchangeActivityCash", "");
		mRequestParams.add("taskId", "" + taskId);
		mRequestParams.add("cashId", "" + cashId);
		mRequestParams.add("cashChannel", "" + cashChannel);
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
