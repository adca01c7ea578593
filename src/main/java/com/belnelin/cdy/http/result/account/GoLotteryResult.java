/*
 * A BaseResult reply whose public data field holds one GoLotteryEntity.
 */
package com.belnelin.cdy.http.result.account;

import com.belnelin.cdy.entity.fina.GoLotteryEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class GoLotteryResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public GoLotteryEntity data;

}
