/*
 * Response type extending BaseResult whose data payload is a list of EveryDayHongBaoConfigEntity.
 */
package com.belnelin.cdy.everydayhongbao.result;

import com.belnelin.cdy.everydayhongbao.entity.EveryDayHongBaoConfigEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class EverydayHongBaoConfigResult extends BaseResult {
    public List<EveryDayHongBaoConfigEntity> data;
}
