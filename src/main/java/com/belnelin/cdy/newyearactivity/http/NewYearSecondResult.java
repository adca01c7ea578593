/*
 * Result wrapper whose data field holds one NewYearSecondEntity with the two second counters.
 */
package com.belnelin.cdy.newyearactivity.http;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.newyearactivity.entity.NewYearSecondEntity;

public class NewYearSecondResult extends BaseResult {
    public NewYearSecondEntity data;
}
