/*
 * Extends BaseResult with a public data field holding a list of TabStarTaskEntity items.
 */
package com.belnelin.cdy.http.result.star;

import com.belnelin.cdy.entity.star.TabStarTaskEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class TabStarTaskResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<TabStarTaskEntity> data;

}
