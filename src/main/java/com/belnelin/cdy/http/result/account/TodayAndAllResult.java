/*
 * A BaseResult reply whose public data field holds one TodayAndAllEntity.
 */
package com.belnelin.cdy.http.result.account;

import com.belnelin.cdy.entity.fina.TodayAndAllEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class TodayAndAllResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public TodayAndAllEntity data;

}
