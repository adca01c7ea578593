/*
 * Response wrapper that adds a list of CplGameBannerEntity as data to the BaseResult fields.
 */
package com.belnelin.cdy.cpl.result;

import com.belnelin.cdy.entity.cplgame.CplGameBannerEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class CplBannerUserResult extends BaseResult {

    public List<CplGameBannerEntity> data;

    public CplBannerUserResult() {

    }
}
