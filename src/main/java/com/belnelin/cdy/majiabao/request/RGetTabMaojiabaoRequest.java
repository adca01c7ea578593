/*
 * Builds a request to answer/label that adds no parameters of its own, then logs the URL with
 * whatever the parameter list prints.
 */
package com.belnelin.cdy.majiabao.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

//答题标签接口
public class RGetTabMaojiabaoRequest extends AnRequestBase {

    private static final long serialVersionUID = 1L;

    public RGetTabMaojiabaoRequest() {
        super(TYPE_NORMAL, 0, "answer/label", "");
        Logger.debug("req: " + mAction,
                mUrl + "?" + mRequestParams.toString());
    }

}
