/*
 * Response wrapper that adds one CplGameGetDialogEntity as data to the BaseResult fields.
 */
package com.belnelin.cdy.cpl.result;

import com.belnelin.cdy.cpl.bean.CplGameGetDialogEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class CplGameGetDialogResult extends BaseResult {

    public CplGameGetDialogEntity data;

    public CplGameGetDialogResult() {

    }
}
