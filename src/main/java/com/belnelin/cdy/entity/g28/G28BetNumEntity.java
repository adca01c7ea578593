/*
 * Amounts placed on one number, oldDou and addDou, with rate and suohaRate.
 */
package com.belnelin.cdy.entity.g28;

import com.belnelin.cdy.entity.BaseEntity;

public class G28BetNumEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Only num is set; both amounts and both rates stay 0.
     */
    public G28BetNumEntity(int n) {
        this.num = n;
    }

    /**
     * mdou goes to oldDou and dou to addDou.
     */
    public G28BetNumEntity(int n, long mdou, long dou) {
        this.num = n;
        this.oldDou = mdou;
        this.addDou = dou;
    }

    public int num;
    public long oldDou;
    public long addDou; //自己下注
    public float rate; //当前赔率
    public float suohaRate;
}
