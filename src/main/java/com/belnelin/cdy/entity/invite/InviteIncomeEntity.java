/*
 * Holds one income row: status, nickname, face URL, float amount, time string and date type.
 */
package com.belnelin.cdy.entity.invite;

import com.belnelin.cdy.entity.BaseEntity;

public class InviteIncomeEntity extends BaseEntity {
    public int status;
    public String userIdNickName;
    public String userIdFaceUrl;
    public float num;
    public String createTime;
    public int dateType;


}
