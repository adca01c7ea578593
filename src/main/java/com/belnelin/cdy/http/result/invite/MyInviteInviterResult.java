/*
 * Extends BaseResult with a public data field holding a list of InviteInviterEntity items.
 */
package com.belnelin.cdy.http.result.invite;

import com.belnelin.cdy.entity.invite.InviteInviterEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class MyInviteInviterResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<InviteInviterEntity> data;

}
