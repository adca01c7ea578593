/*
 * Response type extending BaseResult whose data holds one NanfengDetailListEntity.
 */
package com.belnelin.cdy.http.result.xiaochengxu;

import com.belnelin.cdy.entity.xiaoyouxi.NanfengDetailListEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class NanfengDetailListResult extends BaseResult {
    public NanfengDetailListEntity data;
}
