/*
 * Result wrapper whose data field holds a single NewYearConfigEntity parsed from the response.
 */
package com.belnelin.cdy.newyearactivity.http;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.newyearactivity.entity.NewYearConfigEntity;

public class NewYearConfigResult extends BaseResult {
    public NewYearConfigEntity data;
}
