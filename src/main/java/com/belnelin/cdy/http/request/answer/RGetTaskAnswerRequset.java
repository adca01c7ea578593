/*
 * Builds a request for "aid/flash/getDatiAd" with one integer id sent as a decimal string, in the
 * same shape as the upload detail request but on a different path.
 */
package com.belnelin.cdy.http.request.answer;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTaskAnswerRequset extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskAnswerRequset(int id) {
		super(TYPE_NORMAL, 0, "aid/flash/getDatiAd", "");
		this.mRequestParams.add("id", "" + id);
		Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
	}
}
