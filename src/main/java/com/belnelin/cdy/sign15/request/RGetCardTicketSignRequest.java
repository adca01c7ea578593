/*
 * Builds a normal request to taskSign/getTicketList with no parameters. Besides calling the
 * superclass, the constructor only logs the action and the URL with its query string at error
 * level.
 */
package com.belnelin.cdy.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * 获取礼券列表
 */

public class RGetCardTicketSignRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RGetCardTicketSignRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/getTicketList", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
