/*
 * Holds an int remaining-seconds count and a status, the same fields as AsoTimeAdd.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class TaskTimeEntity extends BaseEntity {
    public int remainderSec;
    public int status;
}
