/*
 * Holds one task step: status and time values, a reward and several float extras, type codes and
 * title strings. It also carries the step's upload requirements as TaskUploadItemEntity objects
 * and an optional TaskAnswerEntity. TaskCpaEntity and TaskEntity keep lists of these in adSteps.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class TaskUploadStepEntity extends BaseEntity {
    public int todayTaskDone;
    public int status;
    public boolean isMmine;
    public int remainTime;
    public String packageId;
    public String stepTime;
    public String title;
    public String tips;
    public String describle;
    public float reward;
    public int showStatus;
    public int stepType;
    public int stepId;
    public int endSecond;
    public long expCreateTime;
    public int stepAdType;
    public int thisToday;
    public float vipAdd;
    public float newAdd;
    public float needNew;
    public float cardMoney;
    /**
     * This list and taskAnswerEntity are both null until set, so a reader must check each of them
     * before use.
     */
    public List<TaskUploadItemEntity> taskUploadItemEntities;
    public TaskAnswerEntity taskAnswerEntity;
    public String tabName;
}
