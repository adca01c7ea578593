/*
 * Holds one answer-step outcome as public fields: float reward amounts, int step and status
 * counters, a step time string and a long creation time. TaskAnswerPutEntity keeps a list of these
 * in steps.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class AnswerDialogEntity extends BaseEntity{
    public float reward;
    public float newAdd;
    public float vipReward;
    public float newReward;
    public float vipAdd;
    public int status;
    public int thisToday;
    public int stepId;
    public String stepTime;
    public long expCreateTime;

    public int todayTaskDone;
}
