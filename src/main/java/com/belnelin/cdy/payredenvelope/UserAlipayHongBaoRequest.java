/*
 * Builds the eligibility request for user/canGetAlipayHongbao; the activity plays a video only
 * when the response reports success.
 */
package com.belnelin.cdy.payredenvelope;

import com.jaltetix.comm_dealer.util.LogUtil;
import com.belnelin.cdy.http.request.AnRequestBase;

public class UserAlipayHongBaoRequest extends AnRequestBase {
    private static final long serialVersionUID = 1l;

    public UserAlipayHongBaoRequest() {
        super(TYPE_NORMAL, 0, "user/canGetAlipayHongbao", "");
        LogUtil.debug("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
