/*
 * Response wrapper that adds one CplGameYaoShaiZiEntity as data to the BaseResult fields.
 */
package com.belnelin.cdy.cpl.result;

import com.belnelin.cdy.cpl.bean.CplGameYaoShaiZiEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class CplGameYaoShaiZiResult extends BaseResult {

    public CplGameYaoShaiZiEntity data;

    public CplGameYaoShaiZiResult() {

    }
}
