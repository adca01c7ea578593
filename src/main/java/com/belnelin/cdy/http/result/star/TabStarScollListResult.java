/*
 * Extends BaseResult with a public data field holding a list of TabStarScollListEntity items.
 */
package com.belnelin.cdy.http.result.star;

import com.belnelin.cdy.entity.star.TabStarScollListEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class TabStarScollListResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<TabStarScollListEntity> data;

}
