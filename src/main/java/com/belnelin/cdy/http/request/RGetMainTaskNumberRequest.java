/*
 * Builds the task/today request from the base parameters alone and logs its action and URL.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetMainTaskNumberRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetMainTaskNumberRequest() {
		super(TYPE_NORMAL,0, "task/today","");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
