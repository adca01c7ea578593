/*
 * A BaseResult reply whose public data field holds a list of LotteryScrollEntity items.
 */
package com.belnelin.cdy.http.result.account;

import com.belnelin.cdy.entity.fina.LotteryScrollEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class LotteryScrollResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<LotteryScrollEntity> data;

}
