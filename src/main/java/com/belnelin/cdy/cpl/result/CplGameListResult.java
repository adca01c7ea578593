/*
 * Response wrapper that adds one CplGameListEntity as data to the BaseResult fields.
 */
package com.belnelin.cdy.cpl.result;

import com.belnelin.cdy.cpl.bean.CplGameListEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class CplGameListResult extends BaseResult {

    public CplGameListEntity data;

    public CplGameListResult() {

    }
}
