/*
 * Builds the nfGame/recent request with no added parameters; the constructor only passes the path
 * up and logs the URL.
 */
package com.belnelin.cdy.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NanfengRecentRequest extends AnRequestBase {
	public NanfengRecentRequest() {
		super(TYPE_NORMAL, 0, "nfGame/recent", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
