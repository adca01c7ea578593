/*
 * Requests one page from aid/playing/getUnDoingAds. pageIndex and pageSize are sent as decimal
 * strings, so 1 and 10 become "1" and "10".
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTaskNotDoneListRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskNotDoneListRequest(int pageIndex,int pageSize) {
		super(TYPE_NORMAL,0, "aid/playing/getUnDoingAds","");

		mRequestParams.add("pageIndex", "" + pageIndex);
		mRequestParams.add("pageSize", "" + pageSize);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
