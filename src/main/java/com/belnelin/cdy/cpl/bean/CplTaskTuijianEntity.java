/*
 * Wraps a list of TaskEntity so it can be passed as one BaseEntity; the list constructor stores
 * the given reference without copying it.
 */
package com.belnelin.cdy.cpl.bean;

import com.belnelin.cdy.entity.BaseEntity;
import com.belnelin.cdy.entity.task.TaskEntity;

import java.util.List;

public class CplTaskTuijianEntity extends BaseEntity {
    public List<TaskEntity> taskEntity;

    public CplTaskTuijianEntity() {
    }

    public CplTaskTuijianEntity(List<TaskEntity> taskEntity) {
        this.taskEntity = taskEntity;
    }
}
