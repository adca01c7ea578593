/*
 * Response whose data is a list of TaskEntity objects.
 */
package com.belnelin.cdy.majiabao.result;

import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

//马甲包任务列表
public class TabMajiaBaoAnswerResult extends BaseResult {
    public List<TaskEntity> data;
}
