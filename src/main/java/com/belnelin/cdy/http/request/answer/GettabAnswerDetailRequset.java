/*
 * Builds a request for "answer/type" carrying one type parameter, passed as the caller's string
 * rather than converted from an integer like the sibling requests.
 */
package com.belnelin.cdy.http.request.answer;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class GettabAnswerDetailRequset extends AnRequestBase{

	private static final long serialVersionUID = 1L;
	
	public GettabAnswerDetailRequset(String type) {
		super(TYPE_NORMAL, 0, "answer/type", "");
		this.mRequestParams.add("type", type);
		Logger.error("req: " + this.mAction, this.mUrl + "?" + this.mRequestParams.toString());

	}
}
