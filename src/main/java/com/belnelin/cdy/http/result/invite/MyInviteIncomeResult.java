/*
 * Extends BaseResult with a public data field holding a list of InviteIncomeEntity items.
 */
package com.belnelin.cdy.http.result.invite;

import com.belnelin.cdy.entity.invite.InviteIncomeEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class MyInviteIncomeResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<InviteIncomeEntity> data;

}
