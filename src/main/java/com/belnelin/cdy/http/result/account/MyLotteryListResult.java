/*
 * A BaseResult reply whose public data field holds a list of MyLotteryListEntity items.
 */
package com.belnelin.cdy.http.result.account;

import com.belnelin.cdy.entity.fina.MyLotteryListEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class MyLotteryListResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<MyLotteryListEntity> data;

}
