/*
 * Holds three icon strings and three lists: experience and recharge entries of
 * TaskCplRewardEntity, and topReward entries of RushRewardEntity. Any of the lists may be null
 * until set.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

import java.util.List;

public class TaskCplRewardTypeEntity extends BaseEntity {

    public String headIcon;
    public String expIcon;
    public String rechargeIcon;

    public List<TaskCplRewardEntity> experience;
    public List<TaskCplRewardEntity> recharge;
    public List<RushRewardEntity> topReward;
}
