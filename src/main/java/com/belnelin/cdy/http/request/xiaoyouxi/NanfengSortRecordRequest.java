/*
 * Builds the nfGame/sort/record request with no parameters of its own, then logs the action and
 * URL after construction.
 */
package com.belnelin.cdy.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NanfengSortRecordRequest extends AnRequestBase {

	public NanfengSortRecordRequest() {
		super(TYPE_NORMAL, 0, "nfGame/sort/record", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
