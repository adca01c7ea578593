/*
 * Response wrapper that adds a list of CplGameBottomItemDataEntity as data to the inherited
 * BaseResult fields.
 */
package com.belnelin.cdy.cpl.result;

import com.belnelin.cdy.cpl.bean.CplGameBottomItemDataEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class CplGameZhedieDataResult extends BaseResult {

    public List<CplGameBottomItemDataEntity> data;

    public CplGameZhedieDataResult() {

    }
}
