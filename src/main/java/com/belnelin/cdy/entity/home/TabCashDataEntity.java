/*
 * Holds one cash record's ids, texts, times, user details, status code with its name, trade number
 * and required amount, all as public fields with Java defaults until set.
 */
package com.belnelin.cdy.entity.home;

import com.belnelin.cdy.entity.BaseEntity;

public class TabCashDataEntity extends BaseEntity {

    public int id;
    public String comment;
    public String createTime;
    public int cashId;
    public String cashTitle;
    public String faceUrl;
    public String nickName;

    public String tips;

    public String opeTime;
    public int opeType;
    public int status;
    public String statusName;

    public String tradeNo;
    public int userId;

    public int needLingqian;

}
