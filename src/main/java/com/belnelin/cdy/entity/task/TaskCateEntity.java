package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

/**
 * Holds a task category: type id, icon, name and a boolean selected flag.
 */
public class TaskCateEntity extends BaseEntity{
    public int typeId;
    public String icon;
    public String typeName;
    public boolean selected;
}
