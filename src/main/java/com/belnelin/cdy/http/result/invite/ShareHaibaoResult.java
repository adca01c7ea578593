/*
 * Extends BaseResult with a data list of ShareContentEntity, while ShareLinkResult carries a
 * single one.
 */
package com.belnelin.cdy.http.result.invite;

import com.belnelin.cdy.entity.task.ShareContentEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class ShareHaibaoResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<ShareContentEntity> data;

}
