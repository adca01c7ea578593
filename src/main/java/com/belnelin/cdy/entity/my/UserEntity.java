/*
 * Holds user profile data: appKey, userId, recommender id, status, face, nickname, sign, phone,
 * inviteExpert, long createTime and isNew.
 */
package com.belnelin.cdy.entity.my;

import com.belnelin.cdy.entity.BaseEntity;

public class UserEntity extends BaseEntity {
    public String appKey;
    public int userId;
    public int status;
    public int recomUserId;
    public String faceUrl;
    public String nickName;
    public String sign;
    public String phone;
    public int inviteExpert;
    public long createTime;
    public boolean isNew;
}
