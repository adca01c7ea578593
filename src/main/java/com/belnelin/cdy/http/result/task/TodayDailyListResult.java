/*
 * Extends BaseResult with a public data field holding a list of TodayDailyEntity items.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.TodayDailyEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class TodayDailyListResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<TodayDailyEntity> data;

}
