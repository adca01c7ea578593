/*
 * Response type extending BaseResult whose data payload is one EveryDayHongBaoLinquEntity.
 */
package com.belnelin.cdy.everydayhongbao.result;

import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoLinquEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class EveryDayHongLingquResult extends BaseResult {
    public EveryDayHongBaoLinquEntity data;
}
