/*
 * Builds a request for "aid/flash/getAdDatiStepDetail" with the same stepId and stepAdType pair,
 * in the same order, as the upload step request; only the path differs.
 */
package com.belnelin.cdy.http.request.answer;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTaskAnswerStepRequset extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public RGetTaskAnswerStepRequset(int stepId, int stepAdType) {
		super(TYPE_NORMAL, 0, "aid/flash/getAdDatiStepDetail", "");
		this.mRequestParams.add("stepId", "" + stepId);
		this.mRequestParams.add("stepAdType", "" + stepAdType);
		Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
	}
}
