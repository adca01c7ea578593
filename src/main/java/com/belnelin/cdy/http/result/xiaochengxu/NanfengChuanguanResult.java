/*
 * Response type extending BaseResult whose data holds one NanfengChuangguanEntity.
 */
package com.belnelin.cdy.http.result.xiaochengxu;

import com.belnelin.cdy.entity.xiaoyouxi.NanfengChuangguanEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class NanfengChuanguanResult extends BaseResult {
    public NanfengChuangguanEntity data;
}
