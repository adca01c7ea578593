package com.belnelin.cdy.payredenvelope;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class BindAlipayDataRequest extends AnRequestBase {

    private static final long serialVersionUID = 1l;

    public BindAlipayDataRequest(String alipay_user_id) {
        super(TYPE_NORMAL, 0, "user/bindAlipayByAlipayUserId", "");

        // The argument named alipay_user_id is sent under the key authCode.
        mRequestParams.add("authCode", alipay_user_id);

        // the auth code is a credential, so only the url is logged
        Logger.debug("req: "+mAction, mUrl);
    }

}
