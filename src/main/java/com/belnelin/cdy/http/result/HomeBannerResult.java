/*
 * Response whose data is a list of MainBannerEntity items beside the inherited status fields.
 */
package com.belnelin.cdy.http.result;

import com.belnelin.cdy.entity.MainBannerEntity;

import java.util.List;

public class HomeBannerResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	public List<MainBannerEntity> data;

}
