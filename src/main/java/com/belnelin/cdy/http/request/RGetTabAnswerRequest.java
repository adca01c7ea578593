/*
 * Builds the answer/list request with only the base parameters, then logs its action and URL.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTabAnswerRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTabAnswerRequest() {
		super(TYPE_NORMAL,0, "answer/list","");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
