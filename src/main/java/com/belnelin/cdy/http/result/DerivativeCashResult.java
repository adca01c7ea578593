/*
 * A server reply that adds no fields to BaseResult.
 */
package com.belnelin.cdy.http.result;

public class DerivativeCashResult extends BaseResult {
	private static final long serialVersionUID = 1L;

}
