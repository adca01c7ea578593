/*
 * Fetches config/homeBanner for one dataType. Unlike most requests here, it passes app code 1 to
 * the base parameter builder.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetMainBannerRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetMainBannerRequest(int dataType) {
		super(TYPE_NORMAL,1, "config/homeBanner","");

		mRequestParams.add("dataType", "" + dataType);
		
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
