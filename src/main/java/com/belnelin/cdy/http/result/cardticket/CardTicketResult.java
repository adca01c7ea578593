/*
 * A BaseResult reply whose public data field holds one CardEntity.
 */
package com.belnelin.cdy.http.result.cardticket;

import com.belnelin.cdy.entity.cardticket.CardEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class CardTicketResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public CardEntity data;

}
