/*
 * Response whose data is a list of TabHomeAllLookEntity feed records.
 */
package com.belnelin.cdy.majiabao.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.majiabao.entity.TabHomeAllLookEntity;

import java.util.List;

public class TabHomeAllLookResult extends BaseResult {
    public List<TabHomeAllLookEntity> data;
}
