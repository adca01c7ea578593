/*
 * Holds a titled reward with a float amount and its ranked RushRewardRecordEntity records.
 * TaskCplRewardTypeEntity lists these in topReward.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class RushRewardEntity extends BaseEntity{
    public String title;
    public String description;
    public float reward;
    public List<RushRewardRecordEntity> records;
}
