/*
 * Response type extending BaseResult whose data holds one NanfengDaBangEntity.
 */
package com.belnelin.cdy.http.result.xiaochengxu;

import com.belnelin.cdy.entity.xiaoyouxi.NanfengDaBangEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class NanfengDaBangResult extends BaseResult {
    public NanfengDaBangEntity data;
}
