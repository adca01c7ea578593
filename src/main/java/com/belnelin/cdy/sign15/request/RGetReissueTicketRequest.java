/*
 * Builds a normal request to taskSign/getReissueCardList with no parameters. Besides calling the
 * superclass, the constructor only logs the action and the URL with its query string at error
 * level.
 */
package com.belnelin.cdy.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * 获取补签卡列表
 */

public class RGetReissueTicketRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RGetReissueTicketRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/getReissueCardList", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
