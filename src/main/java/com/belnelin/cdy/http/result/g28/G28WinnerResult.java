/*
 * Extends BaseResult with a public data field holding a list of G28MyBetEntity items.
 */
package com.belnelin.cdy.http.result.g28;

import com.belnelin.cdy.entity.g28.G28MyBetEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class G28WinnerResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<G28MyBetEntity> data;

}
