/*
 * A BaseResult reply whose public data field holds a list of CashChoiseEntity items.
 */
package com.belnelin.cdy.http.result.account;

import com.belnelin.cdy.entity.fina.CashChoiseEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class CashChoiseResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<CashChoiseEntity> data;

}
