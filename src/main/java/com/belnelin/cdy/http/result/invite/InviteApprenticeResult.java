/*
 * Extends BaseResult with one TotalDiscipleEntity in data, a type from the activity.disciple
 * package.
 */
package com.belnelin.cdy.http.result.invite;

import com.belnelin.cdy.activity.disciple.TotalDiscipleEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class InviteApprenticeResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public TotalDiscipleEntity data;

}
