/*
 * A BaseResult reply whose public data field holds a list of CashRecordEntity items.
 */
package com.belnelin.cdy.http.result.account;

import com.belnelin.cdy.entity.fina.CashRecordEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class CashRecordResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<CashRecordEntity> data;

}
