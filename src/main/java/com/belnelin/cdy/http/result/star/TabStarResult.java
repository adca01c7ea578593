/*
 * Extends BaseResult with a public data field holding a list of TabStarEntity items.
 */
package com.belnelin.cdy.http.result.star;

import com.belnelin.cdy.entity.star.TabStarEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class TabStarResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<TabStarEntity> data;

}
