/*
 * Extends BaseResult with a public data field holding a list of TabHomeDoingListEntity items.
 */
package com.belnelin.cdy.http.result.home;

import com.belnelin.cdy.entity.home.TabHomeDoingListEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class TabHomeDoingResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<TabHomeDoingListEntity> data;

}
