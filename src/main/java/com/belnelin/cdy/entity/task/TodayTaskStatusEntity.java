/*
 * Data holder with three independent boolean flags: task done, reward taken and signed today.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class TodayTaskStatusEntity extends BaseEntity {

    public boolean done;// 是否完成
    public boolean getReward;// 是否领取
    public boolean signToday;// 是否已经签到
}
