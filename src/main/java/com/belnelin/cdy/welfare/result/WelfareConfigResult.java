/*
 * Result type whose public data field carries a list of WelfareConfigEntity items.
 */
package com.belnelin.cdy.welfare.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.welfare.entity.WelfareConfigEntity;

import java.util.List;

public class WelfareConfigResult extends BaseResult {
    public List<WelfareConfigEntity> data;
}
