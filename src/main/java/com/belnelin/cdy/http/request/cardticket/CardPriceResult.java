/*
 * Holds a response whose payload, data, is a single float value.
 */
package com.belnelin.cdy.http.request.cardticket;

import com.belnelin.cdy.http.result.BaseResult;

public class CardPriceResult extends BaseResult {

	private static final long serialVersionUID = 1L;

	public float data;
}
