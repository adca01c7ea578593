/*
 * Response wrapper that adds to BaseResult one SignDayTwoEntity in data, alongside the base result
 * fields.
 */
package com.belnelin.cdy.sign15.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.sign15.entity.SignDayTwoEntity;

public class SignDayTwoResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    public SignDayTwoEntity data;
}
