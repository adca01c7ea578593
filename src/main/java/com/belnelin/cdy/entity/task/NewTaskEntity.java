/*
 * Wraps a nested TaskEntity in data with an int receive count and a status.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class NewTaskEntity extends BaseEntity {
    public int receiveCount;
    public TaskEntity data;
    public int status;
}
