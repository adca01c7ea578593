/*
 * Extends BaseResult with a public data field holding one TabStarBonusEntity.
 */
package com.belnelin.cdy.http.result.star;

import com.belnelin.cdy.entity.star.TabStarBonusEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class TabStarBonusResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public TabStarBonusEntity data;

}
