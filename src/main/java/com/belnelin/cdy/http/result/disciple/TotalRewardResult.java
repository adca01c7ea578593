/*
 * A BaseResult reply whose public data field holds a list of TotalRewardEntity items.
 */
package com.belnelin.cdy.http.result.disciple;

import com.belnelin.cdy.entity.disciple.TotalRewardEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class TotalRewardResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<TotalRewardEntity> data;

}
