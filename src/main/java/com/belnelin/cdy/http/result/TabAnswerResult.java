/*
 * Response whose data is a single TabAnswerInfoEntity beside the status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.TabAnswerInfoEntity;

public class TabAnswerResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public TabAnswerInfoEntity data;

}
