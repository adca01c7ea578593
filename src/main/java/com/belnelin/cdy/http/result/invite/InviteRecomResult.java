/*
 * Extends BaseResult with a public data field holding one InviteRecomEntity.
 */
package com.belnelin.cdy.http.result.invite;

import com.belnelin.cdy.entity.invite.InviteRecomEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class InviteRecomResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public InviteRecomEntity data;

}
