/*
 * Builds the config/update/get request, passing app code 1 to the base parameter builder, and logs
 * it.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetVersionRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetVersionRequest() {
		super(TYPE_NORMAL, 1, "config/update/get", "");
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
