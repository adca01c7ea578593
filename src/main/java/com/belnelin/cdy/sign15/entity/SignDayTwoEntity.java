/*
 * A plain holder of four integer counts: tasks and videos, each with a target value and a user
 * value.
 */
package com.belnelin.cdy.sign15.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class SignDayTwoEntity extends BaseEntity {

    public int taskCount;
    public int videoCount;
    public int userVideoCount;
    public int userTaskCount;
}
