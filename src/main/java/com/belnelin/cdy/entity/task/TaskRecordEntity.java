package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.JumpEntity;

/**
 * Extends JumpEntity with one reward record: a title, a time string, reward amounts, a logo, ids,
 * a status and step fields.
 */
public class TaskRecordEntity extends JumpEntity {
    public String title;
    public String timeStr;
    public float reward;

    /**
     * Sets only title and reward. The instance fields declared below this constructor still exist
     * and start at their defaults, because declaration order does not matter for fields without
     * initializers.
     */
    public TaskRecordEntity(String title, float reward) {
        this.title = title;
        this.reward = reward;
    }


    public String tips;
    public String adLogo;
    public long createTime;
    public int adId;
    public int status;
    public int stepType;
    public float newReward;
    public float vipReward;

    public String adStepName;
    public float totalEarn;
    public int adDataType;
    public int dataSource;

    public TaskRecordEntity() {
    }
}
