/*
 * Holds a label's content string and color string.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class TaskLableEntity extends BaseEntity {
    public String content;
    public String color;
}
