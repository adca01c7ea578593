/*
 * Holds an int id, a title, a subtitle and an icon string.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class TaskWallEntity extends BaseEntity {

    public int id;
    public String title;
    public String subTitle;
    public String icon;
}
