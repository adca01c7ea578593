/*
 * Builds a normal request to taskSign/ticket with no parameters. Construction then logs the action
 * and the URL with its query string.
 */
package com.belnelin.cdy.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * 获取签到券
 */

public class GetSignTicketRequest extends AnRequestBase {
	public GetSignTicketRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/ticket", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
