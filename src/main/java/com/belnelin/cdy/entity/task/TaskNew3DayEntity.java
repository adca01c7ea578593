/*
 * Holds an int status, title strings, a logo, four float money amounts, a done count and a seconds
 * countdown.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class TaskNew3DayEntity extends BaseEntity {
    public int newStatus;
    public String title;
    public String subTitle;
    public String logo;
    public float totalMoney;
    public float exMoney;
    public float newMoney;
    public float vipMoney;
    public int alreadyDone;
    public int remainSeconds;
}
