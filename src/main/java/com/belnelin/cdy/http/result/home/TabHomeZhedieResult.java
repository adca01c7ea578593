/*
 * Extends BaseResult with a public data field holding a list of HomeZhedieEntity items.
 */
package com.belnelin.cdy.http.result.home;

import com.belnelin.cdy.entity.home.HomeZhedieEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class TabHomeZhedieResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<HomeZhedieEntity> data;

}
