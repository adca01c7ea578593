/*
 * Response whose data is a list of HomeBangEntity user entries.
 */
package com.belnelin.cdy.majiabao.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.majiabao.entity.HomeBangEntity;

import java.util.List;

public class TabHomeBangResult extends BaseResult {

    public List<HomeBangEntity> data;
}
