/*
 * Response shape for the user list: the BaseResult fields plus a data list of auto entities.
 */
package com.belnelin.cdy.newtreasurebox.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.newtreasurebox.bean.NewTreasureBoxAutoEntity;

import java.util.List;

public class NewTreasureBoxAutoResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    public List<NewTreasureBoxAutoEntity> data;
}
