/*
 * Builds the nfGame/sort/receive request with no parameters of its own, then logs the action
 * together with its URL.
 */
package com.belnelin.cdy.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NanfengSortReceiveRequest extends AnRequestBase {

	public NanfengSortReceiveRequest() {
		super(TYPE_NORMAL, 0, "nfGame/sort/receive", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
