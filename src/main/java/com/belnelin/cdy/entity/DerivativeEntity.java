/*
 * Holds one trial task and its cash reward; DerivativeActivity keys its play-time counter by
 * cashId and compares it against taskTime.
 */
package com.belnelin.cdy.entity;

public class DerivativeEntity extends BaseEntity {
    public String title;
    public String logo;

    public String cashAmount;//立即提现金额

    //状态status  2可领取,其他不可
    public int status;
    public String subTitle;

    public int taskId;
    public int taskTime;

    public String packageName;
    public String downLoadUrl;
    public String channel;

    public int cashId;
    public float balance;
}
