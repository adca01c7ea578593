/*
 * Extends BaseResult with a public data field holding one SignDayTwoEntity.
 */
package com.belnelin.cdy.http.result.sign;

import com.belnelin.cdy.entity.sign.SignDayTwoEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class SignDayTwoResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public SignDayTwoEntity data;

}
