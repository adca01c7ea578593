/*
 * Response type extending BaseResult whose data payload is a list of EveryDayHongBaoGunEntity.
 */
package com.belnelin.cdy.everydayhongbao.result;

import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoGunEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class EveryDayHongBaoGunResult extends BaseResult {
    public List<EveryDayHongBaoGunEntity> data;
}
