/*
 * Response wrapper that adds a list of TaskEntity as data to the BaseResult fields.
 */
package com.belnelin.cdy.cpl.result;

import com.belnelin.cdy.entity.task.TaskEntity;
import com.belnelin.cdy.http.result.BaseResult;

import java.util.List;

public class CplGameTaskResult extends BaseResult {

    public List<TaskEntity> data;

    public CplGameTaskResult() {

    }
}
