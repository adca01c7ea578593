package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

/**
 * Holds a single account message string.
 */
public class TaskCplAccountEntity extends BaseEntity {
    public String accountMsg;
}
