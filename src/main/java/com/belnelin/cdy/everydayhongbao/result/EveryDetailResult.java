/*
 * Response type extending BaseResult with one EveryDayDetailEntity as data.
 */
package com.belnelin.cdy.everydayhongbao.result;

import com.belnelin.cdy.everydayhongbao.entity.EveryDayDetailEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class EveryDetailResult extends BaseResult {
    public EveryDayDetailEntity data;
}
