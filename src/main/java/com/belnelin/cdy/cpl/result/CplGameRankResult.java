/*
 * Response wrapper that adds one CplGameRankEntity as data to the BaseResult fields.
 */
package com.belnelin.cdy.cpl.result;

import com.belnelin.cdy.cpl.bean.CplGameRankEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class CplGameRankResult extends BaseResult {

    public CplGameRankEntity data;

    public CplGameRankResult() {

    }
}
