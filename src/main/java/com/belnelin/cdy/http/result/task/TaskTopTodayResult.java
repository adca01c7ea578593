/*
 * Extends BaseResult with a public data field holding one TaskTopTodayEntity.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.TaskTopTodayEntity;
import com.belnelin.cdy.http.result.BaseResult;

/**
 * task/getTodayTaskHaveFinishedByCach 的结果。
 */
public class TaskTopTodayResult extends BaseResult {
    public TaskTopTodayEntity data;
}
