/*
 * Response wrapper that adds one CplGameBangEntity as data to the BaseResult fields.
 */
package com.belnelin.cdy.cpl.result;

import com.belnelin.cdy.cpl.bean.CplGameBangEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class CplGameBangResult extends BaseResult {

    public CplGameBangEntity data;

    public CplGameBangResult() {

    }
}
