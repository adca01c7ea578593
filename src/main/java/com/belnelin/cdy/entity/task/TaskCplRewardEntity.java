package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

/**
 * Holds one reward step: status, step ids and type, three float amounts, a description and a
 * comment. It also has a click count, which starts at 0, and a long click time.
 */
public class TaskCplRewardEntity extends BaseEntity {
    public int status;
    public int stepId;
    public int stepType;
    public float reward;
    public float cardMoney;
    public float hostReward;
    public String describle;
    public int adId;
    public String comment;
    public int clickCount = 0;
    public long clickTime;
}
