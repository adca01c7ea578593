/*
 * One page of TaskNotDoneEntity items with an isLastPage flag.
 */
package com.belnelin.cdy.entity;

import java.util.List;

public class TaskNotDoneZongEntity extends BaseEntity {
    public List<TaskNotDoneEntity> list;
    public boolean isLastPage;
}
