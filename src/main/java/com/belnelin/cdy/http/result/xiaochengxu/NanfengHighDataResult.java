/*
 * Response type extending BaseResult whose data holds one NanfengHighEntity.
 */
package com.belnelin.cdy.http.result.xiaochengxu;

import com.belnelin.cdy.entity.xiaoyouxi.NanfengHighEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class NanfengHighDataResult extends BaseResult {
    public NanfengHighEntity data;
}
