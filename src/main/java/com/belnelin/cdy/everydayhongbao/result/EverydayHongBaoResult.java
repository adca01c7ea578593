/*
 * Response type extending BaseResult with one EveryDayHongBaoEntity as data.
 */
package com.belnelin.cdy.everydayhongbao.result;

import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class EverydayHongBaoResult extends BaseResult {
    public EveryDayHongBaoEntity data;
}
