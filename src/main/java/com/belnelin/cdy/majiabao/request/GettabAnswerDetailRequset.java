/*
 * Builds the request to answer/type for one type value, then logs the URL together with its query.
 */
package com.belnelin.cdy.majiabao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

//列表下题目详情接口
public class GettabAnswerDetailRequset extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    /**
     * @param type 服务器这里的ID
     */
    public GettabAnswerDetailRequset(String type) {
        super(TYPE_NORMAL, 0, "answer/type", "");
        mRequestParams.add("type", type);
        // Logging runs after the type parameter is added, so the logged query contains it.
        Logger.debug("req: " + mAction,
                mUrl + "?" + mRequestParams.toString());
    }

}
