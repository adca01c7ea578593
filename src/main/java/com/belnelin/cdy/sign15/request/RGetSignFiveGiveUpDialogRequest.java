/*
 * Builds a normal request to taskSign/giveupSign that carries the given id as a string parameter.
 */
package com.belnelin.cdy.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * 获取五连签放弃奖励
 */

public class RGetSignFiveGiveUpDialogRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RGetSignFiveGiveUpDialogRequest(int id) {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/giveupSign", "");
		mRequestParams.add("id", id + "");
		// The log call comes after the id is added, so the logged query string includes the id.
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
