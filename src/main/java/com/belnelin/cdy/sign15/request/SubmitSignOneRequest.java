/*
 * Builds a normal request to taskSign/sign/one that sends the given id as a string parameter. The
 * log call comes after the id is added, so the logged URL includes the id.
 */
package com.belnelin.cdy.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * 提交新签到
 */

public class SubmitSignOneRequest extends AnRequestBase {
	public SubmitSignOneRequest(int id) {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/sign/one", "");
		mRequestParams.add("id", "" + id);
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
