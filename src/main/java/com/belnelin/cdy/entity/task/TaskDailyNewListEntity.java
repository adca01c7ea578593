package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

/**
 * Holds two lists of NewcomeTaskEntity, one for dailyTask and one for newUserTask.
 */
public class TaskDailyNewListEntity extends BaseEntity {
    public List<NewcomeTaskEntity> dailyTask;
    public List<NewcomeTaskEntity> newUserTask;
}
