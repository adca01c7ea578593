/*
 * Extends BaseResult with a public data field holding a list of TabStarExplanEntity items.
 */
package com.belnelin.cdy.http.result.star;

import com.belnelin.cdy.entity.star.TabStarExplanEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class TabStarExplanResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<TabStarExplanEntity> data;

}
