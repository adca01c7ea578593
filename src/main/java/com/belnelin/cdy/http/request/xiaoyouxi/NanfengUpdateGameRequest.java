/*
 * Builds a parameterless request to the nfGame/new path and logs its action and URL; nothing else
 * is set on it.
 */
package com.belnelin.cdy.http.request.xiaoyouxi;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**
 * Fetches new games.
 */
public class NanfengUpdateGameRequest extends AnRequestBase {
	private static final long serialVersionUID = 1L;

	public NanfengUpdateGameRequest() {
		super(TYPE_NORMAL, 0, "nfGame/new", "");

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
