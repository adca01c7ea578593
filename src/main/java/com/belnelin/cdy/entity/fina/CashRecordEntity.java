/*
 * One cash-out record: status and its name, chosen option, required lingqian, tip, time and user.
 */
package com.belnelin.cdy.entity.fina;

import com.belnelin.cdy.entity.BaseEntity;

public class CashRecordEntity extends BaseEntity {

    public int status;//提现状态
    public String statusName;
    public int cashId;
    public String cashTitle;
    public float needLingqian;//零钱需求
    public String tips;
    public String createTime;
    public int userId;
}
