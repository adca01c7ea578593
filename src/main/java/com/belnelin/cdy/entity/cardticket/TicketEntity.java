/*
 * Data record for one voucher, with its ids, type and status codes, face value, dates and
 * timestamps.
 */
package com.belnelin.cdy.entity.cardticket;

import com.belnelin.cdy.entity.BaseEntity;

public class TicketEntity extends BaseEntity {

    public int voucherId;
    public int voucherType;
    public int voucherStatus;
    public float voucherNum;//金额 面值
    public long updateTime;
    public long createTime;
    public int status;
    public int stepNum;
    public int experienceId;
    /**
     * Selection flag for display, kept apart from the status codes.
     */
    public boolean line;//是否被选中
    public int voucherScope;
    public String strDate;
    public int userId;
    public boolean isTomorrow;
    public long startDateTime;
}
