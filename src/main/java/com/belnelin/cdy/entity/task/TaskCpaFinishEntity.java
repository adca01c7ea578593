/*
 * Holds a step id, a today-done count and a long creation time.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class TaskCpaFinishEntity extends BaseEntity {
    public int stepId;
    public int todayTaskDone;
    public long expCreateTime;
}
