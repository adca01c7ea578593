/*
 * A plain data holder for one record, filled by setters and read by getters with no checks or
 * conversion.
 */
package com.belnelin.cdy.newyearactivity.entity;

import com.belnelin.cdy.entity.BaseEntity;

/**
 * One red-envelope record: status 1 = received, accountType 1/2 = where the money went.
 */
public class NewYearHistoryEntity extends BaseEntity {
    private long createTime;
    private int status;
    private int accountType;
    /**
     * The amount is kept as text, so it is shown as received, without parsing or rounding.
     */
    private String money;

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
