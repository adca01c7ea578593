/*
 * Extends JumpEntity with display strings, a float amount, a status and a task id.
 * TaskDailyNewListEntity keeps two lists of these.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.JumpEntity;

public class NewcomeTaskEntity extends JumpEntity {
    public String icon;
    public String title;
    public String subTitle;
    public float lingqianNum;
    public int status;
    public int taskId;
    public String btnContent;
}
