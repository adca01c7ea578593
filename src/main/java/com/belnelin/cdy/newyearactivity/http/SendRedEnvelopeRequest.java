/*
 * Builds the sendRedEnvelope request and adds the account type and red-envelope type as parameters
 * before logging the URL.
 */
package com.belnelin.cdy.newyearactivity.http;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class SendRedEnvelopeRequest extends AnRequestBase {
    public SendRedEnvelopeRequest(int accountType,int redEnvelopeType) {
        super(TYPE_NORMAL, 0, "newYearRedEnvelope/sendRedEnvelope", "");
        // Both ints are turned into strings by concatenation, so 2 is sent as "2"; they are added
        // before the log line, so the log shows them.
        mRequestParams.add("accountType", "" + accountType);
        mRequestParams.add("redEnvelopeType", "" + redEnvelopeType);
        Logger.error("req: " + mAction , mUrl + "?" + mRequestParams.toString());
    }
}
