/*
 * Response shape for the box list: the BaseResult fields plus a data list of box entities.
 */
package com.belnelin.cdy.newtreasurebox.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.newtreasurebox.bean.NewTreasureBoxEntity;

import java.util.List;

public class NewTreasureBoxListResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    public List<NewTreasureBoxEntity> data;
}
