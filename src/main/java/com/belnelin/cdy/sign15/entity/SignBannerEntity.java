package com.belnelin.cdy.sign15.entity;

import com.belnelin.cdy.entity.JumpEntity;

/**
 * 签到 广播
 */

public class SignBannerEntity extends JumpEntity {
    public float money;//金额
    public String faceUrl;//头像
    public String nickName;//昵称
    /**
     * Time value held as a long; its unit is not stated here.
     */
    public long updateTime;
}
