/*
 * Builds the answer submission for "aid/flash/datiSubmit" with four integer ids and the answer
 * text, each turned into a string before being added.
 */
package com.belnelin.cdy.http.request.answer;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RGetTaskAnswerContentRequset extends AnRequestBase{

	private static final long serialVersionUID = 1L;
	
	public RGetTaskAnswerContentRequset(int adId, int stepId, int stepDetailId, int questionId, String aContent) {
		super(TYPE_NORMAL, 0, "aid/flash/datiSubmit", "");
		this.mRequestParams.add("adId", "" + adId);
		this.mRequestParams.add("stepId", "" + stepId);
		this.mRequestParams.add("stepDetailId", "" + stepDetailId);
		this.mRequestParams.add("questionId", "" + questionId);
		// Prefixing "" also applies to the String aContent, so a null answer is sent as the
		// literal text "null".
		this.mRequestParams.add("aContent", "" + aContent);
		Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());
	}
}
