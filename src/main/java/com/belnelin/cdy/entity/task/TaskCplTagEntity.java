package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

/**
 * Holds a content string and a color string, the same shape as TaskLableEntity.
 */
public class TaskCplTagEntity extends BaseEntity {

    public String content;
    public String color;
}
