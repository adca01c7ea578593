/*
 * Response shape for the is-show query: the BaseResult fields plus one is-show entity.
 */
package com.belnelin.cdy.newtreasurebox.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.newtreasurebox.bean.NewTreasureBoxIsShowEntity;

public class NewTreasureBoxIsShowResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    public NewTreasureBoxIsShowEntity data;
}
