/*
 * A BaseResult reply whose public data field holds a list of PrizeEntity items.
 */
package com.belnelin.cdy.http.result.account;

import com.belnelin.cdy.entity.fina.PrizeEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class LotteryResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<PrizeEntity> data;

}
