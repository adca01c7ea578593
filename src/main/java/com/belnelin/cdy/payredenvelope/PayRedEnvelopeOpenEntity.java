/*
 * One receiver row of an opened envelope: avatar, name, time, and reward amount.
 */
package com.belnelin.cdy.payredenvelope;

import com.belnelin.cdy.entity.BaseEntity;

public class PayRedEnvelopeOpenEntity extends BaseEntity {

    public String faceUrl;
    public String nickName;
    public String createTime;
    public float reward;

}
