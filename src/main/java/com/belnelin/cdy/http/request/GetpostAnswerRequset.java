/*
 * Submits the chosen answer index for a question to answer/submit. Both ints are added to the base
 * parameters as decimal strings before the request is logged.
 */
package com.belnelin.cdy.http.request;

import com.jaltetix.comm_dealer.util.Logger;

/**答题的提交答案的接口
 * GetpostAnswerRequset
 *
 */
public class GetpostAnswerRequset extends AnRequestBase {

	private static final long serialVersionUID = 1L;

	public GetpostAnswerRequset(int questionId, int answerIndex) {
		super(TYPE_NORMAL,0, "answer/submit","");

		mRequestParams.add("questionId", "" + questionId);
		mRequestParams.add("answerIndex", "" + answerIndex);
		
		Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
	}
}
