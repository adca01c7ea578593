/*
 * Holds one invite record: recommender id, nickname, face URL, float amount and creation time.
 */
package com.belnelin.cdy.entity.invite;

import com.belnelin.cdy.entity.BaseEntity;

public class InviteBangEntity extends BaseEntity {
    public int recomUserId;
    public String userIdNickName;
    public String userIdFaceUrl;
    public float num;
    public String createTime;
}
