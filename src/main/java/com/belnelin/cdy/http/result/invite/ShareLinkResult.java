/*
 * Extends BaseResult with one ShareContentEntity in data, where ShareHaibaoResult holds a list.
 */
package com.belnelin.cdy.http.result.invite;

import com.belnelin.cdy.entity.task.ShareContentEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class ShareLinkResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public ShareContentEntity data;

}
