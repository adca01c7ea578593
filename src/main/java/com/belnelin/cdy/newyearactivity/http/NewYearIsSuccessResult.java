/*
 * Result wrapper whose data field holds one NewYearIsSuccessEntity with a message and amount.
 */
package com.belnelin.cdy.newyearactivity.http;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.newyearactivity.entity.NewYearIsSuccessEntity;

public class NewYearIsSuccessResult extends BaseResult {
    public NewYearIsSuccessEntity data;
}
