/*
 * Response wrapper that adds to BaseResult one SignRewardEntity, carried in data.
 */
package com.belnelin.cdy.sign15.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.sign15.entity.SignRewardEntity;

//签到领福利
public class SignRewardResult extends BaseResult {
    public SignRewardEntity data;

}
