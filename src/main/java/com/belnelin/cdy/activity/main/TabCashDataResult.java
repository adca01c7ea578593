/*
 * Response wrapper that adds a list of TabCashDataEntity items, as data, to the fields of
 * BaseResult.
 */
package com.belnelin.cdy.activity.main;

import com.belnelin.cdy.entity.home.TabCashDataEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class TabCashDataResult extends BaseResult {

    public List<TabCashDataEntity> data;
}
