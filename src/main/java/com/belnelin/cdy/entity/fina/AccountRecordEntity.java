/*
 * One account record: amount, creation time as text and a tip.
 */
package com.belnelin.cdy.entity.fina;

import com.belnelin.cdy.entity.BaseEntity;

public class AccountRecordEntity extends BaseEntity {


    public float num;
    public String createTime;
    public String tips;
}
