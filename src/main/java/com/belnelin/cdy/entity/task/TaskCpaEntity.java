/*
 * Extends JumpEntity with one task's full detail: ids, download and package strings, titles, tips,
 * money amounts as floats, counts and channel strings. Many field names match those on TaskEntity,
 * but this class does no copying between them. The steps of the task are kept as
 * TaskUploadStepEntity objects in adSteps.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.JumpEntity;

import java.util.List;

public class TaskCpaEntity extends JumpEntity {

    public int adId;
    public String downUrl;
    public String packageId;
    public String addFeildName;
    public String addFeildTips;
    public String title;
    public String logo;
    public int typeId;
    public float nextStepMoney;
    public int stepNum;
    public String subTitle;
    public String tips;
    public int issueNO;
    public int sourceType;
    public String channel;

    public int alreadyExperienceNum;
    public String importantTip;
    public String typeName;
    public int remainDay;
    public int aimType;
    public float stepOne;
    public float totalEarnMoney;
    public float incomeAll;
    public String phone;
    public int showStatus;
    public int accountType;
    public int remainderNum;
    public int dataType;
    public String channelKey;
    public float size;

    /**
     * Each entry may carry its own upload items and an answer entity, so the whole step tree hangs
     * from this list. It is null until assigned.
     */
    public List<TaskUploadStepEntity> adSteps;
    public String channelClassName;
}
