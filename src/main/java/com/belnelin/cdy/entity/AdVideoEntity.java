/*
 * Plain holder for ad video figures: reward, min and max money, counts, times and a message.
 */
package com.belnelin.cdy.entity;

public class AdVideoEntity extends BaseEntity {
    public float reward;
    public long time;
    public int times;
    public int playTime;
    public float minMoney;
    public float maxMoney;
    public String msg;
    public int todayCount;
    public int count;
}
