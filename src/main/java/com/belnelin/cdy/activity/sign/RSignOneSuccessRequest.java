/*
 * Builds a normal-type request for the "taskSign/desc" endpoint with no extra argument, and logs
 * its action, URL and parameters at error level.
 */
package com.belnelin.cdy.activity.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RSignOneSuccessRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public RSignOneSuccessRequest() {
		super(TYPE_NORMAL, 0, "taskSign/desc", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
