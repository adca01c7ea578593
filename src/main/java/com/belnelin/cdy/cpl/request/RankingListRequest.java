/*
 * Builds a paged ranking request for a period to dfw/reward/ranking and logs the query string when
 * it is created.
 */
package com.belnelin.cdy.cpl.request;

import com.jaltetix.comm_dealer.util.Logger;
import com.belnelin.cdy.http.request.AnRequestBase;

public class RankingListRequest extends AnRequestBase {

   public RankingListRequest(int period, int pageIndex, int pageSize) {
      super(AnRequestBase.TYPE_NORMAL, 0, "dfw/reward/ranking", "");
      mRequestParams.add("period", period + "");
      // pageIndex and pageSize are sent unchecked, so zero or negative values reach the server as
      // given.
      mRequestParams.add("pageIndex", pageIndex + "");
      mRequestParams.add("pageSize", pageSize + "");
      Logger.error("req: " + mAction, mUrl + "?" + mRequestParams.toString());
   }
}
