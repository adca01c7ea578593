/*
 * Holds one invited user: id, nickname, face URL, status, today's and total income, and creation
 * time.
 */
package com.belnelin.cdy.entity.invite;

import com.belnelin.cdy.entity.BaseEntity;

public class InviteInviterEntity extends BaseEntity {
    public int userId;
    public String userIdNickName;
    public String userIdFaceUrl;
    public int status;
    public float incomeToday;
    public float incomeAll;
    public String createTime;
}
