/*
 * Holds the cash progress, the required task and video counts, and the task reward, under the same
 * field names that CommenSignEntity uses.
 */
package com.belnelin.cdy.sign15.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class TaskSignConfigEntity extends BaseEntity {
    public int cashProcess;
    public int task_count;
    public int video_count;
    public float reward_task;
}
