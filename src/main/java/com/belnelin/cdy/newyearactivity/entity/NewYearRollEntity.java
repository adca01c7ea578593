/*
 * A plain holder of avatar URL, nickname and amount for one banner line, with no logic beyond
 * getters and setters; the amount stays a string as delivered.
 */
package com.belnelin.cdy.newyearactivity.entity;

import com.belnelin.cdy.entity.BaseEntity;

/**
 * One line of the scrolling winners banner.
 */
public class NewYearRollEntity extends BaseEntity {
    private String faceUrl;
    private String nickName;
    private String money;

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
