/*
 * Response wrapper that adds to BaseResult one CommenSignEntity in data, alongside the base result
 * fields.
 */
package com.belnelin.cdy.sign15.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.sign15.entity.CommenSignEntity;

//点击 开就有宝箱
public class SignHongbaoResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    public CommenSignEntity data;
}
