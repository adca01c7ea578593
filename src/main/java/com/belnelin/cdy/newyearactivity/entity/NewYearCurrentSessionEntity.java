/*
 * Data holder for the current session's status, seconds until the next session and until the end,
 * messages, account type and amount.
 */
package com.belnelin.cdy.newyearactivity.entity;

import com.belnelin.cdy.entity.BaseEntity;

public class NewYearCurrentSessionEntity extends BaseEntity {
    public int status;
    public long untilNextSessionSecond;
    public long untilEndSecond;
    public int showRedEnvelopeMsg;
    public String landingMsg;
    public int redEnvelopeCount;//红包剩余数量
    public String msg;//状态信息
    public int accountType;
    public double money;  //红包金额
}
