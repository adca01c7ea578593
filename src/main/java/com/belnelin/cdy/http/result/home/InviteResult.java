/*
 * Extends BaseResult with a public data field holding a list of InviteEntity items.
 */
package com.belnelin.cdy.http.result.home;

import com.belnelin.cdy.entity.invite.InviteEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class InviteResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<InviteEntity> data;

}
