/*
 * One income entry with its time, amount, description and status.
 */
package com.belnelin.cdy.entity.disciple;

import com.belnelin.cdy.entity.BaseEntity;

public class DiscipleChidrensEntity extends BaseEntity {

    public long createTime;//收入时间戳
    public float money;//收入金额
    public String desc;//描述
    public int status;

    public DiscipleChidrensEntity() {

    }

    /**
     * Fills time, description and money; status stays at its default of 0.
     */
    public DiscipleChidrensEntity(long time, String desc, float money) {
        this.createTime = time;
        this.desc = desc;
        this.money = money;
    }
}
