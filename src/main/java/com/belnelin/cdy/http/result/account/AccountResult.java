/*
 * A BaseResult reply whose public data field holds one AccountEntity.
 */
package com.belnelin.cdy.http.result.account;

import com.belnelin.cdy.entity.fina.AccountEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class AccountResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public AccountEntity data;

}
