/*
 * Builds a normal request to aid/recommendList/new with no parameters. The constructor logs the
 * action and the URL with its query string at error level.
 */
package com.belnelin.cdy.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * 推荐广告列表
 */

public class TaskTuiListRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public TaskTuiListRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "aid/recommendList/new", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
