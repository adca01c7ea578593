/*
 * Result type whose public data field carries a list of NanfengGaneCommenEntity items.
 */
package com.belnelin.cdy.welfare.result;

import com.belnelin.cdy.entity.xiaoyouxi.NanfengGaneCommenEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class WelfareNanFengGameResult  extends BaseResult {
    public List<NanfengGaneCommenEntity> data;
}
