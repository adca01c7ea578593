/*
 * Builds a normal request to taskSign/useReissueCard that carries the given id as a string
 * parameter. The log call comes after the id is added, so the id appears in the logged URL.
 */
package com.belnelin.cdy.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * 使用补签卡
 */

public class UseReissueTicketRequest extends AnRequestBase {
	public UseReissueTicketRequest(int id) {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/useReissueCard", "");
		mRequestParams.add("id", "" + id);
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
