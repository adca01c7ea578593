/*
 * Describes a parameterless call to taskSign/getTicketList; building it logs the action and the
 * URL with its query string at error level.
 */
package com.belnelin.cdy.http.request.sign;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

/**奖券*/
public class RGetCardTicketSignRequest extends AnRequestBase {
    private static final long serialVersionUID = 1L;

    public RGetCardTicketSignRequest() {
        super(TYPE_NORMAL, 0,"taskSign/getTicketList","");

        Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
    }
}
