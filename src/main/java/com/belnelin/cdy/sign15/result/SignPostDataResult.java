/*
 * Response wrapper that adds to BaseResult one TaskSignConfigEntity, carried in data.
 */
package com.belnelin.cdy.sign15.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.sign15.entity.TaskSignConfigEntity;

//签到数据
public class SignPostDataResult extends BaseResult {
    public TaskSignConfigEntity data;
}
