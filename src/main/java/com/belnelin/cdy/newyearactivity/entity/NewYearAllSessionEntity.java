/*
 * Data holder that groups three session config entities with the activity's start and end time
 * strings.
 */
package com.belnelin.cdy.newyearactivity.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class NewYearAllSessionEntity extends BaseEntity{
    public NewYearConfigEntity sessionNum1;
    public NewYearConfigEntity sessionNum2;
    public NewYearConfigEntity sessionNum3;
    public String activityStartTime;
    public String activityEndTime;
}
