/*
 * Holds required task and video counts and the user's matching counts.
 */
package com.belnelin.cdy.entity.sign;

import com.belnelin.cdy.entity.BaseEntity;

public class SignDayTwoEntity extends BaseEntity {
    public int taskCount;
    public int videoCount;

    public int userTaskCount;
    public int userVideoCount;
}
