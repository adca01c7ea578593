/*
 * Result type whose public data field carries one TuiaMoneyEntity.
 */
package com.belnelin.cdy.welfare.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.welfare.entity.TuiaMoneyEntity;

public class TuiaMoneyResult extends BaseResult {
    public TuiaMoneyEntity data;
}
