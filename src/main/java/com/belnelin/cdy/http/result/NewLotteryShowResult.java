/*
 * Response whose data is a single NewLotteryShowEntity beside the status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.NewLotteryShowEntity;

public class NewLotteryShowResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public NewLotteryShowEntity data;

}
