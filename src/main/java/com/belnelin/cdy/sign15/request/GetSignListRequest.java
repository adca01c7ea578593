/*
 * Builds a normal request to taskSign/list with no parameters, and logs the action and the full
 * URL with its query string when it is constructed.
 */
package com.belnelin.cdy.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * 获取签到列表
 */

public class GetSignListRequest extends AnRequestBase {
	public GetSignListRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/list", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
