/*
 * Holds one row of the invitee list, either parsed from the list response or built locally by the
 * list fragment as an extra row.
 */
package com.belnelin.cdy.activity.disciple;

import com.belnelin.cdy.entity.BaseEntity;

/**
 * 邀请徒弟item数据模型
 */
public class InviteApprenticeEntity extends BaseEntity {
    /**
     * The list fragment flips this between 0 and 1 after a successful confirm request.
     */
    public int confirmFlag;
    public long createTime;
    public String nickName;
    public int recomUserId;
    public int sonUserId;
    public float totalIncome;
    public int validNumAll;

    public InviteApprenticeEntity() {

    }

    /**
     * Sets every field, including the inherited viewType. The fragment calls it with zeros and an
     * empty name to build extra rows.
     */
    public InviteApprenticeEntity(int confirmFlag, long createTime, String nickName, int recomUserId, int sonUserId, float totalIncome, int validNumAll, int viewType) {
        this.confirmFlag = confirmFlag;
        this.createTime = createTime;
        this.nickName = nickName;
        this.recomUserId = recomUserId;
        this.sonUserId = sonUserId;
        this.totalIncome = totalIncome;
        this.validNumAll = validNumAll;
        this.viewType = viewType;
    }
}
