/*
 * Adds nickname, face URL, money, reward and a long updateTime to the JumpEntity fields.
 */
package com.belnelin.cdy.entity.sign;

import com.belnelin.cdy.entity.JumpEntity;

public class SignBannerEntity extends JumpEntity {
    public String nickName;
    public String faceUrl;
    public float money;
    public float reward;//金额

    public long updateTime;// 走马灯上的签到时间


}
