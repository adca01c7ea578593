/*
 * Builds a normal request to taskSign/sign with the given id as a string parameter. The id is
 * added before logging, so it shows up in the logged query string.
 */
package com.belnelin.cdy.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * 提交新签到
 */

public class SubmitSignRequest extends AnRequestBase {
	public SubmitSignRequest(int id) {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/sign", "");
		mRequestParams.add("id", "" + id);
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
