/*
 * Extends BaseResult with a public data field holding a list of TaskRecordEntity items.
 */
package com.belnelin.cdy.http.result.task;

import com.belnelin.cdy.entity.task.TaskRecordEntity;
import java.util.List;
import com.belnelin.cdy.http.result.BaseResult;

/**
 * aid/flash/auditPassNotice 的结果：审核通过的截图任务。
 */
public class TaskHomeDataResult extends BaseResult {
    public List<TaskRecordEntity> data;
}
