/*
 * Builds the request that submits a chosen answer to answer/submit, then logs the URL together
 * with its query.
 */
package com.belnelin.cdy.majiabao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

//提交题目，返回状态
public class GetpostAnswerRequset extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    /**
     * @param answerIndex 所选答案的序号
     */
    public GetpostAnswerRequset(int questionId, int answerIndex) {
        super(TYPE_NORMAL, 0, "answer/submit", "");
        // Each int is turned into a string by concatenation with an empty string, so 3 is sent as
        // "3".
        mRequestParams.add("questionId", "" + questionId);
        mRequestParams.add("answerIndex", "" + answerIndex);
        // Logging runs after both parameters are added, so the logged query contains them.
        Logger.debug("req: " + mAction,
                mUrl + "?" + mRequestParams.toString());
    }

}
