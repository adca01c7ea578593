/*
 * Builds a parameterless request for the nfGame/list action, then logs its action name and full
 * URL once constructed.
 */
package com.belnelin.cdy.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class NanfengGameListRequest extends AnRequestBase {

	public NanfengGameListRequest() {
		super(TYPE_NORMAL, 0, "nfGame/list", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
