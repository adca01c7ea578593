/*
 * Builds a normal request to taskSign/finish with no parameters. It then logs the action and the
 * URL with its query string at error level.
 */
package com.belnelin.cdy.sign15.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * 完成新签到
 */

public class FinishSignRequest extends AnRequestBase {
	public FinishSignRequest() {
		super(AnRequestBase.TYPE_NORMAL, 0, "taskSign/finish", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
