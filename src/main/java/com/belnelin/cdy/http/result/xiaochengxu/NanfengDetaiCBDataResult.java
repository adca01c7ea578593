/*
 * Response type extending BaseResult whose data holds a list of NanfengGaneCBDataEntity.
 */
package com.belnelin.cdy.http.result.xiaochengxu;

import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCBDataEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class NanfengDetaiCBDataResult extends BaseResult {
    public List<NanfengGaneCBDataEntity> data;
}
