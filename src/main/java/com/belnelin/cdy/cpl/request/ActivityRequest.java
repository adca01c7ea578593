/*
 * Builds a normal-type request to the dfw/activity path with no parameters, and logs its URL and
 * parameter string when it is constructed.
 */
package com.belnelin.cdy.cpl.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class ActivityRequest extends AnRequestBase {

   public ActivityRequest() {
      super(AnRequestBase.TYPE_NORMAL, 0, "dfw/activity", "");
      Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
   }
}
