/*
 * Data holder with one boolean, signToday, for the current day's sign-in state.
 */
package com.belnelin.cdy.entity.task;

import com.belnelin.cdy.entity.BaseEntity;

public class TodaySignStatusEntity extends BaseEntity {

    public boolean signToday;//	是否签到
}
