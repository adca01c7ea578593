/*
 * Pages through account/userCashList. The four int arguments become string parameters, each
 * appended after the base set; for example, pageIndex 2 and pageSize 20 are sent as "2" and "20".
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetCashRecordRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetCashRecordRequest(int opeType,int pageIndex,int pageSize,int cashWay) {
		super(TYPE_NORMAL,0, "account/userCashList","");

		mRequestParams.add("opeType", "" + opeType);
		mRequestParams.add("pageIndex", "" + pageIndex);
		mRequestParams.add("pageSize", "" + pageSize);
		mRequestParams.add("cashWay", "" + cashWay);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
