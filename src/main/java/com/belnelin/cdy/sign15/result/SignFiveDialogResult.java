/*
 * Response wrapper that adds to BaseResult one SignFiveEntity, carried in data.
 */
package com.belnelin.cdy.sign15.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.sign15.entity.SignFiveEntity;

//是否弹出签到第5天弹窗＋天的数据
public class SignFiveDialogResult extends BaseResult {
    public SignFiveEntity data;
}
