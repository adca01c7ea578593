/*
 * Response wrapper that adds one CplGameLingquDialogEntity as data to the inherited BaseResult
 * fields.
 */
package com.belnelin.cdy.cpl.result;

import com.belnelin.cdy.cpl.bean.CplGameLingquDialogEntity;
import com.belnelin.cdy.http.result.BaseResult;

public class CplGameLingquDialogResult extends BaseResult {

    public CplGameLingquDialogEntity data;

    public CplGameLingquDialogResult() {

    }
}
