/*
 * A BaseResult reply whose public data field holds one LotteryRemainEntity.
 */
package com.belnelin.cdy.http.result.account;

import com.belnelin.cdy.entity.fina.LotteryRemainEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class LotteryRemainResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public LotteryRemainEntity data;

}
