/*
 * A single flag that says whether today's sign-in reward can be claimed.
 */
package com.belnelin.cdy.sign15.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class TodaySignStatusEntity extends BaseEntity {

    public boolean signToday;   //今日可领取
}
