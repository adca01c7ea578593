/*
 * A BaseResult reply whose public data field holds one OneCashEntity.
 */
package com.belnelin.cdy.http.result.account;

import com.belnelin.cdy.entity.task.OneCashEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class CashVideoResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public OneCashEntity data;

}
