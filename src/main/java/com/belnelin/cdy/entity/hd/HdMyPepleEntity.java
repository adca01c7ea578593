/*
 * Holds one person's display name, avatar URL, phone, pay id and numeric user id.
 */
package com.belnelin.cdy.entity.hd;

import com.belnelin.cdy.entity.BaseEntity;

public class HdMyPepleEntity extends BaseEntity {
    public String nickName;
    public String faceUrl;
    public String phone;
    public String payId;
    public int userId;
}
