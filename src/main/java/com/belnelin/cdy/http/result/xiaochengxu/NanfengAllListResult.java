/*
 * Response type extending BaseResult whose data holds a list of NanfengGaneCommenEntity.
 */
package com.belnelin.cdy.http.result.xiaochengxu;

import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class NanfengAllListResult extends BaseResult {
    public List<NanfengGaneCommenEntity> data;
}
