/*
 * Result wrapper whose data field holds a list of NewYearHistoryEntity items from the response.
 */
package com.belnelin.cdy.newyearactivity.http;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.newyearactivity.entity.NewYearHistoryEntity;

import java.util.List;

public class NewYearHistoryResult extends BaseResult {
    public List<NewYearHistoryEntity> data;
}
