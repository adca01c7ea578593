/*
 * Response type extending BaseResult with one EveryDayTiShengEntity as data.
 */
package com.belnelin.cdy.everydayhongbao.result;

import com.belnelin.cdy.everydayhongbao.entity.EveryDayTiShengEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class EveryDayHongTiShengResult extends BaseResult {
    public EveryDayTiShengEntity data;
}
