/*
 * Builds a request to answer/list that adds no parameters of its own, then logs the URL with
 * whatever the parameter list prints.
 */
package com.belnelin.cdy.majiabao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

//答题列表接口
public class RGetTabAnswerRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTabAnswerRequest() {
        super(TYPE_NORMAL, 0, "answer/list", "");
        Logger.debug("req: " + mAction,
                mUrl + "?" + mRequestParams.toString());
    }

}
