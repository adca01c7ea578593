/*
 * Two flags that say whether today's sign-in reward and the lottery reward can be claimed.
 */
package com.belnelin.cdy.sign15.entity;

import com.belnelin.cdy.entity.BaseEntity;

/**
 * 签到有奖 奖励广播
 */

public class SignRewardEntity extends BaseEntity {
    public boolean signToday;   //今日签到可领取
    public boolean etReward;//ET抽奖可领取
}
