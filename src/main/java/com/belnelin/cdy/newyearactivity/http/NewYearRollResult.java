/*
 * Result wrapper whose data field holds a list of NewYearRollEntity items from the response.
 */
package com.belnelin.cdy.newyearactivity.http;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.newyearactivity.entity.NewYearRollEntity;

import java.util.List;

public class NewYearRollResult extends BaseResult {
    public List<NewYearRollEntity> data;
}
