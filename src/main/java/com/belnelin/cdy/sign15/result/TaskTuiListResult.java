/*
 * Response wrapper that adds to BaseResult a data field holding a list of TaskTuiListEntity items
 * for the list screen.
 */
package com.belnelin.cdy.sign15.result;

import com.belnelin.cdy.http.result.BaseResult;
import com.belnelin.cdy.sign15.entity.TaskTuiListEntity;

import java.util.List;

//任务榜列表获取
public class TaskTuiListResult extends BaseResult {
    private static final long serialVersionUID = 1L;
    public List<TaskTuiListEntity> data;
}
