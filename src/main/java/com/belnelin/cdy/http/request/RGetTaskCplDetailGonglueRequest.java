/*
 * Requests aid/cpl/getInstruction for one id, which is added as a decimal string after the base
 * parameters.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

public class RGetTaskCplDetailGonglueRequest extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskCplDetailGonglueRequest(int id) {
		super(TYPE_NORMAL,0, "aid/cpl/getInstruction","");

		mRequestParams.add("id", "" + id);

		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
