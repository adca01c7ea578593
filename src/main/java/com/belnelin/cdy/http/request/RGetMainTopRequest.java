/*
 * Builds the config/getSystemNotice request with no added fields, then logs the action and full
 * URL.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetMainTopRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetMainTopRequest() {
		super(TYPE_NORMAL,0, "config/getSystemNotice","");
		
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
